/*
 * Turns the inflated activity_add_device tree into the base class's fields. The static table gives
 * each id a slot, and mapBindings fills a 14-slot array from the tree with the root in slot 0. The
 * private constructor casts the slots into the base constructor's alphabetical parameter order.
 * After that, the dirty-flag methods only schedule and clear an empty bind, because the layout has
 * no expressions.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for activity_add_device with a LinearLayout root and no variables.
 */
public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the views' order in the layout, from 1 for tv_title to 13 for
        // btn_send. The private constructor must read these same numbers.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.ed_device_name, 3);
        sViewsWithIds.put(R.id.ed_unique_id, 4);
        sViewsWithIds.put(R.id.ed_car_number, 5);
        sViewsWithIds.put(R.id.ed_sim_number, 6);
        sViewsWithIds.put(R.id.sp_parent, 7);
        sViewsWithIds.put(R.id.sp_acc_support, 8);
        sViewsWithIds.put(R.id.sp_door_support, 9);
        sViewsWithIds.put(R.id.sp_fuel_support, 10);
        sViewsWithIds.put(R.id.ed_fuel_consumption, 11);
        sViewsWithIds.put(R.id.ed_fuel_cost, 12);
        sViewsWithIds.put(R.id.btn_send, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root in slot 0 plus the 13 ids above. It has to grow whenever
        // an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order. For example, btnBack is the first
        // parameter and reads slot 2 because btn_back was given 2. edCarNumber comes next among
        // the text fields and reads slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag left from inflation. setRootTag then stores this binding on the
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Nothing is stored, and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the whole bind step, because there are no expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
