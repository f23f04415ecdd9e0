/*
 * Bottom sheet with share, delete and cancel options for one location session. It reuses the
 * user-options layout, hides its add-device row and replaces its labels. Choices go to the host
 * activity through OnOptionSelectedListener, which onAttach checks, and delete first asks for
 * confirmation in a dialog. The session given by setSession is saved in the instance state and
 * read back in onCreate, so a recreated sheet still reports the right session.
 */
package com.tortelio.ojofleet.ui.location_sessions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.LocationSession;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;

public class SessionOptionsBottomSheet extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom sheet theme. setStyle has to come before the dialog is created, which
        // is why it is called in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated, e.g. after a rotation: the session from setSession comes back.
        if (savedInstanceState != null)
            session = (LocationSession) savedInstanceState.getSerializable("session");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This requires LocationSession to be Serializable, since putSerializable accepts only
        // such values.
        outState.putSerializable("session", session);
    }

    private LocationSession session;

    public interface OnOptionSelectedListener {
        void onOptionSelected(int option_id, LocationSession session);
    }

    private OnOptionSelectedListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_user_options, container, false);

        // The layout's add-device option and its divider do not apply to sessions, so both are
        // hidden.
        TextView tvAddDevice = view.findViewById(R.id.iv_add_device);
        View divider = view.findViewById(R.id.view);
        tvAddDevice.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // The edit view is relabelled as share but still reports R.id.iv_edit to the host.
        TextView tvEdit = view.findViewById(R.id.iv_edit);
        tvEdit.setText(inflater.getContext().getString(R.string.share_session));
        // Right-to-left locale puts the icon on the right
        if (new MyPreferences(getContext()).getPreference("locale").equals("ar"))
            tvEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_share, 0);
        else
            tvEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);

        tvEdit.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.iv_edit, session);
            dismiss();
        });

        TextView tvDelete = view.findViewById(R.id.iv_delete);
        tvDelete.setText(inflater.getContext().getString(R.string.delete_session));

        tvDelete.setOnClickListener(v -> {
            // The sheet closes before the dialog opens. The host hears of the delete only when yes
            // is pressed; no does nothing.
            dismiss();
            new AlertDialog.Builder(inflater.getContext())
                    .setTitle(getString(R.string.delete_session))
                    .setMessage(getString(R.string.delete_session_confirmation_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> mListener.onOptionSelected(R.id.iv_delete, session))
                    .setNegativeButton(android.R.string.no, null).show();
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

    /**
     * Must be called for each new sheet. Without it the options report a null session, except
     * after recreation, where onCreate restores the saved one.
     */
    void setSession(LocationSession session) {
        this.session = session;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOptionSelectedListener");
        }
    }
}
