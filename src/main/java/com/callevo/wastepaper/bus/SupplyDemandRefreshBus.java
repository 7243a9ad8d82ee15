package com.callevo.wastepaper.bus;

/** A post was edited or removed. */
public class SupplyDemandRefreshBus {
}
