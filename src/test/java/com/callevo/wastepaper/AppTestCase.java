package com.callevo.wastepaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.ui.activity.SplashActivity;
import com.callevo.wastepaper.ui.activity.user.LoginActivity;
import com.radish.framelibrary.widget.VerifyCodeView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh server stand-in (stubs/server) for each test class,
 * and drives it as a person would: start, wait for the server's answer, follow the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTestCase {
    private static Process server;
    protected static String baseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--test", "--quiet")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("listening on ")) {
        }
        assertNotNull("server stand-in did not start", line);
        baseUrl = line.substring("listening on ".length()).trim();
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void pointAppAtServer() {
        InterfaceUrl.setBaseUrl(baseUrl);
    }

    /** Calls the server stand-in directly (for test hooks such as /test/sms/code) and returns its answer. */
    protected static String call(String pathAndQuery) throws Exception {
        return call(null, pathAndQuery);
    }

    /** Calls the server stand-in with a user's token (none when null) and returns its answer. */
    protected static String call(String token, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + pathAndQuery).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "bearer" + token);
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The token a seed user (password 123456) gets by logging in. */
    protected static String token(String phone) throws Exception {
        return JSON.parseObject(call("/user/login?phone=" + phone + "&password=E10ADC3949BA59ABBE56E057F20F883E"))
                .getJSONObject("data").getString("access_token");
    }

    /** Lets the main looper run what the network posts to it until the condition holds (10 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper run what the network posts to it for the given time. */
    protected static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("a pause", () -> System.currentTimeMillis() > end);
    }

    /** Waits for the screen that the given one starts, checks its class and brings it up as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitUntil(expected.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Starts the app from its launcher, as the system does. */
    protected static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** Starts the app and backs out of the first screen, the login, to the main screen, logged out. */
    protected static MainActivity startLoggedOut() {
        LoginActivity login = next(launch(), LoginActivity.class);
        tap(login, R.id.title_left_imageview);
        return next(login, MainActivity.class);
    }

    /** Starts the app, logs in on the first screen as the given seed user (password 123456) and returns the main screen. */
    protected static MainActivity loginFromStart(String phone) {
        LoginActivity login = next(launch(), LoginActivity.class);
        type(login, R.id.id_et_login_psd_phone, phone);
        type(login, R.id.id_et_login_psd_password, "123456");
        type(login, R.id.id_et_login_psd_code, ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText());
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(login, R.id.id_btn_login_psd);
        return next(login, MainActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view as a person would: not sooner than the app's double-tap guard allows after the last tap. */
    protected static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertTrue("tapped view is not shown", view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Lays a view out on a phone-sized screen, so a list has its rows. */
    protected static <T extends View> T lay(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** Scrolls a list to a row and taps it. */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> lay(list).findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The view of the main screen's tab that the fragment of that type shows. */
    protected static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    protected static void toast(String expected) {
        waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void tapText(Activity activity, String text) {
        tap(find(activity.getWindow().getDecorView(), text));
    }

    /** The rows a list holds, 0 before it has any. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks an entry of a list dialog or picker. */
    protected static void pick(ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of a finished screen back to the one that started it, as the system does. */
    protected static void result(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog still showing that passes the test, waiting for it: a dialog the server's answers open may come after it. */
    protected static Dialog showing(String what, Predicate<Dialog> test) {
        Dialog[] found = new Dialog[1];
        waitUntil(what, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; found[0] == null && i >= 0; i--) {
                found[0] = shown.get(i).isShowing() && test.test(shown.get(i)) ? shown.get(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static <T extends Dialog> T shown(Class<T> type) {
        return type.cast(showing(type.getSimpleName(), type::isInstance));
    }

    /** Taps the view showing TEXT in the latest dialog that holds one. */
    protected static void tapInDialog(String text) {
        tap(find(showing("a dialog showing " + text, d -> find(d.getWindow().getDecorView(), text) != null).getWindow().getDecorView(), text));
    }

    /** The first view under V that is of class WHAT, or a TextView showing WHAT. */
    @SuppressWarnings("unchecked")
    protected static <T> T find(View v, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return (T) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the screen into target/NAME.png. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
