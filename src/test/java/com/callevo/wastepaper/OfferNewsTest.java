/*
 * Walks the Offer, Information, Home and Mine pages from a login at start, reaching each page's
 * view through the pager adapter's fragment for that tab. Offers can be searched, opened as a web
 * page, published and refreshed by a pull gesture. They are refused when logged out or without
 * offer membership. A late answer to an older search text must not replace the latest, and an
 * error answer must leave the news list unchanged. Also covered are notices with their unread dot,
 * the ticker and ads on Home, sharing when WeChat is absent, and the customer-service dial intent.
 */
package com.callevo.wastepaper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callevo.wastepaper.adapter.mine.TabFragmentPagerAdapter;
import com.callevo.wastepaper.ui.activity.information.NewsDetailsActivity;
import com.callevo.wastepaper.ui.activity.member.OpenMemberActivity;
import com.callevo.wastepaper.ui.activity.mine.CustomerServiceActivity;
import com.callevo.wastepaper.ui.activity.mine.NoticeActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.offer.OfferDetailsActivity;
import com.callevo.wastepaper.ui.activity.offer.ReleaseOfferActivity;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.callevo.wastepaper.view.dialog.ViewPermissionDialog;
import com.radish.framelibrary.banner.BannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start: offers, news, notices with ticker and ads, share, customer service. */
public class OfferNewsTest extends AppTestCase {

