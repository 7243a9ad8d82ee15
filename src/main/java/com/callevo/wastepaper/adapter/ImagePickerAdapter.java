/*
 * Shows up to maxImgCount tiles: one for each chosen picture path, loaded through
 * ImageLoaderManager, and then an add tile while there is room. The caller owns the picture list
 * and passes it in through the constructor or setImages. A registered
 * OnRecyclerViewItemClickListener hears each tap and decides whether to open a picture or add one.
 */
package com.callevo.wastepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.R;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * Grid of the chosen pictures followed by an add tile while fewer than the maximum are chosen.
 * A tap reports the picture's position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final int maxImgCount;
    private List<String> mImages;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<String> images, int maxImgCount) {
        mContext = context;
        mImages = images;
        this.maxImgCount = maxImgCount;
    }

    /** Shows the given list; the adapter keeps it, so later changes show after a notify. */
    public void setImages(List<String> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Gives one tile more than the number of pictures, capped at maxImgCount. With a cap of 9,
        // three pictures give min(4, 9) = 4 tiles, the last being the add tile, while nine
        // pictures give min(10, 9) = 9 tiles and no add tile. mImages must not be null.
        return Math.min(mImages.size() + 1, maxImgCount);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions at or past the list size are the add tile. The reported value is fixed at bind
        // time, so the list must not change without a notify, or taps report old positions.
        final int clicked = position < mImages.size() ? position : -1;
        if (clicked == -1) {
            holder.iv.setImageResource(R.drawable.selector_image_add);
        } else {
            ImageLoaderManager.loadImage(mContext, mImages.get(position), holder.iv);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, clicked);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_img);
        }
    }
}
