/*
 * Login screen. It sets up the title bar and turns the agreement sentence into three clickable
 * links. On the login button it checks the agreement box, phone, password and picture code, in
 * that order, before calling LogInUtils.login. Registration is started for a result, and a
 * matching result fills the phone and password fields. When the screen was opened with the
 * isFirstStart extra, both the title back image and the back key first start MainActivity and then
 * finish. The view fields are filled by LoginActivity_ViewBinding, which also routes the four
 * clickable ids to onViewClicked.
 */
package com.callevo.wastepaper.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.wastepaper.MainActivity;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.ui.activity.setup.AuthorityActivity;
import com.callevo.wastepaper.utlis.LogInUtils;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.VerifyCodeView;

/**
 * Implements OnClickListener only for the title bar, which is given this activity as its
 * left-button listener.
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Bound fields stay package-visible so that LoginActivity_ViewBinding can assign them
     * directly.
     */
    @BindView(R.id.id_et_login_psd_phone)
    ClearWriteEditText mEtPhone;
    @BindView(R.id.id_iv_login_psd_password_see)
    ImageView mSeePwdIv;
    @BindView(R.id.id_et_login_psd_password)
    ClearWriteEditText mEtPsw;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;

    @BindView(R.id.id_et_login_psd_code)
    ClearWriteEditText mEtCode;
    @BindView(R.id.id_vc_login_psd_code)
    VerifyCodeView mCodeVc;
    /**
     * Trimmed snapshots of the three inputs. They are only current right after getInputContent()
     * runs.
     */
    private String mPhoneStr;
    private String mPswStr;
    private String mCodeStr;

    /**
     * Password-visibility flag. It starts false, so the first tap on the eye image reveals the
     * password.
     */
    private boolean IsSee = false;

    /**
     * Matches the register screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 100;
    private boolean isFirstStart;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_log_in;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("登录")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Defaults to false when the extra is absent, so a normal back press only finishes.
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", false);

    }

    @Override
    protected void initListener() {

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The span offsets below are character indexes into this exact text, end exclusive: 7–13
        // covers the first bracketed title including its brackets, 14–22 the second and 23–29 the
        // third. Changing the wording means recomputing all six ranges.
        spannable.append("请您阅读并同意《权限说明》、《用户同意条款》和《隐私协议》");
        // Each link ignores rapid repeat taps before opening its page.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, AuthorityActivity.class));
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span shares the link's range so that only the linked title is tinted.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "用户同意条款").putExtra("url", InterfaceUrl.getInterfaceUrl("/userConsentTerms.html")));
            }
        }, 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "隐私协议").putExtra("url", InterfaceUrl.getInterfaceUrl("/privacyPolicy.html")));
            }
        }, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the links would do nothing.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spannable);

    }

    /**
     * These ids must match the ones LoginActivity_ViewBinding attaches listeners to, because
     * dispatch is by view id.
     */
    @OnClick({R.id.id_btn_login_psd, R.id.id_tv_register, R.id.id_iv_login_psd_password_see, R.id.id_tv_psd_forget_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_login_psd://登录
                // Checks run in a fixed order and stop at the first failure, each shaking the
                // offending field and showing a toast.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                }
                LogUtils.e("登录点击次数");
                // Reads the fields again on every attempt, so the checks below always see the
                // current text.
                getInputContent();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号不能为空!");
                    return;
                }
                if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号格式不正确!");
                    return;
                }
                if (TextUtils.isEmpty(mPswStr)) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "密码不能为空!");
                    return;
                }

                // Length is checked on the trimmed password and accepts 6 to 14 characters
                // inclusive. For example, five characters is rejected, fourteen passes and fifteen
                // is rejected.
                if (mPswStr.length() < 6) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过短!");
                    return;
                }

                if (mPswStr.length() > 14) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过长!");
                    return;
                }

                if (TextUtils.isEmpty(mCodeStr)) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码不能为空!");
                    return;
                }
                // Compares the typed code with the picture code, both trimmed, using
                // case-sensitive equals.
                if (!mCodeStr.equals(mCodeVc.getCodeText().trim())) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码输入有误!");
                    // On a mismatch a new picture code is drawn and the input is cleared, so the
                    // old answer cannot be resubmitted.
                    mCodeVc.refresh();
                    mEtCode.setText("");
                    return;
                }

                LogInUtils.login(mActivity, mPhoneStr, mPswStr, 0);


                break;
            case R.id.id_tv_register://注册
                // Unlike the other branches, registration has no repeat-tap guard; only the
                // agreement checkbox gates it.
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                }
                // Started for a result so that onActivityResult can fill in the phone and password
                // the register screen returns.
                UiManager.startActivityForResult(mActivity, RegisterActivity.class, REQUEST_CODE);

                break;
            case R.id.id_iv_login_psd_password_see://观察密码
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Switches between hidden and visible password input types and swaps the eye icon
                // to match.
                if (IsSee) {
                    IsSee = false;
                    mEtPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type moves the cursor, so it is put back at the trimmed
                    // text length. That is the end unless the text has trailing spaces.
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsSee = true;
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
                    mEtPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());
                }

                break;
            case R.id.id_tv_psd_forget_psw://忘记密码
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code together with result code 666 fills the fields; any other result
        // leaves them unchanged.
        if (requestCode == REQUEST_CODE && resultCode == 666) {

            String password = data.getStringExtra("password");
            String phone = data.getStringExtra("phone");

            mEtPhone.setText(phone);
            mEtPsw.setText(password);

        }


    }

    /**
     * 获取输入框中内容
     */
    private void getInputContent() {
        // Trimming means leading or trailing spaces never reach validation or login.
        mPhoneStr = mEtPhone.getText().toString().trim();
        mPswStr = mEtPsw.getText().toString().trim();
        mCodeStr = mEtCode.getText().toString().trim();
    }

    private int where = 0;

    @Override
    public void onClick(View view) {
        // Only the title bar's left image is handled; other views passed here are ignored.
        if (view.getId() == R.id.title_left_imageview) {
            if (isFirstStart) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setAction(Intent.ACTION_MAIN);
                // CLEAR_TOP brings back an existing MainActivity in the task instead of stacking a
                // new one above it.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the title back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFirstStart) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setAction(Intent.ACTION_MAIN);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
            finish();
        }
        // The event is still passed to the superclass after finish() has been requested.
        return super.onKeyDown(keyCode, event);

    }
}
