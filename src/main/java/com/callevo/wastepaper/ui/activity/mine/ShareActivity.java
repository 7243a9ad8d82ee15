/*
 * Sends a web-page link to WeChat, either to a chat or to the moments timeline, and then closes.
 * initView fixes the title, description and URL once from the intent. When the URL extra is empty,
 * it replaces all three with the app-wide share fields from JGApplication's system config. onClick
 * builds a WXMediaMessage from those fields. A click on any of the four wired views ends in
 * finish, except when WeChat is not installed.
 */
package com.callevo.wastepaper.ui.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.JGApplication;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares extras "shareTitle", "shareDesc" and "shareUrl" as a web page to WeChat friends or
 * moments. Without extras it shares the app itself from the system config.
 */
public class ShareActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Filled in initView and read by onClick. The three are replaced as a group, so an intent with
     * a title but no URL still gets the config's title.
     */
    private String shareTitle, shareDesc, shareUrl;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareUrl = getIntent().getStringExtra("shareUrl");
        if (StringUtils.isEmpty(shareUrl)) {
            shareTitle = JGApplication.getConfigSystem().getData().getShareTitle();
            shareDesc = JGApplication.getConfigSystem().getData().getShareContent();
            shareUrl = JGApplication.getConfigSystem().getData().getShareUrl();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_tv_share_we_chat).setOnClickListener(this);
        findViewById(R.id.id_tv_share_moments).setOnClickListener(this);
        findViewById(R.id.id_tv_share_cancel).setOnClickListener(this);
        findViewById(R.id.id_rl_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_tv_share_we_chat || id == R.id.id_tv_share_moments) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            // Without the WeChat app, a toast is shown and the return skips finish, so the sheet
            // stays open.
            if (!api.isWXAppInstalled()) {
                ToastUtil.showShort(mActivity, "您还未安装微信客户端");
                return;
            }
            WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareUrl));
            message.title = shareTitle;
            message.description = shareDesc;
            // decodeResource can return null; the thumbnail is then left off instead of being
            // scaled.
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo);
            if (logo != null) {
                // Scaled to a fixed 100x100 thumbnail with filtering, whatever the logo's own size
                // or aspect ratio.
                message.setThumbImage(Bitmap.createScaledBitmap(logo, 100, 100, true));
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds keeps the transaction tags of separate sends
            // distinct.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // The tapped button picks the scene: the we-chat button sends to a chat session, and
            // the moments button sends to the timeline.
            req.scene = id == R.id.id_tv_share_we_chat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
        // Reached after cancel, after a tap on the background container and after a send, so each
        // of them closes the screen.
        finish();
    }
}
