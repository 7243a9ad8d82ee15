/*
 * Binds one row of the supply and demand list from a SupplyDemandBean, following the same steps as
 * the management row but without the status, phone or location-container views. The constructor
 * finds the child views and gives the picture grid three vertical columns. setEntityView fills the
 * flag, category, pinned icon, avatar, text and date, then joins the video and picture URLs.
 * setPictureRecyclerAdapter splits them, removes blanks and opens ImagePreActivity at the tapped
 * position.
 */
package com.callevo.wastepaper.adapter.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * @ClassName:SupplyDemandViewHolder
 */

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    ImageView mIvHeadPortrait,mIvTop, mIvTitle;
    TextView mTvClassification, mTvName;
    TextView mTvContent, mTvLocation, mTvTime;
    RecyclerView mRecyclerViewPicture;

    public SupplyDemandViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mIvTop =  itemView.findViewById(R.id.id_iv_top);
        mIvTitle =itemView.findViewById(R.id.id_iv_title);
        mTvClassification =itemView.findViewById(R.id.id_tv_classification);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvLocation = itemView.findViewById(R.id.id_tv_location);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public void setEntityView(SupplyDemandBean demandBean) {
        // A null supply type, or any value other than "2", shows the demand flag.
        if ("2".equals(demandBean.getSupplyType())){
            ImageLoaderManager.loadImage(itemView.getContext(),R.mipmap.icon_supply_flag, mIvTitle);
        }else{
            ImageLoaderManager.loadImage(itemView.getContext(),R.mipmap.icon_demand_flag, mIvTitle);
        }
        // The category is prefixed with a middle dot, so "Cardboard" shows as "·Cardboard"; hiding
        // it when empty clears a label left by a recycled row.
        if (StringUtils.isNotEmpty(demandBean.getCategoryDesc())) {
            mTvClassification.setText("·"+demandBean.getCategoryDesc());
            mTvClassification.setVisibility(View.VISIBLE);
        } else {
            mTvClassification.setVisibility(View.GONE);
        }

        // Visibility is set in both branches so a recycled holder never keeps a previous item's
        // pinned icon.
        if (demandBean.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        // A missing avatar URL falls back to the bundled default head image.
        if (StringUtils.isNotEmpty(demandBean.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), demandBean.getAvatarUrl(), mIvHeadPortrait,150);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_default_head, mIvHeadPortrait,150);
        }
        mTvName.setText(demandBean.getUserName());
        mTvContent.setText(demandBean.getTitle());
        mTvLocation.setText(demandBean.getDistrict());
        mTvTime.setText(DateUtils.convertToString(demandBean.getUpdateTime(),"yyyy-MM-dd"));

        String picture = demandBean.getPic();
        String video = demandBean.getVideoUrl();
        String resource = "";
        // With a video, its URL leads the list: video "v.mp4" and pic "a.jpg" give "v.mp4,a.jpg";
        // a null pic leaves "v.mp4,", whose trailing comma split ignores.
        if(StringUtils.isNotEmpty(video)){
            resource = video+","+(picture == null ? "" : picture);
        }else{
            resource = picture;
        }
        // Only a null or empty string hides the grid; otherwise a new picture list is built on
        // each bind.
        if (StringUtils.isNotEmpty(resource)) {
            setPictureRecyclerAdapter(resource);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }
    }

    /**
     * 图片列表适配器
     */
    private void setPictureRecyclerAdapter(String pictureList) {
        // The fixed-size Arrays.asList view is copied into an ArrayList so the iterator can remove
        // entries without UnsupportedOperationException.
        List<String> picList = Arrays.asList(pictureList.split(","));
        List<String> imageList = new ArrayList<>(picList);
        // Drops blank tokens that split keeps, such as the middle one in "a.jpg,,b.jpg", so the
        // grid and the preview see only non-empty URLs.
        for (Iterator<String> iterator = imageList.iterator(); iterator.hasNext(); ) {
            String picture = iterator.next();
            if (StringUtils.isEmpty(picture)) {
                iterator.remove();
            }
        }

        PictureRecyclerAdapter pictureRecyclerAdapter = new PictureRecyclerAdapter(itemView.getContext(), imageList);
        mRecyclerViewPicture.setAdapter(pictureRecyclerAdapter);

        // The preview gets this bind's filtered list and the tapped position; the cast is valid
        // because imageList is an ArrayList.
        pictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", (ArrayList<String>) imageList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class,bundle);
        });
    }
}
