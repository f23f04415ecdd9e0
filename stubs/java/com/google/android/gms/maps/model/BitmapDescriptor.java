/*
 * Stand-in for Google Play services Maps' BitmapDescriptor (the real map needs the Play services
 * app). It only holds the drawable id; getResourceId is a test hook.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
