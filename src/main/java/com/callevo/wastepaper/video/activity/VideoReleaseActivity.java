/*
 * Lets the user pick one video, compresses it, and publishes it with a text description of up to
 * 300 characters. Picking starts in modifyVideo or getVideo, the picker result arrives in
 * onActivityResult, and videoOk compresses the file behind a progress dialog. Compression stores
 * the compressed file in videoFile and the cover image in videoImageFile. The release button then
 * runs the upload chain: uploadVideoImage, then uploadVideo, then mLoadData. Each later step reads
 * the URLs that the earlier steps stored in videoPic and videoUrl.
 */
package com.callevo.wastepaper.video.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.iceteck.silicompressorr.VideoCompress;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.utlis.ImgCompressImage;
import com.callevo.wastepaper.utlis.SavePhotoUtils;
import com.callevo.wastepaper.utlis.VideoUtil;
import com.callevo.wastepaper.view.HorizontalProgressBarWithNumber;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.VideoUtlis;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;
import com.wu.media.utils.AndroidQUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 发布视频
 */
public class VideoReleaseActivity extends MyBaseActivity {
    @BindView(R.id.circle_release_content_et)
    EditText mEditText;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * Holds the picked video, then the compressed copy once compression succeeds. Null means no
     * video, and the release button then refuses to upload.
     */
    private File videoFile;
    /**
     * Compressed cover thumbnail, filled by a callback after compression. While it is null,
     * uploadVideoImage skips the cover upload and goes straight to the video upload.
     */
    private File videoImageFile;
    /**
     * Server URL of the uploaded video. modifyVideo also treats a non-empty value as an existing
     * video.
     */
    String videoUrl = "";
    /**
     * Server URL of the uploaded cover. It stays empty when no cover was uploaded, and mLoadData
     * sends it as is.
     */
    String videoPic = "";
    /**
     * Last picker result. It is passed back to the picker as its default selection, so the
     * previous choice shows as selected.
     */
    private ArrayList<Media> videoList = new ArrayList<>();
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private Dialog downloadDialog;
    private HorizontalProgressBarWithNumber mProgress;

    @Override
    protected int initLayout() {
        return R.layout.activity_video_release;
    }


