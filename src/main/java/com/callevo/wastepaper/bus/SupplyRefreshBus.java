package com.callevo.wastepaper.bus;

/** A post was published. */
public class SupplyRefreshBus {
}
