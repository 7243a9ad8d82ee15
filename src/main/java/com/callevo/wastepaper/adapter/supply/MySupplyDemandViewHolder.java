/*
 * Binds one row of the user's own supply and demand list from a SupplyDemandBean, with the same
 * steps as the home feed holder. It sets a flag by supply type, an optional category without a
 * prefix, a top marker, a rounded avatar with a default, text fields, a yyyy-MM-dd date, and a
 * three-column media grid. Grid entries are the video URL, if any, followed by the comma-separated
 * pictures with empty entries removed. Tapping a cell opens ImagePreActivity at that index.
 */
package com.callevo.wastepaper.adapter.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.ui.activity.other.ImagePreActivity;
import com.callevo.wastepaper.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MySupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    ImageView mIvHeadPortrait;
    TextView mTvName;
    ImageView mIvTop;
    ImageView mIvTitle;
    TextView mTvClassification;
    TextView mIvCirclePhone;
    TextView mTvContent;
    RecyclerView mRecyclerViewPicture;
    TextView mTvLocation;
    LinearLayout mLlLocation;
    TextView mTvTime;

    public MySupplyDemandViewHolder(View itemView) {
        super(itemView);

        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mIvTop = itemView.findViewById(R.id.id_iv_top);
        mIvTitle = itemView.findViewById(R.id.id_iv_title);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mIvCirclePhone = itemView.findViewById(R.id.id_iv_circle_phone);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvLocation = itemView.findViewById(R.id.id_tv_location);
        mLlLocation = itemView.findViewById(R.id.id_ll_location);
        mTvTime = itemView.findViewById(R.id.id_tv_time);

        //创建布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        // Made once per holder; later binds replace only the grid's adapter.
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Guarded so construction works even when the layout lacks the grid.
        if (mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(layoutManager);
        }

    }

    @Override
    public void setEntityView(SupplyDemandBean bean) {

        // The literal-first equals keeps a null supply type from throwing; null or anything but
        // "2" shows the demand flag.
        if ("2".equals(bean.getSupplyType())) {
            //供
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_supply_flag, mIvTitle);
        } else {
            //求
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_demand_flag, mIvTitle);
        }

        if (StringUtils.isNotEmpty(bean.getCategoryDesc())) {

            // Each visible/gone pair is set in both branches, because a recycled holder would
            // otherwise keep the last row's visibility.
            mTvClassification.setText(bean.getCategoryDesc());
            mTvClassification.setVisibility(View.VISIBLE);
        } else {
            mTvClassification.setVisibility(View.GONE);
        }

        if (bean.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(bean.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), bean.getAvatarUrl(), mIvHeadPortrait, 150);
        } else {
            // An empty avatar URL falls back to the bundled default head image.
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_default_head, mIvHeadPortrait, 150);
        }

        mTvName.setText(bean.getUserName());

        mTvContent.setText(bean.getTitle());

        mTvLocation.setText(bean.getDistrict());

        mTvTime.setText(DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd"));

        String picString = bean.getPic();

        String videoUrl = bean.getVideoUrl();

        if (StringUtils.isNotEmpty(videoUrl)) {
            // A null picture string becomes empty first, so a lone video gives "v.mp4," rather
            // than "v.mp4,null", and split then drops the trailing empty part.
            picString = videoUrl + "," + (picString == null ? "" : picString);
        }

        // With neither pictures nor video, the grid is hidden instead of keeping a previous row's
        // images.
        if (StringUtils.isNotEmpty(picString)) {
            //图片地址添加到适配器中
            setPictureRecyclerAdapter(picString);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }


    }

    private void setPictureRecyclerAdapter(String pictureUrls) {

        // Example: "v.mp4,,a.jpg" splits into [v.mp4, "", a.jpg], and the loop removes the empty
        // entry. Removal goes through the iterator so the list can change while it is walked.
        List<String> picArray = Arrays.asList(pictureUrls.split(","));

        //不可修改哦  需要使用java.util包下的ArrayList
        List<String> pictureList = new ArrayList<String>(picArray);

        Iterator it = pictureList.iterator();

        while (it.hasNext()) {

            String str = (String) it.next();
            if (StringUtils.isEmpty(str)) {
                it.remove();
            }

        }

        // A new adapter per bind ties clicks to this row's list rather than a previous one.
        PictureRecyclerAdapter adapter = new PictureRecyclerAdapter(itemView.getContext(), pictureList);
        mRecyclerViewPicture.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {

            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // pictureList is a java.util.ArrayList, so the cast succeeds, and the position indexes
            // that same filtered list.
            bundle.putStringArrayList("imageList", (ArrayList<String>) pictureList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });

    }

}
