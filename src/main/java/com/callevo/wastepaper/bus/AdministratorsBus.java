package com.callevo.wastepaper.bus;

/** Asks the screens to show or hide their administrator entries again. */
public class AdministratorsBus {
}
