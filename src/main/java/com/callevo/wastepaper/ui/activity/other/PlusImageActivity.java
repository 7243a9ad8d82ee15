/*
 * Lets the user browse the pictures they picked and drop unwanted ones before going back. The
 * pager adapter is given the same list this activity holds, so delete edits it in place and then
 * refreshes the adapter and the counter. The title back arrow, the system back key and deleting
 * the last picture all go through onBackPressed, which returns result 11 with whatever is left.
 */
package com.callevo.wastepaper.ui.activity.other;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.ViewPagerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * Previews the picked pictures in extra "img_list" from "position" and lets the user remove
 * them. Leaving returns result 11 with the remaining "img_list".
 */
public class PlusImageActivity extends MyBaseActivity {

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private ViewPagerAdapter adapter;
    /**
     * The list the adapter shows; the remaining entries are what the caller gets back.
     */
    private ArrayList<String> imgList;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> onBackPressed())
                .setRightText("删除")
                .setRightTextListener(v -> delete());
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.id_view_pager_image);
        mTvIndex = findViewById(R.id.id_tv_image_index);
        imgList = getIntent().getStringArrayListExtra("img_list");
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
    }

    @Override
    protected void initData() {
        adapter = new ViewPagerAdapter(mActivity, imgList);
        mViewPager.setAdapter(adapter);
        int position = getIntent().getIntExtra("position", 0);
        mViewPager.setCurrentItem(position);
        showIndex(position);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        mTvIndex.setText((position + 1) + "/" + imgList.size());
    }

    /**
     * Removes the picture on screen; with none left the screen closes.
     */
    private void delete() {
        // An empty list has nothing to remove, so the tap does nothing.
        if (imgList.isEmpty()) {
            return;
        }
        // Removes by the pager's current index, which is the picture on screen.
        imgList.remove(mViewPager.getCurrentItem());
        if (imgList.isEmpty()) {
            // Once the last picture is gone, the screen leaves at once and returns an empty list.
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        showIndex(mViewPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // The list is returned even if nothing was removed, so the result always carries it.
        setResult(11, new Intent().putStringArrayListExtra("img_list", imgList));
        finish();
    }
}
