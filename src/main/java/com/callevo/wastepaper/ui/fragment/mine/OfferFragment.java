/*
 * Shows a paged, searchable list of waste-paper price quotes and opens the details of a tapped
 * quote. initView prepares the list and a title bar whose publish action is visible only to
 * logged-in users whose user type allows publishing. initData starts the scrolling notice bar and
 * loads page 0. Pull-to-refresh, load-more and every edit of the search box all end in
 * loadOfferData, which fetches 30 quotes per page and, based on the refresh and LoadMore flags,
 * either replaces or extends the shared offerList. A tapped item triggers a detail request that
 * opens OfferDetailsActivity or shows a permission dialog, and an AdministratorsBus event
 * re-evaluates the publish action.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.MainActivity;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.offer.OfferRecyclerAdapter;
import com.callevo.wastepaper.bus.AdministratorsBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.entity.offer.OfferListBean;
import com.callevo.wastepaper.ui.activity.offer.OfferDetailsActivity;
import com.callevo.wastepaper.ui.activity.offer.ReleaseOfferActivity;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.NoticeUtil;
import com.callevo.wastepaper.utlis.SetViewPermissionDialogUtils;
import com.callevo.wastepaper.utlis.TextAnimation;
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    private TitleBuilderView mTitleView;
    private OfferRecyclerAdapter offerRecyclerAdapter;
    //加载更多
    boolean LoadMore = false;
    //刷新
    boolean refresh = false;
    /**
     * Handed to the adapter when it is built. After that, it is only changed in place with clear
     * and addAll, each time followed by notifyDataSetChanged.
     */
    private List<OfferBean>offerList=new ArrayList<>();
    private String category = "";//分类
    private String keyWord = "";//搜索关键字
    /**
     * Page index sent to the server: reset to 0 on a refresh, raised by one before a load-more,
     * and lowered again when that load-more fails.
     */
    private int page=0;
    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_offer;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(llm);
        // The right-hand text serves as the publish action, and this fragment's onClick is its
        // listener.
        mTitleView = new TitleBuilderView(getContentView()).setMiddleTitleText("行情报价").setRightText("发布")
                .setRightTextListener(this);
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.white));
        // Publish visibility depends on login and user type, so it is computed here and again on
        // every AdministratorsBus event.
        setAdministrators();
    }
    /**
     * Shows the publish text only when an access token is present, MainActivity holds a user-type
     * bean, and that bean's data allows publishing. Every other case sets GONE, so the text takes
     * no room in the title bar.
     */
    private void setAdministrators(){
        //判断是否有发布权限
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())){
            if (MainActivity.getUserTypeBean()!=null){
                if (MainActivity.getUserTypeBean().getData().isPublish()){
                    mTitleView.getRight_textview().setVisibility(View.VISIBLE);
                }else {
                    mTitleView.getRight_textview().setVisibility(View.GONE);
                }
            }else {
                mTitleView.getRight_textview().setVisibility(View.GONE);
            }
        }else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }

    }
    @Override
    protected void initData() {
        //报价滚动栏
        NoticeUtil.setNoticeView(mLlOldExpressNews,mAutoPollRecyclerView,mActivity,"1");
        page=0;
        // The request is sent asynchronously, so setting refresh on the next line still happens
        // before the response handler reads it, and the first answer replaces the list.
        loadOfferData();
        refresh=true;
        // Builds the adapter around the current list, which is still empty at this point; the
        // response handler fills it later.
        setOfferRecyclerAdapter();
    }

    private void setOfferRecyclerAdapter(){
        if (offerList==null){
            offerList=new ArrayList<>();
        }
        offerRecyclerAdapter=new OfferRecyclerAdapter(mActivity,offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // Login is checked before the double-tap guard, and only a tap that passes both sends a
        // detail request.
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity,"请先登录/注册了再查看信息。")) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);
        });
    }

    //获取报价详情
    private void getOfferDetails(int position) {
        // The item is read at tap time and used by both branches, even if the list changed while
        // the request was out.
        OfferBean itemData=offerList.get(position);
        // The quote's numeric id is sent as the priceId parameter of the detail request.
        String id=""+itemData.getId();
        HashMap<String,String> hashMap = new HashMap<String, String>();
        hashMap.put("priceId",id);
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is only added when a token exists, so anonymous requests go out
        // without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, and the tap then has no visible
                        // effect.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On code "000", the response's data is passed on as the url to open. Any
                        // other code hands the whole response and the tapped item to the
                        // permission dialog.
                        if ("000".equals(baseBean.getCode())){
                            Bundle bundle=new Bundle();
                            bundle.putString("url",baseBean.getData());
                            // Each value is built with string concatenation, so a null field
                            // arrives as the text "null", and a category of 3 arrives as "3".
                            bundle.putString("detailsId",""+itemData.getId());
                            bundle.putString("category",""+itemData.getCategory());
                            bundle.putString("shareDesc",""+itemData.getShareContent());
                            bundle.putString("shareTitle",""+itemData.getShareTitle());
                            bundle.putString("shareUrl",""+itemData.getShareUrl());
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class,bundle);
                        }else {
                            //没有开通网页的用户弹窗
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean,itemData);
                        }
                    }
                });
    }


    @Override
    protected void initListener() {
        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so that the request asks for the next page;
                // with pages 0 and 1 already shown, it asks for page 2.
                page++;
                loadOfferData();
                // Set after the request is sent but read only in its response handler, which makes
                // the result be appended.
                LoadMore=true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from page 0, whatever page was loaded last.
                page=0;
                loadOfferData();
                refresh=true;
            }
        });
        //搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke triggers autoRefresh, which runs onRefresh and so reloads page 0
                // with the current text; an answer for older text is dropped in loadOfferData.
                mSmartRefreshLayoutOffer.autoRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 废纸报价
     * 获取行情报价列表
     */
    private void loadOfferData(){
        // The field, not a local variable, is updated so that each response handler can compare
        // its own title with the text of the latest request.
        keyWord = mEtSearch.getText().toString().trim();
        HashMap<String,String > hashMap=new HashMap<>();
        hashMap.put("status","1");
        // Thirty quotes per page. The title parameter carries the trimmed search text and is empty
        // when the box is blank.
        hashMap.put("size","30");
        hashMap.put("page",""+page);
        hashMap.put("title",keyWord);
        LogUtils.i(hashMap.toString());
        GetBuilder getBuilder=OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())){
            getBuilder.addHeader("Authorization","bearer"+JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both flags are cleared and both indicators are finished as failed; a failed
                        // load-more steps the page back, so the next one asks for it again.
                        LogUtils.i("报价列表"+e.toString());
                        if(LoadMore){
                            page--;//失败的页下次重新加载
                        }
                        refresh=false;//刷新
                        LoadMore=false;//加载更多
                        mSmartRefreshLayoutOffer.finishRefresh(false);
                        mSmartRefreshLayoutOffer.finishLoadMore(false);//刷新加载失败
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表"+response);
                        // An answer for an earlier search text is dropped: the latest request fills the list.
                        if(!keyWord.equals(hashMap.get("title"))){
                            return;
                        }
                        OfferListBean listBean=JSON.parseObject(response,OfferListBean.class);
                        // A refresh answer with 30 quotes clears the list and then adds those 30.
                        // A following load-more adds 30 more, giving 60 rows.
                        if ("000".equals(listBean.getCode())){
                            List<OfferBean> listData=listBean.getData().getContent();
                            // Covers a response that arrives while no adapter exists yet, so the
                            // list it fills is always the one on screen.
                            if(offerRecyclerAdapter == null){
                                setOfferRecyclerAdapter();
                            }
                            if(refresh){
                                offerList.clear();
                                offerList.addAll(listData);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            if(LoadMore){
                                offerList.addAll(listData);
                                offerRecyclerAdapter.notifyDataSetChanged();

                            }
                            // Both flags are cleared even when neither was set, and both
                            // indicators are finished, since the handler does not know which
                            // gesture started the request.
                            refresh=false;//刷新
                            LoadMore=false;//加载更多
                            mSmartRefreshLayoutOffer.finishRefresh(true);
                            mSmartRefreshLayoutOffer.finishLoadMore(true);//刷新加载成功
                            //是否已加载完毕，为true，禁止上拉加载回弹，友情提示顾客已无更多数据
                            if(listBean.getData().getLast()){
                                mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                            }
                        }else {
                            // A non-"000" code follows the same failure path as a network error,
                            // with the server message as the exception text, so a failed load-more
                            // also steps page back.
                            onError(null,new Exception(listBean.getMessage()),id);
                        }
                    }
                });


    }


    @Override
    public void onClick(View view) {
       // Only the title's right-hand text has this fragment as its click listener, so other views
       // never reach this branch.
       if (view.getId() == R.id.title_right_textview){
            //发布废纸报价
            if (!CheckLoginDialog.againJudgeLogin(mActivity,"请先登录/注册了再发布信息。")) {
                return;
            }
            // After login, the user's profile data must also be complete before the release screen
            // opens.
            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                return;
            }
            UiManager.startActivity(mActivity, ReleaseOfferActivity.class);

        }
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus event) {
        setAdministrators();
    }
}
