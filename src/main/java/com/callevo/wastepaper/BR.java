/*
 * Integer constants named by property: _all holds 0 and onClick holds 1.
 */
package com.callevo.wastepaper;

public class BR {
  public static final int _all = 0;

  public static final int onClick = 1;
}
