package com.tortelio.ojofleet.data.entities;

/**
 * Body of postToken: the account and its push-messaging token.
 */
public class Token {

    private final String username, password, token;

    public Token(String username, String password, String token) {
        this.username = username;
        this.password = password;
        this.token = token;
    }
}
