package com.tortelio.ojofleet.data.entities;

/**
 * Body of getLocationSessions: the account whose sessions are listed.
 */
public class Credentials {

    private final String username, password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
