/*
 * Binds one row of the supply and demand management list from a SupplyDemandBean. The constructor
 * looks up each child view once and gives the picture grid a three-column vertical layout.
 * setEntityView sets the status and pinned icons, category, supply-or-demand flag, avatar, name,
 * title, district and date, then builds a comma-joined media string. setPictureRecyclerAdapter
 * splits that string, drops blank entries and attaches a new PictureRecyclerAdapter. Tapping an
 * entry opens ImagePreActivity with the whole list and the tapped position.
 */
package com.callevo.wastepaper.adapter.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * @ClassName:SupplyDemandAdministrationViewHolder
 * @Description: 供求管理列表条目
 */

public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    ImageView mIvHeadPortrait,mIvTop, mIvTitle;
    TextView mTvClassification, mTvName;
    private ImageView mIvState;
    TextView mIvCirclePhone, mTvContent, mTvLocation, mTvTime;
    LinearLayout mLlLocation;
    RecyclerView mRecyclerViewPicture;

    public SupplyDemandAdministrationViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvState = itemView.findViewById(R.id.id_iv_state);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mIvTop =  itemView.findViewById(R.id.id_iv_top);
        mIvTitle =itemView.findViewById(R.id.id_iv_title);
        mTvClassification =itemView.findViewById(R.id.id_tv_classification);
        mIvCirclePhone = itemView.findViewById(R.id.id_iv_circle_phone);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvLocation = itemView.findViewById(R.id.id_tv_location);
        mLlLocation = itemView.findViewById(R.id.id_ll_location);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        // Three columns, so seven entries fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public void setEntityView(SupplyDemandBean demandBean) {
        // Only status 1 gets icon_start_up; every other value gets icon_shield.
        if (demandBean.getStatus() == 1) {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

        if (demandBean.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        // Both branches set visibility because holders are recycled, so a row without a category
        // must hide a label that an earlier item left visible.
        if (StringUtils.isNotEmpty(demandBean.getCategoryDesc())) {
            mTvClassification.setText(demandBean.getCategoryDesc());
            mTvClassification.setVisibility(View.VISIBLE);
        } else {
            mTvClassification.setVisibility(View.GONE);
        }

        // Comparing from the literal means a null supply type falls to the demand flag instead of
        // throwing.
        if ("2".equals(demandBean.getSupplyType())){
            ImageLoaderManager.loadImage(itemView.getContext(),R.mipmap.icon_supply_flag, mIvTitle);
        }else{
            ImageLoaderManager.loadImage(itemView.getContext(),R.mipmap.icon_demand_flag, mIvTitle);
        }

        if (StringUtils.isNotEmpty(demandBean.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), demandBean.getAvatarUrl(), mIvHeadPortrait,150);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_default_head, mIvHeadPortrait,150);
        }
        mTvName.setText(demandBean.getUserName());
        mTvContent.setText(demandBean.getTitle());
        mTvLocation.setText(demandBean.getDistrict());
        mTvTime.setText(DateUtils.convertToString(demandBean.getUpdateTime(),"yyyy-MM-dd"));


        // A video URL, when present, goes first: video "v.mp4" with pic "a.jpg,b.jpg" gives
        // "v.mp4,a.jpg,b.jpg", and with a null pic gives "v.mp4,", whose trailing comma split
        // later drops.
        String picture = demandBean.getPic();
        String video = demandBean.getVideoUrl();
        String resource = "";
        if(StringUtils.isNotEmpty(video)){
            resource = video+","+(picture == null ? "" : picture);
        }else{
            resource = picture;
        }
        // A null or empty resource hides the grid; a value made only of commas passes and yields
        // an empty list.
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
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before the iterator
        // removes entries; removing from it directly would throw UnsupportedOperationException.
        List<String> picList = Arrays.asList(pictureList.split(","));
        List<String> imageList = new ArrayList<>(picList);
        // split keeps empty tokens between commas, so "a.jpg,,b.jpg" gives three; the blank one is
        // removed here, leaving two.
        for (Iterator<String> iterator = imageList.iterator(); iterator.hasNext(); ) {
            String picture = iterator.next();
            if (StringUtils.isEmpty(picture)) {
                iterator.remove();
            }
        }
        // A fresh adapter on every bind replaces whatever the recycled holder showed for its
        // previous item.
        PictureRecyclerAdapter pictureRecyclerAdapter = new PictureRecyclerAdapter(itemView.getContext(), imageList);
        mRecyclerViewPicture.setAdapter(pictureRecyclerAdapter);
        pictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // The cast holds because imageList was built as an ArrayList, which putStringArrayList
            // needs; the preview receives this bind's filtered list, with any video URL first.
            bundle.putStringArrayList("imageList", (ArrayList<String>) imageList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class,bundle);
        });
    }
}
