/*
 * Drives the app's supply and demand screens end to end, under Robolectric and against the test
 * server, by tapping views and waiting for asynchronous loads rather than calling screen code
 * directly. Each test logs in from the start, walks from the main tabs to the list, details,
 * release, edit or administration screens, and checks both what is drawn and, through direct
 * server calls with a user's token, what the server now holds. Failures are forced by arming
 * `/test/fail` for a path before the request that should fail. Private helpers at the end bundle
 * the repeated steps: opening a supply row, placing media and granting permissions, picking a
 * category or file, forcing a failed upload, finding a post on the server, and reading on-screen
 * texts after a draw.
 */
package com.callevo.wastepaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.wastepaper.ui.activity.mine.AdministratorsActivity;
import com.callevo.wastepaper.ui.activity.mine.MyCollectionActivity;
import com.callevo.wastepaper.ui.activity.mine.MyDemandListActivity;
import com.callevo.wastepaper.ui.activity.mine.MySupplyListActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.other.ImagePreActivity;
import com.callevo.wastepaper.ui.activity.other.PlusImageActivity;
import com.callevo.wastepaper.ui.activity.setup.SetUpActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandListActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandModificationActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandReleaseActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandReportActivity;
import com.callevo.wastepaper.ui.fragment.mine.HomePageFragment;
import com.callevo.wastepaper.ui.fragment.mine.MineFragment;
import com.callevo.wastepaper.ui.fragment.mine.SupplyDemandFragment;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.callevo.wastepaper.view.dialog.ViewPermissionDialog;
import com.google.android.material.tabs.TabLayout;
import com.wu.media.MediaPickerActivity;
import com.zhongjh.albumcamerarecorder.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Supply and demand: browse and filter, details, publish, edit, delete and the user's own lists;
 * their administration by a role "2" user. Tests that change seed posts set them back.
 */
public class SupplyDemandTest extends AppTestCase {

