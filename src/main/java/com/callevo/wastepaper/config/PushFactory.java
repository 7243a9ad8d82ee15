package com.callevo.wastepaper.config;

import android.util.Log;

/** Stand-in for the push service: there is none here, so each call is only logged. */
public class PushFactory {

    public static void unbindAccount() { Log.i("PushFactory", "unbindAccount"); }

    public static void setDoNotDisturb() { Log.i("PushFactory", "setDoNotDisturb"); }
}
