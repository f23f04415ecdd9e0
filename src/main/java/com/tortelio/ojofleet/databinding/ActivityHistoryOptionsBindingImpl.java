/*
 * Builds the history options binding from an inflated tree. mapBindings fills nine slots, with
 * slot 0 holding the root LinearLayout and slots 1 to 8 taken from sViewsWithIds. The private
 * constructor casts those slots into ActivityHistoryOptionsBinding's fields. mDirtyFlags, guarded
 * by the instance lock, is the only mutable state: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for activity_history_options with a LinearLayout root and no variables.
 */
public class ActivityHistoryOptionsBindingImpl extends ActivityHistoryOptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sp_vehicle_status is slot 2 and sp_date is slot 3, so the constructor passes bindings[3]
        // for spDate before bindings[2] for spVehicleStatus.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.sp_vehicle_status, 2);
        sViewsWithIds.put(R.id.sp_date, 3);
        sViewsWithIds.put(R.id.cl_custom_date, 4);
        sViewsWithIds.put(R.id.ed_from, 5);
        sViewsWithIds.put(R.id.ed_to, 6);
        sViewsWithIds.put(R.id.sb_speed, 7);
        sViewsWithIds.put(R.id.btn_show_history, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHistoryOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus ids 1 to 8; adding an id requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_show_history sits in the last slot, 8, but is the second base parameter, so the
        // index order here differs from the table order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) bindings[7]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the flag at 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so nothing passed in is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to evaluate and only clears the flags, making
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
