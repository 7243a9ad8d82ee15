package com.callevo.wastepaper;

import androidx.viewpager.widget.ViewPager;

import com.callevo.wastepaper.ui.activity.user.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The app's start: the launcher loads the system config, then opens the first screen. */
public class StartTest extends AppTestCase {

    @Test
    public void startsOnLoginWhenNobodyIsLoggedIn() throws Exception {
        LoginActivity login = next(launch(), LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("isFirstStart", false));
        screenshot(login, "start");
        System.out.println("Screen texts: " + visibleTexts(login.getWindow().getDecorView()));
    }
}
