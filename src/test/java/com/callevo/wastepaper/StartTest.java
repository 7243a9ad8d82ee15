package com.callevo.wastepaper;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.ui.activity.user.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher loads the system config and opens the login screen as the first
 * screen; backing out of it shows the main screen with the Home tab filled from the server, and
 * offers the server's newer version.
 * The README's start command runs this test: it leaves target/start.png and prints the screen's texts.
 */
public class StartTest extends AppTestCase {

    @Test
    public void startsOnLoginThenHomeFilledFromServer() throws Exception {
        LoginActivity login = next(launch(), LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("isFirstStart", false));
        tap(login, R.id.title_left_imageview);
        MainActivity main = next(login, MainActivity.class);
        RecyclerView offers = main.findViewById(R.id.id_recycler_view_offer);
        RecyclerView supply = main.findViewById(R.id.id_recycler_view_supply_demand);
        RecyclerView cards = main.findViewById(R.id.id_recycler_view_home_business_car);
        waitUntil("home lists", () -> count(offers) > 0 && count(supply) > 0 && count(cards) > 0);
        screenshot(main, "start");
        System.out.println("Screen texts: " + visibleTexts(main.getWindow().getDecorView()));
    }

    @Test
    public void newerVersionOnServerIsOfferedOnStart() {
        MainActivity main = startLoggedOut();
        Dialog update = showing("update offer", d -> find(d.getWindow().getDecorView(), "发现新版本 v1.2.0") != null);
        tap(find(update.getWindow().getDecorView(), "立即更新"));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(baseUrl + "/page/doc/download", download.getDataString());
    }
}
