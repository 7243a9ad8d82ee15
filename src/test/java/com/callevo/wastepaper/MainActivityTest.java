/*
 * Drives the main screen's five bottom tabs against the shared ViewPager, checking the page index
 * each tab selects. An integer posted on the default EventBus makes the unread badge visible, and
 * opening Mine hides it. Back from another page returns to Home, and a fresh launch with the login
 * kept lands on MainActivity again.
 */
package com.callevo.wastepaper;

import android.view.KeyEvent;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The main screen: five tabs, Home first, tap, swipe and back, an unread count until Mine is opened; a kept login starts on it. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void tabsSwitchPagesAndBackReturnsHome() {
        MainActivity main = loginFromStart("13800000002");
        ViewPager pager = main.findViewById(R.id.id_vp_fragment);
        // Item 2 is the Home page, so the screen opens there rather than on the first tab.
        assertEquals(2, pager.getCurrentItem());
        View unread = main.findViewById(R.id.unread_address_number);
        EventBus.getDefault().post(3);
        waitUntil("unread count shown", () -> unread.getVisibility() == View.VISIBLE);
        int[] tabs = {R.id.id_ll_offer, R.id.id_ll_supply_demand, R.id.id_ll_information, R.id.id_ll_mine, R.id.id_ll_home_page};
        // Index i here is the pager item that tab i selects: offer 0, supply/demand 1, information
        // 3, mine 4, and Home comes back to 2.
        int[] pages = {0, 1, 3, 4, 2};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        assertEquals(View.GONE, unread.getVisibility());
        pager.setCurrentItem(3);
        // The back key on page 3 is reported as handled here (false) and moves the pager to Home
        // rather than closing the screen.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, pager.getCurrentItem());

        next(launch(), MainActivity.class);
    }
}
