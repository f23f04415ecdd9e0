/*
 * Picks a vehicle's map marker icon from its status and speed. The vehicle is offline unless its
 * status is exactly the string "true"; otherwise it is moving when speed is positive, and stopped
 * when it is not.
 */
package com.tortelio.ojofleet.utils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Vehicle;

/**
 * Marker icons for vehicles by state: offline, moving or stopped.
 */
public class BitmapDescriptorUtils {

    public static BitmapDescriptor getVehicleIcon(Vehicle vehicle) {
        int icon;
        // A null status also counts as offline, because the comparison is called on the literal.
        if (!"true".equals(vehicle.getStatus()))
            icon = R.drawable.ic_car_offline;
        else if (vehicle.getSpeed() > 0)
            icon = R.drawable.ic_car_moving;
        else
            icon = R.drawable.ic_car_stopped;
        return BitmapDescriptorFactory.fromResource(icon);
    }
}
