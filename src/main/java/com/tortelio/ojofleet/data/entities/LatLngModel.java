package com.tortelio.ojofleet.data.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * Body of getAddress: a position as plain lat/lng numbers.
 */
public class LatLngModel {

    private final double lat, lng;

    public LatLngModel(LatLng latLng) {
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
    }
}
