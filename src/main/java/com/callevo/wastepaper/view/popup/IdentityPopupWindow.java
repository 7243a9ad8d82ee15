/*
 * Inflates popup_list into a full-width drop-down whose name list starts with "全部", then in the
 * constructor requests /user/userType/getList and appends each returned type's name. The adapter
 * shares mNames, so one notify after the loop shows the new rows. show() rotates the given arrow
 * up and the dismiss listener turns it back, so the arrow follows the popup however it closes.
 * Taps arrive through the adapter's item listener, and only the name is passed on.
 */
package com.callevo.wastepaper.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.mine.SelectionStateListAdapter;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.user.UserType;
import com.callevo.wastepaper.entity.user.UserTypeBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Drop-down list of identities ("全部" and the user types from the server); reports the name
 * tapped. The arrow points up while it shows.
 */
public class IdentityPopupWindow extends PopupWindow {

    public interface OnIdentityPopClickListener {
        void OnIdentityPopClickListener(String identityName);
    }

    private final ImageView mArrow;
    private final List<String> mNames = new ArrayList<>();
    private final SelectionStateListAdapter mAdapter;

    public IdentityPopupWindow(Activity activity, ImageView arrow) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mArrow = arrow;
        // Runs on any dismissal, by an outside tap or by code, so the arrow never stays rotated.
        setOnDismissListener(() -> mArrow.setRotation(0));
        // Added before the adapter and the request, so "全部" stays first and the server's names
        // follow it.
        mNames.add("全部");
        mAdapter = new SelectionStateListAdapter(activity, mNames);
        ((ListView) getContentView().findViewById(R.id.popup_list)).setAdapter(mAdapter);
        loadUserTypes();
    }

    private void loadUserTypes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "0");
        // The largest int as the page size asks for one page as large as an int allows.
        params.put("size", "2147483647");
        GetBuilder get = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The header is sent only when a token is stored; without one the list is still
            // requested.
            get.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        get.url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                        // With any other code, or after an error, the list holds only "全部".
                        if ("000".equals(bean.getCode())) {
                            for (UserType type : bean.getData().getContent()) {
                                mNames.add(type.getName());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener listener) {
        // The adapter's second argument is dropped, and tapping "全部" passes that word itself as
        // the name.
        mAdapter.setOnMyItemClickListener((identityName, type) -> listener.OnIdentityPopClickListener(identityName));
    }

    /** Shows the list below the anchor. */
    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        mArrow.setRotation(180);
    }
}
