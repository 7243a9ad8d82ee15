// Stand-in for the radish frame library's BaseApplication.
package com.radish.framelibrary.base;

import android.app.Application;

/**
 * Application base that keeps the running instance for static access.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
