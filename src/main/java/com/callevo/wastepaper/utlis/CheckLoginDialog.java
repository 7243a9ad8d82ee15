package com.callevo.wastepaper.utlis;

import android.app.Activity;

import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.ui.activity.user.LoginActivity;
import com.callevo.wastepaper.ui.activity.user.PersonalInfoActivity;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;

/**
 * Gates for actions that need a logged-in user or a filled-in profile.
 */
public class CheckLoginDialog {

    /** True when someone is logged in; asks nothing. */
    public static boolean againJudgeLogin(Activity activity) {
        return StringUtils.isNotEmpty(JGApplication.getAccess_token());
    }

    /** True when someone is logged in, else shows msg with a button to the login screen. */
    public static boolean againJudgeLogin(Activity activity, String msg) {
        if (againJudgeLogin(activity)) {
            return true;
        }
        prompt(activity, msg, "去登录", LoginActivity.class);
        return false;
    }

    /**
     * True when the profile has the name and area that posts carry, else offers the profile
     * screen.
     */
    public static boolean isTheDataPerfect(Activity activity) {
        if (StringUtils.isNotEmpty((String) SPUtils.get(activity, "name", ""))
                && StringUtils.isNotEmpty((String) SPUtils.get(activity, "district", ""))) {
            return true;
        }
        prompt(activity, "请先完善个人资料（姓名、所在地区）。", "去完善", PersonalInfoActivity.class);
        return false;
    }

    private static void prompt(Activity activity, String msg, String yes, Class<?> target) {
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("提示");
        dialog.setContentTxt(msg);
        dialog.setYesTxt(yes);
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            UiManager.startActivity(activity, target);
        });
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.show();
    }
}
