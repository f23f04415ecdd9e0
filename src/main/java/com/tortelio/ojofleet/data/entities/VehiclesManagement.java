/*
 * Copies a list of vehicles and counts fleet states once, at construction. A vehicle whose status
 * equals "true" counts as online, and then as moving if its speed is above 0 or stopped otherwise;
 * any other status counts as offline. So online = moving + stopped and total = online + offline.
 * The JSON constructor builds each vehicle and skips elements that fail with JSONException. The
 * counters are never recomputed later.
 */
package com.tortelio.ojofleet.data.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class VehiclesManagement {

    private int moving, online, stopped, offline;
    private final int total;
    private final ArrayList<Vehicle> vehicles = new ArrayList<>();

    public VehiclesManagement(ArrayList<Vehicle> vehicles) {
        // For example, statuses "true", "true", "false" with speeds 40, 0, 0 give total 3, online
        // 2, moving 1, stopped 1 and offline 1.
        total = vehicles.size();
        this.vehicles.addAll(vehicles);
        for (int i = 0; i < vehicles.size(); i++) {
            // Exact, case-sensitive match, so "True" or "1" count as offline; a null status throws
            // NullPointerException.
            if (vehicles.get(i).getStatus().equals("true")) {
                online++;
                if (vehicles.get(i).getSpeed() > 0)
                    moving++;
                else
                    stopped++;
            } else
                offline++;
        }
    }

    public VehiclesManagement(JSONArray elements) {
        for (int i = 0; i < elements.length(); i++) {
            try {
                // A NumberFormatException from a bad number is not caught here and ends this
                // constructor.
                vehicles.add(new Vehicle(elements.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Skipped elements (not an object, or a vehicle lacking a key) are not counted.
        total = vehicles.size();
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicles.get(i).getStatus().equals("true")) {
                online++;
                if (vehicles.get(i).getSpeed() > 0)
                    moving++;
                else
                    stopped++;
            } else
                offline++;
        }
    }

    /**
     * Returns the internal list itself; adding or removing vehicles through it leaves the counters
     * unchanged.
     */
    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public int getMoving() {
        return moving;
    }

    public int getStopped() {
        return stopped;
    }

    public int getOnline() {
        return online;
    }

    public int getOffline() {
        return offline;
    }

    public int getTotal() {
        return total;
    }
}
