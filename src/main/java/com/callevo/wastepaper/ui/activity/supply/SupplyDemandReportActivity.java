/*
 * Lets the user report a supply or demand post. The list shows fixed reasons, and a tap stores the
 * row position in the reason field. The report button reads that field, appends any remark, and
 * posts the text with the post id and type taken from the launching intent. The screen closes only
 * when the server answers with code "000". On a network error it stays open and shows a failure
 * toast.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.other.CircleReportAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 举报: reports the post of extras "supplyId"/"supplyType" with one of the fixed reasons and an
 * optional remark.
 */
public class SupplyDemandReportActivity extends MyBaseActivity {

    /**
     * Holds the reason texts (mReportContent) and decides which row is drawn as selected.
     */
    private CircleReportAdapter adapter;
    private EditText mEtRemark;
    /**
     * Index into adapter.mReportContent of the chosen reason. It starts at 0, so the first reason
     * is sent if no row is tapped.
     */
    private int reason;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("举报")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mEtRemark = findViewById(R.id.id_et_report_remark);
        ListView listView = findViewById(R.id.id_lv_report);
        adapter = new CircleReportAdapter(mActivity);
        listView.setAdapter(adapter);
        // The list position is used directly as the reason index, so the adapter's rows must
        // follow the order of mReportContent.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            reason = position;
            adapter.setSelectedPosition(position);
            // Redraws the rows so the new selection shows.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_report).setOnClickListener(v -> report());
    }

    private void report() {
        // Drops a tap that follows too closely on the previous one, so one press sends one report.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String content = adapter.mReportContent[reason];
        String remark = mEtRemark.getText().toString().trim();
        if (StringUtils.isNotEmpty(remark)) {
            // Example: reason text R and remark "spam" give "R：spam", joined with a full-width
            // colon. An empty or all-blank remark leaves the reason text alone.
            content = content + "：" + remark;
        }
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", getIntent().getStringExtra("supplyId"));
        params.put("supplyType", getIntent().getStringExtra("supplyType"));
        params.put("content", content);
        // Sends the form as POST params, with the logged-in user's access token in the
        // Authorization header.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/report/add")).params(params)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "举报失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The server's message is shown whatever the code. Only "000" counts as success
                // and closes the screen.
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showShort(mActivity, bean.getMessage());
                if ("000".equals(bean.getCode())) {
                    finish();
                }
            }
        });
    }
}
