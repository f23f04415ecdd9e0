package com.tortelio.ojofleet.data.entities;

/**
 * One name/value pair of a vehicle's update attributes.
 */
public class Attribute {

    private final String name, value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
