/*
 * Request body for addLocationSession in RetrofitService. It carries the account username and
 * password together with the session id, name and from/to strings. Every value is stored exactly
 * as given, null included, and cannot change afterwards.
 */
package com.tortelio.ojofleet.data.entities;

public class ShareLocationSessionPost {

    /**
     * Field names keep their underscores, matching getters such as getSession_name.
     */
    private final String username, password, id, session_name, from, to;

    public ShareLocationSessionPost(String username, String password, String id, String session_name, String from, String to) {
        this.username = username;
        this.password = password;
        this.id = id;
        this.session_name = session_name;
        this.from = from;
        this.to = to;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getId() {
        return id;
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
