/*
 * Binds a list of vehicles to rows showing each vehicle's name and report text, with an options
 * icon on each row. A tap on the icon passes the vehicle, its position in this list and the parent
 * index to the owning context, which must implement OnOptionsViewClickListener. The constructor
 * checks this with a cast. The list is kept by reference, so removeVehicle also shortens the list
 * the caller passed in.
 */
package com.tortelio.ojofleet.ui.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;

import java.util.ArrayList;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {

    private final Context context;
    private OnOptionsViewClickListener listener;
    private final ArrayList<Vehicle> vehicles;
    private final MyPreferences preferences;
    private final int parent;

    /**
     * parent is never shown in a row; it is only echoed back in each options callback.
     */
    DevicesAdapter(Context context, ArrayList<Vehicle> vehicles, int parent) {
        try {
            listener = (OnOptionsViewClickListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement interfaces");
        }
        this.context = context;
        // Read on every bind for the "role" value.
        preferences = new MyPreferences(context);
        this.vehicles = vehicles;
        this.parent = parent;
    }

    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(Vehicle vehicle, int position, int parent);
    }

    @NonNull
    @Override
    public DevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DevicesAdapter.ViewHolder holder, final int position) {
        final Vehicle vehicle = vehicles.get(position);

        holder.tvDevice.setText(vehicle.getName());
        holder.tvStatus.setText(vehicle.getReport());
        // For role values "2" and "3" the options icon is hidden, so no bottom sheet can be opened
        // from those rows.
        if (preferences.getPreference("role").equals("2") || preferences.getPreference("role").equals("3"))
            holder.ivOptions.setVisibility(View.GONE);
        // position is captured at bind time; removeVehicle rebinds every row, so the captured
        // value follows the shortened list.
        holder.ivOptions.setOnClickListener(view ->
                listener.onOptionsViewClicked(vehicle, position, DevicesAdapter.this.parent));
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    /**
     * position must be within 0 and size minus one; otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    void removeVehicle(int position) {
        vehicles.remove(position);
        // Rebinds every row, which refreshes the positions captured in the click listeners of rows
        // that moved up.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvDevice, tvStatus;
        private final ImageView ivOptions;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {

            });
            tvDevice = itemView.findViewById(R.id.tv_device);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivOptions = itemView.findViewById(R.id.iv_options);
        }
    }
}
