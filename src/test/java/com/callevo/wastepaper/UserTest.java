/*
 * End-to-end Robolectric tests of the account screens, run against the test server that call()
 * reaches. Each test begins at launch() or loginFromStart() and moves from screen to screen with
 * next(). It then checks toasts, the static access token in JGApplication and the values saved in
 * SPUtils. sms() reads the code the server issued for a phone from a test endpoint, so a test can
 * type the real verification code. Later steps depend on earlier ones: a code must be sent before
 * it can be read, and a screen must finish before its caller is checked.
 */
package com.callevo.wastepaper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.ui.activity.other.ClippingViewActivity;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.ui.activity.setup.AuthorityActivity;
import com.callevo.wastepaper.ui.activity.setup.SetUpActivity;
import com.callevo.wastepaper.ui.activity.user.ForgetPasswordActivity;
import com.callevo.wastepaper.ui.activity.user.LoginActivity;
import com.callevo.wastepaper.ui.activity.user.PersonalInfoActivity;
import com.callevo.wastepaper.ui.activity.user.RegisterActivity;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.widget.VerifyCodeView;
import com.zhongjh.albumcamerarecorder.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start: register and log in, reset the password, the profile, agreement pages, settings and log out. */
public class UserTest extends AppTestCase {

    @Test
    public void registerLogInAndCompleteProfilePrompt() throws Exception {
        // On a fresh start the first screen is login. The agreement box is checked first because,
        // unchecked, the login button stops with the agreement toast (see
        // loginStopsOnEachWrongInput).
        LoginActivity login = next(launch(), LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(login, R.id.id_tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.forget_psw_phone_et, "13900000009");
        tap(register, R.id.forget_psw_send_code_tv);
        toast("验证码已发送");
        String code = sms("13900000009");
        // Types a code that is sure to differ from the issued one, so this first submit fails. If
        // the server sent "000000" the test types "111111"; for any other code, such as "482913",
        // it types "000000".
        type(register, R.id.forget_psw_code_et, "000000".equals(code) ? "111111" : "000000");
        type(register, R.id.forget_psw_new_et, "abc12345");
        tap(register, R.id.forget_psw_bt);
        toast("验证码错误或已过期");
        type(register, R.id.forget_psw_code_et, code);
        tap(register, R.id.forget_psw_bt);
        // Registration finishing its activity is the success signal. result() then hands that
        // result to login, and the next two asserts show login filled in the new phone and
        // password from it.
        waitUntil("registered", register::isFinishing);
        result(login, register);
        assertEquals("13900000009", text(login, R.id.id_et_login_psd_phone));
        assertEquals("abc12345", text(login, R.id.id_et_login_psd_password));
        // The captcha text is read back from the VerifyCodeView itself, so the test never needs to
        // know the generated code.
        type(login, R.id.id_et_login_psd_code, ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText());
        tap(login, R.id.id_btn_login_psd);
        MainActivity main = next(login, MainActivity.class);
        // A non-empty token and the phone saved under "phone" show that the login stored a
        // session.
        assertFalse(JGApplication.getAccess_token().isEmpty());
        assertEquals("13900000009", SPUtils.get(main, "phone", ""));

        // A new user has no name or area yet: publishing asks to complete the profile first.
        tap(main, R.id.id_ll_release);
        tap(main, R.id.id_ll_release_supply);
        tapInDialog("去完善");
        next(main, PersonalInfoActivity.class);
    }

    @Test
    public void loginStopsOnEachWrongInput() {
        LoginActivity login = next(launch(), LoginActivity.class);
        tap(login, R.id.id_btn_login_psd);
        toast("请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        // Each row holds phone, password, captcha and the expected toast, and each row fixes one
        // more field than the one before. A password of 5 characters is too short, 15 is too long
        // and 6 passes. A null captcha means the real one from the view, so the last row passes
        // every local check and is refused by the server because the password is wrong.
        String[][] cases = {{"", "123456", "", "手机号不能为空!"}, {"1380000", "123456", "", "手机号格式不正确!"},
                {"13800000002", "", "", "密码不能为空!"}, {"13800000002", "12345", "", "确认密码长度过短!"},
                {"13800000002", "123456789012345", "", "确认密码长度过长!"}, {"13800000002", "123456", "", "验证码不能为空!"},
                {"13800000002", "123456", "x", "验证码输入有误!"}, {"13800000002", "654321", null, "手机号或密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.id_et_login_psd_phone, c[0]);
            type(login, R.id.id_et_login_psd_password, c[1]);
            type(login, R.id.id_et_login_psd_code, c[2] != null ? c[2]
                    : ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText());
            tap(login, R.id.id_btn_login_psd);
            toast(c[3]);
        }
        // No row logged in, so the token is still empty.
        assertEquals("", JGApplication.getAccess_token());
        // Backing out of the first screen opens the main screen without a login.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(login, MainActivity.class);
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        LoginActivity login = next(launch(), LoginActivity.class);
        tap(login, R.id.id_tv_psd_forget_psw);
        ForgetPasswordActivity reset = next(login, ForgetPasswordActivity.class);
        // A 7-digit phone is refused before any code is sent.
        type(reset, R.id.forget_psw_phone_et, "1380000");
        tap(reset, R.id.forget_psw_send_code_tv);
        toast("手机号格式不正确!");
        type(reset, R.id.forget_psw_phone_et, "13800000004");
        tap(reset, R.id.forget_psw_send_code_tv);
        toast("验证码已发送");
        type(reset, R.id.forget_psw_new_et, "newpass1");
        // The eye icon switches the new-password field to visible text. The assert checks the
        // exact input-type flags.
        tap(reset, R.id.forget_password_see_iv);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) reset.findViewById(R.id.forget_psw_new_et)).getInputType());
        tap(reset, R.id.forget_psw_bt);
        toast("验证码不能为空!");
        // The code typed is the real one issued for this phone, taken from the server through
        // sms().
        type(reset, R.id.forget_psw_code_et, sms("13800000004"));
        tap(reset, R.id.forget_psw_bt);
        toast("密码已重置");
        // The reset screen finishes and returns to the login still under it, so the same login
        // object is used below without another next().
        assertTrue(reset.isFinishing());

        type(login, R.id.id_et_login_psd_phone, "13800000004");
        type(login, R.id.id_et_login_psd_password, "newpass1");
        type(login, R.id.id_et_login_psd_code, ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText());
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(login, R.id.id_btn_login_psd);
        next(login, MainActivity.class);
    }

