package com.callevo.wastepaper.bus;

/** A login change: 1 = logged in, 2 = logged out, 3 = profile edited. */
public class LoginInBus {

    private final int login;

    public LoginInBus(int login) { this.login = login; }

    public int getLogin() { return login; }
}
