/*
 * Bottom sheet of actions for one vehicle: it shows the vehicle's name and report and, for each
 * tapped option, hands that option's view id, the vehicle and its list position to the host
 * activity, then closes itself. The host must implement OnOptionSelectedListener, which onAttach
 * enforces, and passes its data in through setVehicle. The navigation label is chosen only while
 * the view is being built, so isDirectionsFound must be set before onCreateView runs. The stored
 * role preference decides whether the engine, speed-limit and share options appear.
 */
package com.tortelio.ojofleet.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;

public class VehicleOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * The name and state views are kept as fields so setVehicle can update them if the sheet is
     * already showing.
     */
    private TextView tvVehicleName, tvVehicleState, tvNavigation;
    /**
     * The vehicle's list position is passed back unchanged with each option, so the host can find
     * the matching row.
     */
    private int position;
    private Vehicle vehicle;
    private boolean isDirectionsFound;

    /**
     * Callback to the host. option_id is the resource id of the tapped view, e.g.
     * R.id.tv_show_history.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int option_id, Vehicle device, int position);
    }

    private OnOptionSelectedListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_vehicle_options, container, false);

        tvVehicleName = view.findViewById(R.id.tv_vehicle_name);
        tvVehicleState = view.findViewById(R.id.tv_vehicle_state);
        // setVehicle usually runs before the view exists, so in that case the saved vehicle fills
        // the texts here.
        if (vehicle != null) {
            tvVehicleName.setText(vehicle.getName());
            tvVehicleState.setText(vehicle.getReport());
        }

        TextView tvStopEngine = view.findViewById(R.id.tv_stop_engine);
        tvStopEngine.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_stop_engine, vehicle, position);
            dismiss();
        });

        TextView tvStartEngine = view.findViewById(R.id.tv_start_engine);
        tvStartEngine.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_start_engine, vehicle, position);
            dismiss();
        });

        TextView tvSetSpeedLimit = view.findViewById(R.id.tv_set_speed_limit);
        tvSetSpeedLimit.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_set_speed_limit, vehicle, position);
            dismiss();
        });

        TextView tvShareLocation = view.findViewById(R.id.tv_share_location);
        tvShareLocation.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_share_location, vehicle, position);
            dismiss();
        });

        tvNavigation = view.findViewById(R.id.tv_navigation);
        // When directions are already found, the same option is labelled to clear them. The
        // reported option id stays R.id.tv_navigation either way.
        if (isDirectionsFound)
            tvNavigation.setText(R.string.clear_directions);
        tvNavigation.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_navigation, vehicle, position);
            dismiss();
        });

        TextView tvStartDirection = view.findViewById(R.id.tv_start_direction);
        tvStartDirection.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_start_direction, vehicle, position);
            dismiss();
        });

        TextView tvShowHistory = view.findViewById(R.id.tv_show_history);
        tvShowHistory.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_show_history, vehicle, position);
            dismiss();
        });

        TextView tvShowInfo = view.findViewById(R.id.tv_showInfo);
        tvShowInfo.setOnClickListener(v -> {
            mListener.onOptionSelected(R.id.tv_showInfo, vehicle, position);
            dismiss();
        });

        // Role "3" may not control the vehicle, so its control options are hidden
        String role = new MyPreferences(inflater.getContext()).getPreference("role");
        if (role.equals("3")) {
            tvStartEngine.setVisibility(View.GONE);
            tvStopEngine.setVisibility(View.GONE);
            tvSetSpeedLimit.setVisibility(View.GONE);
            tvShareLocation.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Stores the data for the sheet. When called after onCreateView, the name and report update at
     * once, but isDirectionsFound only affects a view built afterwards.
     */
    void setVehicle(Vehicle vehicle, int position, boolean isDirectionsFound){
        this.vehicle = vehicle;
        this.position = position;
        if (tvVehicleName != null){
            tvVehicleName.setText(vehicle.getName());
            tvVehicleState.setText(vehicle.getReport());
        }
        this.isDirectionsFound = isDirectionsFound;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails at attach time, with a message naming the context, if the hosting
        // activity does not implement the callback.
        try {
            mListener = (OnOptionSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOptionSelectedListener");
        }
    }
}
