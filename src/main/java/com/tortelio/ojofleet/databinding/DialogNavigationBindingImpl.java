/*
 * Binds the navigation dialog, whose root is a TableLayout rather than a LinearLayout. mapBindings
 * walks the root into an eight-slot array placed by sViewsWithIds, and the private constructor
 * casts slots 1 to 7 for the base class and keeps slot 0 as the root. With no variables, the
 * rebind cycle only sets and clears a dirty flag.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for dialog_navigation with a TableLayout root and no variables.
 */
public class DialogNavigationBindingImpl extends DialogNavigationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Seven ids in slots 1 to 7: the close button, five value texts and the show-direction button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_address_value, 2);
        sViewsWithIds.put(R.id.tv_destination_value, 3);
        sViewsWithIds.put(R.id.tv_distance_value, 4);
        sViewsWithIds.put(R.id.tv_duration_value, 5);
        sViewsWithIds.put(R.id.tv_summary_value, 6);
        sViewsWithIds.put(R.id.btn_show_direction, 7);
    }
    // views
    @NonNull
    private final android.widget.TableLayout mboundView0;

    public DialogNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is seven ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The show-direction button, slot 7, is passed first, then the close button, slot 1. The
        // five value TextViews follow in slot order 2 to 6, which here matches the base order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // This cast requires a TableLayout root. Changing the dialog's root type in the layout
        // would throw here.
        this.mboundView0 = (android.widget.TableLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1 under the lock that executeBindings also takes.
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
     * Returns true for every id without keeping the value.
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
     * There are no expressions, so a rebind just marks the binding clean.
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