    @Test
    public void editProfileWithAreaIdentityAndCroppedAvatar() throws Exception {
        // Writes a 40×20 PNG into external Pictures so the album screen has exactly this one image
        // to offer.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants storage, camera and media permissions up front so the album and camera steps pass
        // their permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity main = loginFromStart("13800000003");
        tap(main, R.id.id_ll_mine);
        TextView name = main.findViewById(R.id.id_tv_usern_ame);
        // The Mine header loads asynchronously; "李娜" is this account's name as the server returns
        // it.
        waitUntil("header", () -> "李娜".contentEquals(name.getText()));
        tap(main, R.id.id_rl_mine_data);
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        waitUntil("profile", () -> "13800000003".equals(text(info, R.id.id_tv_phone)));
        assertEquals("李娜", text(info, R.id.id_et_member_name));

        // The identity list comes from the server after the profile: tap until it is there.
        waitUntil("identity list", () -> {
            tap(info, R.id.id_tv_identity);
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ListBottomDialog && d.isShowing());
        });
        pick(shown(ListBottomDialog.class).findViewById(R.id.dialog_list), 0);
        // The chosen label is kept and compared after the profile is opened again.
        String identity = text(info, R.id.id_tv_identity);
        // Province, city and district are picked in that order, each time the first entry of the
        // list that opens.
        tap(info, R.id.id_tv_province);
        pick(shown(AlertDialog.class).getListView(), 0);
        tap(info, R.id.id_tv_city);
        pick(shown(AlertDialog.class).getListView(), 0);
        tap(info, R.id.id_tv_district);
        pick(shown(AlertDialog.class).getListView(), 0);
        String area = text(info, R.id.id_tv_province) + "/" + text(info, R.id.id_tv_city) + "/" + text(info, R.id.id_tv_district);

