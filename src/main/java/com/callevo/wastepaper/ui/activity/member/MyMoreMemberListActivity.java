/*
 * Fills two stacked boxes from two independent requests: plain memberships from
 * /mine/getMemberList and packages from /mine/getMemberFuseList. Each answer inflates one row per
 * entry through addRow, which also hides the empty text, so that text stays only while neither
 * list has added a row. The answers may come back in either order, and a failed or non-"000"
 * answer just leaves its box empty. Only business-card memberships get a tap action.
 */
package com.callevo.wastepaper.ui.activity.member;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.member.FuseMyMemberBean;
import com.callevo.wastepaper.entity.member.FuseMyMemberListBean;
import com.callevo.wastepaper.entity.member.MyMemberBean;
import com.callevo.wastepaper.entity.member.MyMemberListBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的会员: every membership the user holds, plain ones with their dates or post counts and
 * packages with their dates, each marked in force or expired.
 */
public class MyMoreMemberListActivity extends MyBaseActivity {

    /**
     * Rows go into mLlMember or mLlFuseMember depending on which request answered; mTvEmpty is
     * shared by both.
     */
    private LinearLayout mLlMember, mLlFuseMember;
    private TextView mTvEmpty;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_more_member_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的会员")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mLlMember = findViewById(R.id.id_ll_member);
        mLlFuseMember = findViewById(R.id.id_ll_fuse_member);
        mTvEmpty = findViewById(R.id.id_tv_empty);
    }

    @Override
    protected void initData() {
        // Both requests go out together from initData and do not wait on each other.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                MyMemberListBean bean = JSON.parseObject(response, MyMemberListBean.class);
                // A missing data list is treated like a failure code: the box stays empty and the
                // user is shown nothing.
                if (!"000".equals(bean.getCode()) || bean.getData() == null) {
                    return;
                }
                for (MyMemberBean member : bean.getData()) {
                    // limitType "1" runs between two dates, "2" by a number of posts.
                    String text = "2".equals(member.getLimitType())
                            ? StringUtils.appand("总共", member.getTotalTimes(), "条，剩余", member.getRemainTimes(), "条")
                            : dates(member.getStartTime(), member.getExpireTime());
                    // With the text chosen above, totalTimes 10 and remainTimes 3 give 总共10条，剩余3条
                    // (10 in all, 3 left); any limitType other than "2", not only "1", gets the
                    // two dates.
                    View row = addRow(mLlMember, member.getMemberTypeDesc(), member.getOpenStatus(), text);
                    // A business-card membership (type "321", the kind OpenMemberCompanyActivity
                    // sells) is renewed there.
                    if ("321".equals(member.getMemberType())) {
                        // member is the loop's own variable, so each row's listener carries its
                        // own memberNo, sent along with moduleType "2".
                        row.setOnClickListener(v -> startActivity(new Intent(mActivity, OpenMemberCompanyActivity.class)
                                .putExtra("moduleType", "2").putExtra("memberNo", member.getMemberNo())));
                    }
                }
            }
        });
        // Packages always show dates and never the count form.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                FuseMyMemberListBean bean = JSON.parseObject(response, FuseMyMemberListBean.class);
                if (!"000".equals(bean.getCode()) || bean.getData() == null) {
                    return;
                }
                for (FuseMyMemberBean member : bean.getData()) {
                    addRow(mLlFuseMember, member.getMemberFuseName(), member.getOpenStatus(),
                            dates(member.getStartTime(), member.getExpireTime()));
                }
            }
        });
    }

    /**
     * Formats both epoch-ms times as year-month-day and puts each on its own line under its label,
     * start first, then end.
     */
    private String dates(long start, long expire) {
        return StringUtils.appand("开始时间：", DateUtils.convertToString(start, "yyyy-MM-dd"),
                "\n结束时间：", DateUtils.convertToString(expire, "yyyy-MM-dd"));
    }

    /**
     * Builds one row from a name, a status and a prepared text: openStatus "1" reads 生效中 (in
     * force), and any other value, null included, reads 已失效 (expired). Returns the row so the
     * caller can attach a tap action.
     */
    private View addRow(LinearLayout box, String name, String openStatus, String text) {
        // Inflating with box as parent but attachToRoot false gives the row the box's layout
        // params, while addView below does the actual adding.
        View row = LayoutInflater.from(mActivity).inflate(R.layout.item_layout_my_member, box, false);
        ((TextView) row.findViewById(R.id.id_tv_name)).setText(name);
        ((TextView) row.findViewById(R.id.id_tv_state)).setText("1".equals(openStatus) ? "生效中" : "已失效");
        ((TextView) row.findViewById(R.id.id_tv_time)).setText(text);
        box.addView(row);
        // Hiding the empty text again on every row does no harm and covers whichever answer adds
        // the first row.
        mTvEmpty.setVisibility(View.GONE);
        return row;
    }

    @Override
    protected void initListener() {
    }
}
