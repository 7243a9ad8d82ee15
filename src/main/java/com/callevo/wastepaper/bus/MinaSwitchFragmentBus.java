package com.callevo.wastepaper.bus;

/** Asks MainActivity to switch tabs: 1 = supply/demand, 3 = offers. */
public class MinaSwitchFragmentBus {

    private final int type;

    public MinaSwitchFragmentBus(int type) { this.type = type; }

    public int getType() { return type; }
}
