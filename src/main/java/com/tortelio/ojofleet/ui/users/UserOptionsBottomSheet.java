/*
 * Bottom sheet of options for one user: add device, edit, delete and cancel. The caller passes the
 * user and its list position through setUser. Each option reports its view id with that user and
 * position to the host activity, which onAttach requires to implement OnOptionSelectedListener.
 * Delete asks for confirmation before reporting. User and position are saved with the instance
 * state.
 */
package com.tortelio.ojofleet.ui.users;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.User;

public class UserOptionsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set by setUser and read only when an option is tapped. position is the row index in the
     * caller's list.
     */
    private User user;
    private int position;

    private UserOptionsBottomSheet.OnOptionSelectedListener mListener;

    public interface OnOptionSelectedListener {
        /**
         * viewId is R.id.iv_add_device, R.id.iv_edit or R.id.iv_delete, telling the host which
         * option was chosen.
         */
        void onOptionSelected(int viewId, User user, int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated, e.g. after a rotation: the values from setUser come back.
        if (savedInstanceState != null)
            setUser((User) savedInstanceState.getSerializable("user"), savedInstanceState.getInt("position"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable requires User to be Serializable for the state to be saved.
        outState.putSerializable("user", user);
        outState.putInt("position", position);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.bottom_sheet_user_options, container, false);

        TextView addDevice = view.findViewById(R.id.iv_add_device);
        addDevice.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.iv_add_device, user, position);
            dismiss();
        });
        TextView edit = view.findViewById(R.id.iv_edit);
        edit.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.iv_edit, user, position);
            dismiss();
        });

        TextView delete = view.findViewById(R.id.iv_delete);
        delete.setOnClickListener(v -> {
            // The sheet closes first, then the dialog is built from the inflater's context. The
            // listener is called only on the positive button; the negative button just closes the
            // dialog.
            dismiss();
            new AlertDialog.Builder(inflater.getContext())
                    .setTitle(getString(R.string.delete_user))
                    .setMessage(getString(R.string.delete_user_confirmation_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (dialog, which) ->
                            mListener.onOptionSelected(R.id.iv_delete, user, position))
                    .setNegativeButton(android.R.string.no, null).show();
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * The fields are read only when a button is tapped, so calling this after show still takes
     * effect.
     */
    void setUser(User user, int position) {
        this.user = user;
        this.position = position;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails when attached, with a message
            // naming the interface, rather than on the first tap.
            mListener = (UserOptionsBottomSheet.OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + UserOptionsBottomSheet.OnOptionSelectedListener.class.getSimpleName());
        }
    }
}
