/*
 * Checks the Home and Mine tabs of the main screen, each test starting from a fresh launch. Each
 * test waits for network answers to fill the views, taps tiles, rows and menu entries, and uses
 * next to confirm which screen each tap starts. Tiles that switch tabs are checked through the
 * main pager's current item instead. The banner tests relaunch the app inside one test to see what
 * a closed banner leaves in stored preferences. One test edits the loaded system config between
 * the splash and login screens. Logged out, protected entries must ask for a login through a
 * dialog, and logging in from one must refresh Mine and the cached user.
 */
package com.callevo.wastepaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.ui.activity.SplashActivity;
import com.callevo.wastepaper.ui.activity.businesscard.BusinessCardListActivity;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.wastepaper.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.wastepaper.ui.activity.mine.AdministratorsActivity;
import com.callevo.wastepaper.ui.activity.mine.CouponsListActivity;
import com.callevo.wastepaper.ui.activity.mine.CustomerServiceActivity;
import com.callevo.wastepaper.ui.activity.mine.MemberOrderListActivity;
import com.callevo.wastepaper.ui.activity.mine.MyCollectionActivity;
import com.callevo.wastepaper.ui.activity.mine.MyDemandListActivity;
import com.callevo.wastepaper.ui.activity.mine.MySupplyListActivity;
import com.callevo.wastepaper.ui.activity.mine.NoticeActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.offer.OfferDetailsActivity;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.ui.activity.setup.SetUpActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandListActivity;
import com.callevo.wastepaper.ui.activity.user.LoginActivity;
import com.callevo.wastepaper.ui.activity.user.PersonalInfoActivity;
import com.callevo.wastepaper.ui.fragment.mine.HomePageFragment;
import com.callevo.wastepaper.ui.fragment.mine.MineFragment;
import com.callevo.wastepaper.utlis.SharedPreferencesHelper;
import com.callevo.wastepaper.video.activity.MyVideoActivity;
import com.callevo.wastepaper.video.activity.VideoInformationActivity;
import com.radish.framelibrary.widget.VerifyCodeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home and Mine tabs: lists, banner, tiles and menu entries, with and without a login. */
public class HomeMineTest extends AppTestCase {

