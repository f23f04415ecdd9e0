/*
 * Builds the dashboard binding from an inflated view tree and runs the base class's rebind cycle
 * with nothing to bind. The public constructor has mapBindings collect views into an 18-slot
 * array: slot 0 holds the root LinearLayout and slots 1 to 17 come from the sViewsWithIds table.
 * The private constructor then casts each slot and hands it to ActivityDashboardBinding.
 * mDirtyFlags is the only mutable state. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for activity_dashboard with a LinearLayout root and no variables.
 */
public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // numbering starts at 1, and the highest slot, 17, fixes the array size at 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_settings, 2);
        sViewsWithIds.put(R.id.rl_total_cars, 3);
        sViewsWithIds.put(R.id.tv_total_cars, 4);
        sViewsWithIds.put(R.id.rl_online_cars, 5);
        sViewsWithIds.put(R.id.tv_online_cars, 6);
        sViewsWithIds.put(R.id.rl_offline_cars, 7);
        sViewsWithIds.put(R.id.tv_offline_cars, 8);
        sViewsWithIds.put(R.id.rl_moving_cars, 9);
        sViewsWithIds.put(R.id.tv_moving_cars, 10);
        sViewsWithIds.put(R.id.rl_stopped_cars, 11);
        sViewsWithIds.put(R.id.tv_stopped_cars, 12);
        sViewsWithIds.put(R.id.cl_select_vehicle, 13);
        sViewsWithIds.put(R.id.sp_vehicles, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.pager, 16);
        sViewsWithIds.put(R.id.bn_navigation, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 must stay one more than the largest slot in sViewsWithIds; an id mapped to slot
        // 18 would need 19 here, or its index would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Each cast index must
        // agree with the slot given to that id above; for example, btn_back is slot 1 and goes to
        // the btnBack parameter.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[17]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Spinner) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept privately; its plain tag is cleared, and setRootTag then records this
        // binding on the root before the first invalidateAll.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that requestRebind schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; bit 0 is the only flag used,
                // because there are no variables to track separately.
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
        // No variables are declared for this layout, so the id and value are never stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags to 0, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
