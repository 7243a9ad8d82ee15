/*
 * A static screen that shows the permission statement from its layout, with only a back button in
 * the title bar. Its remaining hooks are empty. The settings screen opens it.
 */
package com.callevo.wastepaper.ui.activity.setup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.view.TitleBuilderView;

/**
 * 权限说明: the statement of the permissions the app asks for (text in the layout).
 */
public class AuthorityActivity extends MyBaseActivity {

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_authority;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("权限说明")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
