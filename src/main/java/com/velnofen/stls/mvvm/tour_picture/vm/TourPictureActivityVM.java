/*
 * View-model for a travel-note detail screen. It fetches the note's details and a paged comment
 * list over HTTP, fills the views exposed by the ITourPicture host, and sends comment, praise and
 * collect requests. init must run first, because it creates dataList, adapter and bannerList,
 * which every response callback writes into, and it registers the refresh and load-more handlers.
 * pageIndex tracks the next comment page. tourDetailResModel holds the latest detail response, and
 * the comment, praise and collect callbacks change its counters locally so the labels update
 * without a reload. parentId and bizId are set by a comment-row tap and read by addComments.
 */
package com.velnofen.stls.mvvm.tour_picture.vm;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.tour_picture.adapter.CommentAdapter;
import com.velnofen.stls.mvvm.tour_picture.adapter.MyBannerAdapter;
import com.velnofen.stls.mvvm.tour_picture.biz.ICommentAdapter;
import com.velnofen.stls.mvvm.tour_picture.biz.ITourPicture;
import com.velnofen.stls.mvvm.tour_picture.model.CommentResModel;
import com.velnofen.stls.mvvm.tour_picture.model.TourDetailResModel;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kevin.photo_browse.ImageBrowseIntent;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TourPictureActivityVM {
    private ITourPicture iTourPicture;
    /**
     * Next comment page to request, starting at 1. requestComments reads it, and each successful
     * response sets it to the requested page plus one. Pull-to-refresh and a posted comment reset
     * it to 1.
     */
    private int pageIndex = 1;

    public TourPictureActivityVM(ITourPicture iTourPicture) {
        this.iTourPicture = iTourPicture;
    }

    public void init(){
        // parentId starts as the travel id and is overwritten when a comment row is tapped.
        parentId = iTourPicture.getTravelsId();
        // The list and banner are built before any request is sent, because the response callbacks
        // write into dataList and bannerList.
        initRecyclerView();
        initBanner();

        iTourPicture.getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With the page reset to 1, the comment response clears the list and closes the
                // refresh indicator instead of appending.
                pageIndex = 1;
                requestData();
                requestComments();

            }
        });
        iTourPicture.getSmartRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the current pageIndex, which the previous successful response
                // already advanced.
                requestComments();
            }
        });

        // The detail and comment requests are sent together, and nothing orders their responses.
        requestData();
        requestComments();

    }

    /**
     * Backing list shared with the adapter. requestComments clears and refills this same instance,
     * so it must not be reassigned after the adapter is created.
     */
    private ArrayList<CommentResModel.DataBeanX.DataBean> dataList;
    private CommentAdapter adapter;

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        // The ICommentAdapter callback receives praise taps from individual comment rows.
        adapter = new CommentAdapter(R.layout.adapter_comment_item, dataList, new ICommentAdapter() {
            @Override
            public void setZanWith(CommentResModel.DataBeanX.DataBean dataBean,Boolean isChildComment) {

                // The tapped comment is kept in a field so the praise callbacks can update its
                // count and flag. Each request keeps the comment that was stored when it was sent.
                TourPictureActivityVM.this.dataBean = dataBean;
                // isPraise 0 sends a praise and any other value cancels it. isComment is true so
                // the callback updates the row, and the comment's criticismId is sent as bizId.
                if (TourPictureActivityVM.this.dataBean.getIsPraise() ==0){
                    addPraise(true,TourPictureActivityVM.this.dataBean.getCriticismId());
                }else{
                    cancelPraise(true,TourPictureActivityVM.this.dataBean.getCriticismId());
                }

            }
        });
        RecyclerViewUtils.initGeneralRecyclerView(iTourPicture.getRecyclerView(), adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap records the position and that row's criticismId and bizId, which
                // addComments later sends as parentId and bizId.
                TourPictureActivityVM.this.index = position;
                parentId = dataList.get(position).getCriticismId();
                bizId = dataList.get(position).getBizId();
                showAlterDialog();
            }
        });

    }

    private ArrayList<String> bannerList;

    private void initBanner() {
        bannerList = new ArrayList<>();
        bannerList = new ArrayList<>();

        // The banner adapter keeps a reference to bannerList. requestData refills that same list
        // and notifies the adapter, so the list is never replaced after this point.
        iTourPicture.getBanner().setAdapter(new MyBannerAdapter(bannerList))
                .setIndicator(new CircleIndicator(iTourPicture.getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorSpace(MeasureUnitTranUtil.dip2px(iTourPicture.getActivity(), 20))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Opens the image browser at the tapped position, with the full URL list
                        // so the user can swipe between images.
                        ImageBrowseIntent.showUrlImageBrowse(iTourPicture.getActivity(),
                                bannerList,
                                position);
                    }
                }).start();

    }

    public int parentId;
    public int bizId;
    public int index = 0;

    private EditText et;
    private Dialog dialog;

    /**
     * The dialog is built lazily on the first call and reused afterwards, so the EditText and
     * listeners persist. Typed text survives between shows unless a successful post clears it.
     */
    public void showAlterDialog() {
        if (dialog == null) {
            dialog = new Dialog(iTourPicture.getActivity(), R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(iTourPicture.getActivity()).inflate(R.layout.dialog_write, null);
            RelativeLayout rlBg = view.findViewById(R.id.rl_bg);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            Button btnSubmit = view.findViewById(R.id.btn_submit);
            // et exists only after this first build, so addComments depends on showAlterDialog
            // having run.
            et = view.findViewById(R.id.et_write);

            rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // addComments reads the text and sends the request asynchronously. The dialog
                    // closes right away whatever the outcome, and the text stays if the input was
                    // blank, the user was not logged in, or the request fails.
                    addComments();
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            // Bottom gravity, full screen width (factor 1) and a y offset of 0 anchor the dialog
            // to the bottom edge as a sheet.
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获取屏幕分辨率
            Display d = iTourPicture.getActivity().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.getWidth() * 1;    //宽度为屏幕宽度的1倍
            dialogWindow.setAttributes(p);

            /*调整dialog位置*/
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 0;//设置y坐标
            dialogWindow.setAttributes(lp);

            dialog.show();
        } else {
            dialog.show();
        }

    }

    private TourDetailResModel tourDetailResModel;

    /**
     * Title, content and cover come from tourDetailResModel, so this needs requestData to have
     * returned. The cover URL is passed for both of the last two arguments.
     */
    public void showPopWindow(View view) {

        new SharePopup(iTourPicture.getActivity(),tourDetailResModel.getData().getTitle(),
                tourDetailResModel.getData().getContent(),
                tourDetailResModel.getData().getCover(),
                tourDetailResModel.getData().getCover()).showPopupWindow(view);
    }

    /**
     * Posts the travel id and token, parses the reply with Gson, stores it, and fills the header
     * views.
     */
    public void requestData() {
        RetrofitClient.getInstance().post(Constant.TRAVEL_DETAIL)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("travelsIds", iTourPicture.getTravelsId())
                        .add("token", OperatorHelper.getInstance().getToken())
                        .get())
                .execute(new StringCallback(iTourPicture) {
                    @Override
                    public void onStringRes(String value) {
                        // The model is replaced wholesale on every refresh, so counters adjusted
                        // locally by the praise, collect or comment callbacks are overwritten with
                        // the server's values.
                        tourDetailResModel = new Gson().fromJson(value, TourDetailResModel.class);
                        iTourPicture.getTitleView().setText(tourDetailResModel.getData().getTitle());
                        iTourPicture.getContentView().setText(tourDetailResModel.getData().getContent());
                        iTourPicture.getTimeView().setText(tourDetailResModel.getData().getReleaseDate());
                        // Counters are shown in parentheses; for example, a praiseCount of 12
                        // displays "(12)".
                        iTourPicture.getZanTextView().setText("(" + tourDetailResModel.getData().getPraiseCount() + ")");
                        iTourPicture.getCollectTextView().setText("(" + tourDetailResModel.getData().getCollectCount() + ")");
                        iTourPicture.getCommentTextView().setText("(" + tourDetailResModel.getData().getCriticismCount() + ")");

                        PicassoHelper.load(tourDetailResModel.getData().getHeadPortrait(), iTourPicture.getAvatarIV());
                        iTourPicture.getNameTv().setText(tourDetailResModel.getData().getNickname());
                        iTourPicture.getCommentNumTextView().setText(tourDetailResModel.getData().getCriticismCount() + "人评论");

                        // a refresh reloads the whole attachment list
                        bannerList.clear();
                        // One banner entry is added per attachment, using its URL. Because the
                        // list was cleared first, refreshing twice with 3 attachments still leaves
                        // 3.
                        for (int i = 0; i < tourDetailResModel.getData().getAttachmentList().size(); i++) {
                            bannerList.add(tourDetailResModel.getData().getAttachmentList().get(i).getUrl());
                        }
                        iTourPicture.getBanner().getAdapter().notifyDataSetChanged();

                        // The praise and collect views are selected only when isPraise or
                        // isCollect equals 1; any other value shows them unselected.
                        iTourPicture.getZanTextView().setSelected(tourDetailResModel.getData().getIsPraise() == 1);
                        iTourPicture.getCollectTextView().setSelected(tourDetailResModel.getData().getIsCollect() == 1);

                    }
                });
    }

    public void requestComments() {
        // The requested page is captured so the callback knows which page it is answering, even if
        // pageIndex changes in the meantime (for example, a refresh resetting it to 1 while a
        // load-more is in flight).
        final int page = pageIndex;
        // Asks for 10 comments per page on this travel (bizType 1), sorted by praise_count
        // ascending.
        RetrofitClient.getInstance().post(Constant.COMMENT_LIST)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("bizId", iTourPicture.getTravelsId())
                        .add("bizType", 1)//1游记 2说说
                        .add("pageIndex", page)
                        .add("pageSize", 10)
                        .add("sortName", "praise_count")
                        .add("sortOrder", "asc")
                        .add("token", OperatorHelper.getInstance().getToken())
                        .get())
                .execute(new StringCallback(iTourPicture) {
                    @Override
                    public void onStringRes(String value) {
                        // The reply is parsed into CommentResModel; the rows sit in
                        // getData().getData().
                        CommentResModel commentResModel = new Gson().fromJson(value, CommentResModel.class);

                        // page is the one this request asked for, so a value of 1 means this
                        // response is the first page. The list is rebuilt and the refresh
                        // indicator is closed; later pages only close the load-more indicator.
                        if (page == 1) {
                            dataList.clear();
                            iTourPicture.getSmartRefreshLayout().finishRefresh();
                        } else {
                            iTourPicture.getSmartRefreshLayout().finishLoadMore();
                        }


                        dataList.addAll(commentResModel.getData().getData());
                        adapter.notifyDataSetChanged();
                        // For example, the response to page 2 sets the next load-more to page 3.
                        // If responses arrive out of order, the last one to arrive decides
                        // pageIndex.
                        pageIndex = page + 1;

                        // A page shorter than the page size of 10 (for example, 7 rows) marks the
                        // end and disables load-more. Exactly 10 rows keeps it enabled, and a
                        // later empty page then disables it.
                        if (commentResModel.getData().getData().size() < 10) {
                            iTourPicture.getSmartRefreshLayout().setNoMoreData(true);
                        } else {
                            iTourPicture.getSmartRefreshLayout().setNoMoreData(false);
                        }

                        // The empty view is applied only when the list is still empty after the
                        // rows were added.
                        if (dataList.size() == 0) {
                            RecyclerViewUtils.changeEmptyView(iTourPicture.getRecyclerView(), adapter);
                        }
                    }
                });
    }

    public void addComments() {

        // Blank or whitespace-only input returns silently, before the login check and before any
        // request.
        if (et.getText().toString().trim().length() == 0) return;
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourPicture.getActivity(), "请先登录!");
            return;
        }

        // The comment fields go in a map nested under "data", with bizType fixed at 1. The token
        // is sent beside the map, not inside it.
        Map map = new HashMap();
        map.put("content", et.getText().toString().trim());
        map.put("parentId", parentId);
        map.put("bizId", bizId);
        map.put("bizType", 1);

        RetrofitClient.getInstance().post(Constant.ADD_COMMENT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("data", map)
                        .get())
                .execute(new StringCallback(iTourPicture) {
                    @Override
                    public void onStringRes(String value) {
                        // On success the comments are reloaded from page 1 so the new one appears,
                        // and the input is cleared.
                        ToastUtils.showShort(iTourPicture.getActivity(), "评论成功!");
                        pageIndex = 1;
                        requestComments();
                        et.setText("");

                        // The comment count is incremented locally instead of refetching the
                        // details; for example, 5 becomes "6人评论" and "(6)".
                        tourDetailResModel.getData().setCriticismCount(tourDetailResModel.getData().getCriticismCount() + 1);
                        iTourPicture.getCommentNumTextView().setText(tourDetailResModel.getData().getCriticismCount() + "人评论");
                        iTourPicture.getCommentTextView().setText("(" + tourDetailResModel.getData().getCriticismCount() + ")");
                    }
                });
    }

    private CommentResModel.DataBeanX.DataBean dataBean;

    /**
     * bizId is whatever the caller passes. The comment adapter passes a criticismId with isComment
     * true, and the user must be logged in before anything is sent.
     */
    public void addPraise(Boolean isComment,int bizId) {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourPicture.getActivity(), "请先登录!");
            return;
        }
        final CommentResModel.DataBeanX.DataBean dataBean = this.dataBean;

        RetrofitClient.getInstance().post(Constant.ADD_PRAISE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", isComment ? 2 : 1)
                        .add("bizId", bizId)
                        .get())
                .execute(new StringCallback(iTourPicture) {
                    @Override
                    public void onStringRes(String value) {


                        // When isComment is false, the header praise count for the travel is updated.
                        // When it is true, the stored comment row is updated instead.
                        if (!isComment) {
                            iTourPicture.getZanTextView().setSelected(true);

                            // The header count is raised locally, for example from 12 to "(13)",
                            // and the server's value is restored on the next requestData.
                            tourDetailResModel.getData().setPraiseCount(tourDetailResModel.getData().getPraiseCount() + 1);
                            iTourPicture.getZanTextView().setText("(" + tourDetailResModel.getData().getPraiseCount() + ")");
                        } else {
                            // The captured row gains one praise and is flagged as praised. The
                            // whole adapter is then notified, because the row's position is not
                            // tracked here.
                            dataBean.setPraiseCount(dataBean.getPraiseCount() + 1);
                            dataBean.setIsPraise(1);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Mirrors addPraise with the cancel endpoint. Success subtracts one from the counter and
     * clears the selected state or isPraise flag.
     */
    public void cancelPraise(Boolean isComment,int bizId) {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourPicture.getActivity(), "请先登录!");
            return;
        }
        final CommentResModel.DataBeanX.DataBean dataBean = this.dataBean;

        RetrofitClient.getInstance().post(Constant.CANCEL_PRAISE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", isComment ? 2 : 1)
                        .add("bizId", bizId)
                        .get())
                .execute(new StringCallback(iTourPicture) {
                    @Override
                    public void onStringRes(String value) {

                        if (!isComment) {
                            iTourPicture.getZanTextView().setSelected(false);
                            tourDetailResModel.getData().setPraiseCount(tourDetailResModel.getData().getPraiseCount() - 1);
                            iTourPicture.getZanTextView().setText("(" + tourDetailResModel.getData().getPraiseCount() + ")");
                        } else {
                            // The row loses one praise and its isPraise becomes 0, so the next tap
                            // on it sends a praise again.
                            dataBean.setPraiseCount(dataBean.getPraiseCount() - 1);
                            dataBean.setIsPraise(0);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Collects the current travel note (bizType 1, the host's travel id). Success selects the
     * collect view and increments collectCount locally, for example from 3 to "(4)".
     */
    public void addCollect() {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourPicture.getActivity(), "请先登录!");
            return;
        }

        RetrofitClient.getInstance().post(Constant.ADD_COLLECT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", 1)//1游记 2说说
                        .add("bizId", iTourPicture.getTravelsId())
                        .get())
                .execute(new StringCallback(iTourPicture) {
                    @Override
                    public void onStringRes(String value) {
                        iTourPicture.getCollectTextView().setSelected(true);
                        tourDetailResModel.getData().setCollectCount(tourDetailResModel.getData().getCollectCount() + 1);
                        iTourPicture.getCollectTextView().setText("(" + tourDetailResModel.getData().getCollectCount() + ")");
                    }
                });
    }

    /**
     * Reverse of addCollect: success unselects the collect view and decrements collectCount
     * locally. Choosing between add and cancel is left to the caller.
     */
    public void cancelCollect() {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourPicture.getActivity(), "请先登录!");
            return;
        }

        RetrofitClient.getInstance().post(Constant.CANCEL_COLLECT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", 1)//1游记 2说说
                        .add("bizId", iTourPicture.getTravelsId())
                        .get())
                .execute(new StringCallback(iTourPicture) {
                    @Override
                    public void onStringRes(String value) {
                        iTourPicture.getCollectTextView().setSelected(false);
                        tourDetailResModel.getData().setCollectCount(tourDetailResModel.getData().getCollectCount() - 1);
                        iTourPicture.getCollectTextView().setText("(" + tourDetailResModel.getData().getCollectCount() + ")");
                    }
                });
    }


}
