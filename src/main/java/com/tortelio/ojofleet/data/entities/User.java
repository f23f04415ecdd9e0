/*
 * Account fields are fixed by the constructor, while the vehicle list and two flags are set
 * afterwards by callers. Because the class is Serializable, the whole object, vehicle list
 * included, is written into the intent extra when it passes between screens.
 */
package com.tortelio.ojofleet.data.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A fleet account as the users API lists it; passed between screens as an intent extra.
 */
public class User implements Serializable {

    /**
     * All twelve values stay as received strings, so the device limit and the dates are neither
     * parsed nor checked here. The underscored names match the keys that a default Gson converter
     * reads by field name.
     */
    private final String user_name, id, name, phone, device_limit, email, time_zone, role, start_date, end_date, parent_id, invoice;
    /**
     * The constructor does not set this, so it is null until setVehicles fills it. It is
     * serialized along with the user, so every Vehicle must be Serializable too, or writing the
     * extra throws.
     */
    private ArrayList<Vehicle> vehicles;
    /**
     * Both start as false and change only through the setters below. This class never reads either
     * one.
     */
    private boolean showed, vehiclesSet;

    /**
     * Every parameter is a String, so passing two arguments in the wrong order still compiles and
     * stores each value in the other's field.
     */
    public User(String user_name, String id, String name, String phone, String device_limit, String email, String time_zone,
                String role, String start_date, String end_date, String parent_id, String invoice) {
        this.user_name = user_name;
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.device_limit = device_limit;
        this.email = email;
        this.time_zone = time_zone;
        this.role = role;
        this.start_date = start_date;
        this.end_date = end_date;
        this.parent_id = parent_id;
        this.invoice = invoice;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDevice_limit() {
        return device_limit;
    }

    public String getEmail() {
        return email;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getRole() {
        return role;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getInvoice() {
        return invoice;
    }

    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setVehiclesSet(boolean vehiclesSet) {
        this.vehiclesSet = vehiclesSet;
    }
}
