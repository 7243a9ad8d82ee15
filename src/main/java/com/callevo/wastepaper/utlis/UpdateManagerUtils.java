/*
 * Fetches the server's latest version with one GET and compares its versionCode with this build's
 * BuildConfig.VERSION_CODE. The dialog appears only when the server's code is strictly greater,
 * the answer code is "000", data exists and the activity is not finishing. The confirm button
 * dismisses the dialog and opens downloadUrl with ACTION_VIEW. Network errors are only logged.
 */
package com.callevo.wastepaper.utlis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.wastepaper.BuildConfig;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Asks the server for the latest version (/config/version/get) and, when it is newer than this
 * build, offers to download it.
 */
public class UpdateManagerUtils {

    private final Activity activity;

    public UpdateManagerUtils(Activity activity, int type) {
        this.activity = activity;
    }

    public void Update() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/version/get")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("版本" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("版本" + response);
                JSONObject json = JSON.parseObject(response);
                JSONObject data = json.getJSONObject("data");
                if (!"000".equals(json.getString("code")) || data == null
                        || data.getIntValue("versionCode") <= BuildConfig.VERSION_CODE || activity.isFinishing()) {
                    return;
                }
                GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
                dialog.setTitleTxt("发现新版本 " + data.getString("versionName"));
                dialog.setContentTxt(data.getString("updateDesc"));
                dialog.setYesTxt("立即更新");
                dialog.setCureTxt("以后再说");
                dialog.setOnSureButtonClickListener(d -> {
                    d.dismiss();
                    // ACTION_VIEW hands the URL to whatever app handles it; the app itself
                    // downloads nothing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("downloadUrl"))));
                });
                dialog.show();
            }
        });
    }
}
