/*
 * Fills one business card row with an avatar, company, name, district and user type, plus optional
 * purchase and supply lines. The two binding methods share the same steps. The one taking a
 * drawable id also sets the card background and puts a label before the district, while the
 * one-argument version shows the district bare. Each text view is either refilled or hidden on
 * every call, so a recycled row keeps no stale text. The single-argument method does not touch the
 * background.
 */
package com.callevo.wastepaper.adapter.businesscard;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.businesscard.BusinessCardBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

/**
 * @Description: 名片列表viewHolder
 */

public class BusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {
    /**
     * All views are looked up once in the constructor, so binding does no view searches.
     */
    private final LinearLayout mRlSupplyDemand;
    private final LinearLayout mLlSupplyDemand;
    private final ImageView mIvHeadPortrait;
    private final TextView mTvName;
    private final TextView mTvCompanyName;
    private final TextView mTvIdentity;
    private final TextView mTvAddress;
    private final TextView mTvDemand;
    private final TextView mTvSupply;

    public BusinessCardViewHolder(View itemView) {
        super(itemView);
        mRlSupplyDemand = (LinearLayout) itemView.findViewById(R.id.id_rl_supply_demand);
        mLlSupplyDemand = (LinearLayout) itemView.findViewById(R.id.id_ll_supply_demand);
        mIvHeadPortrait = (ImageView) itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = (TextView) itemView.findViewById(R.id.id_tv_name);
        mTvCompanyName = (TextView) itemView.findViewById(R.id.id_tv_company_name);
        mTvIdentity = (TextView) itemView.findViewById(R.id.id_tv_identity);
        mTvAddress = (TextView) itemView.findViewById(R.id.id_tv_address);
        mTvDemand = (TextView) itemView.findViewById(R.id.id_tv_demand);
        mTvSupply = (TextView) itemView.findViewById(R.id.id_tv_supply);
    }

    @Override
    public void setEntityView(BusinessCardBean bean) {
        //头像
        if (StringUtils.isNotEmpty(bean.getAvatarUrl())){
            // When the URL is empty, the bundled logo is loaded instead, so a recycled row does
            // not keep the previous card's avatar.
            ImageLoaderManager.loadRoundImage(itemView.getContext(),bean.getAvatarUrl(),mIvHeadPortrait,150);
        }else{
            ImageLoaderManager.loadRoundImage(itemView.getContext(),R.mipmap.icon_share_logo,mIvHeadPortrait,150);
        }
        //公司
        mTvCompanyName.setText(bean.getCompanyName());
        //姓名
        mTvName.setText(bean.getName());
        // Because of string concatenation, a null district is shown as the text null rather than
        // left empty.
        mTvAddress.setText("" + bean.getDistrict());
        //身份
        mTvIdentity.setText("·" + bean.getUserType());

        if (StringUtils.isNotEmpty(bean.getDemandInfo())){
            // Html.fromHtml colors the bracketed label. The info text is joined in as is, so any
            // markup it contains is interpreted too.
            String demand = "<font color=\"#FF3F2F\">【采购】</font>："+bean.getDemandInfo();
            mTvDemand.setText(Html.fromHtml(demand));
            mTvDemand.setVisibility(View.VISIBLE);
        }else{
            // A hidden line keeps its old text, and the next call with data replaces it.
            mTvDemand.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(bean.getSupplyInfo())){
            String supply = "<font color=\"#FF3F2F\">【供应】</font>："+bean.getSupplyInfo();
            mTvSupply.setText(Html.fromHtml(supply));
            mTvSupply.setVisibility(View.VISIBLE);
        }else{
            mTvSupply.setVisibility(View.GONE);
        }

        // The container stays visible if either line has text. For example, supply "x" with an
        // empty demand shows the container with only the supply line.
        if (StringUtils.isNotEmpty(bean.getSupplyInfo()) || StringUtils.isNotEmpty(bean.getDemandInfo())){
            mLlSupplyDemand.setVisibility(View.VISIBLE);
        }else{
            mLlSupplyDemand.setVisibility(View.GONE);
        }

    }

    /**
     * BusinessCardRecyclerAdapter calls this with a drawable id from its bg array.
     * Context.getDrawable(int) requires API 21 or later.
     */
    public void setEntityView(BusinessCardBean bean,int bg) {
        //背景
        mRlSupplyDemand.setBackground(itemView.getContext().getDrawable(bg));
        //头像
        if (StringUtils.isNotEmpty(bean.getAvatarUrl())){
            ImageLoaderManager.loadRoundImage(itemView.getContext(),bean.getAvatarUrl(),mIvHeadPortrait,150);
        }else{
            ImageLoaderManager.loadRoundImage(itemView.getContext(),R.mipmap.icon_share_logo,mIvHeadPortrait,150);
        }
        //公司
        mTvCompanyName.setText(bean.getCompanyName());
        //姓名
        mTvName.setText(bean.getName());
        // Unlike the one-argument version, this puts the address label before the district, and a
        // null district reads as the label followed by null.
        mTvAddress.setText("地址：" + bean.getDistrict());
        //身份
        mTvIdentity.setText("·" + bean.getUserType());

        if (StringUtils.isNotEmpty(bean.getDemandInfo())){
            String demand = "<font color=\"#FF3F2F\">【采购】</font>："+bean.getDemandInfo();
            mTvDemand.setText(Html.fromHtml(demand));
            mTvDemand.setVisibility(View.VISIBLE);
        }else{
            mTvDemand.setVisibility(View.GONE);
        }

        // The supply line follows the same show-or-hide rule as the purchase line above.
        if (StringUtils.isNotEmpty(bean.getSupplyInfo())){
            String supply = "<font color=\"#FF3F2F\">【供应】</font>："+bean.getSupplyInfo();
            mTvSupply.setText(Html.fromHtml(supply));
            mTvSupply.setVisibility(View.VISIBLE);
        }else{
            mTvSupply.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(bean.getSupplyInfo()) || StringUtils.isNotEmpty(bean.getDemandInfo())){
            mLlSupplyDemand.setVisibility(View.VISIBLE);
        }else{
            mLlSupplyDemand.setVisibility(View.GONE);
        }

    }
}
