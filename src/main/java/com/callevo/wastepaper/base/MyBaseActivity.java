package com.callevo.wastepaper.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from initLayout(), binds its views with ButterKnife,
 * then calls initView, initTitle, initData and initListener in that order. A screen whose
 * registerEventBus() answers true receives EventBus events while it exists.
 */
public abstract class MyBaseActivity extends AppCompatActivity {

    protected AppCompatActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initBundle();
        setContentView(initLayout());
        ButterKnife.bind(this);
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Whether this screen subscribes to EventBus events; false unless overridden. */
    protected boolean registerEventBus() {
        return false;
    }

    protected abstract void initBundle();

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListener();
}
