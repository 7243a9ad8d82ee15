// Stand-in for the area library's AreaUntil.
package com.zxw.arealibrary.until;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stands in for the area library's AreaUntil: province, city and district pickers (a list dialog
 * each) over the small area file area.json beside this class.
 */
public class AreaUntil {

    /** A province, city or district: name, code and the areas under it. */
    public static class Area {
        public String n, c;
        public List<Area> s;

        public static List<String> names(List<Area> areas) {
            List<String> names = new ArrayList<>();
            for (Area a : areas) {
                names.add(a.n);
            }
            return names;
        }
    }

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String name, String id);

        void OnCityClickListener(String name, String id);

        void OnCountyClickListener(String name, String id);
    }

    private static List<Area> provinces;
    private final Activity activity;
    private OnAreaClickListener listener;

    public AreaUntil(Activity activity) {
        this.activity = activity;
    }

    /** The provinces of area.json, read once. */
    public static synchronized List<Area> load() {
        if (provinces == null) {
            try (InputStream in = AreaUntil.class.getResourceAsStream("area.json")) {
                provinces = JSON.parseObject(in, new TypeReference<List<Area>>() {
                }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("area.json", e);
            }
        }
        return provinces;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public void getProvinceDatas() {
        pick(load(), a -> listener.OnProvinceClickListener(a.n, a.c));
    }

    public void getCityDatasName(String province) {
        Area p = find(load(), province);
        if (p != null) {
            pick(p.s, a -> listener.OnCityClickListener(a.n, a.c));
        }
    }

    public void getDistrictDatasName(String province, String city) {
        Area p = find(load(), province), c = p == null ? null : find(p.s, city);
        if (c != null) {
            pick(c.s, a -> listener.OnCountyClickListener(a.n, a.c));
        }
    }

    private static Area find(List<Area> list, String name) {
        for (Area a : list) {
            if (a.n.equals(name)) {
                return a;
            }
        }
        return null;
    }

    private void pick(List<Area> list, Consumer<Area> then) {
        new AlertDialog.Builder(activity).setItems(Area.names(list).toArray(new String[0]), (d, i) -> then.accept(list.get(i))).show();
    }
}
