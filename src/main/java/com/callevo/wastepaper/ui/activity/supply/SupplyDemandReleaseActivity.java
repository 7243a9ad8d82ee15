/*
 * Collects a supply or purchase post and submits it to the server as a form. The post has text up
 * to 500 characters, a category, pictures and an optional video. Pictures and the video come back
 * through onActivityResult into mPicList and videoFile. The release button checks the input, shows
 * a wait dialog and starts a fixed chain: uploadVideo, uploadVideoImage, uploadPictures,
 * mLoadData. Each step calls the next only when its upload succeeds or it has nothing to send, and
 * a failed step dismisses radishDialog and shows a failure toast. The uploaded addresses are kept
 * in videoUrl, videoPic and thumbImgUrlS, and mLoadData reads them when it builds the request.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.ImagePickerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.SupplyRefreshBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.mine.SavePhotoBean;
import com.callevo.wastepaper.ui.activity.other.PlusImageActivity;
import com.callevo.wastepaper.utlis.SavePhotoUtils;
import com.callevo.wastepaper.utlis.configuration.GifSizeFilter;
import com.callevo.wastepaper.utlis.configuration.Glide4Engine;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.dialog.BaseShowDialog;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.callevo.wastepaper.view.dialog.PermissionDialog;
import com.callevo.wastepaper.view.dialog.SupplyDemandClassDialog;
import com.permissionx.guolindev.PermissionX;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;
import com.wu.media.utils.AndroidQUtil;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.utils.MediaUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the title bar's left control and as the item listener of the
 * picture grid.
 */
