/*
 * Shows a bottom sheet with edit, delete and cancel actions for one vehicle, and reports the
 * chosen action to the host activity. The host must implement OnOptionSelectedListener. The host
 * passes in the vehicle, its list position and a parent index through setDevice; these are saved
 * with the instance state and restored in onCreate. Edit reports at once. Delete first asks for
 * confirmation in an alert dialog and reports only when the user answers yes.
 */
package com.tortelio.ojofleet.ui.devices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Vehicle;

public class DeviceOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set only through setDevice and passed back unchanged in every callback, so the host gets
     * back the same vehicle, position and parent it supplied.
     */
    private Vehicle vehicle;
    private int position, parent;
    private OnOptionSelectedListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated, e.g. after a rotation: the values from setDevice come back.
        if (savedInstanceState != null)
            setDevice((Vehicle) savedInstanceState.getSerializable("vehicle"),
                    savedInstanceState.getInt("position"), savedInstanceState.getInt("parent"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("vehicle", vehicle);
        outState.putInt("position", position);
        outState.putInt("parent", parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout also holds an add-device row and a divider, which this sheet hides, and the
        // edit and delete labels are given device wording.
        View v = inflater.inflate(R.layout.bottom_sheet_user_options, container, false);

        TextView tvAddDevice = v.findViewById(R.id.iv_add_device);
        View divider = v.findViewById(R.id.view);
        tvAddDevice.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        TextView tvEdit = v.findViewById(R.id.iv_edit);
        tvEdit.setText(inflater.getContext().getString(R.string.edit_device));
        // The lambda reads vehicle, position and parent when tapped, not when the view is built,
        // so setDevice may run after show.
        tvEdit.setOnClickListener(view -> {
            mListener.onOptionSelected(R.id.iv_edit, vehicle, position, parent);
            dismiss();
        });

        TextView tvDelete = v.findViewById(R.id.iv_delete);
        tvDelete.setText(inflater.getContext().getString(R.string.delete_device));
        tvDelete.setOnClickListener(view -> {
            // The sheet closes before the confirmation appears; answering no or dismissing the
            // dialog reports nothing to the host.
            dismiss();
            new AlertDialog.Builder(inflater.getContext())
                    .setTitle(getString(R.string.delete_device))
                    .setMessage(getString(R.string.delete_device_confirmation_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (dialog, which) ->
                            mListener.onOptionSelected(R.id.iv_delete, vehicle, position, parent))
                    .setNegativeButton(android.R.string.no, null).show();
        });

        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> dismiss());

        return v;
    }

    /**
     * Package-private; the host calls it right after show, before the sheet is created, so the
     * values are in place for any tap and for onSaveInstanceState.
     */
    void setDevice(Vehicle vehicle, int position, int parent) {
        this.vehicle = vehicle;
        this.position = position;
        this.parent = parent;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int option_id, Vehicle vehicle, int position, int parent);
    }

    /**
     * Runs before onCreate and onCreateView, so mListener is set before any button can be tapped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Verify that the host activity implements the callback interface
        try {
            // Use the host as the OnOptionSelectedListener so we can send events to it
            mListener = (OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement OnOptionSelectedListener");
        }
    }
}
