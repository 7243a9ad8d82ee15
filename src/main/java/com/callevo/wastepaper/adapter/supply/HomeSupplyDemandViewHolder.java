/*
 * Fills one home feed row from a SupplyDemandBean: a supply or demand flag, an optional category,
 * a top marker, a rounded avatar, name, title, district, date, and a three-column media grid. When
 * the bean has a video URL, it is put ahead of the comma-separated picture URLs, and blank entries
 * are dropped. The grid gets a fresh PictureRecyclerAdapter whose taps open ImagePreActivity with
 * the whole list and the tapped index.
 */
package com.callevo.wastepaper.adapter.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class HomeSupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    ImageView mIvHeadPortrait;
    TextView mTvName;
    ImageView mIvTop;
    ImageView mIvTitle;
    TextView mTvClassification;
    TextView mTvContent;
    RecyclerView mRecyclerViewPicture;
    TextView mTvLocation;
    TextView mTvTime;

    public HomeSupplyDemandViewHolder(View itemView) {
        super(itemView);

        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mIvTop = itemView.findViewById(R.id.id_iv_top);
        mIvTitle = itemView.findViewById(R.id.id_iv_title);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvLocation = itemView.findViewById(R.id.id_tv_location);
        mTvTime = itemView.findViewById(R.id.id_tv_time);


        //创建布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        // Built once per holder; each bind only swaps the adapter on this vertical three-column
        // grid.
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(layoutManager);
        }

    }

    @Override
    public void setEntityView(SupplyDemandBean bean) {

        // Only the string "2" selects the supply flag; any other value, including null, selects
        // the demand flag.
        if ("2".equals(bean.getSupplyType())) {
            //供
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_supply_flag, mIvTitle);
        } else {
            //求
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_demand_flag, mIvTitle);
        }

        if (StringUtils.isNotEmpty(bean.getCategoryDesc())) {

            // The category is shown after a middle dot. Each visibility here is set in both
            // branches because a recycled holder keeps the previous row's state.
            mTvClassification.setText("·" + bean.getCategoryDesc());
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
            ImageLoaderManager.loadRoundImage(itemView.getContext(), bean.getAvatarUrl(), mIvHeadPortrait,150);
        } else {
            // An empty avatar URL falls back to the bundled default head image.
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_default_head, mIvHeadPortrait,150);
        }

        mTvName.setText(bean.getUserName());

        mTvContent.setText(bean.getTitle());

        mTvLocation.setText(bean.getDistrict());

        mTvTime.setText(DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd"));

        String picString = bean.getPic();

        String videoUrl = bean.getVideoUrl();

        if (StringUtils.isNotEmpty(videoUrl)) {
            // Example: video v.mp4 with pic a.jpg,b.jpg gives v.mp4,a.jpg,b.jpg, so the video
            // becomes item 0. With pic null it gives v.mp4, and split discards that trailing empty
            // entry.
            picString = videoUrl + "," + (picString == null ? "" : picString);
        }

        if (StringUtils.isNotEmpty(picString)) {
            //图片地址添加到适配器中
            setPictureRecyclerAdapter(picString);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }

    }

    private void setPictureRecyclerAdapter(String pictureUrls) {

        // split keeps leading and inner empty strings, so ",a,,b" gives four entries. The loop
        // below removes the two empty ones through the iterator, leaving [a, b].
        List<String> picArray = Arrays.asList(pictureUrls.split(","));

        //不可修改哦  需要使用java.util包下的ArrayList
        List<String> pictureList = new ArrayList<String>(picArray);

        Iterator it=pictureList.iterator();

        while (it.hasNext()){

            String str= (String) it.next();
            if (StringUtils.isEmpty(str)){
                it.remove();
            }

        }

        PictureRecyclerAdapter adapter = new PictureRecyclerAdapter(itemView.getContext(), pictureList);
        mRecyclerViewPicture.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {

            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // The cast holds because pictureList was built as a java.util.ArrayList. The tapped
            // index refers to this filtered list, so it matches what the grid shows.
            bundle.putStringArrayList("imageList", (ArrayList<String>) pictureList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });


    }

}
