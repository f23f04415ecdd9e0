/*
 * Builds the add-user binding from the inflated tree. The static table numbers the 22 id-bearing
 * views in layout order, and mapBindings returns a 23-slot array with the root in slot 0. The
 * private constructor casts each slot into the alphabetically ordered base parameters. The
 * remaining methods run the dirty-flag cycle: flags are set on construction, reported by
 * hasPendingBindings and cleared by executeBindings. Nothing is bound, because the binding has no
 * variables or observed fields.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortelio.ojofleet.R;

/**
 * Concrete binding for activity_add_user with a LinearLayout root and no variables.
 */
public class ActivityAddUserBindingImpl extends ActivityAddUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        // Each TextInputLayout gets the slot just before its EditText, for example til_username 3
        // and ed_username 4. The two numbers must not be swapped, because the constructor casts
        // slot 3 to TextInputLayout and slot 4 to EditText.
        sViewsWithIds.put(R.id.til_username, 3);
        sViewsWithIds.put(R.id.ed_username, 4);
        sViewsWithIds.put(R.id.til_password, 5);
        sViewsWithIds.put(R.id.ed_password, 6);
        sViewsWithIds.put(R.id.ed_client_name, 7);
        sViewsWithIds.put(R.id.ed_client_phone, 8);
        sViewsWithIds.put(R.id.ed_email, 9);
        sViewsWithIds.put(R.id.til_device_limit, 10);
        sViewsWithIds.put(R.id.ed_device_limit, 11);
        sViewsWithIds.put(R.id.ed_time_zone, 12);
        sViewsWithIds.put(R.id.til_invoice_amount, 13);
        sViewsWithIds.put(R.id.ed_invoice_amount, 14);
        sViewsWithIds.put(R.id.ll_role, 15);
        sViewsWithIds.put(R.id.sp_role, 16);
        sViewsWithIds.put(R.id.ll_parent, 17);
        sViewsWithIds.put(R.id.sp_parent, 18);
        sViewsWithIds.put(R.id.ll_start_date, 19);
        sViewsWithIds.put(R.id.tv_start_date, 20);
        sViewsWithIds.put(R.id.tv_expire_date, 21);
        sViewsWithIds.put(R.id.btn_send, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root plus the 22 ids above. Adding an id to the table means raising this count
        // and adding a cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityAddUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base parameters, not the slots. For example, edClientName is
        // the third argument and reads slot 7 (ed_client_name), and tilUsername reads slot 3. The
        // root in slot 0 is also a LinearLayout, so pointing llParent, llRole or llStartDate at 0
        // by mistake would still cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[22]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag. setRootTag then records this binding on the root, where
        // a later lookup from the view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. It stays set until executeBindings runs.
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
            // Any id is accepted and the value is dropped, because the binding has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bind step only resets the flags. No view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
