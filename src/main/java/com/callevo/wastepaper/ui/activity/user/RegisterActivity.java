package com.callevo.wastepaper.ui.activity.user;

import android.content.Intent;

/**
 * 注册: phone, SMS code and password on the reset form. Success returns 666 with "phone" and
 * "password" to LoginActivity.
 */
public class RegisterActivity extends ForgetPasswordActivity {

    {
        title = "注册";
        codeType = "1";
        path = "/user/register";
    }

    @Override
    protected void onSuccess(String phone, String psw) {
        setResult(666, new Intent().putExtra("phone", phone).putExtra("password", psw));
        finish();
    }
}
