// Stand-in for SiliCompressor's VideoCompress.
package com.iceteck.silicompressorr;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stands in for SiliCompressor's VideoCompress: no compression, the file is copied to the
 * destination on a worker thread; progress and the outcome arrive on the main thread.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                File dest = new File(destPath);
                dest.getParentFile().mkdirs();
                Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(() -> {
                    listener.onProgress(100);
                    listener.onSuccess();
                });
            } catch (Exception e) {
                main.post(listener::onFail);
            }
        }).start();
    }
}
