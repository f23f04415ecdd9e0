/*
 * Builds the home binding from an inflated tree whose root is the DrawerLayout. mapBindings fills
 * thirteen slots: slot 0 is the root, and slots 1 to 12 come from sViewsWithIds. The private
 * constructor casts them into ActivityHomeBinding's fields. Unlike the other layouts, the root
 * goes into the public drawerLayout field instead of a private field. mDirtyFlags, guarded by the
 * instance lock, tracks whether a rebind is pending.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for activity_home with a DrawerLayout root and no variables.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included bound layouts to map.
        sIncludes = null;
        // Only non-root views appear here, so numbering starts at 1; the drawer layout needs no
        // entry because it is slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_available_days, 2);
        sViewsWithIds.put(R.id.ll_notification, 3);
        sViewsWithIds.put(R.id.tv_notification, 4);
        sViewsWithIds.put(R.id.iv_mapType, 5);
        sViewsWithIds.put(R.id.iv_traffic, 6);
        sViewsWithIds.put(R.id.iv_follow, 7);
        sViewsWithIds.put(R.id.speed_view, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.btn_showAddress, 10);
        sViewsWithIds.put(R.id.bn_navigation, 11);
        sViewsWithIds.put(R.id.drawer_navigation, 12);
    }

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus ids 1 to 12; a new id at slot 13 would require 14 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes drawerLayout; the other indices must match the slots in
        // the table above.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[12]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (in.unicodelabs.kdgaugeview.KdGaugeView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's plain tag through the public drawerLayout field, since no separate
        // root field exists, and then setRootTag records the binding on it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules the first pass.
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
        // No variables are declared for this layout, so nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate; the pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