        tap(info, R.id.id_iv_head_portrait);
        // Item 1 of the avatar dialog leads to the album screen, as the next line expects.
        pick(shown(ListBottomDialog.class).findViewById(R.id.dialog_list), 1);
        AlbumActivity album = next(info, AlbumActivity.class);
        // Row 0 is the image written at the start of the test.
        pick(find(album.getWindow().getDecorView(), ListView.class), 0);
        tapText(album, "确定");
        result(info, album);
        ClippingViewActivity clip = next(info, ClippingViewActivity.class);
        tap(clip, R.id.id_btn_clipping);
        result(info, clip);
        // Cropping writes the result next to the source image as me_new.png.
        assertTrue(new File(pictures, "me_new.png").exists());
        // A failed upload, then a failed save, ends the wait and says so.
        call("/test/fail?path=/file/upload");
        tap(info, R.id.id_btn_preservation);
        toast("修改失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // This time the upload passes and the profile update fails with code 500, which gives a
        // different toast.
        call("/test/fail?path=/user/userInfo/update&code=500");
        tap(info, R.id.id_btn_preservation);
        toast("测试失败");

        type(info, R.id.id_et_member_name, "李娜娜");
        // This save succeeds, so each failure set above applied to one request only.
        tap(info, R.id.id_btn_preservation);
        waitUntil("saved", info::isFinishing);
        toast("修改成功");
        // The Mine tab of the first main screen, still open, reloads the new name once the profile
        // screen finishes.
        waitUntil("Mine reloads", () -> "李娜娜".contentEquals(name.getText()));
        // A later start of the main screen shows the saved name as well.
        MainActivity later = next(launch(), MainActivity.class);
        tap(later, R.id.id_ll_mine);
        TextView laterName = later.findViewById(R.id.id_tv_usern_ame);
        waitUntil("saved name after a new start", () -> "李娜娜".contentEquals(laterName.getText()));
        // Goes back to the first main screen to open the profile again and check that every saved
        // field came back from the server.
        tap(main, R.id.id_rl_mine_data);
        PersonalInfoActivity again = next(main, PersonalInfoActivity.class);
        waitUntil("saved profile", () -> "李娜娜".equals(text(again, R.id.id_et_member_name)));
        assertEquals(area, text(again, R.id.id_tv_province) + "/" + text(again, R.id.id_tv_city) + "/" + text(again, R.id.id_tv_district));
        assertEquals(identity, text(again, R.id.id_tv_identity));
        // The saved avatar URL points at the server's upload folder, so the cropped image was
        // uploaded.
        assertTrue(SPUtils.get(main, "avatarUrl", "").contains("/upload/"));
    }

    @Test
    public void agreementPagesSettingsAndLogOut() throws Exception {
        LoginActivity login = next(launch(), LoginActivity.class);
        TextView agreement = login.findViewById(R.id.id_tv_click);
        // The agreement text carries clickable spans: span 0 opens the permission page and span 1
        // opens the web page with the user terms.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // Waits 510 ms before each span click, so every click comes more than half a second after
        // the previous step.
        Thread.sleep(510);
        links[0].onClick(agreement);
        next(login, AuthorityActivity.class);
        Thread.sleep(510);
        links[1].onClick(agreement);
        MyWebActivity web = next(login, MyWebActivity.class);
        assertTrue(visibleTexts(web.getWindow().getDecorView()).contains("用户同意条款"));
        // The page comes from the configured server, which holds the agreement's text.
        assertEquals(baseUrl + "/userConsentTerms.html", web.getIntent().getStringExtra("url"));
        assertTrue(call("/userConsentTerms.html").contains("使用本平台即表示您同意遵守平台规则"));

        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_mine);
        tap(main, R.id.id_rl_my_set);
        SetUpActivity setUp = next(main, SetUpActivity.class);
        // Turning on the recommendation switch is saved at once as true under
        // "personalizedRecommendationStatus".
        tap(setUp, R.id.id_sw_recommendation);
        assertEquals(true, SPUtils.get(setUp, "personalizedRecommendationStatus", false));
        tap(setUp, R.id.id_rl_authority);
        next(setUp, AuthorityActivity.class);
        // Logout finishes the settings screen and clears the token and userId. The main screen
        // goes back to "点击登录", and the cached user type becomes null.
        tap(setUp, R.id.id_btn_logout);
        assertTrue(setUp.isFinishing());
        assertEquals("", JGApplication.getAccess_token());
        assertEquals("", SPUtils.get(main, "userId", ""));
        assertEquals("点击登录", text(main, R.id.id_tv_me_phone));
        assertEquals(null, MainActivity.getUserTypeBean());
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * the activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the "data" field of the JSON the test endpoint gives for this phone. Checked
     * exceptions are rethrown unchecked, so callers and lambdas need no throws clause.
     */
    private static String sms(String phone) {
        try {
            return JSON.parseObject(call("/test/sms/code?phone=" + phone)).getString("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