public class SupplyDemandReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position value that onItemClick treats as the add tile, so it opens the picker instead of
     * the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code given to forResult in selectPhotos and matched in onActivityResult to read the
     * picked files.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_remark)
    EditText mEtRemark;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ImagePickerAdapter adapter;
    /**
     * Rebuilt on every call to uploadPictures, so it holds only the local pictures of the current
     * release attempt.
     */
    private List<File> fileList;
    /**
     * Comma-joined picture addresses sent as "pic". It is recreated on every release click, so a
     * retry does not append to an earlier attempt's list.
     */
    private StringBuffer thumbImgUrlS;
    /**
     * 分类类别id、分类类别string
     */
    private String mClassifyId, mClassifyStr;
    /**
     * 发布的供应类型、分类类别
     */
    String supplyType, memberType;
    /**
     * 发布的供应、求购内容
     */
    private String mStrSupplyDemandDetails;
    /**
     * Paths or addresses shown in the grid. Entries that contain "http" count as already uploaded
     * and are sent as they are.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Last video picker result, handed back to the picker as its default selection.
     */
    private ArrayList<Media> videoList = new ArrayList<>();
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * The local video to upload. While it is non-null, uploadVideo uploads it before anything
     * else.
     */
    File videoFile;
    File videoImageFile;
    /**
     * Stays empty unless a video upload succeeds or a value is already set; it is always sent as
     * "videoUrl".
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Kept as a field so onDestroy can release the picker settings after the picker has been
     * opened.
     */
    GlobalSetting mGlobalSetting;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_release;
    }

    @Override
    protected void initView() {
        // The same value picks the screen title and is sent as "supplyType" with the post.
        supplyType = getIntent().getStringExtra("supplyType");
        fileList = new ArrayList<>();
        // Starts the counter at the full 500 budget, matching MAX_LENGTH in initListener.
        mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + 500 + "</font>" + "字"));
        setTabLayoutView();
    }

    private void setTabLayoutView() {
        // Fixed value sent as "memberType" with every post.
        memberType = "616";
    }

    @Override
    protected void initTitle() {
        // The constant comes first in equals, so a missing extra (null) falls through to the
        // purchase title.
        if ("2".equals(supplyType)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("发布供应")
                    .setLeftTextOrImageListener(this);
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("发布采购")
                    .setLeftTextOrImageListener(this);
        }
    }

    @Override
    protected void initData() {
        // The adapter is given the mPicList instance itself, and later changes to the list are
        // pushed again through setImages.
        adapter = new ImagePickerAdapter(this, mPicList, 3);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private RadishDialog radishDialog;


    /**
     * 图片每一项的点击事件
     *
     * @param view     点击的view
     * @param position 列表下标
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                // The current picture count is passed to selectPic and from there to selectPhotos,
                // which hands it to the picker's per-type limits.
                selectPic(mPicList.size());
            } else {
                // Without the permissions, a dialog comes first and then the request. The picker
                // opens only when all permissions are granted, and a permanent denial sends the
                // user to the system settings.
                new PermissionDialog(mActivity).setOnPermissionClickListener(() -> Permissions.with(mActivity)
                        .permission(NeedPermission.getNeedPermissions(mActivity))
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                if (all) {
                                    selectPic(mPicList.size());
                                } else {
                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                if (never) {
                                    Permissions.gotoPermissionSettings(mActivity);
                                } else {
                                    ToastUtil.showShort(mActivity, "获取权限失败");
                                }
                            }
                        })).show();
            }
        } else {
            // Any other position opens the preview at that index.
            viewPluImg(position);
        }
    }

    /**
     * 预览图片
     */
    private void viewPluImg(int position) {
        Intent intentPlus = new Intent(mActivity, PlusImageActivity.class);
        // The preview receives the whole list and may return an edited one, which onActivityResult
        // reads under request 10 and result 11.
        intentPlus.putStringArrayListExtra("img_list", mPicList);
        intentPlus.putExtra("position", position);
        startActivityForResult(intentPlus, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGlobalSetting is assigned only in selectPhotos, so it stays null if the picker was
        // never opened.
        if (null != mGlobalSetting) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * 申请权限后选择图片
     */
    private void selectPic(int num) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        // A second request through PermissionX. Its callback ignores allGranted, so the picker
        // opens whatever the outcome.
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    selectPhotos(num);
                });

    }

    /**
     * 选择照片
     *
     * @param num 照片张数
     */
    private void selectPhotos(int num) {
        LogUtils.i("maxTotal=" + num);
        // 这是相机设置
        CameraSetting mCameraSetting = new CameraSetting();
        // The camera accepts every media type that MimeType.ofAll covers.
        mCameraSetting.mimeTypeSet(MimeType.ofAll()
        );
        // 这是相册设置
        AlbumSetting mAlbumSetting = new AlbumSetting(false).mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);
        // 初始化全局设置
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                .choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(mAlbumSetting);
        mGlobalSetting.cameraSetting(mCameraSetting);
        // Picked and captured files are saved through the app's file provider authority given in
        // SaveStrategy.
        mGlobalSetting.allStrategy(
                new SaveStrategy(true,
                        "com.callevo.wastepaper.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 3, 0, 0, num, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the preview replaces the whole list, so removals made there also take
        // effect here.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(img_list);
            adapter.setImages(mPicList);
        }
        else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // Picked files are read only when the extra flag is false. A null data Intent
                // makes this call throw, and the catch below absorbs it, leaving the list
                // unchanged.
                if (!data.getBooleanExtra("extra_result_apply", false)) {
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    for (LocalFile localFile : localFiles) {
                        // Videos whose width came back as 0 are measured again for width, height
                        // and duration.
                        if (localFile.getWidth() == 0 && localFile.isVideo()) {
                            //宽度未知的视频重新获取宽高和时长
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                            localFile.setWidth(mediaExtraInfo.getWidth());
                            localFile.setHeight(mediaExtraInfo.getHeight());
                            localFile.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                    // New paths are appended after the existing ones and the grid is refreshed
                    // once after the loop.
                    for (LocalFile localFile : localFiles) {
                        mPicList.add(localFile.getPath());
                    }
                    adapter.setImages(mPicList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == 10086) {
            videoList.clear();
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            Media media = videoList.get(0);
            videoFile = new File(media.path);
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        }
    }

    /**
     * 监听输入用户简介框
     */
    @Override
    protected void initListener() {
        // Keeps the remaining-character counter up to date and cuts text that goes past
        // MAX_LENGTH.
        mEtRemark.addTextChangedListener(new TextWatcher() {
            CharSequence temp;//监听前的文本
            int editStart;//光标开始位置
            int editEnd;//光标结束位置
            int Rest_Length = 500;//剩余可输入长度
            int MAX_LENGTH = 500;//最大输入长度

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the remainder computed on the previous change and keeps the text from
                // before this change in temp.
                mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + Rest_Length + "</font>" + "字"));
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining length comes from the full current text. For example, 480 characters
                // give 20, and 505 give -5.
                Rest_Length = MAX_LENGTH - mEtRemark.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + Rest_Length + "</font>" + "字"));
                // The cursor range is recorded before the text is changed so it can be restored
                // afterwards.
                editStart = mEtRemark.getSelectionStart();
                editEnd = mEtRemark.getSelectionEnd();
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity, "您输入的字数已经超过了限制！");
                    // Drops the character just before the cursor together with any selected text,
                    // then puts the text back and moves the cursor to the recorded start.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mEtRemark.setText(s);
                    mEtRemark.setSelection(tempSelection);
                }


            }
        });
    }


    @Override
    public void onClick(View v) {
        // The only listener set to this activity in the code shown is the title bar's left
        // control, so any click closes the screen.
        finish();
    }

    /**
     * 获取视频
     */
    private void getVideo() {
        // Opens a single-item picker: no GIF, images up to 25 MB, videos up to 100 MB, URIs
        // returned on Android Q, mode 102, the previous pick preselected and no camera. Its
        // results come back with request code 102 and result code 10086.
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
                .start(SupplyDemandReleaseActivity.this, 102, 10086);
    }

    /**
     * 修改视频
     */
    private void modifyVideo() {
        // When a local video or an uploaded address exists, the user can delete or replace it.
        // Otherwise the picker opens directly.
        if (null != videoFile || StringUtils.isNotEmpty(videoUrl)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Clearing all four fields makes uploadVideo and uploadVideoImage skip
                        // their uploads, and mLoadData sends empty "videoUrl" and "videoPic".
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();
        } else {
            getVideo();
        }
    }

    @OnClick({R.id.id_tv_classification, R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_classification:
                SupplyDemandClassDialog mSupplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
                // The chosen id and name are stored for mJudgeData to check, and the name is shown
                // on the screen.
                mSupplyDemandClassDialog.setOfferClassDialogClickListener((classifyId, classifyName) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyName;
                    mTvClassification.setText(classifyName);
                });
                mSupplyDemandClassDialog.show();
                break;
            case R.id.id_btn_release:
                // A repeated tap is ignored so that the chain does not start twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //发布信息内容文字
                getInputContent();
                thumbImgUrlS = new StringBuffer();
                // The wait dialog is created only after the input passes mJudgeData. Every later
                // failure path and the final response dismiss it.
                if (mJudgeData()) {
                    if ("2".equals(supplyType)) {
                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供求");
                    } else {
                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布采购");
                    }
                    uploadVideo();
                }
                break;
            case R.id.id_iv_video_url:
                // Tapping the video area uses the same permission check as adding pictures.
                if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> Permissions.with(mActivity)
                            .permission(NeedPermission.getNeedPermissions(mActivity))
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    if (all) {
                                        modifyVideo();
                                    } else {
                                        ToastUtil.showShort(mActivity, "部分权限获取失败");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean never) {
                                    if (never) {
                                        Permissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        ToastUtil.showShort(mActivity, "获取权限失败");
                                    }
                                }
                            })).show();
                }
                break;
            default:
        }
    }

    /**
     * 获取输入的发布信息内容文字
     */
    private void getInputContent() {
        // The text is read once when the button is clicked, and mLoadData sends this copy even if
        // the field changes during the uploads.
        mStrSupplyDemandDetails = mEtRemark.getText().toString();
    }


    /**
     * 判断传递的数据是否为空
     *
     * @return true / false
     */
    private boolean mJudgeData() {
        // Empty content stops the release before any upload starts.
        if (StringUtils.isEmpty(mStrSupplyDemandDetails)) {
            ToastUtil.showShort(mActivity, "请输入内容！");
            return false;
        }
        // A category named 全部 is accepted and sent with an empty categoryId. Any other choice
        // needs both an id and a name.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }
        return true;
    }

    private void uploadVideo() {
        // The video is uploaded first, and its address must exist before the cover and picture
        // steps run.
        if (null != videoFile) {
            SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
                // Only a non-null response with code 1 moves on to the cover upload. Any other
                // result ends the release here with the failure message; mLoadData is not reached.
                if (null != bean && 1 == bean.getCode()) {
                    // Only the first https address returned is kept.
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应发布失败");
                }
            });
        } else {
            // With no local video, the existing videoUrl is kept and the chain goes on.
            uploadVideoImage();
        }
    }

    private void uploadVideoImage() {
        // The cover upload follows the same rule as the video: on success the next step runs, on
        // failure the chain stops.
        if (null != videoImageFile) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (null != bean && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应发布失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * 发布图片处理
     */
    private void uploadPictures() {
        //本地图片待上传，网络图片直接拼接
        fileList = new ArrayList<>();
        if (null != mPicList && mPicList.size() > 0) {
            for (String s : mPicList) {
                // Any path containing "http" anywhere counts as already uploaded.
                if (s.indexOf("http") == -1) {
                    fileList.add(new File(s));
                } else {
                    // Each existing address gets a trailing comma. With only addresses like a and
                    // b, the result is "a,b,".
                    thumbImgUrlS.append(s).append(",");
                }
            }
        }
        if (null != fileList && fileList.size() > 0) {
            // All local pictures go up in one batch call.
            SavePhotoUtils.savePhotoMore(mActivity, "/jqj/supply", fileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean bean1 = bean.getUrl();
                    // The returned addresses are appended with commas except after the last one.
                    // For example, existing a and b plus new c and d give "a,b,c,d".
                    for (int i = 0; i < bean1.getHttps().size(); i++) {
                        if (bean1.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(bean1.getHttps().get(i)).append(",");
                        } else {
                            thumbImgUrlS.append(bean1.getHttps().get(i));
                        }
                    }
                } else {
                    // Any other code ends the release here, so the post never goes out without
                    // its pictures.
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    return;
                }
                // Reached only after a successful batch upload.
                mLoadData();
            });
        } else {
            // With no local pictures, the form is sent at once with the addresses collected so
            // far.
            mLoadData();
        }
    }

    /**
     * 提交发布数据
     */
    private void mLoadData() {
        Map<String, String> params = new HashMap<>();
        // modelId is always sent as "1".
        params.put("modelId", "1");
        params.put("memberType", memberType);
        // "pic" is left out entirely when there are no pictures.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        params.put("supplyType", supplyType);
        params.put("categoryId", mClassifyId);
        // The same text is sent as both "title" and "shareContent".
        params.put("title", mStrSupplyDemandDetails);
        params.put("shareContent", mStrSupplyDemandDetails);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        // User details come from stored preferences and default to empty strings.
        params.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", SPUtils.get(JGApplication.context, "phone", ""));
        params.put("district", SPUtils.get(JGApplication.context, "district", ""));
        LogUtils.i(params.toString());
        PostFormBuilder builder = OkHttpUtils.post();
        // The application's token, when present, is added as an Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // Posts to /supply/add with an Authorization header built from the stored access_token,
        // which defaults to empty.
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the screen stays open with its input, so the user can
                        // press release again.
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success. Any other code shows the server's
                        // message and leaves the screen open with its input intact.
                        if ("000".equals(bean.getCode())) {
                            // When data is "32", a confirmation dialog about pending review is
                            // shown, and the screen closes only through its sure button.
                            if ("32".equals(bean.getData())) {
                                GeneralDialog mGeneralDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                mGeneralDialog.setTitleTxt("发布成功");
                                mGeneralDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                // The cancel button is hidden, so the sure button is the only way
                                // to leave the dialog.
                                mGeneralDialog.setCure(View.GONE);
                                mGeneralDialog.setYesTxt("确定");
                                mGeneralDialog.setOnSureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                mGeneralDialog.setOnCureButtonClickListener(Dialog::dismiss);
                                mGeneralDialog.show();
                            } else {
                                // For any other data, the server message is shown and the screen
                                // closes at once.
                                ToastUtil.showShort(mActivity, bean.getMessage());
                                finish();
                            }
                            // After any success, subscribers are told to refresh their supply
                            // lists.
                            EventBus.getDefault().post(new SupplyRefreshBus());
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        }
                    }
                });
    }


}