    /**
     * Walks the demand tab through refresh, search, category and area filters, then opens the
     * separate supply list from Home; every filter is undone or narrowed in turn, so the expected
     * row counts depend on the step before.
     */
    @Test
    public void browseDemandTabAndSupplyList() throws Exception {
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_supply_demand);
        View tab = page(main, SupplyDemandFragment.class);
        RecyclerView list = tab.findViewById(R.id.id_recycler_view_demand_supply);
        // The list, the ad and the ticker load on their own, so one wait covers all three;
        // checking only the row count could move on before the ad is visible.
        waitUntil("demand posts, ad and ticker", () -> count(list) == 2
                && tab.findViewById(R.id.id_iv_advertisement).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.id_ll_old_express_news).getVisibility() == View.VISIBLE);
        // Pulling down reloads the list and the demand hall's own ad.
        ViewPager ad = (ViewPager) ((ViewGroup) tab.findViewById(R.id.id_iv_advertisement)).getChildAt(0);
        // The adapter object is kept so that the wait below can detect the reload by identity: a
        // refreshed ad gets a new adapter, while an unchanged one still compares equal.
        Object shown = ad.getAdapter();
        View refresh = tab.findViewById(R.id.id_smart_refresh_layout);
        // The down event at y 10 and the up event at y 600 make a 590-pixel downward pull with no
        // move events in between.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
        waitUntil("ad reloaded", () -> ad.getAdapter() != shown);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.id_iv_advertisement).getVisibility());

        EditText search = tab.findViewById(R.id.id_et_search);
        // Setting the text alone starts the search, with no button tap; `shows` then requires
        // exactly one row holding that text.
        search.setText("纸箱");
        waitUntil("search", () -> shows(list, "收购纸箱统货，价格面议"));
        // Clearing the field must bring back both posts, which shows the search is a filter over
        // the full list and not a one-way narrowing.
        search.setText("");
        waitUntil("all again", () -> count(list) == 2);

        tap(tab.findViewById(R.id.id_rl_select_classify));
        View popup = popup();
        ListView parents = popup.findViewById(R.id.category_parent_list);
        // The parent list fills asynchronously, so the wait for four entries keeps `pick` at index
        // 2 from running against an empty list; the release screen's picker expects three.
        waitUntil("categories", () -> parents.getCount() == 4);
        pick(parents, 2);
        pick(popup.findViewById(R.id.category_child_list), 0);
        waitUntil("category 外废", () -> shows(list, "求购美废11#，量大从优"));
        assertEquals("外废", ((TextView) tab.findViewById(R.id.id_tv_select_classify)).getText().toString());

        tap(tab.findViewById(R.id.id_rl_select_area));
        // The area popup's content view holds three lists, one per level; each pick at 4, 0 and 1
        // fills the next level, so they must run in this order.
        ViewGroup area = (ViewGroup) popup();
        pick((ListView) area.getChildAt(0), 4);
        pick((ListView) area.getChildAt(1), 0);
        pick((ListView) area.getChildAt(2), 1);
        // The area chosen matches no demand post, so success is an empty list rather than a
        // changed one.
        waitUntil("area 西湖区", () -> count(list) == 0);
        assertEquals("西湖区", ((TextView) tab.findViewById(R.id.id_tv_select_area)).getText().toString());

        // The supply list is reached through the Home tab's entry, a separate activity with its
        // own list and ad, unlike the demand hall, which is a tab fragment.
        tap(main, R.id.id_ll_home_page);
        tap(page(main, HomePageFragment.class).findViewById(R.id.id_ll_supply));
        SupplyDemandListActivity supply = next(main, SupplyDemandListActivity.class);
        RecyclerView supplies = supply.findViewById(R.id.id_recycler_view_demand_supply);
        waitUntil("supply posts and ad", () -> count(supplies) == 2
                && supply.findViewById(R.id.id_iv_advertisement).getVisibility() == View.VISIBLE);
        assertTrue(texts(supplies).contains("长期供应黄板纸，每月300吨，质量稳定"));
    }

    /**
     * Turns on recommendations in settings before opening a post, then checks the user's own post,
     * a recommended post by someone else, collecting, contact, share and report.
     */
    @Test
    public void postDetailsMediaRecommendationsCollectContactShareReport() throws Exception {
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_mine);
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_my_set));
        tap(next(main, SetUpActivity.class), R.id.id_sw_recommendation);
        // Row 0 of the supply list is this user's own post, which is why its edit bar is shown
        // below and is hidden on the other post.
        SupplyDemandDetailsActivity own = openSupply(main, 0);
        RecyclerView media = own.findViewById(R.id.id_recycler_view_details);
        RecyclerView recommended = own.findViewById(R.id.id_recycler_view_supply);
        waitUntil("post, media and recommendations", () -> count(media) == 2 && count(recommended) == 2);
        assertTrue(texts(own).containsAll(Arrays.asList("供应详情", "黄板纸", "张伟",
                "长期供应黄板纸，每月300吨，质量稳定")));
        assertTrue(own.findViewById(R.id.id_ll_supply_demand_edit).isShown());
        // Position 1 of two media items gives the 1-based index "2/2" in the preview.
        assertEquals("2/2", preview(own, 1));

        tapRow(recommended, 1);
        SupplyDemandDetailsActivity other = next(own, SupplyDemandDetailsActivity.class);
        waitUntil("other post", () -> texts(other).contains("王强"));
        assertFalse(other.findViewById(R.id.id_ll_supply_demand_edit).isShown());
        // This post starts out collected, so the first tap asks to confirm removal and the second
        // collects it again, leaving the seed state as it was.
        tap(other, R.id.id_ll_detail_collect);
        confirm("取消收藏");
        toast("已取消收藏");
        tap(other, R.id.id_ll_detail_collect);
        toast("收藏成功");
        assertEquals("tel:13800000004", contact(other));
        tap(other, R.id.id_ll_detail_share);
        assertEquals("【供应】出售书本纸50吨，现货", next(other, ShareActivity.class).getIntent().getStringExtra("shareTitle"));
        tap(other, R.id.title_right_textview);
        SupplyDemandReportActivity report = next(other, SupplyDemandReportActivity.class);
        // A reason must be chosen before submitting; the screen finishes on success and the toast
        // is read after that.
        pick(report.findViewById(R.id.id_lv_report), 1);
        tap(report, R.id.id_btn_report);
        waitUntil("reported", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks that a failed recommendation load leaves the details usable and is retried on resume,
     * and that taps on share, collect and report start nothing while the details have not loaded.
     */
    @Test
    public void detailsIgnoreTapsUntilLoadedAndOutliveFailedRecommendations() throws Exception {
        MainActivity main = loginFromStart("13800000001");
        tap(main, R.id.id_ll_mine);
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_my_set));
        tap(next(main, SetUpActivity.class), R.id.id_sw_recommendation);
        call("/test/fail?path=/supply/getRecommendList&code=500");
        SupplyDemandDetailsActivity details = openSupply(main, 0);
        waitUntil("post", () -> texts(details).contains("张伟"));
        // Calling onResume directly triggers the reload; the armed failure was spent on the first
        // request, so this load is expected to bring both recommendations.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        waitUntil("recommendations on the next load", () -> count(details.findViewById(R.id.id_recycler_view_supply)) == 2);

        // With the detail request failing, the three taps below must each be ignored, which the
        // test checks only as no activity having been started.
        call("/test/fail?path=/supply/getDetail&code=500");
        SupplyDemandDetailsActivity blank = openSupply(main, 1);
        tap(blank, R.id.id_ll_detail_share);
        tap(blank, R.id.id_ll_detail_collect);
        tap(blank, R.id.title_right_textview);
        assertNull(shadowOf(blank).getNextStartedActivity());

        tap(main, R.id.id_ll_mine);
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_my_administrators));
        AdministratorsActivity admin = next(main, AdministratorsActivity.class);
        RecyclerView posts = admin.findViewById(R.id.id_recycler_view);
        waitUntil("posts", () -> count(posts) > 0);
        // No code is given here, so the failure is at the network level rather than an error
        // answer, covering the other failure path for the administration details.
        call("/test/fail?path=/supply/getDetail");
        tapRow(posts, 0);
        SupplyDemandAdministrationDetailsActivity adminDetails = next(admin, SupplyDemandAdministrationDetailsActivity.class);
        tap(adminDetails, R.id.id_ll_detail_collect);
        tap(adminDetails, R.id.id_ll_detail_share);
        assertNull(shadowOf(adminDetails).getNextStartedActivity());
    }

    /**
     * A user without membership: the recommendation section is hidden because the settings switch
     * was not tapped, and contact shows the permission dialog instead of opening the dialler.
     */
    @Test
    public void contactRefusedWithoutMembershipShowsPermissionDialog() {
        SupplyDemandDetailsActivity details = openSupply(loginFromStart("13800000003"), 0);
        waitUntil("post", () -> texts(details).contains("张伟"));
        assertFalse(details.findViewById(R.id.id_ll_supply_demand_recommendation).isShown());
        tap(details, R.id.id_tv_detail_shop);
        assertTrue(texts(shown(ViewPermissionDialog.class).getWindow().getDecorView()).contains("您还不是供求会员，开通会员后可查看联系方式"));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /**
     * Publishes a supply post with pictures and a video, then finds it in the user's own list,
     * edits its text, deletes it, and looks at the demand and collection lists.
     */
    @Test
    public void publishThenEditAndDeleteFromMySupply() throws Exception {
        mediaOnDevice();
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_release);
        tap(main, R.id.id_ll_release_supply);
        SupplyDemandReleaseActivity release = next(main, SupplyDemandReleaseActivity.class);
        // Validation runs in order: the empty text is reported first, and only after text is typed
        // does the missing category message appear.
        tap(release, R.id.id_btn_release);
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        type(release, R.id.id_et_remark, "新到白卡纸边50吨");
        tap(release, R.id.id_btn_release);
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        pickCategory(release);
        assertEquals("白纸边", ((TextView) release.findViewById(R.id.id_tv_classification)).getText().toString());

        // Before any picture is added, row 0 is the add cell; after two pictures the grid holds
        // three rows, two pictures and the add cell, and row 0 then opens the preview.
        RecyclerView photos = release.findViewById(R.id.recyclerView);
        tapRow(photos, 0);
        AlbumActivity album = next(release, AlbumActivity.class);
        pick(files(album), 0);
        pick(files(album), 1);
        tapText(album, "确定");
        result(release, album);
        assertEquals(3, count(photos));
        tapRow(photos, 0);
        // Sent through a parcel, as between processes, so the preview holds its own copy of the list.
        Parcel parcel = Parcel.obtain();
        shadowOf(release).getNextStartedActivity().writeToParcel(parcel, 0);
        // The parcel is rewound before reading; without it the intent would be read from the end
        // of the written data.
        parcel.setDataPosition(0);
        PlusImageActivity preview = Robolectric.buildActivity(PlusImageActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The preview's title button removes the current picture; going back hands the shortened
        // list to the release screen, leaving one picture and the add cell.
        tap(preview, R.id.title_right_textview);
        preview.onBackPressed();
        result(release, preview);
        assertEquals(2, count(photos));
        tap(release, R.id.id_iv_video_url);
        pickFirst(release, MediaPickerActivity.class);
        tap(release, R.id.id_btn_release);
        // Publishing asks for confirmation, and the screen finishes only once it is given.
        confirm("确定");
        assertTrue(release.isFinishing());

        tap(main, R.id.id_ll_mine);
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_mine_supply));
        MySupplyListActivity mine = next(main, MySupplyListActivity.class);
        RecyclerView rows = mine.findViewById(R.id.id_recycler_view);
        // The new post joins the user's existing one, appearing at row 1; its media grid holds the
        // video and the one remaining picture.
        waitUntil("my posts", () -> count(rows) == 2);
        tapRow(rows, 1);
        SupplyDemandDetailsActivity details = next(mine, SupplyDemandDetailsActivity.class);
        RecyclerView media = details.findViewById(R.id.id_recycler_view_details);
        waitUntil("new post with video and photos", () -> count(media) == 2);
        assertTrue(texts(details).containsAll(Arrays.asList("新到白卡纸边50吨", "白纸边")));

        tap(details, R.id.id_ll_supply_demand_edit);
        SupplyDemandModificationActivity edit = next(details, SupplyDemandModificationActivity.class);
        assertEquals("新到白卡纸边50吨", ((TextView) edit.findViewById(R.id.id_et_remark)).getText().toString());
        type(edit, R.id.id_et_remark, "新到白卡纸边60吨");
        tap(edit, R.id.id_btn_release);
        waitUntil("saved", edit::isFinishing);
        // Calling onResume makes the details reload and show the edited text; the media count must
        // stay at 2, so editing the text keeps the media.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        waitUntil("edited text", () -> texts(details).contains("新到白卡纸边60吨"));
        assertEquals(2, count(media));

        tap(details, R.id.id_ll_supply_demand_close);
        confirm("马上删除");
        waitUntil("deleted", details::isFinishing);
        // The user's list, still open beneath, reloads after the delete and drops from two rows to
        // one.
        waitUntil("my list reloaded", () -> count(rows) == 1);

        // The Mine page is still shown after the details finish, so its entries can be tapped
        // without reselecting the tab; each list is expected to hold exactly one row.
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_mine_demand));
        RecyclerView demands = next(main, MyDemandListActivity.class).findViewById(R.id.id_recycler_view);
        waitUntil("my demand", () -> shows(demands, "收购纸箱统货，价格面议"));
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_mine_collection));
        RecyclerView collected = next(main, MyCollectionActivity.class).findViewById(R.id.id_recycler_view);
        waitUntil("my collection", () -> shows(collected, "出售书本纸50吨，现货"));
    }

    /**
     * Two releases fail at the upload, first with a picture and a video and then after the video
     * is removed through the bottom dialog; then every picture is removed and the third release
     * succeeds.
     */
    @Test
    public void releaseStopsWithMessageOnFailedUploadsAndPostsNoRemovedPicture() throws Exception {
        mediaOnDevice();
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_release);
        tap(main, R.id.id_ll_release_supply);
        SupplyDemandReleaseActivity release = next(main, SupplyDemandReleaseActivity.class);
        type(release, R.id.id_et_remark, "纸管纸芯20吨");
        pickCategory(release);
        tapRow(release.findViewById(R.id.recyclerView), 0);
        pickFirst(release, AlbumActivity.class);
        tap(release, R.id.id_iv_video_url);
        pickFirst(release, MediaPickerActivity.class);
        uploadFails(release, "供应发布失败");
        tap(release, R.id.id_iv_video_url);
        pick(shown(ListBottomDialog.class).findViewById(R.id.dialog_list), 0);
        uploadFails(release, "供应发布失败");
        // Every picture removed in the preview after the failed upload: none is posted.
        tapRow(release.findViewById(R.id.recyclerView), 0);
        // The result is fed in directly with request code 11 and an empty `img_list`, as if the
        // preview had returned with every picture removed.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), 11, new Intent().putStringArrayListExtra("img_list", new ArrayList<>()));
        tap(release, R.id.id_btn_release);
        confirm("确定");
        JSONObject post = post("13800000002", "纸管纸芯20吨");
        // The post is removed before its fields are asserted, so it is gone from the server even
        // when the assertion fails.
        call(token("13800000002"), "/supply/remove?ids=" + post.getString("id"));
        assertEquals("", post.getString("pic"));
    }

    /**
     * Seeds a post with a video and its cover, replaces the video and adds a picture through two
     * failed saves, then checks that the final save dropped the old cover.
     */
    @Test
    public void editStopsWithMessageOnFailedUploadsAndDropsOldCoverWithNewVideo() throws Exception {
        assertTrue(call(token("13800000004"), "/supply/add?supplyType=2&categoryId=13&title=" + URLEncoder.encode("书本纸边10吨", "UTF-8")
                + "&videoUrl=/upload/seed/v1.mp4&videoPic=/upload/seed/v1.png").contains("\"000\""));
        mediaOnDevice();
        MainActivity main = loginFromStart("13800000004");
        tap(main, R.id.id_ll_mine);
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_mine_supply));
        MySupplyListActivity mine = next(main, MySupplyListActivity.class);
        RecyclerView rows = mine.findViewById(R.id.id_recycler_view);
        // The seeded post joins the user's existing one and appears at row 0; its media grid shows
        // the video alone, as one item.
        waitUntil("my posts", () -> count(rows) == 2);
        tapRow(rows, 0);
        SupplyDemandDetailsActivity details = next(mine, SupplyDemandDetailsActivity.class);
        waitUntil("post with its video", () -> count(details.findViewById(R.id.id_recycler_view_details)) == 1);
        tap(details, R.id.id_ll_supply_demand_edit);
        SupplyDemandModificationActivity edit = next(details, SupplyDemandModificationActivity.class);
        tap(edit, R.id.id_iv_video_url);
        // Option 1 of the bottom dialog leads to the video picker here, while option 0 on the
        // release screen removed the video.
        pick(shown(ListBottomDialog.class).findViewById(R.id.dialog_list), 1);
        pickFirst(edit, MediaPickerActivity.class);
        uploadFails(edit, "供应修改失败");
        tapRow(edit.findViewById(R.id.recyclerView), 0);
        pickFirst(edit, AlbumActivity.class);
        uploadFails(edit, "供应修改失败");
        // No failure is armed for this save, so it goes through and the screen finishes.
        tap(edit, R.id.id_btn_release);
        waitUntil("saved", edit::isFinishing);
        JSONObject post = post("13800000004", "书本纸边10吨");
        call(token("13800000004"), "/supply/remove?ids=" + post.getString("id"));
        assertTrue(post.getString("pic").endsWith(".png"));
        assertTrue(post.getString("videoUrl").endsWith(".mp4") && !post.getString("videoUrl").endsWith("/v1.mp4"));
        // The new video has no cover on the server: the old one is cleared instead of being kept
        // with a video it does not belong to.
        assertEquals("", post.getString("videoPic"));
    }

    /**
     * As the admin, shields a post and two offers, checks the public endpoints after each change,
     * then enables the post again so the seed data ends as it began.
     */
    @Test
    public void adminShieldsAndEnablesPostAfterConfirmAndOffers() throws Exception {
        MainActivity main = loginFromStart("13800000001");
        tap(main, R.id.id_ll_mine);
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_my_administrators));
        AdministratorsActivity admin = next(main, AdministratorsActivity.class);
        RecyclerView posts = admin.findViewById(R.id.id_recycler_view);
        // The administration list holds all six seed posts, shielded and under review among them,
        // while the public list shows only enabled ones.
        waitUntil("all posts, shielded and under review too", () -> count(posts) == 6);
        tapRow(posts, 0);
        SupplyDemandAdministrationDetailsActivity details = next(admin, SupplyDemandAdministrationDetailsActivity.class);
        ImageView state = details.findViewById(R.id.title_right_imageview2);
        waitUntil("enabled post", () -> icon(state) == R.mipmap.icon_start_up);
        tap(state);
        confirm("取消");
        tap(state);
        // Checked while the shield dialog is open, before confirming, so it proves that cancelling
        // and merely opening the dialog leave the post public; the raw answer is searched for the
        // quoted string "101".
        assertTrue(call("/supply/getList?supplyType=2").contains("\"101\""));
        confirm("屏蔽");
        waitUntil("shielded", () -> icon(state) == R.mipmap.icon_shield);
        assertFalse(call("/supply/getList?supplyType=2").contains("\"101\""));
        // A shielded post must be gone from both the filtered list and the newest-supply list.
        assertFalse(call("/supply/getNewSupplyList").contains("\"101\""));

        ((TabLayout) admin.findViewById(R.id.id_tab_classification)).getTabAt(1).select();
        RecyclerView offers = admin.findViewById(R.id.id_recycler_view2);
        waitUntil("all offers", () -> count(offers) == 5);
        tapRow(offers, 0);
        confirm("屏蔽");
        toast("已屏蔽");
        assertFalse(call("/price/getList?size=30").contains("华东地区国废黄板纸报价"));
        // Offer row 4 is expected to be a shielded seed offer; enabling it makes its title appear
        // in the public offer list.
        tapRow(offers, 4);
        confirm("启用");
        toast("已启用");
        assertTrue(call("/price/getList?size=30").contains("旧报纸价格小幅上涨"));
        // The tap on the post's state icon re-enables the shielded post, putting the seed back for
        // the other tests.
        tap(state);
        confirm("启动");
        waitUntil("enabled again", () -> icon(state) == R.mipmap.icon_start_up);
        assertTrue(call("/supply/getList?supplyType=2").contains("\"101\""));
    }

    /**
     * The admin's own post under review is enabled, then viewed publicly, contacted, collected,
     * shared, edited and deleted; the delete also removes the post created at the start.
     */
    @Test
    public void adminDetailsOfOwnPostEnableMediaContactCollectShareEditDelete() throws Exception {
        // A post of the admin's own, under review, whose picture list has an empty entry.
        assertTrue(call(token("13800000001"), "/supply/add?supplyType=2&categoryId=12&title=" + URLEncoder.encode("供应纸箱100吨", "UTF-8")
                + "&pic=/upload/seed/p1.png,,/upload/seed/p2.png").contains("\"000\""));
        MainActivity main = loginFromStart("13800000001");
        tap(main, R.id.id_ll_mine);
        tap(page(main, MineFragment.class).findViewById(R.id.id_rl_my_administrators));
        AdministratorsActivity admin = next(main, AdministratorsActivity.class);
        RecyclerView posts = admin.findViewById(R.id.id_recycler_view);
        // Seven posts: the six seeds plus the one just added, which appears at row 1.
        waitUntil("posts", () -> count(posts) == 7);
        tapRow(posts, 1);
        SupplyDemandAdministrationDetailsActivity details = next(admin, SupplyDemandAdministrationDetailsActivity.class);
        ImageView state = details.findViewById(R.id.title_right_imageview2);
        RecyclerView media = details.findViewById(R.id.id_recycler_view_details);
        // The picture list holds three entries with an empty one between, yet the grid shows two
        // items, so the empty entry is skipped; the same count is checked on the public details
        // below.
        waitUntil("post under review", () -> icon(state) == R.mipmap.icon_shield && count(media) == 2);
        tap(state);
        confirm("启动");
        waitUntil("enabled", () -> icon(state) == R.mipmap.icon_start_up);
        assertEquals("2/2", preview(details, 1));
        // Now shown to everyone, with the same pictures.
        tap(main, R.id.id_ll_home_page);
        tap(page(main, HomePageFragment.class).findViewById(R.id.id_ll_supply));
        SupplyDemandListActivity list = next(main, SupplyDemandListActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_demand_supply);
        // Enabling adds the post to the public list, three rows with the new post at row 1.
        waitUntil("public list", () -> count(rows) == 3);
        tapRow(rows, 1);
        SupplyDemandDetailsActivity shown = next(list, SupplyDemandDetailsActivity.class);
        waitUntil("public details", () -> count(shown.findViewById(R.id.id_recycler_view_details)) == 2);
        assertEquals("2/2", preview(shown, 1));

        // The administration details are still open beneath the public ones, so contact, collect
        // and share are checked on them.
        assertEquals("tel:13800000001", contact(details));
        tap(details, R.id.id_ll_detail_collect);
        toast("收藏成功");
        tap(details, R.id.id_ll_detail_share);
        assertEquals("【供应】供应纸箱100吨", next(details, ShareActivity.class).getIntent().getStringExtra("shareTitle"));

        tap(details, R.id.id_ll_supply_demand_edit);
        SupplyDemandModificationActivity edit = next(details, SupplyDemandModificationActivity.class);
        type(edit, R.id.id_et_remark, "供应纸箱200吨");
        tap(edit, R.id.id_btn_release);
        // Unlike the edit at 416, these details reload after saving with no onResume call.
        waitUntil("reloaded after the edit", () -> texts(details).contains("供应纸箱200吨"));
        tap(details, R.id.id_ll_supply_demand_close);
        confirm("马上删除");
        waitUntil("deleted", details::isFinishing);
        // Deleting here removes the post from the public list as well.
        assertFalse(call("/supply/getList?supplyType=2").contains("供应纸箱"));
    }

    /** Opens a row of Home's supply list. */
    private static SupplyDemandDetailsActivity openSupply(MainActivity main, int row) {
        // Always starts from the Home tab, so it works whichever tab is showing; the wait for more
        // rows than `row` makes sure the tapped index exists.
        tap(main, R.id.id_ll_home_page);
        tap(page(main, HomePageFragment.class).findViewById(R.id.id_ll_supply));
        SupplyDemandListActivity list = next(main, SupplyDemandListActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_demand_supply);
        waitUntil("supply posts", () -> count(rows) > row);
        tapRow(rows, row);
        return next(list, SupplyDemandDetailsActivity.class);
    }

    /** Pictures and a video on the device, readable by the app. */
    private static void mediaOnDevice() throws Exception {
        // The pickers list files from these two folders of external storage, so both are created
        // before writing into them.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        pictures.mkdirs();
        movies.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                // Each picture is a 40 by 20 PNG; both files are written before any picker opens.
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Only the name and size of the video matter to the tests that pick it; its bytes are all
        // zero.
        Files.write(new File(movies, "clip.mp4").toPath(), new byte[2048]);
        // Both the older storage permissions and the per-media ones are granted, so whichever set
        // the app asks for on the running platform level is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Picks the category 白纸边 in the release screen's dialog. */
    private static void pickCategory(Activity release) {
        tap(release, R.id.id_tv_classification);
        // The picker is found among the showing dialogs by its parent list, since the release
        // screen may show other dialogs too.
        Dialog picker = showing("categories", d -> d.findViewById(R.id.category_parent_list) != null);
        ListView parents = picker.findViewById(R.id.category_parent_list);
        // Three parent categories here, against four in the demand tab's filter; the wait keeps
        // `pick` from running before the list fills.
        waitUntil("categories", () -> parents.getCount() == 3);
        pick(parents, 2);
        pick(picker.findViewById(R.id.category_child_list), 0);
    }

    /** Picks the first file in the album or video picker that the screen has opened. */
    private static void pickFirst(Activity screen, Class<? extends Activity> type) {
        // Takes the picker the screen has just started, chooses its first file, confirms and hands
        // the picker's result back to the screen.
        Activity picker = next(screen, type);
        pick(files(picker), 0);
        tapText(picker, "确定");
        result(screen, picker);
    }

    /** Releases with the next upload failing: the wait dialog closes with the message, the screen stays. */
    private static void uploadFails(Activity screen, String message) throws Exception {
        // `code=500` makes the next upload answer with an error rather than failing over the
        // network.
        call("/test/fail?path=/file/upload&code=500");
        // Clearing recorded toasts first keeps an earlier toast with the same text from satisfying
        // the check.
        ShadowToast.reset();
        tap(screen, R.id.id_btn_release);
        toast(message);
        // The wait dialog must be closed, and the screen must stay open so the user can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    /** A post of the user's with that title, as the server holds it. */
    private static JSONObject post(String phone, String title) throws Exception {
        // Looks at the user's first 20 posts and returns the first with exactly that title, so a
        // post beyond them is not found and the helper fails with an AssertionError.
        for (Object post : JSON.parseObject(call(token(phone), "/supply/getMyList?size=20")).getJSONObject("data").getJSONArray("content")) {
            if (title.equals(((JSONObject) post).getString("title"))) {
                return (JSONObject) post;
            }
        }
        throw new AssertionError("no post " + title);
    }

    /** The file list of the album stand-in. */
    private static ListView files(Activity album) {
        // Reaches the picker's file list by position: the second child of the first view under the
        // content root, so a different layout would break the cast.
        return (ListView) ((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    /** Taps the button with that text in the dialog that shows it. */
    private static void confirm(String text) {
        // The text must be on a button of a dialog that is showing; the waiting for it is left to
        // `tapInDialog`.
        tapInDialog(text);
    }

    /** Taps contact and returns the number the dialler was opened with. */
    private static String contact(Activity details) {
        tap(details, R.id.id_tv_detail_shop);
        // A one-element array lets the lambda store the intent it polls for;
        // `getNextStartedActivity` consumes the recorded start, so it is read only once.
        Intent[] dial = new Intent[1];
        waitUntil("dialler", () -> (dial[0] = shadowOf(details).getNextStartedActivity()) != null);
        return dial[0].getDataString();
    }

    /** Taps a picture of the details' media grid and returns the preview's "n/total". */
    private static String preview(Activity details, int position) {
        // The preview is the next activity started from the details, and the text of its index
        // label is returned as shown, for example "2/2".
        tapRow(details.findViewById(R.id.id_recycler_view_details), position);
        return ((TextView) next(details, ImagePreActivity.class).findViewById(R.id.id_tv_image_index)).getText().toString();
    }

    private static View popup() {
        // Only the most recent popup window is returned, so it must be called right after the tap
        // that opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static int icon(ImageView view) {
        // No drawable gives 0, which matches no resource id; otherwise the id the drawable was
        // created from is compared with the mipmap ids.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The list holds one row, with that text. */
    private static boolean shows(RecyclerView list, String text) {
        // The row-count check comes first, so a list with the right text among other rows does not
        // pass.
        return count(list) == 1 && texts(list).contains(text);
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts on screen once drawn as the next frame would. */
    private static List<String> texts(View view) {
        // The whole root is drawn, not just `view`, so texts set during drawing anywhere in the
        // window are current; a root with zero width or height makes `createBitmap` throw.
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return visibleTexts(view);
    }
}
