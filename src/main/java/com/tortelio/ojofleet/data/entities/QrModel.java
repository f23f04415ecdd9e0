package com.tortelio.ojofleet.data.entities;

/**
 * Body of postQrRaw: the scanned QR text and the account that confirms the login.
 */
public class QrModel {

    private final String qr, username, password;

    public QrModel(String qr, String username, String password) {
        this.qr = qr;
        this.username = username;
        this.password = password;
    }
}
