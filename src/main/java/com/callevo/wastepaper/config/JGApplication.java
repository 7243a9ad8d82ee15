package com.callevo.wastepaper.config;

import android.content.Context;

import com.callevo.wastepaper.entity.ConfigSystemBean;
import com.callevo.wastepaper.entity.MemberShowBean;
import com.danikula.videocache.HttpProxyCacheServer;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.SPUtils;

/**
 * The app: holds the state every screen reads. The access token is kept in the preferences
 * (key "access_token"), so it lasts across starts and goes with SPUtils.clear on logout.
 */
public class JGApplication extends BaseApplication {

    public static Context context;
    private static ConfigSystemBean configSystem;
    private static MemberShowBean memberShowBean;
    private static String memberSupplyDemand;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static JGApplication getInstance() { return (JGApplication) BaseApplication.getInstance(); }

    /** The folder for files the app makes, such as compressed videos. */
    public String SDPATH() { return getFilesDir().getPath(); }

    /** The saved access token, or "" when nobody is logged in. */
    public static String getAccess_token() { return SPUtils.get(context, "access_token", ""); }

    public static void setAccess_token(String token) { SPUtils.put(context, "access_token", token); }

    /** The system settings the start screen loaded; null before that. */
    public static ConfigSystemBean getConfigSystem() { return configSystem; }

    public static void setConfigSystem(ConfigSystemBean bean) { configSystem = bean; }

    public static void setMemberShowBean(MemberShowBean bean) { memberShowBean = bean; }

    /** "true" when supply and demand need a membership, "false" when not. */
    public static void setMemberSupplyDemand(String value) { memberSupplyDemand = value; }

    /** The video cache proxy, made once. */
    public static HttpProxyCacheServer getProxy(Context c) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(c.getApplicationContext());
        }
        return proxy;
    }
}
