// Stand-in for the area library's AreaLinkageMenuPoup.
package com.zxw.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zxw.arealibrary.until.AreaUntil;
import com.zxw.arealibrary.until.AreaUntil.Area;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the area library's AreaLinkageMenuPoup: a drop-down of three linked lists
 * (province, city, district) over AreaUntil's area file. Picking a district reports its code and
 * name; "全国" (first province entry) reports "" and "全国". The anchor icon turns while shown.
 */
public class AreaLinkageMenuPoup extends PopupWindow {

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String areaCode, String district);
    }

    private static final String ALL = "全国";
    private final ImageView icon;
    private final ListView cityList, districtList;
    private List<Area> cities = Collections.emptyList(), districts = Collections.emptyList();
    private OnAreaLinkageMenuClickListener listener;

    public AreaLinkageMenuPoup(Activity activity, ImageView icon) {
        super(activity);
        this.icon = icon;
        LinearLayout root = new LinearLayout(activity);
        ListView provinceList = list(root);
        cityList = list(root);
        districtList = list(root);
        List<Area> provinces = AreaUntil.load();
        List<String> names = new ArrayList<>();
        names.add(ALL);
        names.addAll(Area.names(provinces));
        fill(provinceList, names);
        provinceList.setOnItemClickListener((p, v, i, id) -> {
            cities = i == 0 ? Collections.emptyList() : provinces.get(i - 1).s;
            districts = Collections.emptyList();
            fill(cityList, Area.names(cities));
            fill(districtList, Area.names(districts));
            if (i == 0 && listener != null) {
                listener.OnLinkageMenuClickListener("", ALL);
            }
        });
        cityList.setOnItemClickListener((p, v, i, id) -> {
            districts = cities.get(i).s;
            fill(districtList, Area.names(districts));
        });
        districtList.setOnItemClickListener((p, v, i, id) -> {
            if (listener != null) {
                listener.OnLinkageMenuClickListener(districts.get(i).c, districts.get(i).n);
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (300 * activity.getResources().getDisplayMetrics().density));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> icon.setRotation(0));
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, int x, int y) {
        icon.setRotation(180);
        showAsDropDown(anchor, x, y);
    }

    private static ListView list(LinearLayout root) {
        ListView list = new ListView(root.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    private static void fill(ListView list, List<String> names) {
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_activated_1, names));
    }
}
