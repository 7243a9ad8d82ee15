package com.callevo.wastepaper.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandDetailsBean;
import com.callevo.wastepaper.ui.activity.member.OpenMemberActivity;
import com.callevo.wastepaper.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.view.dialog.ViewPermissionDialog;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;

/**
 * The dialog shown when the server refuses to show something to a non-member: it carries the
 * server's message and offers customer service, a membership (whose rights the server checks)
 * and, for offers and posts, sharing the item.
 */
public class SetViewPermissionDialogUtils {

    private final Activity activity;

    public SetViewPermissionDialogUtils(Activity activity) {
        this.activity = activity;
    }

    /** Refused offer details. */
    public void setOfferViewPermissionDialog(BaseBean baseBean, OfferBean offer) {
        show(baseBean.getMessage(), () -> UiManager.startActivity(activity, OpenMemberActivity.class),
                () -> share(offer.getId(), "2", offer.getShareTitle(), offer.getShareContent(), offer.getShareUrl()));
    }

    /** Refused contact phone of a supply or demand post. */
    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean entity, BaseBean baseBean) {
        String title = StringUtils.isEmpty(entity.getShareTitle()) ? entity.getTitle() : entity.getShareTitle();
        String desc = StringUtils.isEmpty(entity.getShareContent()) ? entity.getRemark() : entity.getShareContent();
        show(baseBean.getMessage(), () -> UiManager.startActivity(activity, OpenMemberActivity.class),
                () -> share(entity.getId(), "6", ("2".equals(entity.getSupplyType()) ? "【供应】" : "【采购】") + title, desc, entity.getShareUrl()));
    }

    /** Refused business-card or manufacturer details: membership is the business-card one, and nothing to share. */
    public void setCardViewPermissionDialog(String message) {
        show(message, () -> {
            Bundle bundle = new Bundle();
            // The module type string is passed through to the membership screen as given.
            bundle.putString("moduleType", "1");
            UiManager.startActivity(activity, OpenMemberCompanyActivity.class, bundle);
        }, null);
    }

    /** The dialog; without a share action its share button is hidden. */
    private void show(String message, Runnable purchase, Runnable share) {
        ViewPermissionDialog dialog = new ViewPermissionDialog(activity);
        dialog.setMessage(message);
        dialog.setBtnShareVisibility(share != null);
        dialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void contactService() {
                // This dials the phone number from the string resource, unlike the
                // customer-service tile, which prefers the configured number.
                CallPhoneUtils.DIALPhone(activity, activity.getString(R.string.custom_phone));
            }

            @Override
            public void purchaseMember() {
                purchase.run();
            }

            @Override
            public void share() {
                share.run();
            }
        });
        dialog.show();
    }

    private void share(String id, String moduleType, String title, String desc, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("shareType", "1");
        bundle.putString("shareTitle", title);
        bundle.putString("shareDesc", desc);
        bundle.putString("shareUrl", url);
        WXCallBack.detailsId = id;
        WXCallBack.moduleType = moduleType;
        UiManager.startActivity(activity, ShareActivity.class, bundle);
    }
}