    @Test
    public void homeListsBannerTilesAndRefresh() {
        MainActivity main = loginFromStart("13800000001");
        View home = page(main, HomePageFragment.class);
        RecyclerView offers = home.findViewById(R.id.id_recycler_view_offer);
        RecyclerView cards = home.findViewById(R.id.id_recycler_view_home_business_car);
        RecyclerView supply = home.findViewById(R.id.id_recycler_view_supply_demand);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.id_banner_view_home_page)).getChildAt(0);
        // The three lists, the banner slides, the news strip and the unread badge come from
        // separate answers. The wait holds until every one has arrived, since taps before that
        // find no child views.
        waitUntil("home filled", () -> count(offers) > 0 && count(cards) > 0 && count(supply) > 0 && banner.getChildCount() > 0
                && home.findViewById(R.id.id_ll_old_express_news).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.id_tv_unread).getVisibility() == View.VISIBLE);
        // getChildAt(0) is the first child on screen of each list or pager, which the wait above
        // guarantees exists.
        tap(banner.getChildAt(0));
        next(main, MyWebActivity.class);
        tap(offers.getChildAt(0));
        next(main, OfferDetailsActivity.class);
        tap(cards.getChildAt(0));
        next(main, PowerfulDetailsActivity.class);
        tap(supply.getChildAt(0));
        next(main, SupplyDemandDetailsActivity.class);

        // Each pair maps a home tile to the screen it must start. next consumes the started
        // intent, so each tap is checked against a fresh one.
        Object[][] tiles = {{R.id.id_ll_supply, SupplyDemandListActivity.class}, {R.id.id_iv_home_news, NoticeActivity.class},
                {R.id.id_iv_home_customer_service, CustomerServiceActivity.class}, {R.id.id_ll_business_card, BusinessCardListActivity.class},
                {R.id.id_ll_home_business_car_more, PowerfulEnterpriseActivity.class}, {R.id.id_ll_video, VideoInformationActivity.class}};
        for (Object[] t : tiles) {
            tap(home.findViewById((Integer) t[0]));
            next(main, (Class<? extends Activity>) t[1]);
        }
        tap(home.findViewById(R.id.id_ll_customer_service));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:400-800-0000", dial.getDataString());
        ViewPager pager = main.findViewById(R.id.id_vp_fragment);
        // These tiles switch the main pager instead of starting a screen. Each pair is a tile and
        // the page it selects. The pager is set back to 2 after each check, so the next tile is
        // shown again for tap's isShown assertion.
        int[][] switches = {{R.id.id_ll_offer, 0}, {R.id.id_ll_demand, 1}, {R.id.id_ll_home_offer_more, 0}};
        for (int[] s : switches) {
            tap(home.findViewById(s[0]));
            assertEquals(s[1], pager.getCurrentItem());
            pager.setCurrentItem(2);
        }
        tap(home.findViewById(R.id.id_ll_release));
        // The release tile shows an overlay on the main screen, not a new screen, and its cancel
        // button is then tapped to close it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_main).getVisibility());
        tap(main, R.id.id_btn_cancel);

        // Pulling down reloads the lists.
        int[] reloads = {0};
        // onChanged fires on notifyDataSetChanged, so the counter rises when a reload rebinds the
        // offers.
        offers.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        View refresh = home.findViewById(R.id.id_smart_refresh_layout_home_page);
        // A drag from y 10 down to y 600 on the refresh layout is the pull-down that starts the
        // reload.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
        waitUntil("offers reloaded", () -> reloads[0] > 0);
    }

    /** Without the offer right an offer opens the membership dialog; a closed banner stays away for adBlockDays. */
    @Test
    public void offerWithoutRightAndBannerClosedForAdBlockDays() {
        MainActivity main = loginFromStart("13800000003");
        View home = page(main, HomePageFragment.class);
        RecyclerView offers = home.findViewById(R.id.id_recycler_view_offer);
        View bannerView = home.findViewById(R.id.id_banner_view_home_page);
        // The banner view's child 0 is the pager whose children are the slides. Waiting for one
        // makes sure the close mark is there to tap.
        waitUntil("offers and banner", () -> count(offers) > 0 && ((ViewGroup) ((ViewGroup) bannerView).getChildAt(0)).getChildCount() > 0);
        tap(offers.getChildAt(0));
        Dialog[] refusal = new Dialog[1];
        // The dialog is picked by its text from all shown dialogs because other dialogs may be
        // showing. After it is dismissed, no started screen means the offer did not open.
        waitUntil("permission dialog", () -> (refusal[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> find(d.getWindow().getDecorView(), "您还不是报价会员，开通会员后可查看报价详情") != null).findFirst().orElse(null)) != null);
        refusal[0].dismiss();
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        // The close mark asks for confirmation, and confirming hides the banner at once.
        tap(find(bannerView, "×"));
        tapInDialog("确定");
        assertEquals(View.GONE, bannerView.getVisibility());
        // A second launch reads the stored close time, so the new home page must start with its
        // banner gone. The waitUntil with a true condition idles the looper once so startup
        // answers run before the check.
        View again = page(next(launch(), MainActivity.class), HomePageFragment.class).findViewById(R.id.id_banner_view_home_page);
        waitUntil("start", () -> true);
        assertEquals(View.GONE, again.getVisibility());
        // Once adBlockDays (3) have passed the banner comes back.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        View later = page(next(launch(), MainActivity.class), HomePageFragment.class).findViewById(R.id.id_banner_view_home_page);
        waitUntil("banner back", () -> later.getVisibility() == View.VISIBLE && ((ViewGroup) ((ViewGroup) later).getChildAt(0)).getChildCount() > 0);
    }

    @Test
    public void bannerHasNoCloseButtonWithAdBlockOff() {
        SplashActivity splash = launch();
        // peekNextStartedActivity looks without consuming. Once the splash has chosen its next
        // screen the config is loaded, and next can still read that same intent.
        waitUntil("config loaded", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The switch is turned off in the loaded config before the main screen is built, so its
        // home page must keep the close mark hidden.
        JGApplication.getConfigSystem().getData().setAdBlockSwitch(false);
        LoginActivity login = next(splash, LoginActivity.class);
        tap(login, R.id.title_left_imageview);
        View banner = page(next(login, MainActivity.class), HomePageFragment.class).findViewById(R.id.id_banner_view_home_page);
        assertEquals(View.GONE, ((View) find(banner, "×")).getVisibility());
    }

    @Test
    public void mineHeaderMembershipAndMenuEntries() {
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_mine);
        View mine = page(main, MineFragment.class);
        // The open-membership block appears only once the user's data has loaded, so the header
        // texts are read after it.
        waitUntil("membership", () -> mine.findViewById(R.id.id_ll_open).getVisibility() == View.VISIBLE);
        int[] header = {R.id.id_tv_me_phone, R.id.id_tv_usern_ame, R.id.id_tv_corporate_name, R.id.fragment_me_version_tv, R.id.fragment_me_gradename_tv};
        // Each header view is paired with the text expected for this seed user. The version line
        // is built from BuildConfig, so it follows the build.
        String[] shown = {"13800000002", "张伟", "宏达纸业有限公司", "当前版本号：" + BuildConfig.VERSION_NAME, "供求会员"};
        for (int i = 0; i < header.length; i++) {
            assertEquals(shown[i], ((TextView) mine.findViewById(header[i])).getText().toString());
        }
        // This user gets the administrators entry as INVISIBLE. In the logged-out test, the other
        // user who logs in can open it.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.id_rl_my_administrators).getVisibility());
        Object[][] entries = {{R.id.id_rl_mine_data, PersonalInfoActivity.class}, {R.id.id_rl_mine_video, MyVideoActivity.class},
                {R.id.id_rl_mine_supply, MySupplyListActivity.class}, {R.id.id_rl_mine_demand, MyDemandListActivity.class},
                {R.id.id_rl_mine_collection, MyCollectionActivity.class}, {R.id.id_rl_mine_order, MemberOrderListActivity.class},
                {R.id.id_rl_mine_coupon, CouponsListActivity.class}, {R.id.id_ll_my_customer_service, CustomerServiceActivity.class},
                {R.id.id_rl_mine_share, ShareActivity.class}, {R.id.id_rl_news, NoticeActivity.class},
                {R.id.id_rl_my_set, SetUpActivity.class}, {R.id.id_tv_mine_introduction, MyMoreMemberListActivity.class}};
        // Each entry must start its own screen, and each next consumes one intent before the
        // following tap.
        for (Object[] e : entries) {
            tap(mine.findViewById((Integer) e[0]));
            next(main, (Class<? extends Activity>) e[1]);
        }
    }

    /** Logged out, a tile that needs a login asks for it; logging in there fills Mine and the cached user. */
    @Test
    public void loggedOutTilesAskForLoginThenAdminMine() {
        MainActivity main = startLoggedOut();
        // Logged out, the news tile asks for a login through a dialog, and cancelling it starts
        // nothing.
        tap(page(main, HomePageFragment.class).findViewById(R.id.id_iv_home_news));
        tapInDialog("取消");
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        tap(main, R.id.id_ll_mine);
        View mine = page(main, MineFragment.class);
        assertEquals("点击登录", ((TextView) mine.findViewById(R.id.id_tv_me_phone)).getText().toString());
        tap(mine.findViewById(R.id.id_rl_mine_supply));
        // This dialog's login button starts the login screen from main, where the same form as
        // loginFromStart is filled in.
        tapInDialog("去登录");
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.id_et_login_psd_phone, "13800000001");
        type(login, R.id.id_et_login_psd_password, "123456");
        type(login, R.id.id_et_login_psd_code, ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText());
        ((android.widget.CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(login, R.id.id_btn_login_psd);
        // The login counts as done only when three things hold: the login screen is finishing,
        // Mine shows the phone, and MainActivity's static user cache holds the same user.
        waitUntil("logged in", () -> login.isFinishing() && "13800000001".contentEquals(((TextView) mine.findViewById(R.id.id_tv_me_phone)).getText())
                && MainActivity.getUserTypeBean() != null && "13800000001".equals(MainActivity.getUserTypeBean().getData().getPhone()));
        // The login screen must start no further screen after finishing.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
        // This user sees the administrators entry, and it opens its screen.
        tap(mine.findViewById(R.id.id_rl_my_administrators));
        next(main, AdministratorsActivity.class);
    }
}
