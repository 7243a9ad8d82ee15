/*
 * Binds one grid cell: the URL, video or picture, goes to the image loader, and the overlay icon
 * marks cells that the project's FormatUtils reports as video.
 */
package com.callevo.wastepaper.adapter.supply;

import android.view.View;
import android.widget.ImageView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.utlis.FormatUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class PictureViewHolder extends BaseRecyclerViewHolder<String> {

    ImageView mIvPicture;

    ImageView mIvSuspend;

    public PictureViewHolder(View itemView) {
        super(itemView);

        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);


    }

    @Override
    public void setEntityView(String bean) {

        ImageLoaderManager.loadImage(itemView.getContext(), bean, mIvPicture);

        // Both branches set visibility since cells are recycled; without the else, a former video
        // cell would keep its overlay.
        if ("video".equals(FormatUtils.getFileType(bean))) {

            mIvSuspend.setVisibility(View.VISIBLE);
        } else {

            mIvSuspend.setVisibility(View.GONE);
        }
    }
}
