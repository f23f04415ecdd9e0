/*
 * Fills the base class's fields from the inflated layout. mapBindings collects an 8-slot array
 * using the static id table, the private constructor casts each slot into its field, and
 * setRootTag attaches the binding to the root. With nothing to evaluate, the dirty-flag methods
 * only schedule and clear an empty bind.
 */
package com.tortelio.ojofleet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.R;

/**
 * Binds the add-location-session screen to its view fields. It binds no variables.
 */
public class ActivityAddLocationSessionBindingImpl extends ActivityAddLocationSessionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // In this layout btn_back takes slot 1, while activity_add_device gives it 2. Each table
        // has to agree with its own constructor, not with other screens.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_vehicle, 3);
        sViewsWithIds.put(R.id.ed_session_name, 4);
        sViewsWithIds.put(R.id.ed_from, 5);
        sViewsWithIds.put(R.id.ed_to, 6);
        sViewsWithIds.put(R.id.btn_create, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddLocationSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddLocationSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, edFrom is bindings[5] and edTo is bindings[6], matching ed_from and ed_to
        // in the table. An EditText is also a TextView, so a wrong index among these casts would
        // not fail here.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (EditText) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind. hasPendingBindings stays true until executeBindings
        // resets the flags to zero.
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
        boolean variableSet = true;
            // Every id is reported as set, but nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so a change
        // never triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
