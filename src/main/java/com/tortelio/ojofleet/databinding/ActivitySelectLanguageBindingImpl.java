/*
 * Maps the language-selection layout's toolbar, welcome block and language option texts to typed
 * fields. mapBindings walks the root into a ten-slot array, using sViewsWithIds to place each id,
 * and the private constructor casts the slots and passes them to the base class. There are no
 * variables, so the rebind cycle only toggles a dirty flag: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for activity_select_language with a LinearLayout root and no variables.
 */
public class ActivitySelectLanguageBindingImpl extends ActivitySelectLanguageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Nine ids take slots 1 to 9. Any view whose id is missing here gets no slot and no field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.ll_welcome, 4);
        sViewsWithIds.put(R.id.tv_select_language, 5);
        sViewsWithIds.put(R.id.tv_arabic, 6);
        sViewsWithIds.put(R.id.tv_english, 7);
        sViewsWithIds.put(R.id.tv_french, 8);
        sViewsWithIds.put(R.id.tv_spanish, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 equals nine ids plus the root; a slot of 10 or more would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters, not the slots. For example, tv_select_language (slot
        // 5) is passed after tv_french (slot 8), because the constructor lists the TextViews by
        // name.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // The root must be a LinearLayout; any other type fails this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the initial all-ones value with 1; any nonzero value counts as pending.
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

    /**
     * Accepts any id and returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so this only clears the flag, which makes hasPendingBindings false
     * again.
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
