package com.callevo.wastepaper.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandDetailsBean;
import com.callevo.wastepaper.ui.activity.member.OpenMemberActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.view.dialog.ViewPermissionDialog;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;

/**
 * The dialog shown when the server refuses to show something to a non-member: it carries the
 * server's message and offers customer service, the membership packages (whose rights the
 * server checks) and sharing the item.
 */
public class SetViewPermissionDialogUtils {

    private final Activity activity;

    public SetViewPermissionDialogUtils(Activity activity) {
        this.activity = activity;
    }

    /** Refused offer details. */
    public void setOfferViewPermissionDialog(BaseBean baseBean, OfferBean offer) {
        show(baseBean.getMessage(), offer.getId() + "", "2", offer.getShareTitle(), offer.getShareContent(), offer.getShareUrl());
    }

    /** Refused contact phone of a supply or demand post. */
    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean entity, BaseBean baseBean) {
        String title = StringUtils.isEmpty(entity.getShareTitle()) ? entity.getTitle() : entity.getShareTitle();
        String desc = StringUtils.isEmpty(entity.getShareContent()) ? entity.getRemark() : entity.getShareContent();
        show(baseBean.getMessage(), entity.getId(), "6", ("2".equals(entity.getSupplyType()) ? "【供应】" : "【采购】") + title, desc, entity.getShareUrl());
    }

    private void show(String message, String id, String moduleType, String title, String desc, String url) {
        ViewPermissionDialog dialog = new ViewPermissionDialog(activity);
        dialog.setMessage(message);
        dialog.setBtnShareVisibility(true);
        dialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void contactService() {
                CallPhoneUtils.DIALPhone(activity, activity.getString(R.string.custom_phone));
            }

            @Override
            public void purchaseMember() {
                UiManager.startActivity(activity, OpenMemberActivity.class);
            }

            @Override
            public void share() {
                Bundle bundle = new Bundle();
                bundle.putString("shareType", "1");
                bundle.putString("shareTitle", title);
                bundle.putString("shareDesc", desc);
                bundle.putString("shareUrl", url);
                WXCallBack.detailsId = id;
                WXCallBack.moduleType = moduleType;
                UiManager.startActivity(activity, ShareActivity.class, bundle);
            }
        });
        dialog.show();
    }
}
