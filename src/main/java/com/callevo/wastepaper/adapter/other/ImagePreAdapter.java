/*
 * Turns a list of media URLs into ViewPager pages. URLs that FormatUtils reports as video become a
 * player page streamed through the application's proxy, and all others become a zoomable
 * PhotoView. Each page's view is itself the key object returned from instantiateItem, so
 * isViewFromObject compares by identity and destroyItem can cast the object back to a View.
 */
package com.callevo.wastepaper.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.config.JGApplication;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

/**
 * 【类的介绍】:图片预览适配器
 */
public class ImagePreAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> stringList;
    /**
     * Holds the player from the most recently instantiated video page and is overwritten by each
     * new one. Because pages are built ahead of display, it need not be the page on screen.
     */
    private JCVideoPlayerStandard jcVideoPlayerStandard;



    public ImagePreAdapter(Context context,List<String> stringList) {
        this.mContext = context;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {

        // A null list yields zero pages, so no position is requested from it.
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String fileUrl = stringList.get(position);

        if("video".equals(FormatUtils.getFileType(fileUrl))){
            String proxyUrl = JGApplication.getProxy(mContext).getProxyUrl(fileUrl);
            View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container,false);
            jcVideoPlayerStandard = view.findViewById(R.id.id_jzvd_std);
            jcVideoPlayerStandard.setUp(proxyUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL,"");
            // The thumbnail is loaded from the video's own URL.
            ImageLoaderManager.loadImage(mContext, stringList.get(position),jcVideoPlayerStandard.thumbImageView );
            container.addView(view);
            return view;
        }else{

            PhotoView photoView = new PhotoView(mContext);
            // A load failure is only printed; the PhotoView is still added, leaving a blank page
            // rather than a missing one.
            try {
                ImageLoaderManager.loadImage(mContext, stringList.get(position),photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(photoView);
            return photoView;
        }
    }

    /**
     * 移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
     * 这是为了确保在finishUpdate(viewGroup)返回时视图能够被移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        return arg0 == arg1;
    }

    public JCVideoPlayerStandard getJCVideoPlayerStandardView(){
        return jcVideoPlayerStandard;
    }
}
