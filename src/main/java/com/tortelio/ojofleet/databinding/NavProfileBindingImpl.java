/*
 * Concrete binding for the profile navigation layout: a static table maps fourteen view ids to
 * array slots, mapBindings fills a fifteen-slot array from the inflated tree, and the private
 * constructor casts the slots into the parent's fields. No variables or observable fields exist,
 * so the rebind cycle only sets and clears a dirty flag.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for nav_profile with a LinearLayout root and no variables.
 */
public class NavProfileBindingImpl extends NavProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 14 in layout order, with 0 kept for the root; changing a number
        // here requires changing the matching index in the private constructor.
        sViewsWithIds.put(R.id.tv_userName, 1);
        sViewsWithIds.put(R.id.tv_availableDays, 2);
        sViewsWithIds.put(R.id.sp_users, 3);
        sViewsWithIds.put(R.id.ed_search_users, 4);
        sViewsWithIds.put(R.id.ll_connection_status, 5);
        sViewsWithIds.put(R.id.tv_total, 6);
        sViewsWithIds.put(R.id.tv_online, 7);
        sViewsWithIds.put(R.id.tv_offline, 8);
        sViewsWithIds.put(R.id.ll_movement_status, 9);
        sViewsWithIds.put(R.id.tv_moving, 10);
        sViewsWithIds.put(R.id.tv_stopped, 11);
        sViewsWithIds.put(R.id.ed_search, 12);
        sViewsWithIds.put(R.id.ll_titles, 13);
        sViewsWithIds.put(R.id.rv_devices, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NavProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 covers the fourteen mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NavProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: edSearch reads slot 12 from R.id.ed_search
        // and edSearchUsers slot 4, while tvUserName, passed last, reads slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root so the view no longer carries data binding's lookup
        // marker; the root is then tagged with this binding instead.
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
            // Stays true from construction until executeBindings has run once, because
            // invalidateAll in the constructor sets the flag to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
