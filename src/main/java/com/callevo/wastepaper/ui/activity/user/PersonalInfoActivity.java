/*
 * Shows and edits the signed-in user's profile. Loading starts two server requests: one fills the
 * form with the current profile, the other fetches the list of user types used by the identity
 * picker. The avatar is changed through modifyHeadPortrait, which leads to getPermission and then
 * selectPhotos; onActivityResult then passes the chosen image to a cropping screen and keeps the
 * cropped file in HeadFile. Saving runs preservation, then getInputContent, then an optional
 * avatar upload, then saveInfo, which posts the form, stores the values through SPUtils, posts a
 * LoginInBus event and closes the screen. The mStr* fields, imgUrl, HeadFile and the area names
 * are shared by these steps, and data stays null until the profile load succeeds.
 */
package com.callevo.wastepaper.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.user.UserDetailsBean;
import com.callevo.wastepaper.entity.user.UserType;
import com.callevo.wastepaper.entity.user.UserTypeBean;
import com.callevo.wastepaper.ui.activity.other.ClippingViewActivity;
import com.callevo.wastepaper.utlis.FileUtil;
import com.callevo.wastepaper.utlis.MD5Utils;
import com.callevo.wastepaper.utlis.SavePhotoUtils;
import com.callevo.wastepaper.utlis.configuration.GifSizeFilter;
import com.callevo.wastepaper.utlis.configuration.Glide4Engine;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.dialog.BaseShowDialog;
import com.callevo.wastepaper.view.dialog.ListBottomDialog;
import com.callevo.wastepaper.view.dialog.PermissionDialog;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.until.AreaUntil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the area picker's listener for province, city and district picks, and as the click
 * listener for the title bar's back image.
 */
