/*
 * Runs a phone-plus-SMS-code password form where one click handler serves the code button, the
 * show-password eye and the submit button. Sending a code and submitting both need a valid phone
 * number. Submitting also needs a non-empty code and a password of 6 to 14 characters, which is
 * hashed before it is sent. The title, code type and submit path are protected fields a subclass
 * can reset before the screen is built. onSuccess is the hook that runs after a "000" answer. A
 * successful code request starts a 60-second countdown, which onDestroy cancels.
 */
package com.callevo.wastepaper.ui.activity.user;

import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.utlis.MD5Utils;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记密码: sets a new password with an SMS code sent to the phone. RegisterActivity uses the same
 * form with its own title, code type and request.
 */
public class ForgetPasswordActivity extends MyBaseActivity {

    @BindView(R.id.forget_psw_phone_et)
    ClearWriteEditText mPhoneEt;
    @BindView(R.id.forget_psw_send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.forget_psw_code_et)
    ClearWriteEditText mCodeEt;
    @BindView(R.id.forget_password_see_iv)
    ImageView mSeePwdIv;
    @BindView(R.id.forget_psw_new_et)
    ClearWriteEditText mPswEt;
    @BindView(R.id.forget_psw_bt)
    Button mCommitBt;

    /** SMS code type "2" is a reset, "1" a registration. */
    protected String title = "忘记密码", codeType = "2", path = "/user/forgetPassword";
    /**
     * Whether the new password is shown as plain text; the eye icon toggles it.
     */
    private boolean isSee = false;
    /**
     * Held so onDestroy can stop the countdown. It stays null until a code request succeeds.
     */
    private CountDownTimer timer;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(title)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.forget_psw_send_code_tv, R.id.forget_password_see_iv, R.id.forget_psw_bt})
    public void onViewClicked(View view) {
        // Applies to all three buttons, including the eye toggle.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.forget_password_see_iv) {
            isSee = !isSee;
            // TYPE_CLASS_TEXT is combined with the visible or hidden password variation chosen by
            // isSee.
            mPswEt.setInputType(InputType.TYPE_CLASS_TEXT | (isSee ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Puts the cursor back after the last character once the input type has changed.
            mPswEt.setSelection(mPswEt.getText().length());
            mSeePwdIv.setImageResource(isSee ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_close);
            return;
        }
        String phone = mPhoneEt.getText().toString().trim();
        // The code request and the submit both need a valid phone, so this check comes before the
        // branch on which button was tapped.
        if (!CheckFormatUtil.isPhoneNumberValid(phone)) {
            mPhoneEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The code request sends only phone and type. The code and password fields are neither
        // read nor checked for it.
        if (view.getId() == R.id.forget_psw_send_code_tv) {
            map.put("type", codeType);
            sendCode(map);
            return;
        }
        String code = mCodeEt.getText().toString().trim();
        String psw = mPswEt.getText().toString().trim();
        if (code.isEmpty()) {
            mCodeEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "验证码不能为空!");
            return;
        }
        // Length is counted after trim, so surrounding spaces do not count. For example, "  abc123
        // " passes as 6 characters and is hashed without the spaces.
        if (psw.length() < 6 || psw.length() > 14) {
            mPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "密码长度为6-14位!");
            return;
        }
        map.put("code", code);
        // The server receives the upper-cased MD5Utils.md5Decode32 result, not the typed text.
        // onSuccess still gets the plain trimmed password.
        map.put("password", MD5Utils.md5Decode32(psw).toUpperCase());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(path)).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "提交失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showShort(mActivity, bean.getMessage());
                // Only "000" is success. The message is shown in every case, and on failure the
                // user stays on the form.
                if ("000".equals(bean.getCode())) {
                    onSuccess(phone, psw);
                }
            }
        });
    }

    /** Called once the server took the form. */
    protected void onSuccess(String phone, String psw) {
        // Default success action just closes the screen. A subclass may replace it, for example to
        // return data first.
        finish();
    }

    /**
     * Asks for an SMS code; once sent, the button counts down 60 s before it can ask again.
     */
    private void sendCode(Map<String, String> map) {
        // Disabled at once so the same number is not requested twice while the call is pending.
        // Both failure paths turn it back on.
        mSendCodeTv.setEnabled(false);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/sms/sendCode")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                mSendCodeTv.setEnabled(true);
                ToastUtil.showShort(mActivity, "验证码发送失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showShort(mActivity, bean.getMessage());
                if (!"000".equals(bean.getCode())) {
                    mSendCodeTv.setEnabled(true);
                    return;
                }
                // Runs 60000 ms in 1000 ms steps. Integer division truncates the label, so 42700
                // ms left shows "42s".
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        mSendCodeTv.setText(left / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // Only the finish restores the button, so it stays disabled for the whole
                        // countdown.
                        mSendCodeTv.setEnabled(true);
                        mSendCodeTv.setText("获取验证码");
                    }
                }.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep changing the label after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
