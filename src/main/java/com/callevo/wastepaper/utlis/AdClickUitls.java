/*
 * Turns one tapped ad into a screen launch with a single static call. The ad's type is converted
 * to text and switched on, and the matching case fills one Bundle with the extras that screen
 * reads before UiManager starts it.
 */
package com.callevo.wastepaper.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.callevo.wastepaper.entity.advertisement.AdvertisementBean;
import com.callevo.wastepaper.ui.activity.information.NewsDetailsActivity;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.radish.framelibrary.utils.UiManager;

/**
 * What a tapped ad opens, by its type: "1" its url as a web page, "2" the supply or demand post
 * targetId, "3" the news article targetId; "0" nothing.
 */
public class AdClickUitls {

    public static void AdvertisementBean(Activity activity, AdvertisementBean ad) {
        Bundle bundle = new Bundle();
        // String.valueOf makes the switch match the text form of whatever getType returns, so a
        // type of 2 becomes "2".
        switch (String.valueOf(ad.getType())) {
            case "1":
                bundle.putString("name", ad.getTitle());
                bundle.putString("url", ad.getUrl());
                UiManager.startActivity(activity, MyWebActivity.class, bundle);
                break;
            case "2":
                bundle.putString("supplyId", ad.getTargetId());
                UiManager.startActivity(activity, SupplyDemandDetailsActivity.class, bundle);
                break;
            case "3":
                bundle.putString("newsId", ad.getTargetId());
                bundle.putString("shareTitle", ad.getTitle());
                UiManager.startActivity(activity, NewsDetailsActivity.class, bundle);
                break;
            // Unrecognised types launch nothing, and the bundle is discarded.
            default:
                break;
        }
    }
}
