/*
 * Fills a compact card row with a top badge, a rounded avatar and the company name. Each of the
 * three views is set on every bind, so a recycled row does not keep another card's badge or
 * avatar.
 */
package com.callevo.wastepaper.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.businesscard.BusinessCardBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class HomeBusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvTop;

    public HomeBusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = (ImageView) itemView.findViewById(R.id.id_iv_head_portrait);
        mTvTop = (TextView) itemView.findViewById(R.id.id_tv_top);
        mTvName = (TextView) itemView.findViewById(R.id.id_tv_name);
    }

    @Override
    public void setEntityView(BusinessCardBean bean) {
        // The badge is visible only when isManufactorTop is true and is hidden otherwise.
        if (bean.isManufactorTop()){
            mTvTop.setVisibility(View.VISIBLE);
        }else{
            mTvTop.setVisibility(View.GONE);
        }
        //头像
        if (StringUtils.isNotEmpty(bean.getAvatarUrl())){
            // An empty avatar URL falls back to the bundled logo, using the same corner argument
            // as the URL branch.
            ImageLoaderManager.loadRoundImage(itemView.getContext(), bean.getAvatarUrl(), mIvHeadPortrait,5);
        }else{
            ImageLoaderManager.loadRoundImage(itemView.getContext(),R.mipmap.icon_share_logo,mIvHeadPortrait,5);
        }
        //公司
        mTvName.setText(bean.getCompanyName());
    }
}
