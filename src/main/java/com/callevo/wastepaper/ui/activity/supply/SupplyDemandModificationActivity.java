/*
 * Edits an existing supply or demand post: the details bean passed in the intent fills the text
 * box, category label, picture grid and video thumbnail, and the user can change each one before
 * submitting. Pictures live in mPicList, which backs the grid adapter. The add tile opens a
 * multi-media picker, other tiles open a preview screen whose result can replace the list, and a
 * separate single-video picker fills videoFile. Submitting checks the text and category, then runs
 * a callback chain: upload new local pictures, then a new video, then a new cover, then post the
 * form to the supply update endpoint. Each step writes shared fields (thumbImgUrlS, videoUrl,
 * videoPic) that the final request reads, and an upload whose code is not 1 dismisses the wait
 * dialog and ends the chain.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.Manifest;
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
import com.callevo.wastepaper.bus.SupplyDemandRefreshBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.mine.SavePhotoBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandDetailsBean;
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
 * Serves as the title bar's click listener and as the grid adapter's item listener.
 */
public class SupplyDemandModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * A non-null videoFile is a newly picked local video that uploadVideo sends at submit; a
     * non-null videoImageFile is a cover file that uploadVideoImage sends.
     */
    File videoFile, videoImageFile;
    @BindView(R.id.id_et_remark)
    EditText mEtRemark;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initData over the same mPicList object, so changes to the list show once the
     * adapter is notified or given the list again.
     */
    private ImagePickerAdapter adapter;
    private RadishDialog radishDialog;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    /**
     * Local picture files waiting to be uploaded, rebuilt from mPicList on every submit.
     */
    private List<File> fileList;
    /**
     * mClassifyId and mClassifyStr hold the current category; mStrSupplyDemandDetails holds the
     * text read at submit, which is sent as both title and shareContent.
     */
    private String mClassifyId, mClassifyStr, mStrSupplyDemandDetails;
    private SupplyDemandDetailsBean supplyDetailsBean;
    SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;
    ArrayList<String> originalPicture = new ArrayList<>(), deletePicture = new ArrayList<>();
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * videoUrl and videoPic start as the stored values and are always sent; an empty value means
     * no video or no cover. supplyType only picks the wait dialog's title here and is sent
     * unchanged.
     */
    String supplyType, memberType,videoUrl = "", videoPic = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_modification;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Sent unchanged as the memberType form field.
        memberType = "616";
        fileList = new ArrayList<>();

        // setSupplyDetailsView dereferences this bean without a check, so the intent must carry
        // the supplyDetailsBean extra.
        supplyDetailsBean = (SupplyDemandDetailsBean) getIntent().getSerializableExtra("supplyDetailsBean");
        // The counter starts at the full 500 until the text watcher first runs.
        String str = "您还可以输入:<font color=\"red\">" + 500 + "</font>字";
        mControlInputTv.setText(Html.fromHtml(str));
        setSupplyDetailsView();
    }

    private void setSupplyDetailsView() {

        supplyDetailsBeanData = supplyDetailsBean.getData();
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();

        // The thumbnail is loaded from the video URL itself; with no stored video the view keeps
        // its layout image.
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, supplyDetailsBeanData.getVideoUrl(), mIvVideoUrl);
        }

        //供需类型id
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        //供需大类str
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());

        //供需图片
        String urlPic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(urlPic)) {
            // Splitting "A,,B" gives "A", "" and "B"; the empty middle entry is skipped below, so
            // only A and B reach the grid.
            String[] split = urlPic.split(",");
            try {
                //获取置换好的供需图片数据
                for (String imageItem : split) {
                    if (StringUtils.isNotEmpty(imageItem)) {
                        mPicList.add(imageItem);
                        // The adapter may not exist yet when details load; it is later built over
                        // this already filled list, so the pictures still appear.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
            }

        }

        //供需类型
        supplyType = String.valueOf(supplyDetailsBeanData.getSupplyType());
        if ("2".equals(supplyType)) {
            supplyType = "2";
        } else if ("4".equals(supplyType)) {
            supplyType = "4";
        }
        //供需庄家内容
        mStrSupplyDemandDetails = supplyDetailsBeanData.getTitle();
        // The text is set here and again in initListener once the watcher is attached.
        mEtRemark.setText(mStrSupplyDemandDetails);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改供求")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The grid uses three columns.
        adapter = new ImagePickerAdapter(this, mPicList, 3);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD is the position this handler treats as the add tile; every other position
        // opens the preview.
        if (position == IMAGE_ITEM_ADD) {

            // Without the needed permissions, a dialog runs the request. Full grant opens the
            // picker, partial grant shows a toast, and a denial with quick set opens the app
            // settings screen.
            if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                selectPic(mPicList.size());
            } else {
                new PermissionDialog(mActivity)
                        .setOnPermissionClickListener(() -> Permissions.with(mActivity).permission(NeedPermission.getNeedPermissions(mActivity)).request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    selectPic(mPicList.size());
                                } else {
                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    Permissions.gotoPermissionSettings(mActivity);
                                } else {
                                    ToastUtil.showShort(mActivity, "获取权限失败");
                                }
                            }
                        })).show();
            }

        } else {
            viewPluImg(position);
        }

    }

    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        // The preview gets the whole list and the tapped index. Request code 10 is the one
        // onActivityResult matches for its result.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    private StringBuffer thumbImgUrlS = new StringBuffer();//返回的图片urls 缩略图
    private int maxImgCount = 6;
    private ArrayList<String> mPicList = new ArrayList<>();
    private ArrayList<Media> videoList = new ArrayList<>();
    GlobalSetting mGlobalSetting;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGlobalSetting is only set once the picker has been opened, hence the null check.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * When called from onItemClick, maxTotal is the number of entries already in mPicList.
     */
    private void selectPic(int maxTotal) {

        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);
        // A second permission round through PermissionX. Its callback opens the picker whatever
        // allGranted says.
        PermissionX.init(this).permissions(list).request((allGranted, grantedList, deniedList) -> {
            selectPhotos(maxTotal);
        });

    }

    protected static final int REQUEST_CODE_CHOOSE = 0xEC;

    /**
     * Builds the picker setup: all MIME types for camera and album, numbered selection, the GIF
     * filter (320 by 320, and 5 * 1024 * 1024 = 5,242,880 bytes), and originals allowed. The setup
     * is kept in mGlobalSetting so onDestroy can release it, and results return under
     * REQUEST_CODE_CHOOSE.
     */
    private void selectPhotos(int maxTotal) {
        LogUtils.i("maxTotal=" + maxTotal);
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofAll());
        AlbumSetting albumSetting = new AlbumSetting(false).mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);
        mGlobalSetting = MultiMediaSetting.from(mActivity).choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.callevo.wastepaper.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 3, 0, 0, maxTotal, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * getVideo passes REQUEST_CODE_VIDEO, but onActivityResult recognises the video result by its
     * result code 10086.
     */
    public static final int REQUEST_CODE_VIDEO = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview result: the list returned under img_list replaces mPicList, so pictures removed
        // in the preview drop out of the grid.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // When extra_result_apply is true, nothing is added. A null data intent throws
                // inside the try block and is only logged.
                boolean booleanExtra = data.getBooleanExtra("extra_result_apply", false);
                if (!booleanExtra) {
                    List<LocalFile> mSelected = MultiMediaSetting.obtainLocalFileResult(data);
                    for (LocalFile file : mSelected) {
                        // Videos reported with zero width are measured so width, height and
                        // duration are filled in.
                        if (file.getWidth() == 0 && file.isVideo()) {
                            // 获取视频的宽高
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), file.getPath());
                            file.setWidth(mediaExtraInfo.getWidth());
                            file.setHeight(mediaExtraInfo.getHeight());
                            file.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                    // Every selected path, image or video, is added after the existing entries. At
                    // submit, these local paths carry no "http", so they go into the upload list.
                    for (LocalFile file : mSelected) {
                        mPicList.add(file.getPath());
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

            //初始化视频文件
            videoFile = new File(media.path);
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
            // The old video's cover is not sent with the new video.
            videoPic = "";

        }
    }

    @Override
    protected void initListener() {
        // Counts down from 500 as the text changes and trims input past that limit.
        mEtRemark.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            int editStart;
            int editEnd;
            int MAX_LENGTH = 500;
            int Rest_Length = MAX_LENGTH;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
                // Shows the count left after the previous edit and keeps the text for the length
                // check in afterTextChanged.
                String str = "您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字";
                mControlInputTv.setText(Html.fromHtml(str));
                temp = charSequence;

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For example, reaching 499 characters gives 500 - 499 = 1 left.
                Rest_Length = MAX_LENGTH - mEtRemark.getText().length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = "您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字";
                mControlInputTv.setText(Html.fromHtml(str));
                editStart = mEtRemark.getSelectionStart();
                editEnd = mEtRemark.getSelectionEnd();
                // Over the limit, this removes from one character before the selection start up to
                // the selection end and writes the text back. Writing it back runs the watcher
                // again, which recomputes the counter.
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity, "您输入的字数已经超过了限制！");
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mEtRemark.setText(editable);
                    mEtRemark.setSelection(tempSelection);
                }
            }
        });
        // Setting the text once the watcher is attached runs the watcher on the details text, so
        // the counter is recomputed from its length.
        mEtRemark.setText(mStrSupplyDemandDetails);

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left item registers this listener, so the back control closes the
        // screen.
        finish();
    }


    //***************** 视频选择器 *****************
    private void getVideo() {
        //设置视频图片选择器
        ImagePicker imagePicker = new ImagePicker.Builder()
                .maxNum(1)//设置最大选择数量
                .setSelectGif(false)//是否需要加载gif
                .maxImageSize(25 * 1024 * 1024)//设置图片格式能选择的最大大小,注意单位
                .maxVideoSize(100 * 1024 * 1024)//设置视频格式能选择的最大大小,注意单位
                .isReturnUri(AndroidQUtil.isAndroidQ())//是否需要返回Uri,android Q版本上需要Uri
                .selectMode(102)//设置选择模式为视频
                .defaultSelectList(videoList)//设置默认选中的媒体
                .needCamera(false)//是否显示拍照
                .builder();
        //需要在onActivityResult解析结果
        imagePicker.start(SupplyDemandModificationActivity.this, REQUEST_CODE_VIDEO, 10086);
    }

    //***************** 判断修改视频 *****************
    private void modifyVideo() {
        // With no new file and no stored URL there is nothing to delete, so the picker opens
        // straight away; otherwise the user chooses between delete and upload.
        if (videoFile == null && videoUrl.isEmpty()) {
            getVideo();
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(type -> {
                switch (type) {
                    case 0://删除视频
                        // Clearing all four fields makes mLoadData send empty videoUrl and
                        // videoPic, and makes the next tap open the picker directly.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1://上传视频
                        getVideo();
                        break;
                }
            });
            dialog.show();
        }
    }

    /**
     * One handler serves the release button, the category label and the video thumbnail.
     */
    @OnClick({R.id.id_btn_release, R.id.id_tv_classification, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release://发布
                // Repeated taps caught by NoDoubleClickUtils are dropped, so one tap starts one
                // upload chain.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                getInputContent();
                if (mJudgeData()) {
                    // Only supplyType "2" gets the first wait title; any other value shows the
                    // second.
                    if ("2".equals(supplyType)) {

                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改供求");
                    } else {
                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改采购");
                    }

                    // 重新提交时不重复拼接图片地址
                    thumbImgUrlS.setLength(0);
                    // A fresh list each submit, so files from an earlier attempt are not
                    // uploaded twice, nor once every picture has been removed.
                    fileList = new ArrayList<>();
                    // Entries that contain "http" are kept as remote addresses; all others are
                    // local files. For example, with remote R1 and R2 and local L, thumbImgUrlS
                    // becomes "R1,R2," and L goes into fileList.
                    if (mPicList != null && mPicList.size() > 0) {
                        for (String img : mPicList) {
                            if (img.indexOf("http") == -1) {
                                fileList.add(new File(img));
                            } else {
                                thumbImgUrlS.append(img).append(",");
                            }
                        }
                    }
                    // With no local files, the picture upload is skipped and the chain goes
                    // straight to the video step.
                    if (fileList != null && fileList.size() > 0) {
                        SavePhotoUtils.savePhotoMore(mActivity, "/jqj/supply", fileList, new SavePhotoUtils.PhotoHttpCallBack<SavePhotoBean>() {
                            @Override
                            public void onSuccess(SavePhotoBean basebean) {
                                // On any other code the chain ends here with the failure message,
                                // so the update never goes out without the new pictures.
                                if (1 == basebean.getCode()) {
                                    SavePhotoBean.UrlBean photoUrl = basebean.getUrl();
                                    // Returned URLs are joined after the kept remote ones, with no
                                    // comma after the last. For example, "R1," plus uploads U1 and
                                    // U2 gives "R1,U1,U2".
                                    for (int i = 0; i < photoUrl.getHttps().size(); i++) {
                                        if (photoUrl.getHttps().size() - 1 != i) {
                                            thumbImgUrlS.append(photoUrl.getHttps().get(i)).append(",");
                                        } else {
                                            thumbImgUrlS.append(photoUrl.getHttps().get(i));
                                        }
                                    }
                                } else {
                                    radishDialog.dismiss();
                                    ToastUtil.showLong(mActivity, "供应修改失败");
                                    return;
                                }
                                uploadVideo();
                            }
                        });
                    } else {
                        uploadVideo();
                    }
                }
                break;
            case R.id.id_tv_classification://选择类型
                SupplyDemandClassDialog supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
                // The chosen category replaces both id and label; it is checked only at submit.
                supplyDemandClassDialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                supplyDemandClassDialog.show();
                break;
            case R.id.id_iv_video_url://视频上传修改
                // Same permission flow as the add tile, ending in modifyVideo instead of the
                // picture picker.
                if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity)
                            .setOnPermissionClickListener(() -> Permissions.with(mActivity).permission(NeedPermission.getNeedPermissions(mActivity)).request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    if (isAll) {
                                        modifyVideo();
                                    } else {
                                        ToastUtil.showShort(mActivity, "部分权限获取失败");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    if (quick) {
                                        Permissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        ToastUtil.showShort(mActivity, "获取权限失败");
                                    }
                                }
                            })).show();
                }
                break;
            default:
                break;
        }
    }


    private void getInputContent() {
        // Reads the text at submit time, so mJudgeData and mLoadData see what is on screen now.
        mStrSupplyDemandDetails = mEtRemark.getText().toString();
    }

    /**
     * 发布提交，验证数据
     */
    private boolean mJudgeData() {
        // Empty text stops the submit before any upload starts.
        if (StringUtils.isEmpty(mStrSupplyDemandDetails)) {
            ToastUtil.showShort(mActivity, "请输入内容！");
            return false;
        } else {

            // The "全部" category passes with an empty categoryId. Any other label needs both an id
            // and a label.
            if ("全部".equals(mClassifyStr)) {
                mClassifyId = "";
            } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
        }

        return true;
    }

    private void uploadVideo() {
        //判断视频是否需要修改
        if (videoFile != null) {
            // A new video is uploaded to the "/video/supply" folder, and the first returned URL
            // replaces videoUrl before the cover step runs.
            SavePhotoUtils.saveFile(videoFile, "/video/supply", new SavePhotoUtils.PhotoHttpCallBack<SavePhotoBean>() {

                @Override
                public void onSuccess(SavePhotoBean basebean) {
                    if (basebean != null) {
                        // The chain only continues on code 1. Any other result ends it with the
                        // failure message, before the update request.
                        if (1 == basebean.getCode()) {
                            SavePhotoBean.UrlBean photoUrl = basebean.getUrl();
                            videoUrl = photoUrl.getHttps().get(0);
                            uploadVideoImage();
                            return;
                        }
                    }
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应修改失败");
                }
            });
        } else {
            // Without a new video, videoUrl keeps the stored value, or is empty after a delete.
            uploadVideoImage();
        }
    }

    private void uploadVideoImage() {
        //判断视频封面是否需要修改
        if (videoImageFile != null) {
            // As with the video, only a new local cover is uploaded. Otherwise videoPic is sent as
            // it stands: the stored cover, or none once a new video was picked.
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", new SavePhotoUtils.PhotoHttpCallBack<SavePhotoBean>() {

                @Override
                public void onSuccess(SavePhotoBean basebean) {
                    if (basebean != null) {
                        if (1 == basebean.getCode()) {
                            SavePhotoBean.UrlBean photoUrl = basebean.getUrl();
                            // The first returned URL replaces videoPic before the form is posted.
                            videoPic = photoUrl.getHttps().get(0);
                            mLoadData();
                            return;
                        }
                    }
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应修改失败");
                }
            });
        } else {
            mLoadData();
        }
    }

    private void mLoadData() {
        // Every value goes as a form field; categoryId may be empty for the "全部" category.
        Map<String, String> map = new HashMap<>();
        map.put("memberType", memberType);
        map.put("categoryId", mClassifyId);
        // The post's id is turned into text, so the update targets the record passed in.
        map.put("supplyId", supplyDetailsBean.getData().getId() + "");
        map.put("supplyType", supplyType);
        // pic is sent only when at least one picture address was collected.
        if (thumbImgUrlS.length() > 0) {
            map.put("pic", thumbImgUrlS.toString());
        }
        map.put("shareContent", mStrSupplyDemandDetails);
        map.put("title", mStrSupplyDemandDetails);
        if (thumbImgUrlS.length() > 0) {
            map.put("pic", thumbImgUrlS.toString());
        }
        //添加视频参数
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);

        // Each user field is read from SPUtils with an empty default, and the appended "" turns
        // the stored value into a String.
        map.put("userId", SPUtils.get(JGApplication.context, "userId", "") + "");
        map.put("userName", SPUtils.get(JGApplication.context, "name", "") + "");
        map.put("userPhone", SPUtils.get(JGApplication.context, "phone", "") + "");
        map.put("district", SPUtils.get(JGApplication.context, "district", "") + "");
        LogUtils.i(map.toString());

        PostFormBuilder builder = OkHttpUtils.post();
        // The application token is added as an Authorization header only when it is not empty; the
        // stored access_token header is added on the builder below as well.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the wait dialog closes and the screen stays open, so
                        // the user can submit again.
                        ToastUtil.showLong(mActivity, "供应修改失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog closes before the body is parsed, whatever code comes back.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean mData = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success; any other code shows the server
                        // message and keeps the screen open for another try.
                        if ("000".equals(mData.getCode())) {
                            ToastUtil.showShort(mActivity, mData.getMessage());
                            finish();
                            // The refresh event is posted after finish() so other screens can
                            // reload the post; then each path in deletePicture is passed to
                            // delectPhoto.
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                            if (deletePicture.size() > 0) {
                                // 删除第三方的 被删除的图片
                                for (String path : deletePicture
                                ) {
                                    SavePhotoUtils.delectPhoto(path);
                                }
                            }
                        } else {
                            ToastUtil.showShort(mActivity, mData.getMessage());
                        }

                    }
                });
    }
}
