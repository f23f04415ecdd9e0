package com.tortelio.ojofleet.ui.settings;

/**
 * EventBus event posted by the settings screen; HomeActivity logs out when isLogout() is true.
 */
public class LogoutEvent {

    private final boolean logout;

    public LogoutEvent(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
