/*
 * Keeps two lists in step: a tap on a main category highlights it, remembers it in mParent and
 * refills the sub-category list, while a tap on a sub-category highlights it and reports it. The
 * main list comes from one GET of /category/getList made in the constructor, appended when the
 * answer's code is "000". Both adapters read mParents and mChildren directly, so each change is
 * followed by notifyDataSetChanged. In filter mode a "全部" row heads each list and stands for the
 * whole level above it.
 */
package com.callevo.wastepaper.view;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.mine.ManyClassDialogAdapter;
import com.callevo.wastepaper.adapter.mine.ManyClassListAdapter;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.entity.classification.ManyClass;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fills layout_category_picker with the supply/demand categories from the server: main categories
 * on the left, the sub-categories of the tapped one on the right. A sub-category, or a main
 * category without any, is reported. As a filter both lists start with "全部" (all, or the whole
 * main category).
 */
public class CategoryPicker {

    public interface OnPickListener {
        void onPick(String id, String name);
    }

    private final List<ManyClass> mParents = new ArrayList<>();
    private final List<ManyClass> mChildren = new ArrayList<>();
    private final BaseAdapter mParentAdapter;
    private final BaseAdapter mChildAdapter;
    private final boolean mFilter;
    /**
     * Last tapped main category; in filter mode the sub-list's "全部" row reports this instead of
     * itself.
     */
    private ManyClass mParent;
    private OnPickListener mListener;

    public CategoryPicker(Context context, View root, boolean filter) {
        mFilter = filter;
        // Both adapters wrap the same lists this class edits, so after each change they only need
        // a notify.
        mParentAdapter = filter ? new ManyClassListAdapter(context, mParents) : new ManyClassDialogAdapter(context, mParents);
        mChildAdapter = filter ? new ManyClassListAdapter(context, mChildren) : new ManyClassDialogAdapter(context, mChildren);
        ListView parents = root.findViewById(R.id.category_parent_list);
        ListView children = root.findViewById(R.id.category_child_list);
        parents.setAdapter(mParentAdapter);
        children.setAdapter(mChildAdapter);
        if (filter) {
            // Added before the request is sent, so the server's categories land after it and "全部"
            // with an empty id stays at position 0.
            mParents.add(all(""));
        }
        parents.setOnItemClickListener((p, v, position, id) -> pickParent(mParents.get(position)));
        children.setOnItemClickListener((p, v, position, id) -> {
            ManyClass child = mChildren.get(position);
            highlight(mChildren, child, mChildAdapter);
            // Reporting mParent gives the main category's own name: for a parent with id 7 named
            // X, its row all(7) would report 7 and "全部", while mParent reports 7 and X.
            report(mFilter && position == 0 ? mParent : child);
        });
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                ResultBean<List<ManyClass>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<ManyClass>>>() {
                });
                // Any other code leaves the lists as they were; a failed request is only logged.
                if ("000".equals(bean.getCode())) {
                    mParents.addAll(bean.getData());
                    mParentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnPickListener(OnPickListener listener) {
        mListener = listener;
    }

    private static ManyClass all(String id) {
        ManyClass all = new ManyClass();
        all.setId(id);
        all.setName("全部");
        return all;
    }

    private void pickParent(ManyClass parent) {
        highlight(mParents, parent, mParentAdapter);
        mParent = parent;
        mChildren.clear();
        List<ManyClass> sub = parent.getChildren();
        // A main category without sub-categories is itself the pick: the emptied child list is
        // redrawn and the parent reported at once.
        if (sub == null || sub.isEmpty()) {
            mChildAdapter.notifyDataSetChanged();
            report(parent);
            return;
        }
        if (mFilter) {
            mChildren.add(all(parent.getId()));
        }
        mChildren.addAll(sub);
        // A null pick clears every old highlight and also notifies the adapter of the new rows.
        highlight(mChildren, null, mChildAdapter);
    }

    private static void highlight(List<ManyClass> list, ManyClass picked, BaseAdapter adapter) {
        // Marks by identity, so only the very object tapped shows as picked.
        for (ManyClass item : list) {
            item.setShow(item == picked);
        }
        adapter.notifyDataSetChanged();
    }

    private void report(ManyClass picked) {
        // Picks made before a listener is set are dropped.
        if (mListener != null) {
            mListener.onPick(picked.getId(), picked.getName());
        }
    }
}
