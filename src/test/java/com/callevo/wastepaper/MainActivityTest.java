package com.callevo.wastepaper;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The main screen: five tabs, Home first and filled from the server, tap, swipe and back. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void homeIsFilledAndTabsSwitchPages() throws Exception {
        MainActivity main = loginFromStart("13800000002");
        ViewPager pager = main.findViewById(R.id.id_vp_fragment);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView offers = main.findViewById(R.id.id_recycler_view_offer);
        RecyclerView supply = main.findViewById(R.id.id_recycler_view_supply_demand);
        waitUntil("home lists", () -> offers.getAdapter() != null && offers.getAdapter().getItemCount() > 0
                && supply.getAdapter() != null && supply.getAdapter().getItemCount() > 0);
        screenshot(main, "home");

        int[] tabs = {R.id.id_ll_offer, R.id.id_ll_supply_demand, R.id.id_ll_information, R.id.id_ll_mine, R.id.id_ll_home_page};
        int[] pages = {0, 1, 3, 4, 2};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_ll_information).getVisibility());
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, pager.getCurrentItem());
    }
}
