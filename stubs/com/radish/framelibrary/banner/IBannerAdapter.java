// Stand-in for the radish frame library's IBannerAdapter.
package com.radish.framelibrary.banner;

import android.view.View;

/**
 * Pages for a BannerView; convertView is a page view to reuse, or null.
 */
public interface IBannerAdapter {

    int getCount();

    View getView(int position, View convertView);
}
