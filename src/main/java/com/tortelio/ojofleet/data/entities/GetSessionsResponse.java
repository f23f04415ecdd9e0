/*
 * Wraps the list of location sessions that getLocationSessions in RetrofitService hands back as
 * its typed response body.
 */
package com.tortelio.ojofleet.data.entities;

import java.util.ArrayList;

public class GetSessionsResponse {

    private final ArrayList<LocationSession> location;

    public GetSessionsResponse(ArrayList<LocationSession> location) {
        this.location = location;
    }

    public ArrayList<LocationSession> getLocation() {
        return location;
    }

}
