package com.tortelio.ojofleet.data.entities;

/**
 * Body of deleteLocationSession: the session's id and token.
 */
public class DeleteLocationSessionPost {

    private final String id, token;

    public DeleteLocationSessionPost(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
