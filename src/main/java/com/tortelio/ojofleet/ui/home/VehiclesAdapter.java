/*
 * List adapter for the vehicle list. It tracks one selected vehicle by serial, colours that
 * vehicle's row and status icon differently, and forwards taps to the host activity. ListAdapter
 * diffing with DIFF_CALLBACK decides which rows rebind when a new list is submitted. The first
 * selection comes from the stored "selected_device" position, adopted on bind while no serial is
 * selected. Item clicks then move the selection, and lastSelected keeps its row index so the old
 * row can be redrawn and markerSelected can open its options. setListeners must be given an
 * activity implementing both interfaces before any row is tapped.
 */
package com.tortelio.ojofleet.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;

public class VehiclesAdapter extends ListAdapter<Vehicle, VehiclesAdapter.ViewHolder> {

    private Context context;
    /**
     * Serial of the selected vehicle. An empty value means there is no selection yet, which lets
     * onBindViewHolder adopt the stored position.
     */
    private String selectedSerial = "";
    /**
     * Adapter position of the selected row, used to redraw it when the selection moves and by
     * markerSelected.
     */
    private int lastSelected;
    private OnOptionsViewClickListener oListener;
    private OnItemClickListener iListener;

    public void setListeners(Activity listener) {
        try {
            oListener = (OnOptionsViewClickListener) listener;
            iListener = (OnItemClickListener) listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString() + " must implement interfaces");
        }
    }

    VehiclesAdapter() {
        super(DIFF_CALLBACK);
    }

    private static final DiffUtil.ItemCallback<Vehicle> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Vehicle>() {
                @Override
                public boolean areItemsTheSame(Vehicle oldVehicle, Vehicle newVehicle) {
                    // Rows match by serial, so a vehicle keeps its row across updates even when
                    // its other fields change.
                    return oldVehicle.getSerial().equals(newVehicle.getSerial());
                }

                @Override
                public boolean areContentsTheSame(Vehicle oldVehicle, Vehicle newVehicle) {
                    // A change in any shown field, or in position or speed limit, makes the row
                    // rebind.
                    return (oldVehicle.getName().equals(newVehicle.getName()) && oldVehicle.getReport().equals(newVehicle.getReport())
                            && oldVehicle.getStatus().equals(newVehicle.getStatus()) && oldVehicle.getPosition().equals(newVehicle.getPosition())
                            && oldVehicle.getSpeed() == newVehicle.getSpeed() && oldVehicle.getSpeed_limit() == newVehicle.getSpeed_limit());
                }
            };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Vehicle vehicle = getItem(position);

        // Example: a stored value of "2" makes the first bind of row 2 select that row's vehicle
        // and set lastSelected to 2. Later binds keep that selection because selectedSerial is no
        // longer empty.
        int pos = Integer.parseInt(new MyPreferences(context).getPreference("selected_device"));
        if (position == pos && selectedSerial.equals("")) {
            selectedSerial = vehicle.getSerial();
            lastSelected = position;
        }

        // Comparing serials rather than positions keeps the highlight on the same vehicle when
        // rows move.
        if (selectedSerial.equals(vehicle.getSerial())) {
            holder.llItem.setBackgroundResource(R.drawable.color_primary_ripple);
            holder.tvDeviceName.setTextColor(Color.WHITE);
            holder.tvSpeed.setTextColor(Color.WHITE);
        } else {
            holder.llItem.setBackgroundResource(R.drawable.gray_ripple);
            holder.tvDeviceName.setTextColor(Color.parseColor("#3B8DBC"));
            holder.tvSpeed.setTextColor(Color.parseColor("#3B8DBC"));
        }
        holder.tvDeviceName.setText(vehicle.getName());
        holder.tvSpeed.setText(String.valueOf(vehicle.getSpeed()));
        holder.tvMessage.setText(vehicle.getReport());


        // Status is a string, and only "true" counts as online. The white icon variants go on the
        // selected row's coloured background.
        if (vehicle.getStatus().equals("true")) {
            if (selectedSerial.equals(vehicle.getSerial())) {
                holder.ivStatus.setImageResource(R.drawable.ic_online_white);
            } else {
                holder.ivStatus.setImageResource(R.drawable.ic_online);
            }
        } else {
            if (selectedSerial.equals(vehicle.getSerial())) {
                holder.ivStatus.setImageResource(R.drawable.ic_offline_white);
            } else {
                holder.ivStatus.setImageResource(R.drawable.ic_offline);
            }
        }

        // The position is read at click time rather than captured at bind, so it stays correct
        // after rows move.
        holder.ivOptions.setOnClickListener(view -> oListener.onOptionsViewClicked(getItem(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    /**
     * Opens the options of the currently selected vehicle through the same callback as a row's
     * options icon.
     */
    void markerSelected() {
        Vehicle vehicle = getItem(lastSelected);
        oListener.onOptionsViewClicked(vehicle, lastSelected);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivStatus, ivOptions;
        private final TextView tvDeviceName, tvSpeed, tvMessage;
        private final LinearLayout llItem;

        ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvMessage = itemView.findViewById(R.id.tv_message);
            ivStatus = itemView.findViewById(R.id.iv_status);
            ivOptions = itemView.findViewById(R.id.iv_options);

            itemView.setOnClickListener(view -> {
                // The old row is notified before lastSelected is overwritten, so that row loses
                // its highlight and the new one gains it.
                selectedSerial = getItem(getAdapterPosition()).getSerial();
                notifyItemChanged(lastSelected);
                notifyItemChanged(getAdapterPosition());
                lastSelected = getAdapterPosition();
                iListener.onItemClicked(getItem(getAdapterPosition()));
            });

            // A long press is a second way to open the vehicle's options. Returning true consumes
            // the press so no click follows.
            itemView.setOnLongClickListener(view -> {
                oListener.onOptionsViewClicked(getItem(getAdapterPosition()), getAdapterPosition());
                return true;
            });

        }
    }

    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(Vehicle vehicle, int position);
    }

    public interface OnItemClickListener {
        void onItemClicked(Vehicle vehicle);
    }

    /**
     * Only clears the serial. Rows keep their colours until rebound, and the next bind of the
     * stored position selects again.
     */
    void clearSelected() {
        selectedSerial = "";
    }
}
