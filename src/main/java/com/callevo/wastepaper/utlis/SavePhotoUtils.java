package com.callevo.wastepaper.utlis;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.mine.SavePhotoBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Uploads files to the server's file store (/file/upload) into a folder dir, and deletes them.
 */
public class SavePhotoUtils {

    /** Receives the upload's answer, code 1 with one url per file on success. */
    public interface PhotoHttpCallBack<T> {
        void onSuccess(T bean);
    }

    /** Uploads one picture; the answer is null when the server cannot be reached. */
    public static void savePhoto(File file, String dir, PhotoHttpCallBack<SavePhotoBean> callBack) {
        upload(Collections.singletonList(file), dir, callBack, null);
    }

    /** Uploads one file of any kind (a video); the answer is null when the server cannot be reached. */
    public static void saveFile(File file, String dir, PhotoHttpCallBack<SavePhotoBean> callBack) {
        upload(Collections.singletonList(file), dir, callBack, null);
    }

    /** Uploads several pictures at once; an unreachable server answers with code 0 and no urls. */
    public static void savePhotoMore(Activity activity, String dir, List<File> files, PhotoHttpCallBack<SavePhotoBean> callBack) {
        upload(files, dir, callBack, new SavePhotoBean());
    }

    private static void upload(List<File> files, String dir, PhotoHttpCallBack<SavePhotoBean> callBack, SavePhotoBean failed) {
        Map<String, String> params = new HashMap<>();
        params.put("dir", dir);
        PostFormBuilder post = OkHttpUtils.post();
        for (File file : files) {
            post.addFile("file", file.getName(), file);
        }
        addToken(post).url(InterfaceUrl.getInterfaceUrl("/file/upload")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("上传失败" + e);
                callBack.onSuccess(failed);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("上传" + response);
                callBack.onSuccess(JSON.parseObject(response, SavePhotoBean.class));
            }
        });
    }

    /** Deletes an uploaded file by its url. */
    public static void delectPhoto(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        addToken(OkHttpUtils.post()).url(InterfaceUrl.getInterfaceUrl("/file/delete")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("删除失败" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("删除" + response);
            }
        });
    }

    private static PostFormBuilder addToken(PostFormBuilder post) {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            post.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        return post;
    }
}
