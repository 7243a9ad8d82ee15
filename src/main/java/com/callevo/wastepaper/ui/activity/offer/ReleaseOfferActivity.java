/*
 * A form screen that posts a new price offer to the server. The category is not typed:
 * selectCategory fetches the category list on each tap and, on a pick, stores the chosen item's id
 * in categoryId and shows its name. release checks that the title, category and content are all
 * present. It then posts them with the bearer token and closes the screen only when the server
 * answers with code "000".
 */
package com.callevo.wastepaper.ui.activity.offer;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.entity.classification.ManyClass;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 发布报价: publishes a price offer (title, category, content) for publishers.
 */
public class ReleaseOfferActivity extends MyBaseActivity {

    private EditText mEtTitle, mEtContent;
    private TextView mTvCategory;
    /**
     * Empty until a category is picked from the dialog, and release treats empty as not chosen. It
     * holds the server id, while the text view shows the name.
     */
    private String categoryId = "";

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_release_offer;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("发布报价")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mEtTitle = findViewById(R.id.id_et_offer_title);
        mTvCategory = findViewById(R.id.id_tv_offer_category);
        mEtContent = findViewById(R.id.id_et_offer_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvCategory.setOnClickListener(v -> selectCategory());
        findViewById(R.id.id_btn_release).setOnClickListener(v -> release());
    }

    /**
     * Offers the server's price categories in a bottom menu.
     */
    private void selectCategory() {
        // Fetched anew on every tap. A network failure is only logged, and no dialog appears.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/category/getList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                ResultBean<List<ManyClass>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<ManyClass>>>() {
                });
                // Any code other than "000" drops the reply without telling the user.
                if (!"000".equals(bean.getCode())) {
                    return;
                }
                // names is built in the same order as bean.getData(), so a position from the
                // dialog indexes both lists alike.
                List<String> names = new ArrayList<>();
                for (ManyClass c : bean.getData()) {
                    names.add(c.getName());
                }
                ListBottomDialog dialog = new ListBottomDialog(mActivity);
                dialog.setList(names);
                dialog.setCallback(position -> {
                    // Example: picking position 2 takes the id of the third category and shows the
                    // third name.
                    categoryId = bean.getData().get(position).getId();
                    mTvCategory.setText(names.get(position));
                });
                dialog.show();
            }
        });
    }

    private void release() {
        // A second tap inside the utility's double-click window is ignored, so one tap does not
        // post twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        // Fields are trimmed first, so input made only of spaces counts as empty.
        if (title.isEmpty() || categoryId.isEmpty() || content.isEmpty()) {
            ToastUtil.showShort(mActivity, "请填写标题、分类和报价内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("category", categoryId);
        map.put("content", content);
        // The title is sent a second time as the share title.
        map.put("shareTitle", title);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/price/add")).params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // A failed request keeps the form open with its input, so the user can tap release
                // again.
                ToastUtil.showShort(mActivity, "报价发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showShort(mActivity, bean.getMessage());
                // Every reply's server message is toasted. The form closes only on "000" and
                // otherwise stays filled for another try.
                if ("000".equals(bean.getCode())) {
                    finish();
                }
            }
        });
    }
}
