/*
 * Pages through a list of picture or video paths in full screen, starting from a given index, with
 * a counter such as 3/10 above the pager. Playback is controlled through JCVideoPlayer's static
 * calls. Any playing video is released on a page change and on pause, and the back key goes to the
 * player first.
 */
package com.callevo.wastepaper.ui.activity.other;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.other.ImagePreAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.view.TitleBuilderView;

import java.util.ArrayList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * Full-screen preview of the pictures and videos in extra "imageList", opened at
 * "imagePosition".
 */
public class ImagePreActivity extends MyBaseActivity {

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private ArrayList<String> imageList;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("预览")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.id_view_pager_image);
        mTvIndex = findViewById(R.id.id_tv_image_index);
        imageList = getIntent().getStringArrayListExtra("imageList");
        // A missing extra becomes an empty list, so the adapter and the counter never see null.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
    }

    @Override
    protected void initData() {
        int position = getIntent().getIntExtra("imagePosition", 0);
        mViewPager.setAdapter(new ImagePreAdapter(mActivity, imageList));
        mViewPager.setCurrentItem(position);
        // The counter is 1-based: position 0 in a list of 5 reads 1/5.
        showIndex(position);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A video left behind stops playing.
                JCVideoPlayer.releaseAllVideos();
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        mTvIndex.setText((position + 1) + "/" + imageList.size());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video once the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press by returning true, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
