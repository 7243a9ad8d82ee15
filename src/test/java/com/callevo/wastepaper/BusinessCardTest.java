/*
 * Drives the business card and recommended-enterprise screens from a fresh launch, logging in as
 * seed users or staying logged out, and follows each tap to the screen, popup or dialog it opens.
 * Three private helpers carry the shared steps. rows polls the main looper until a list's adapter
 * reports the wanted count. home reaches the home tab's view through the main pager's adapter.
 * assertDials reads the dial intent that a phone button fires. The failure test also arms the test
 * server's /test/fail hook before requests, so that refresh and load-more meet error answers.
 */
package com.callevo.wastepaper;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callevo.wastepaper.adapter.mine.TabFragmentPagerAdapter;
import com.callevo.wastepaper.entity.businesscard.CardDetailBean;
import com.callevo.wastepaper.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.wastepaper.ui.activity.businesscard.BusinessCardListActivity;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.wastepaper.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.other.ImagePreActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.wastepaper.view.dialog.ViewPermissionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start: business cards, recommended enterprises and their details. */
public class BusinessCardTest extends AppTestCase {

    /** Waits until the list shows n rows (n < 0: any). */
    private static RecyclerView rows(View root, int id, int n) {
        RecyclerView list = root.findViewById(id);
        // The adapter is null until the first answer binds the list, so it is checked first. For n
        // < 0 any non-empty list passes; otherwise the count must equal n exactly. For example,
        // rows(root, id, 0) passes only once an adapter exists and holds no rows. waitUntil fails
        // the test after 10 s.
        waitUntil(n + " rows", () -> list.getAdapter() != null && (n < 0 ? list.getAdapter().getItemCount() > 0 : list.getAdapter().getItemCount() == n));
        return list;
    }

