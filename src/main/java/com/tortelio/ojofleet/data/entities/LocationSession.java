/*
 * Read-only record of one shared-location session, holding its id, token, name and from/to
 * strings. All fields are fixed at construction and have getters only. It implements Serializable,
 * so a whole session can pass through Java serialization.
 */
package com.tortelio.ojofleet.data.entities;

import java.io.Serializable;

public class LocationSession implements Serializable {

    /**
     * from and to are kept as plain text; no format is parsed or checked here.
     */
    private final String id, token, session_name, from, to;

    public LocationSession(String id, String token, String session_name, String from, String to) {
        this.id = id;
        this.token = token;
        this.session_name = session_name;
        this.from = from;
        this.to = to;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getSession_name() {
        return session_name;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

}
