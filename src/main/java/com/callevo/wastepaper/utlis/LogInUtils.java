/*
 * Sends the phone and an MD5 form of the password to the login endpoint and, on a successful
 * answer, spreads the result over three places: the token in JGApplication, selected user fields
 * in the preferences, and a parsed UserDetailsBean in MainActivity. The answer is read as a loose
 * fastjson object. Success needs both code "000" and a non-null data object. The whole flow is
 * asynchronous: login returns at once, and the outcome arrives only through the OkHttpUtils
 * callback.
 */
package com.callevo.wastepaper.utlis;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.wastepaper.MainActivity;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.user.UserDetailsBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Logs in with phone and password (/user/login) and keeps the session: the token in
 * JGApplication, the user in the preferences.
 */
public class LogInUtils {

    /**
     * On success stores the token and the user, posts LoginInBus(1) and closes the login screen
     * (opening MainActivity when it was the first screen); otherwise shows the server's message.
     */
    public static void login(Activity activity, String phone, String password, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // md5Decode32 yields lower-case hex, so toUpperCase sends the upper-case form; a digest
        // starting "ab12" goes out as "AB12".
        params.put("password", MD5Utils.md5Decode32(password).toUpperCase());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/login")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only logs and toasts; nothing is stored and the login screen
                // stays open for another try.
                LogUtils.i("登录" + e);
                ToastUtil.showShort(activity, "登录失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("登录" + response);
                JSONObject json = JSON.parseObject(response);
                JSONObject data = json.getJSONObject("data");
                // A wrong code and a missing data object are treated alike: the server's message
                // is shown and no session value is written.
                if (!"000".equals(json.getString("code")) || data == null) {
                    ToastUtil.showShort(activity, json.getString("message"));
                    return;
                }
                JGApplication.setAccess_token(data.getString("access_token"));
                // The phone typed and the password as typed, not its hash, are kept under these
                // two keys.
                SPUtils.put(activity, "username", phone);
                SPUtils.put(activity, "password", password);
                for (String key : new String[]{"userId", "name", "phone", "district", "avatarUrl", "companyName", "userType", "scale"}) {
                    // A key missing from data is stored as "" rather than null, so readers of
                    // these preferences always get a string for these eight keys.
                    SPUtils.put(activity, key, data.getString(key) == null ? "" : data.getString(key));
                }
                // The full response, not only data, is parsed into the bean.
                MainActivity.setUserTypeBean(JSON.parseObject(response, UserDetailsBean.class));
                EventBus.getDefault().post(new LoginInBus(1));
                // Without the extra this defaults to false and the screen only finishes;
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the
                // task.
                if (activity.getIntent().getBooleanExtra("isFirstStart", false)) {
                    activity.startActivity(new Intent(activity, MainActivity.class)
                            .setAction(Intent.ACTION_MAIN).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                activity.finish();
            }
        });
    }
}
