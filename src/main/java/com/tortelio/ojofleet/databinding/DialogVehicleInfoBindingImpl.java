/*
 * Binds the vehicle info dialog's views to typed fields. The public constructor runs mapBindings
 * once over the inflated tree, placing each id's view into a 15-slot array using the static table,
 * with the root in slot 0. The private constructor casts the slots into the parent's fields. Since
 * no variables or observables are bound, the dirty flag only marks that the first pass is pending,
 * and executeBindings simply clears it.
 */
package com.tortelio.ojofleet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.R;

public class DialogVehicleInfoBindingImpl extends DialogVehicleInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to one slot, from 1 to 14. Slot 0 is the root ConstraintLayout, which gives
        // the array length of 15 used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_name, 1);
        sViewsWithIds.put(R.id.tv_carNumber, 2);
        sViewsWithIds.put(R.id.tv_simNumber, 3);
        sViewsWithIds.put(R.id.tv_uniqueId, 4);
        sViewsWithIds.put(R.id.tv_GPSStatue, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.iv_status, 7);
        sViewsWithIds.put(R.id.tv_location, 8);
        sViewsWithIds.put(R.id.tv_lastUpdate, 9);
        sViewsWithIds.put(R.id.tv_fuel, 10);
        sViewsWithIds.put(R.id.tv_ignition, 11);
        sViewsWithIds.put(R.id.tv_door, 12);
        sViewsWithIds.put(R.id.rv_attributes, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogVehicleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Any listed id that is missing from the inflated tree leaves its slot null, and that null
        // passes through the casts into the parent fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogVehicleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts follow the parent's parameter order, so slot
        // 14 (the close button) comes first and slot 1 (device name) is fifth.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[14]
            , (ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root, so later bind calls
        // on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; no variable has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays nonzero from construction or invalidateAll until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, and the value is discarded.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this callback never requests a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as the readers ensures hasPendingBindings sees either
            // the whole reset or none of it.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
