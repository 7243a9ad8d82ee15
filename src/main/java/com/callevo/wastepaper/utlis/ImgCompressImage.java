package com.callevo.wastepaper.utlis;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a bitmap to a JPEG file of at most about 100 KB in the app's cache folder.
 */
public class ImgCompressImage {

    /** Receives the compressed file. */
    public interface OnItemBitmap {
        void onItemBitmap(File file);
    }

    private final Context context;
    private File file;

    public ImgCompressImage(Context context) {
        this.context = context;
    }

    /** Compresses, lowering the JPEG quality until the data fits. */
    public void compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File f = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(f)) {
            out.writeTo(fos);
            file = f;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Hands the compressed file to the receiver, if compression made one. */
    public void setonItemBitmap(OnItemBitmap listener) {
        if (file != null) {
            listener.onItemBitmap(file);
        }
    }
}