public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener, View.OnClickListener {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_et_scale)
    ClearWriteEditText mEtScale;
    @BindView(R.id.id_et_corporate_details)
    EditText mEtCompanyDetails;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    String title = "";
    /**
     * Passed to forResult in selectPhotos and matched in onActivityResult to recognise the
     * picker's result.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    private TitleBuilderView titleBuilderView;
    /**
     * Area names and ids are set by the three area callbacks and by setUserInformation; saveInfo
     * sends the names joined with "/".
     */
    private String mCityName = "";
    private String mProviceName = "";
    private String mDistrictName = "";
    private String cityId = "";
    private String provinceId = "";
    private String districtId = "";

    /**
     * Passed to the picker as the image limit, so one avatar image comes back.
     */
    private int maxImgCount = 1;
    private int maxImgListCount = 3;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for ClippingViewActivity; its result is used only when the result code is 666.
     */
    public static final int PICTURE_CROPPING_CODE = 200;
    /**
     * Stays null until the user-type request succeeds, and setIdentity does nothing until then.
     * identitList holds the same entries' names in the same order, so one dialog position indexes
     * both lists.
     */
    private List<UserType> userTyList;
    private List<String> identitList = new ArrayList<>();
    /**
     * Profile returned by the server. It is null until the load succeeds, and preservation refuses
     * to save while it is null.
     */
    private UserDetailsBean.DataBean data;
    private String userTypeStr = "";
    private String mStrScale = "";
    private String mStrCompanyName = "";
    private String mStrCompanyDetails = "";
    private String mStrIdentity = "";
    private String mStrDemandInfo = "";
    private String mStrSupplyInfo = "";
    private String mStrName = "";
    /**
     * Remote avatar URL. It is cleared when an image is picked or the avatar is deleted, and
     * replaced by the upload URL during saving; oldHead receives the value it had before being
     * cleared.
     */
    private String imgUrl = "";
    private String oldHead = "";
    private String mDistrictStr = "";
    private RadishDialog radishDialog;

    /**
     * Local avatar image waiting for upload; when it is non-null, preservation uploads it before
     * saving.
     */
    private File HeadFile;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        // areaUntil is created here and is used by initListener and by the area click cases, so it
        // must exist before either runs.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        areaUntil = new AreaUntil(this);
    }

    private AreaUntil areaUntil;

    @Override
    protected void onDestroy() {
        // mGlobalSetting is only assigned in selectPhotos, so it is still null if the picker never
        // opened.
        super.onDestroy();
        if (this.mGlobalSetting != null) {
            this.mGlobalSetting.onDestroy();
        }
    }

    /**
     * Asks for storage and camera access. Once the request finishes, the callback opens the picker
     * without reading the grant result.
     */
    private void getPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> selectPhotos());
    }

    /**
     * Builds an image-only album and camera picker with editing turned on and starts it for a
     * result under REQUEST_CODE_CHOOSE.
     */
    private void selectPhotos() {
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false);
        // The size filter receives 320, 320 and 5 * 1024 * 1024 = 5,242,880.
        albumSetting.mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10)
                ;
        // The setting is kept in a field so onDestroy can release it.
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.isImageEdit(true);
        // maxImgCount (1) is the only non-zero limit passed, so a single image can be picked.
        mGlobalSetting
                .allStrategy(new SaveStrategy(true, "com.callevo.wastepaper.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, maxImgCount, 0, 0, 0, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    protected GlobalSetting mGlobalSetting;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 11 for request 10 carries "img_list". An empty list counts as removing the
        // avatar: the pending file and the URL are cleared, and the logo is shown.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> path = data.getStringArrayListExtra("img_list");
            if (path.size() == 0) {
                HeadFile = null;
                oldHead = imgUrl;
                imgUrl = "";
                ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_share_logo, mIvHeadPortrait, 250);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // Picked files are handled only when "extra_result_apply" is absent or false.
                if (!data.getBooleanExtra("extra_result_apply", false)) {
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);

                    // Files that report a width of 0 and are videos get their width, height and
                    // duration read from the file itself.
                    for (LocalFile localFile : localFiles) {
                        if (localFile.getWidth() == 0) {
                            if (localFile.isVideo()) {
                                MediaExtraInfo videoSize = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                                localFile.setWidth(videoSize.getWidth());
                                localFile.setHeight(videoSize.getHeight());
                                localFile.setDuration(videoSize.getDuration());
                            }
                        }
                    }
                    // Only the first file is used, which matches the one-image limit.
                    ImageLoaderManager.loadRoundImage(mActivity, localFiles.get(0).getPath(), mIvHeadPortrait, 250);
                    HeadFile = new File(localFiles.get(0).getPath());
                    // The crop target goes in the source's directory with "_new" added before the
                    // extension. For example, helper results "/a", "b" and "jpg" give
                    // "/a/b_new.jpg".
                    String newFileName = FileUtil.getFileNamePath(localFiles.get(0).getPath()) + "/" + FileUtil.getFileNameNoEx(FileUtil.getFileNameFromPath(localFiles.get(0).getPath())) + "_new." + FileUtil.getExtensionName(localFiles.get(0).getPath());
                    LogUtils.i("文件名" + newFileName);
                    Intent intent = new Intent(mActivity, ClippingViewActivity.class);
                    intent.putExtra("fileNews", HeadFile);
                    intent.putExtra("news", newFileName);

                    // The URL is cleared after the crop screen is launched so that a later save
                    // uploads HeadFile and sends the new URL. If the cropped result never arrives,
                    // HeadFile still points at the uncropped pick.
                    startActivityForResult(intent, PICTURE_CROPPING_CODE);
                    oldHead = imgUrl;
                    imgUrl = "";
                }
            } catch (Exception e) {
                // Any exception is printed and ignored, for example an empty file list. State
                // assigned before the failing line stays as it was set.
                e.printStackTrace();
            }

        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == 666) {
            // The cropped file from the crop screen replaces the picked one as the image to
            // upload.
            String news = data.getStringExtra("news");
            HeadFile = new File(news);
            LogUtils.i(news);
            ImageLoaderManager.loadRoundImage(mActivity, HeadFile, mIvHeadPortrait, 250);
        }

    }

    @Override
    protected void initTitle() {
        titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("我的资料")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        identitList = new ArrayList<>();
        loadData();
    }

    /**
     * Starts the profile and user-type requests together. Each callback updates its own fields, so
     * neither depends on the other finishing first.
     */
    private void loadData() {
        PostFormBuilder post = OkHttpUtils.post();
        // The Authorization header is added only when an access token is stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            post.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        post.url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        // "000" marks success. On any other code nothing is copied, data stays
                        // null, and saving is blocked.
                        if ("000".equals(userDetailsBean.getCode())) {

                            data = userDetailsBean.getData();
                            mStrName = data.getName();
                            mDistrictStr = data.getDistrict();
                            // phone is filled here, but saveInfo sends the stored "username" value
                            // instead.
                            phone = data.getPhone();
                            mStrCompanyName = data.getCompanyName();
                            imgUrl = data.getAvatarUrl();
                            mStrIdentity = data.getUserType();
                            mStrDemandInfo = data.getDemandInfo();
                            mStrSupplyInfo = data.getSupplyInfo();
                            setUserInformation();
                        }
                    }
                });
        HashMap<String, String> userTypeParams = new HashMap<>();
        userTypeParams.put("page", "0");
        // Page 0 with size 2147483647 (Integer.MAX_VALUE) asks for all user types in one page.
        userTypeParams.put("size", "2147483647");
        LogUtils.i("/user/userType/getList");
        GetBuilder get = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            get.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        get.url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(userTypeParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean userTypeBean = JSON.parseObject(response, UserTypeBean.class);
                        if ("000".equals(userTypeBean.getCode())) {
                            // identitList is cleared before it is refilled, so a repeated response
                            // does not duplicate the entries.
                            userTyList = userTypeBean.getData().getContent();
                            identitList.clear();
                            for (UserType data : userTyList) {
                                identitList.add(data.getName());
                            }
                        }
                    }
                });
    }

    private String phone;

    /**
     * Copies the loaded profile into the views, and splits the district string into the three area
     * name fields.
     */
    private void setUserInformation() {

        // The avatar is loaded with a corner value of 5, while the other avatar loads use 250.
        ImageLoaderManager.loadRoundImage(mActivity, imgUrl, mIvHeadPortrait, 5);
        mEtMemberName.setText(data.getName());
        mEtDemandInformation.setText(mStrDemandInfo);
        mEtSupplyInformation.setText(mStrSupplyInfo);
        mEtCorporateName.setText(data.getCompanyName());
        mTvIdentity.setText(mStrIdentity);
        mTvPhone.setText(data.getPhone());
        mEtScale.setText(data.getScale());
        mEtCompanyDetails.setText(data.getCompanyDetails());
        if (StringUtils.isNotEmpty(mDistrictStr)) {
            // The value is expected to look like "A/B/C". With "A/B", reading strings[2] throws,
            // and the catch leaves the district view and mDistrictName as they were.
            String[] strings = mDistrictStr.split("/");
            try {
                mTvProvince.setText(strings[0]);
                mProviceName = strings[0];
                mTvCity.setText(strings[1]);
                mCityName = strings[1];
                mTvDistrict.setText(strings[2]);
                mDistrictName = strings[2];
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    @OnClick({R.id.id_iv_head_portrait, R.id.id_tv_identity, R.id.id_btn_preservation,
            R.id.id_ll_head_portrait, R.id.id_tv_province, R.id.id_ll_identity, R.id.id_tv_city, R.id.id_tv_district})
    public void onViewClicked(View view) {
        // The image and its row share one handler, and so do the identity text and its row.
        switch (view.getId()) {
            case R.id.id_ll_head_portrait:
            case R.id.id_iv_head_portrait: {
                // A tap that NoDoubleClickUtils reports as a double click is ignored.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Without the needed permissions, a PermissionDialog comes first and its
                    // confirm button starts the request. A full grant continues, a partial grant
                    // shows a toast, and a refusal flagged quick opens the app's permission
                    // settings.
                    if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                        modifyHeadPortrait();
                    } else {
                        new PermissionDialog(mActivity)
                                .setOnPermissionClickListener(() -> {
                                    Permissions.with(mActivity)
                                            .permission(NeedPermission.getNeedPermissions(mActivity))
                                            .request(new OnPermission() {
                                                @Override
                                                public void hasPermission(List<String> permissions, boolean isAll) {
                                                    if (isAll) {
                                                        modifyHeadPortrait();
                                                    } else {
                                                        ToastUtil.showShort(mActivity, "部分权限获取失败");
                                                    }
                                                }

                                                @Override
                                                public void noPermission(List<String> permissions, boolean quick) {
                                                    if (quick) {
                                                        Permissions.gotoPermissionSettings(mActivity);
                                                    } else {
                                                        ToastUtil.showShort(mActivity, "获取权限失败");
                                                    }
                                                }
                                            });
                                }).show();
                    }
                }
                break;
            }
            case R.id.id_ll_identity:
            case R.id.id_tv_identity: {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setIdentity();
                }
                break;
            }
            case R.id.id_tv_province:
                // The province picker answers through OnProvinceClickListener.
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // The city picker needs a chosen province. The placeholder "请选择" ("please select")
                // counts as none, and in that case a toast is shown and nothing else happens.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                // The district picker needs both a province and a city name, and the city is
                // checked here.
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            // Saving is started from this button.
            case R.id.id_btn_preservation:
                preservation();
                break;
            default:
                break;
        }
    }


    /**
     * With no remote URL and no pending file, the picker opens directly. Otherwise a sheet offers
     * delete (position 0) or update (position 1).
     */
    private void modifyHeadPortrait() {
        if (!StringUtils.isNotEmpty(imgUrl) && HeadFile == null) {
            getPermission();
        } else {
            List<String> data = new ArrayList<>();
            data.add("删除头像");
            data.add("更新头像");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(data);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Deleting only clears local state and shows the default head; the empty
                        // URL is sent on the next save.
                        HeadFile = null;
                        imgUrl = "";
                        ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);
                        break;
                    case 1:
                        getPermission();
                        break;
                    default:
                        break;
                }
            });
            listBottomDialog.show();
        }
    }


    /**
     * Shows the loaded type names. A pick updates the label, userType (the id) and userTypeStr.
     */
    private void setIdentity() {
        if (userTyList == null) {
            return;
        }
        ListBottomDialog listBottomDialog = new ListBottomDialog(PersonalInfoActivity.this);
        listBottomDialog.setList(identitList);
        listBottomDialog.setCallback(position -> {
            mTvIdentity.setText(identitList.get(position));
            userType = userTyList.get(position).getId();
            userTypeStr = userTyList.get(position).getName();
        });
        listBottomDialog.show();
    }

    /**
     * Choosing a province clears the city and district names, ids and views, so names from a
     * different province are not combined with the new one.
     */
    @Override
    public void OnProvinceClickListener(String mProviceName, String provinceId) {
        mTvCity.setText("");
        mTvDistrict.setText("");
        districtId = "";
        this.mDistrictName = "";
        this.cityId = "";
        this.mCityName = "";
        this.provinceId = provinceId;
        mTvProvince.setText(mProviceName);
        this.mProviceName = mProviceName;
    }

    /**
     * Choosing a city clears the district in the same way.
     */
    @Override
    public void OnCityClickListener(String mCityName, String cityId) {
        mTvDistrict.setText("");
        districtId = "";
        this.mDistrictName = "";
        this.cityId = cityId;
        this.mCityName = mCityName;
        mTvCity.setText(mCityName);
    }

    @Override
    public void OnCountyClickListener(String mDistrictName, String districtId) {
        this.districtId = districtId;
        this.mDistrictName = mDistrictName;
        mTvDistrict.setText(mDistrictName);
    }

    /**
     * Id of the type picked in setIdentity. The save request sends the label text read by
     * getInputContent, not this id.
     */
    private int userType;

    @Override
    public void onClick(View v) {
        // The title bar's back image closes the screen.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    /**
     * Refuses to run on a double click or before the profile has loaded. The form text must be
     * read first so that saveInfo sends what is on screen.
     */
    private void preservation() {
        if (NoDoubleClickUtils.isDoubleClick() || data == null) {
            return;
        }
        getInputContent();
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改资料");
        if (HeadFile != null) {
            // A pending image is uploaded first. Code 1 means success, and the first https URL
            // becomes imgUrl before saveInfo runs. Other codes, or a null bean, close the wait
            // dialog and show a toast.
            SavePhotoUtils.savePhoto(HeadFile, "/jqj/avater", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        imgUrl = bean.getUrl().getHttps().get(0);
                        saveInfo();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(PersonalInfoActivity.this, bean.getCode());
                    }
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "修改失败");
                }
            });
        } else {
            // With no pending image, the current imgUrl is sent, which is empty if the avatar was
            // deleted or is waiting for a crop.
            saveInfo();
        }
    }

    /**
     * Posts the edited profile. The phone and password come from the values stored under
     * "username" and "password"; the password is run through MD5Utils.md5Decode32 and upper-cased.
     * The wait dialog opened in preservation is closed in both callbacks.
     */
    private void saveInfo() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("addCard", "true");
        paramMap.put("companyName", mStrCompanyName);
        // The district is sent as province, city and district names with "/" between them, the
        // same form that setUserInformation splits.
        paramMap.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
        paramMap.put("name", mStrName);
        paramMap.put("password", MD5Utils.md5Decode32(SPUtils.get(mActivity, "password", "")).toUpperCase());
        paramMap.put("phone", SPUtils.get(mActivity, "username", ""));
        paramMap.put("userType", mStrIdentity);
        paramMap.put("scale", mStrScale);
        paramMap.put("companyDetails", mStrCompanyDetails);
        paramMap.put("avatarUrl", imgUrl);
        paramMap.put("demandInfo", mStrDemandInfo);
        paramMap.put("supplyInfo", mStrSupplyInfo);
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        PostFormBuilder post = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            post.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        post.url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .params(paramMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtil.showShort(mActivity, "修改失败");
                        radishDialog.dismiss();
                        LogUtils.i("修改失败" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i("修改成功" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On "000", the saved values are stored through SPUtils, a LoginInBus(3)
                        // event is posted, and the screen closes. Any other code shows the server
                        // message and keeps the form open.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            SPUtils.put(mActivity, "name", mStrName);
                            SPUtils.put(mActivity, "avatarUrl", imgUrl);
                            SPUtils.put(mActivity, "userType", mStrIdentity);
                            SPUtils.put(mActivity, "scale", mStrScale);
                            SPUtils.put(mActivity, "district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
                            SPUtils.put(mActivity, "phone", SPUtils.get(mActivity, "username", ""));
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Trims each field into its mStr* value. The identity is taken from the label's text, so an
     * unchanged label sends the value loaded from the server.
     */
    private void getInputContent() {

        mStrName = mEtMemberName.getText().toString().trim();
        mStrIdentity = mTvIdentity.getText().toString().trim();
        mStrCompanyName = mEtCorporateName.getText().toString().trim();
        mStrScale = mEtScale.getText().toString().trim();
        mStrCompanyDetails = mEtCompanyDetails.getText().toString().trim();
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();
        mStrDemandInfo = mEtDemandInformation.getText().toString().trim();
    }

}
