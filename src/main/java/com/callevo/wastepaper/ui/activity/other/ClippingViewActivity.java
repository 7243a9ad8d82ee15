/*
 * Loads a picture file, cuts out its largest centred square and writes that square to a
 * destination path when the user confirms. initView decodes in two passes, first for the size only
 * and then at a reduced sample size. It keeps the cropped bitmap in a field. The button in
 * initListener compresses that bitmap to the path from the intent and hands the path back to the
 * caller.
 */
package com.callevo.wastepaper.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops the picture in extra "fileNews" (File) to its centred square, saves it to the path in
 * extra "news" and returns 666 with "news".
 */
public class ClippingViewActivity extends MyBaseActivity {

    /**
     * Set in initView and written out by the confirm button.
     */
    private Bitmap square;
    private String news;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_clipping_view;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("裁剪图片")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        File file = (File) getIntent().getSerializableExtra("fileNews");
        news = getIntent().getStringExtra("news");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        decode(file, options);
        // Sample down so the longer side stays near 1080 px.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1080);
        options.inJustDecodeBounds = false;
        // Example: a 4000x3000 photo gives 4000 / 1080 = 3. The decoder rounds that down to a
        // power of two, 2, which yields 2000x1500.
        Bitmap bitmap = decode(file, options);
        if (bitmap == null) {
            ToastUtil.showShort(mActivity, "图片读取失败");
            finish();
            return;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square: for 2000x1500, side is 1500, x is 250 and y is 0.
        square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        ((ImageView) findViewById(R.id.id_iv_clipping)).setImageBitmap(square);
    }

    /**
     * Any exception, including a missing or unreadable file, turns into null, which initView
     * handles by closing the screen.
     */
    private static Bitmap decode(File file, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_clipping).setOnClickListener(v -> {
            try (FileOutputStream out = new FileOutputStream(news)) {
                // A path ending in .png, in any letter case, is saved as PNG; any other path is
                // saved as JPEG at quality 90. The PNG format ignores the quality value.
                square.compress(news.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                ToastUtil.showShort(mActivity, "图片保存失败");
                return;
            }
            // Result code 666 and the path are set only after the write succeeds. On failure the
            // screen stays open.
            setResult(666, new Intent().putExtra("news", news));
            finish();
        });
    }
}