    /** Taps a bottom tab and returns the view of the page it shows. */
    private static View page(MainActivity main, int tab, int index) {
        tap(main, tab);
        // index must be the page that tab shows: Offer 0, Home 2, Information 3, Mine 4. The
        // fragment's view is read without waiting for the page to settle.
        return ((TabFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.id_vp_fragment)).getAdapter()).getItem(index).getView();
    }

    private static RecyclerView rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // The wait ends only when the adapter is set and holds at least one row, so an empty list
        // times out here.
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Pulls a list down, as a person does to refresh it. */
    private static void pull(View refresh) {
        // A down at y 100 and an up at y 900 at the same x give an 800-pixel downward drag with no
        // moves between. Both events use time 0.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 900, 0));
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog exists or the latest one is closed, so the
        // callers' contains checks fail instead of throwing.
        return d != null && d.isShowing() ? visibleTexts(d.getWindow().getDecorView()).toString() : "";
    }

    @Test
    public void memberSearchesOpensAndPublishesOffers() {
        MainActivity main = loginFromStart("13800000002");
        View offers = page(main, R.id.id_ll_offer, 0);
        RecyclerView list = rows(offers, R.id.id_recycler_view_offer);
        // The unfiltered count, taken before searching, is the base for the +1 expected after
        // publishing.
        int all = list.getAdapter().getItemCount();
        ((EditText) offers.findViewById(R.id.id_et_search)).setText("美废");
        waitUntil("search", () -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        OfferDetailsActivity details = next(main, OfferDetailsActivity.class);
        // The details page is a web view that loads the price page for offer 202, with a key
        // parameter.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl().contains("/page/price/202?key="));

        ((EditText) offers.findViewById(R.id.id_et_search)).setText("");
        tap(offers.findViewById(R.id.title_right_textview));
        ReleaseOfferActivity release = next(main, ReleaseOfferActivity.class);
        type(release, R.id.id_et_offer_title, "白卡纸边角料报价");
        type(release, R.id.id_et_offer_content, "白卡纸边 2800元/吨");
        tap(release, R.id.id_tv_offer_category);
        ((ListView) shown(ListBottomDialog.class).findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
        tap(release, R.id.id_btn_release);
        waitUntil("published", release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        pull(offers.findViewById(R.id.id_smart_refresh_layout_offer));
        // The pull refresh reloads the list, and the new offer adds exactly one row.
        waitUntil("new offer listed", () -> list.getAdapter().getItemCount() == all + 1);
    }

    /** Quick typing shows the answer to the last text, not to an earlier one; an error answer leaves the news list as it was. */
    @Test
    public void searchShowsLatestTextAndNewsKeepAnErrorAnswerOut() throws Exception {
        MainActivity main = loginFromStart("13800000002");
        View offers = page(main, R.id.id_ll_offer, 0);
        RecyclerView list = rows(offers, R.id.id_recycler_view_offer);
        EditText search = offers.findViewById(R.id.id_et_search);
        // The first text's answer comes a second late, queued behind the last text's refresh.
        call("/test/slow?path=/price/getList&ms=1000");
        search.setText("华");
        // Idling the looper sends the first text's request before the second text replaces it.
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("华东");
        // Real time is slept past the 1000 ms delay, so the slow older answer has arrived and been
        // handled.
        Thread.sleep(1500);
        pause(1000);
        // One row is the answer to the last text. A late answer to the first text must not
        // overwrite it.
        assertEquals(1, list.getAdapter().getItemCount());

        View news = page(main, R.id.id_ll_information, 3);
        RecyclerView newsRows = rows(news, R.id.id_recycler_view_information_);
        int all = newsRows.getAdapter().getItemCount();
        call("/test/fail?path=/news/getList&code=500");
        pull(news.findViewById(R.id.id_smart_refresh_layout_offer));
        pause(1000);
        // After the 500 answer to the refresh, the rows loaded before stay as they were.
        assertEquals(all, newsRows.getAdapter().getItemCount());
    }

    @Test
    public void offerNeedsLoginThenMembership() {
        MainActivity main = startLoggedOut();
        View offers = page(main, R.id.id_ll_offer, 0);
        // Publishing is hidden when logged out and also for the non-member below.
        assertEquals(View.GONE, offers.findViewById(R.id.title_right_textview).getVisibility());
        tapRow(rows(offers, R.id.id_recycler_view_offer), 0);
        assertTrue(dialogText().contains("请先登录/注册了再查看信息。"));
        // Logged out, a row shows the login prompt and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        main = loginFromStart("13800000003");
        offers = page(main, R.id.id_ll_offer, 0);
        assertEquals(View.GONE, offers.findViewById(R.id.title_right_textview).getVisibility());
        tapRow(rows(offers, R.id.id_recycler_view_offer), 0);
        ViewPermissionDialog refusal = shown(ViewPermissionDialog.class);
        assertTrue(visibleTexts(refusal.getWindow().getDecorView()).toString().contains("您还不是报价会员"));
        tap(refusal.findViewById(R.id.dialog_purchase_member));
        // The offer refusal leads to OpenMemberActivity, not the company membership screen used
        // for business cards.
        next(main, OpenMemberActivity.class);
    }

    @Test
    public void newsOpenAndShareReportsMissingWeChat() {
        MainActivity main = loginFromStart("13800000004");
        View news = page(main, R.id.id_ll_information, 3);
        RecyclerView list = rows(news, R.id.id_recycler_view_information_);
        ((EditText) news.findViewById(R.id.id_et_search)).setText("纸厂");
        waitUntil("search", () -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        NewsDetailsActivity details = next(main, NewsDetailsActivity.class);
        WebView web = details.findViewById(R.id.id_web_view_offer_detail);
        // String.valueOf turns a null URL, before any page loads, into text that does not match
        // instead of throwing.
        waitUntil("page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/page/news/302"));
        tap(details, R.id.title_right_imageview1);
        ShareActivity share = next(details, ShareActivity.class);
        tap(share, R.id.id_tv_share_we_chat);
        // No WeChat client is installed under the test runtime, so sharing only shows this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingNoticesClearsHomeDotAndTickerAndAdsShow() {
        MainActivity main = loginFromStart("13800000002");
        View home = page(main, R.id.id_ll_home_page, 2);
        waitUntil("unread dot", () -> home.findViewById(R.id.id_tv_unread).getVisibility() == View.VISIBLE);
        // The ticker's first row carries the welcome notice.
        assertTrue(visibleTexts(lay(rows(home, R.id.id_tv_old_express_news))).get(0).contains("欢迎使用废纸交易平台"));
        // The banner's first child is the ViewPager that pages the ads.
        ViewPager ads = (ViewPager) ((BannerView) home.findViewById(R.id.id_banner_view_home_page)).getChildAt(0);
        waitUntil("ads", () -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
        tap(lay(ads).getChildAt(0));
        // The first ad opens MyWebActivity with the member-introduction page as its url extra.
        assertTrue(next(main, MyWebActivity.class).getIntent().getStringExtra("url").endsWith("/page/doc/memberIntro"));

        tap(home.findViewById(R.id.id_iv_home_news));
        NoticeActivity notices = next(main, NoticeActivity.class);
        RecyclerView list = rows(notices.getWindow().getDecorView(), R.id.id_recycler_view);
        // Opening the notice list marks both notices read on the server.
        assertEquals(2, list.getAdapter().getItemCount());
        // back on Home, which asks for the read status when it resumes
        ((TabFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.id_vp_fragment)).getAdapter()).getItem(2).onResume();
        // Home's resume query sees no unread notices and hides the dot.
        waitUntil("dot gone", () -> home.findViewById(R.id.id_tv_unread).getVisibility() == View.GONE);
    }

    @Test
    public void mineSharesTheAppAndCallsCustomerService() {
        MainActivity main = loginFromStart("13800000004");
        View mine = page(main, R.id.id_ll_mine, 4);
        tap(mine.findViewById(R.id.id_rl_mine_share));
        ShareActivity share = next(main, ShareActivity.class);
        // Sharing to moments fails the same way as a chat share, with the missing-WeChat toast.
        tap(share, R.id.id_tv_share_moments);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(mine.findViewById(R.id.id_ll_my_customer_service));
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        assertTrue(visibleTexts(service.getWindow().getDecorView()).contains("400-800-0000"));
        tap(service, R.id.id_btn_call);
        // The call button starts a dial intent with the number as a tel: URI. No call is placed.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
    }
}