    private static View home(MainActivity main) {
        // The fragment at index 2 of the main pager's adapter is taken as the home tab. Its view
        // holds the enterprise list and its 'more' link, so callers call findViewById on what this
        // returns.
        return ((TabFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.id_vp_fragment)).getAdapter()).getItem(2).getView();
    }

    private static void assertDials(Activity a, String phone) {
        // getNextStartedActivity consumes the intent, so each call checks the next screen started
        // after the one before it.
        Intent dial = shadowOf(a).getNextStartedActivity();
        // Action and data are joined with a space so one message shows both. For phone 13800000002
        // the expected text is "android.intent.action.DIAL tel:13800000002".
        assertEquals(Intent.ACTION_DIAL + " tel:" + phone, dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void cardOpensOwnersDetailsWithSupplyAndDemandPosts() {
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_business_card);
        BusinessCardListActivity cards = next(main, BusinessCardListActivity.class);
        tapRow(rows(cards.getWindow().getDecorView(), R.id.id_recycler_view, -1), 0);
        BusinessCardDetailsActivity details = next(cards, BusinessCardDetailsActivity.class);
        assertEquals("宏达纸业有限公司", ((TextView) details.findViewById(R.id.id_tv_company_name)).getText().toString());
        tap(details, R.id.tvGoPhone);
        // The dialled number is the logged-in user's own, so row 0 of the card list is this user's
        // card.
        assertDials(details, "13800000002");

        ViewPager pager = details.findViewById(R.id.id_view_pager);
        // Tab 0 of the details pager holds the supply posts, expected as exactly one row. The list
        // is laid out before visibleTexts reads it, because that method only collects text with a
        // visible rectangle.
        RecyclerView supply = rows(((TabFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), R.id.id_recycler_view_card, 1);
        assertTrue(visibleTexts(lay(supply)).toString().contains("长期供应黄板纸"));
        // The tab bar's child 0 is the strip of tab views, and its child 1 is the second tab.
        // Tapping it must move the pager to page 1, the demand posts.
        tap(((ViewGroup) ((ViewGroup) details.findViewById(R.id.id_tab_classification)).getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        RecyclerView demand = rows(((TabFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView(), R.id.id_recycler_view_card, 1);
        tapRow(demand, 0);
        assertEquals("104", next(details, SupplyDemandDetailsActivity.class).getIntent().getStringExtra("supplyId"));
    }

    @Test
    public void enterprisesFilterApplyAndShowDetails() {
        MainActivity main = loginFromStart("13800000002");
        // The home list shows exactly three recommended enterprises, and row 0 opens details
        // straight from the home tab.
        tapRow(rows(home(main), R.id.id_recycler_view_home_business_car, 3), 0);
        next(main, PowerfulDetailsActivity.class);

        tap(home(main).findViewById(R.id.id_ll_home_business_car_more));
        PowerfulEnterpriseActivity firms = next(main, PowerfulEnterpriseActivity.class);
        View root = firms.getWindow().getDecorView();
        rows(root, R.id.id_recycler_view_home_business_car, 3);
        // Typing alone reloads the list: the term leaves one row, and clearing the field brings
        // back all three.
        type(firms, R.id.id_et_search, "绿源");
        rows(root, R.id.id_recycler_view_home_business_car, 1);
        type(firms, R.id.id_et_search, "");
        rows(root, R.id.id_recycler_view_home_business_car, 3);

        tap(firms, R.id.id_rl_select_identity);
        // The identity filter opens a popup window that the shadow application records as the
        // latest one. Its list is laid out so that rows exist to count.
        PopupWindow identities = shadowOf(firms.getApplication()).getLatestPopupWindow();
        ListView names = lay((ListView) identities.getContentView().findViewById(R.id.popup_list));
        // The user types arrive over the network, so layout is repeated until five rows are bound.
        // Row 2 is tapped through its item layout, which sets the label and leaves one firm.
        waitUntil("user types", () -> lay(names).getChildCount() == 5);
        tap(names.getChildAt(2).findViewById(R.id.pop_list_item_layout));
        assertEquals("纸厂", ((TextView) firms.findViewById(R.id.id_tv_select_identity)).getText().toString());
        rows(root, R.id.id_recycler_view_home_business_car, 1);

        tap(firms, R.id.id_rl_select_area);
        ViewGroup areas = (ViewGroup) shadowOf(firms.getApplication()).getLatestPopupWindow().getContentView();
        // The area popup holds three lists side by side, one per level. Picking entries 3, 1 and 0
        // in turn walks down to a district whose label is checked and for which no firm matches.
        int[] pick = {3, 1, 0};
        for (int l = 0; l < 3; l++) {
            ((ListView) areas.getChildAt(l)).performItemClick(null, pick[l], pick[l]);
        }
        assertEquals("吴中区", ((TextView) firms.findViewById(R.id.id_tv_select_area)).getText().toString());
        rows(root, R.id.id_recycler_view_home_business_car, 0);
        tap(firms, R.id.id_rl_select_area);
        ((ListView) areas.getChildAt(0)).performItemClick(null, 0, 0);
        rows(root, R.id.id_recycler_view_home_business_car, 1);

        tap(firms, R.id.title_right_textview);
        // The join answer changes the title's right text, so it is polled until the applied label
        // appears.
        waitUntil("applied", () -> "已申请".equals(((TextView) firms.findViewById(R.id.title_right_textview)).getText().toString()));

        tapRow(rows(root, R.id.id_recycler_view_home_business_car, 1), 0);
        PowerfulDetailsActivity details = next(firms, PowerfulDetailsActivity.class);
        tap(details, R.id.id_tv_telephone);
        assertDials(details, "13800000002");
        tapRow(rows(details.getWindow().getDecorView(), R.id.id_recycler_view_product_pic, -1), 1);
        // The picture at row 1 opens the preview at that same index, passed as imagePosition.
        assertEquals(1, next(details, ImagePreActivity.class).getIntent().getIntExtra("imagePosition", -1));
        tap(details, R.id.title_right_imageview1);
        assertTrue(next(details, ShareActivity.class).getIntent().getStringExtra("shareUrl").endsWith("/page/card/2"));

        // A card with product pictures but no captions at all opens with its pictures.
        CardDetailBean card = (CardDetailBean) details.getIntent().getSerializableExtra("cardDetailBean");
        // The bean comes back from the intent's serialized extra, and a new details screen is
        // built from it with its caption list null. count reads the adapter, so 2 means both
        // pictures were bound as rows.
        card.getData().setProductPicIntroduce(null);
        PowerfulDetailsActivity bare = Robolectric.buildActivity(PowerfulDetailsActivity.class, new Intent().putExtra("cardDetailBean", card)).setup().get();
        assertEquals(2, count(bare.findViewById(R.id.id_recycler_view_product_pic)));
    }

    /** A refresh that fails (network, then an error answer) offers load-more again; when that fails too, the next refresh shows its page once. */
    @Test
    public void failedRefreshAndLoadMoreLeaveNoPageBehind() throws Exception {
        MainActivity main = loginFromStart("13800000002");
        tap(home(main).findViewById(R.id.id_ll_home_business_car_more));
        PowerfulEnterpriseActivity firms = next(main, PowerfulEnterpriseActivity.class);
        RecyclerView list = rows(firms.getWindow().getDecorView(), R.id.id_recycler_view_home_business_car, 3);
        View layout = firms.findViewById(R.id.id_smart_refresh_layout);
        // Each pass i pairs a failure code, a final search word and the row count it expects. Pass
        // 0 ends on the search term and one row; pass 1 uses code 500, ends on an empty search and
        // expects all three rows.
        String[] codes = {"", "500"}, words = {"绿源", ""};
        int[] shown = {1, 3};
        for (int i = 0; i < 2; i++) {
            // One /test/fail call comes before each request meant to fail: first the refresh
            // started by typing "x", then the load-more below. Each pause lets the failed answer
            // reach the main looper.
            call("/test/fail?path=/card/getRecommendAllList&code=" + codes[i]);
            type(firms, R.id.id_et_search, "x");
            pause(1500);
            call("/test/fail?path=/card/getRecommendAllList&code=" + codes[i]);
            // A touch from y 1000 up to y 200 on the refresh layout is an upward drag that asks
            // for the next page.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1000, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 200, 0));
            pause(1500);
            // The count is kept before the final search, so the wait ends only when a new answer
            // replaces the list. The assertion then shows that page exactly once, with no rows
            // left from the failed calls.
            int before = count(list);
            type(firms, R.id.id_et_search, words[i]);
            waitUntil("refreshed", () -> count(list) != before);
            assertEquals(shown[i], count(list));
        }
    }

    @Test
    public void applyNeedsLoginAndDetailsNeedMembership() {
        MainActivity main = startLoggedOut();
        tap(home(main).findViewById(R.id.id_ll_home_business_car_more));
        PowerfulEnterpriseActivity firms = next(main, PowerfulEnterpriseActivity.class);
        // Logged out, the join button opens a login dialog instead of applying, and its label
        // keeps the join text.
        tap(firms, R.id.title_right_textview);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录/注册了再修改信息。"));
        assertEquals("申请加入", ((TextView) firms.findViewById(R.id.title_right_textview)).getText().toString());

        // A second launch logs in as a user without card membership, so tapping a recommended firm
        // opens the permission dialog instead of details.
        main = loginFromStart("13800000003");
        tapRow(rows(home(main), R.id.id_recycler_view_home_business_car, 3), 0);
        ViewPermissionDialog refusal = shown(ViewPermissionDialog.class);
        assertTrue(visibleTexts(refusal.getWindow().getDecorView()).toString().contains("您还不是名片会员"));
        tap(refusal.findViewById(R.id.dialog_purchase_member));
        // The dialog's purchase button opens the membership screen with moduleType "1".
        assertEquals("1", next(main, OpenMemberCompanyActivity.class).getIntent().getStringExtra("moduleType"));
    }
}