    @Override
    protected void initTitle() {
        //返回、标题
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布视频")
                .setLeftTextOrImageListener(view -> finish());
        // Starts the counter at 300 so it matches MAX_LENGTH in the text watcher before any typing
        // happens.
        mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">300</font>字"));
    }

    /**
     * The dialog cannot be cancelled, so it stays up until compression ends. mProgress
     * is set here and must exist before onProgress runs.
     */
    private void showDownloadDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("压缩视频中");
        builder.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.progress, null);
        mProgress = view.findViewById(R.id.progress);
        builder.setView(view);
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    @Override
    protected void initListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            // The two 300 values must stay equal, or the counter is wrong until the first edit.
            int MAX_LENGTH = 300;
            int Rest_Length = 300;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the remaining count computed after the previous edit, because
                // onTextChanged has not yet run for this change.
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Remaining count is 300 minus the current length, so 12 typed characters give
                // 288. It goes negative when the text is longer than 300.
                Rest_Length = MAX_LENGTH - mEditText.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity, "您输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mEditText.setText(s);
                    mEditText.setSelection(tempSelection);
                }


            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 matches the last value passed to start in getVideo, so only picker results take
        // this branch. Only the first selected item is used, and the picker allows one.
        if (resultCode == 10086) {
            videoList.clear();
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            Media media = videoList.get(0);
            videoFile = new File(media.path);
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
            // Compression starts at once, so the thumbnail shown here is replaced when onSuccess
            // runs.
            videoOk(media.path);
        }
    }

    @OnClick({R.id.id_iv_video_url, R.id.id_btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                modifyVideo();
                break;
            case R.id.id_btn_release:
                // Ignores a second tap in quick succession, which would otherwise start the upload
                // chain twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The description is checked first, so with neither text nor video the user sees
                // only the description prompt.
                if (StringUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请添加描述");
                } else if (videoFile != null && !StringUtils.isEmpty(videoFile.getPath())) {
                    uploadVideoImage();
                } else {
                    ToastUtil.showShort(mActivity, "请上传视频");
                }
                break;
        }
    }

    private void modifyVideo() {
        // With a video present, shows a two-item menu: index 0 clears all four video fields and
        // restores the add placeholder, and index 1 reopens the picker. With no video, it opens
        // the picker directly.
        if (videoFile != null || StringUtils.isNotEmpty(videoUrl)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        videoFile = null;
                        videoImageFile = null;
                        videoUrl = "";
                        videoPic = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }

    }

    private void getVideo() {
        // Allows one item of at most 100 MB for video or 25 MB for images, with no GIFs and no
        // camera option. On Android Q it asks for URIs instead of paths.
        new ImagePicker.Builder()
                .maxNum(1)
                .setSelectGif(false)
                .maxImageSize(25 * 1024 * 1024)
                .maxVideoSize(100 * 1024 * 1024)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                .defaultSelectList(videoList)
                .needCamera(false)
                .builder()
                .start(this, 102, 10086);
    }

    /**
     * Used only for logging. For example, 5,242,880 bytes gives "5.0MB", and a missing file gives
     * "0 MB".
     */
    private String getFileSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "0 MB";
        }
        float f = (float) file.length() / 1024 / 1024;
        return f + "MB";
    }

    private void videoOk(final String path) {
        // The dialog is shown before compression starts so that mProgress exists for onProgress.
        showDownloadDialog(mActivity);
        LogUtils.i("压缩前大小 = " + getFileSize(path));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", VideoUtil.getLocale(mActivity));
        // The output name is VID_ plus a yyyyMMdd_HHmmss timestamp plus .mp4, so two compressions
        // started within the same second write to the same path.
        final String destPath = JGApplication.getInstance().SDPATH() + File.separator + "VID_" + sdf
                .format(new Date()) + ".mp4";
        VideoCompress.compressVideoLow(path, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                LogUtils.i("压缩后大小 = " + getFileSize(destPath));
                // From here on, the compressed file, not the picked original, is what gets
                // uploaded.
                videoFile = new File(destPath);
                Bitmap bitmap = VideoUtlis.getVideoThumbnail(destPath);
                ImgCompressImage imgCompressImage = new ImgCompressImage(mActivity);
                imgCompressImage.compressImage(bitmap);
                // The cover file is assigned only when this callback fires. A release tap before
                // then uploads the video without a cover.
                imgCompressImage.setonItemBitmap(bFile -> videoImageFile = bFile);
                mIvVideoUrl.setImageBitmap(bitmap);
                // The dialog cannot be cancelled, so dismissing it on success and on failure is
                // what lets the user continue.
                downloadDialog.dismiss();
            }

            @Override
            public void onFail() {
                // On failure, videoFile still points at the picked original, so releasing uploads
                // the uncompressed video.
                downloadDialog.dismiss();
                ToastUtil.showShort(mActivity, "视频压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                mProgress.setProgress((int) percent);
                LogUtils.i(percent + "%");
            }
        });
    }

    /**
     * Uploads run in order: cover image, then video, then the post. Each step starts only after
     * the previous one returns code 1. A null bean (the server not reached) stops the chain with a
     * failure message.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        // Takes the first HTTPS URL in the response as the cover address.
                        videoPic = bean.getUrl().getHttps().get(0);
                        uploadVideo();
                    } else {
                        ToastUtil.showLong(this, bean.getCode());
                    }
                } else {
                    ToastUtil.showShort(mActivity, "视频发布失败");
                }
            });
        } else {
            uploadVideo();
        }
    }

    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        // Only after the video URL is stored does the post request start, so
                        // mLoadData always has a video address to send.
                        videoUrl = bean.getUrl().getHttps().get(0);
                        mLoadData();
                    } else {
                        ToastUtil.showLong(this, bean.getCode());
                    }
                } else {
                    ToastUtil.showShort(mActivity, "视频发布失败");
                }
            });
        } else {
            // Reached only if videoFile was cleared after the release check. The chain stops here.
            ToastUtil.showShort(mActivity, "请上传视频");

        }
    }

    private void mLoadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoAddress", videoUrl);
        params.put("videoPic", videoPic);
        // The same description text is sent as both describe and shareContent. The share title
        // comes from the app's system configuration.
        params.put("describe", mEditText.getText().toString());
        params.put("shareContent", mEditText.getText().toString());
        params.put("shareTitle", JGApplication.getConfigSystem().getData().getShareTitle());
        PostFormBuilder builder = OkHttpUtils
                .post();
        // The Authorization header is added only when an access token is present. Without one, the
        // request goes out with no auth header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/video/add"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP errors only show a toast. The activity stays open, so
                        // the user can tap release again.
                        ToastUtil.showShort(mActivity, "视频发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // The post succeeds on the string code "000", unlike the integer 1 from
                        // the file uploads. Any other code shows the server's message.
                        if ("000".equals(baseBean.getCode())) {
                            // Data "32" shows a dialog saying the video awaits review, and the
                            // activity closes only when the user confirms. Any other data shows
                            // the server message and closes at once.
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                dialog.setTitleTxt("提示");
                                dialog.setContentTxt("您的视频已提交，请等待管理员审核。");
                                dialog.setCure(View.GONE);
                                dialog.setYesTxt("确定");
                                dialog.setOnSureButtonClickListener(generalDialog -> {
                                    generalDialog.dismiss();
                                    finish();
                                });
                                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                                dialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }
}
