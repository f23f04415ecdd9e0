/*
 * Concrete binding for activity_reports: it finds every view once, hands the views to
 * ActivityReportsBinding, and then runs the library's rebind cycle with nothing to bind. The
 * static sViewsWithIds table assigns each view id a slot. mapBindings walks the root and fills a
 * 29-slot array, slot 0 being the root ConstraintLayout, and the private constructor casts each
 * slot to the type the parent expects. A single long, mDirtyFlags, guarded by this, tracks whether
 * a rebind is pending. invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

public class ActivityReportsBindingImpl extends ActivityReportsBinding {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.btn_back maps to 3,
     * so bindings[3] becomes btnBack.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is reserved for the root view, which is found by its tag
        // rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.ll_reportTitle, 5);
        sViewsWithIds.put(R.id.tv_reportType, 6);
        sViewsWithIds.put(R.id.tv_tracker, 7);
        sViewsWithIds.put(R.id.rv_reports, 8);
        sViewsWithIds.put(R.id.cv_bar_chart, 9);
        sViewsWithIds.put(R.id.cv_distance_report, 10);
        sViewsWithIds.put(R.id.ll_distance_report, 11);
        sViewsWithIds.put(R.id.tv_distance, 12);
        sViewsWithIds.put(R.id.tv_distanceTime, 13);
        sViewsWithIds.put(R.id.cv_ignition_report, 14);
        sViewsWithIds.put(R.id.ll_ignition_report, 15);
        sViewsWithIds.put(R.id.tv_days, 16);
        sViewsWithIds.put(R.id.tv_hours, 17);
        sViewsWithIds.put(R.id.tv_minutes, 18);
        sViewsWithIds.put(R.id.tv_IgnitionTime, 19);
        sViewsWithIds.put(R.id.sv_trip_report, 20);
        sViewsWithIds.put(R.id.cv_totalDistance, 21);
        sViewsWithIds.put(R.id.tv_totalDistance, 22);
        sViewsWithIds.put(R.id.tv_highestSpeed, 23);
        sViewsWithIds.put(R.id.tv_startTime, 24);
        sViewsWithIds.put(R.id.tv_endTime, 25);
        sViewsWithIds.put(R.id.tv_startAddress, 26);
        sViewsWithIds.put(R.id.tv_endAddress, 27);
        sViewsWithIds.put(R.id.ll_empty_state, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the 28 id slots here plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, matching onFieldChange, which watches no observable
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (com.github.mikephil.charting.charts.BarChart) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            );
        // The root is held here instead of in a public field because the parent class declares no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which the library used to find it during mapping, so the
        // view's tag is free for other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under a keyed tag, so DataBindingUtil.getBinding(root)
        // can find it. The keyed tag is not touched by the setTag(null) above.
        setRootTag(root);
        // Runs last, after every field is set. It replaces the field's all-ones start value with 1
        // and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending. The lock keeps this write
                // consistent with the reads in hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it only schedules executePendingBindings, which later calls
        // executeBindings.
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

    /**
     * Accepts any id and drops the value; executeBindings reads no variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returning false tells the library that no change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty state to 0, so hasPendingBindings turns false after the scheduled
     * pass; the views themselves are left as the layout set them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
