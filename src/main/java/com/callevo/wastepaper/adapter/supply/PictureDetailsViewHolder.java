/*
 * Shows one media URL: the image loader is pointed at the URL, and an overlay icon appears only
 * when the project's FormatUtils classifies it as video.
 */
package com.callevo.wastepaper.adapter.supply;

import android.view.View;
import android.widget.ImageView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.utlis.FormatUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class PictureDetailsViewHolder extends BaseRecyclerViewHolder<String> {

    ImageView mIvPicture;

    ImageView mIvSuspend;

    public PictureDetailsViewHolder(View itemView) {
        super(itemView);

        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);


    }

    @Override
    public void setEntityView(String bean) {

        ImageLoaderManager.loadImage(itemView.getContext(), bean, mIvPicture);

        // Visibility is set both ways because holders are reused; otherwise a video row's overlay
        // would carry over to an image row.
        if ("video".equals(FormatUtils.getFileType(bean))) {

            mIvSuspend.setVisibility(View.VISIBLE);
        } else {

            mIvSuspend.setVisibility(View.GONE);
        }
    }
}
