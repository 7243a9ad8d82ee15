/*
 * Robolectric tests of video publishing and the two video lists, run against the test server. The
 * release screen starts MediaPickerActivity for a result; pick() builds that picker from the same
 * intent, selects the first video and delivers the result back by hand. decodable() registers
 * metadata and a frame with ShadowMediaMetadataRetriever for every name the compressed copy could
 * get, so the release screen can read the copy. choose() drives the delete/replace dialog that a
 * chosen video offers. decodable() must run before any pick(), because the copy's name depends on
 * the moment compression starts.
 */
package com.callevo.wastepaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.ui.activity.other.ImagePreActivity;
import com.callevo.wastepaper.utlis.VideoUtil;
import com.callevo.wastepaper.video.activity.MyVideoActivity;
import com.callevo.wastepaper.video.activity.VideoInformationActivity;
import com.callevo.wastepaper.video.activity.VideoReleaseActivity;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.wu.media.MediaPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a video, my videos and everyone's videos. */
public class VideoTest extends AppTestCase {

    /** Picks the only video in the picker the release screen has just opened and waits for its cover. */
    private static void pick(VideoReleaseActivity release) {
        // The release screen started the picker for a result. The test builds the picker itself
        // from that intent and later answers with the picker's own result.
        ShadowActivity.IntentForResult asked = shadowOf(release).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, asked.intent).setup().get();
        // Relies on the picker's layout: child 1 of the content root is the list and child 2 is
        // the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).setItemChecked(0, true);
        tap(root.getChildAt(2));
        // Counts the dialogs shown so far so that only dialogs opened after this result are
        // considered.
        int before = ShadowDialog.getShownDialogs().size();
        shadowOf(release).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Compression is over once an AlertDialog has appeared since the result and none of those
        // dialogs is still showing.
        waitUntil("compressed", () -> {
            List<Dialog> since = ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size());
            return since.stream().anyMatch(d -> d instanceof AlertDialog) && since.stream().noneMatch(d -> d instanceof AlertDialog && d.isShowing());
        });
    }

    /** Lets the device decode the copy the release screen compresses to (VID_time.mp4) in the next two minutes. */
    private static void decodable(Activity release) {
        // The 64×48 frame matches the width and height registered below; the duration is
        // registered as 0.
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd_HHmmss", VideoUtil.getLocale(release));
        // Registers one name per second for the next 120 seconds, because the name holds the
        // second compression starts. A start at 10:00:00 covers VID_…_100000.mp4 through
        // VID_…_100159.mp4 in the SDPATH() folder, 120 names in all.
        for (long t = System.currentTimeMillis(), end = t + 120000; t < end; t += 1000) {
            String path = JGApplication.getInstance().SDPATH() + "/VID_" + name.format(new Date(t)) + ".mp4";
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
            ShadowMediaMetadataRetriever.addFrame(path, 0, frame);
        }
    }

    /** Taps the video box, which offers delete (0) or replace (1) once a video is chosen. */
    private static void choose(VideoReleaseActivity release, int item) {
        // Opening the dialog by tapping the box only works once a video is chosen; the item is
        // clicked by position with a null view.
        tap(release, R.id.id_iv_video_url);
        ((ListView) shown(ListBottomDialog.class).findViewById(R.id.dialog_list)).performItemClick(null, item, item);
    }

    @Test
    public void publishVideoThenSeeItInMyVideos() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        // 2048 zero bytes are enough for the picker to list a video. The test never decodes this
        // file; decodable() supplies metadata for the compressed copy instead.
        Files.write(new File(movies, "clip.mp4").toPath(), new byte[2048]);
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_release);
        tap(main, R.id.id_ll_release_video);
        VideoReleaseActivity release = next(main, VideoReleaseActivity.class);
        decodable(release);
        EditText text = release.findViewById(R.id.circle_release_content_et);
        // 300 characters fill the limit. Appending one more is refused with a toast, and the
        // length stays 300.
        text.setText(new String(new char[300]).replace('\0', '纸'));
        text.setSelection(300);
        text.getText().append("纸");
        assertEquals("您输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(300, text.length());
        type(release, R.id.circle_release_content_et, "打包站现场");
        // 5 characters leave 300 - 5 = 295.
        assertEquals("您还可以输入:295字", ((TextView) release.findViewById(R.id.circle_release_input_num_tv)).getText().toString());

        tap(release, R.id.id_iv_video_url);
        pick(release);
        // Deleting the chosen video makes publishing stop with "请上传视频".
        choose(release, 0);
        tap(release, R.id.id_btn_release);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        tap(release, R.id.id_iv_video_url);
        pick(release);
        // Replace opens the picker again, so a second pick() follows before publishing.
        choose(release, 1);
        pick(release);
        tap(release, R.id.id_btn_release);
        showing("under review", d -> find(d.getWindow().getDecorView(), "您的视频已提交，请等待管理员审核。") != null);

        tap(main, R.id.id_ll_mine);
        tap(main, R.id.id_rl_mine_video);
        MyVideoActivity mine = next(main, MyVideoActivity.class);
        RecyclerView grid = mine.findViewById(R.id.id_recycler_view);
        // Polls until the grid holds exactly two items; row 0 is read as the newest.
        waitUntil("my videos", () -> grid.getAdapter().getItemCount() == 2);
        View newest = MembershipTest.row(mine, grid, 0);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.id_iv_suspend).getVisibility());
        tap(newest);
        ArrayList<String> played = next(mine, ImagePreActivity.class).getIntent().getExtras().getStringArrayList("imageList");
        // The played URL ends in .mp4 and, fetched relative to baseUrl, returns content. The URL
        // itself is the assert message.
        assertTrue(played.get(0), played.get(0).endsWith(".mp4") && call(played.get(0).substring(baseUrl.length())).length() > 0);
    }

    @Test
    public void videoListFromHomeShowsPublishedVideos() {
        MainActivity main = loginFromStart("13800000003");
        tap(main, R.id.id_ll_video);
        VideoInformationActivity videos = next(main, VideoInformationActivity.class);
        RecyclerView grid = videos.findViewById(R.id.id_recycler_view);
        // Waits until the list holds exactly one video before tapping it.
        waitUntil("videos", () -> grid.getAdapter().getItemCount() == 1);
        tap(MembershipTest.row(videos, grid, 0));
        // Tapping the first row opens the preview at position 0.
        assertEquals(0, next(videos, ImagePreActivity.class).getIntent().getIntExtra("imagePosition", -1));
    }
}
