/*
 * Builds one tracked vehicle from a JSON object of string values and keeps the readings in fields,
 * with the speed limit as the only setter. Integer readings are parsed from strings, and the
 * latitude/longitude pair is combined into a LatLng position. Because that position is held in a
 * transient field, writeObject and readObject store and restore its two coordinates after the
 * default field data, so a vehicle keeps its position through Java serialization.
 * VehiclesManagement creates vehicles from JSON arrays through the package-private constructor.
 */
package com.tortelio.ojofleet.data.entities;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Vehicle implements Serializable {
    /**
     * Integer readings parsed from JSON strings in the constructor; a non-numeric value stops
     * construction there.
     */
    private int icon, speed, speed_limit, fuel, acc, door;
    private String serial, name, report, status, car_number, sim_number,update_attributes,
            last_update, gps_status, fuel_statue, door_statue, acc_statue, fuel_consumption,
            fuel_cost, alarm_statue, alarm;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry its latitude
     * and longitude instead.
     */
    private transient LatLng position;

    /** Throws when a key is missing, so that no half-built vehicle (null position) is handed on. */
    Vehicle(JSONObject object) throws JSONException {
        try {
            // Each getString throws JSONException when its key is absent, so a single missing key
            // aborts the whole vehicle.
            serial = object.getString("json_serial");
            name = object.getString("json_update_name");
            report = object.getString("json_device_report");
            status = object.getString("json_update_status");
            car_number = object.getString("json_update_carnumber");
            sim_number = object.getString("json_update_sim_number");
            last_update = object.getString("json_update_date");
            gps_status = object.getString("json_update_gpsstatus");
            fuel_statue = object.getString("json_update_fuel_statue");
            door_statue = object.getString("json_update_door_state");
            acc_statue = object.getString("json_update_acc_statue");
            fuel_consumption = object.getString("json_fuel_consumption");
            fuel_cost = object.getString("json_fuel_cost");
            alarm_statue = object.getString("json_update_alarm_statue");
            alarm = object.getString("json_update_alarm");
            update_attributes = object.getString("update_attributes");
            // Integer.parseInt throws NumberFormatException for text such as "" or "12.5". That
            // exception is unchecked, so the JSONException catch below does not handle it and it
            // leaves the constructor as is.
            speed = Integer.parseInt(object.getString("json_update_speed"));
            speed_limit = Integer.parseInt(object.getString("json_update_speedlimit"));
            fuel = Integer.parseInt(object.getString("json_update_fuel"));
            acc = Integer.parseInt(object.getString("json_update_acc"));
            door = Integer.parseInt(object.getString("json_update_door"));
            icon = Integer.parseInt(object.getString("json_icon"));
            // For example, "30.05" and "31.23" give LatLng(30.05, 31.23). The position is assigned
            // last, only after every earlier read has succeeded.
            double lat = Double.parseDouble(object.getString("json_update_lat"));
            double lng = Double.parseDouble(object.getString("json_update_lng"));
            position = new LatLng(lat, lng);
        } catch (JSONException e) {
            // Logs the stack trace, then rethrows so the caller still sees the failure.
            e.printStackTrace();
            throw e;
        }
    }

    public String getSerial() {
        return serial;
    }

    public String getName() {
        return name;
    }

    public String getReport() {
        return report;
    }

    public String getStatus() {
        return status;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getSpeed() {
        return speed;
    }

    public int getSpeed_limit() {
        return speed_limit;
    }

    /**
     * Changes only this object's value; nothing is sent anywhere.
     */
    public void setSpeed_limit(int speed_limit) {
        this.speed_limit = speed_limit;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getSim_number() {
        return sim_number;
    }

    public int getFuel() {
        return fuel;
    }

    public int getAcc() {
        return acc;
    }

    public int getDoor() {
        return door;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getGps_status() {
        return gps_status;
    }

    public String getFuel_statue() {
        return fuel_statue;
    }

    public String getDoor_statue() {
        return door_statue;
    }

    public String getAcc_statue() {
        return acc_statue;
    }

    public String getFuel_consumption() {
        return fuel_consumption;
    }

    public String getFuel_cost() {
        return fuel_cost;
    }

    public String getAlarm_statue() {
        return alarm_statue;
    }

    public String getAlarm() {
        return alarm;
    }

    public int getIcon() {
        return icon;
    }

    public String getUpdate_attributes() {
        return update_attributes;
    }

    /*  overriding serialization & deserialization functionality  */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes the default fields first, then latitude, then longitude; readObject must read
        // them back in this same order.
        out.defaultWriteObject();
        out.writeDouble(position.latitude);
        out.writeDouble(position.longitude);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Java evaluates arguments left to right, so the first double read becomes the latitude,
        // matching the order in writeObject.
        position = new LatLng(in.readDouble(), in.readDouble());
    }
}
