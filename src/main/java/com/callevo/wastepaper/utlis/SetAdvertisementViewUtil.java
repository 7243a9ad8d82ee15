/*
 * Sizes a banner view once in the constructor, then fills it from the first page of an ad slot.
 * The banner's height is derived from the screen width and the given ratio. Each ad's picture goes
 * into an array at the same index as the ad, so the click listener can map a tapped index back to
 * its ad. A wrong code or an empty result hides the banner. A network error is only logged.
 */
package com.callevo.wastepaper.utlis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.adapter.businesscard.ManufacturerBannerAdapter;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.entity.advertisement.AdvertisementBean;
import com.callevo.wastepaper.entity.advertisement.AdvertisementListBean;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fills a banner, sized width:height = widthRatio:heightRatio across the screen, with the ads of
 * one slot; a tap goes to AdClickUitls.
 */
public class SetAdvertisementViewUtil {

    private final Activity activity;
    private final BannerView bannerView;

    public SetAdvertisementViewUtil(Activity activity, BannerView bannerView, int widthRatio, int heightRatio) {
        this.activity = activity;
        this.bannerView = bannerView;
        // A view with no layout params yet keeps its height unchanged.
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        if (lp != null) {
            // Multiplying before dividing keeps integer precision: with a width of 1080 and a
            // ratio of 2:1, the height is 1080 * 1 / 2 = 540 px, whereas 1 / 2 first would give 0.
            // A widthRatio of 0 throws ArithmeticException.
            lp.height = activity.getResources().getDisplayMetrics().widthPixels * heightRatio / widthRatio;
            bannerView.setLayoutParams(lp);
        }
    }

    /** Loads up to size ads of slot position (/ad/getList); hides the banner when there are none. */
    public void loadSupplyDemandAdvertisement(String position, String size) {
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("page", "0");
        // size is passed through as given, so it sets how many ads the first page can hold.
        params.put("size", size);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告" + response);
                AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                List<AdvertisementBean> ads = bean.getData() == null ? null : bean.getData().getContent();
                if (!"000".equals(bean.getCode()) || ads == null || ads.isEmpty()) {
                    bannerView.setVisibility(View.GONE);
                    return;
                }
                // pics[i] and ads.get(i) share an index, so the tapped picture at i opens the ad
                // it came from.
                Object[] pics = new Object[ads.size()];
                for (int i = 0; i < pics.length; i++) {
                    pics[i] = ads.get(i).getPic();
                }
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setScrollDuration(3000);
                bannerView.setAdapter(new ManufacturerBannerAdapter(activity, pics));
                // The lambda captures this call's ads, so the listener always matches the pictures
                // set in the same call.
                bannerView.setOnItemClickListener((v, i) -> AdClickUitls.AdvertisementBean(activity, ads.get(i)));
                // A single ad is shown without start, so one picture stays still.
                if (pics.length > 1) {
                    bannerView.start();
                }
            }
        });
    }
}
