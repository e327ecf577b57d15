/*
 * Drives a travel-video detail screen through the ITourVideo view. init creates the comment list
 * and requests the travel detail. That response fills the counters, author fields and
 * praise/collect states, then starts the player on the first attachment. The comment sheet is a
 * Dialog built once on first open; its adapter and paging share dataList and pageIndex with
 * requestComments, and clicking a comment records parentId and bizId for the next addComments.
 * Praise, collect and comment calls post to the server and, in onStringRes, adjust counts held in
 * tourDetailResModel or in a comment bean. Many of these read tourDetailResModel, so they expect
 * requestData to have answered first.
 */
package com.velnofen.stls.mvvm.tour_video.vm;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.tour_picture.adapter.CommentAdapter;
import com.velnofen.stls.mvvm.tour_picture.biz.ICommentAdapter;
import com.velnofen.stls.mvvm.tour_picture.model.CommentResModel;
import com.velnofen.stls.mvvm.tour_picture.model.TourDetailResModel;
import com.velnofen.stls.mvvm.tour_video.biz.ITourVideo;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TourVideoVM {

    /**
     * View interface that supplies the activity, the travel id, the player and the screen's
     * widgets this class writes to.
     */
    private ITourVideo iTourVideo;

    /**
     * Parsed detail response. It is null until requestData's callback parses it. After that it
     * holds the praise, collect and comment counts that the callbacks below raise or lower by one.
     */
    TourDetailResModel tourDetailResModel;

    /**
     * Created in initPlayer once the detail has loaded, so it stays null before then.
     */
    public OrientationUtils orientationUtils;

    /**
     * Backing list handed to the CommentAdapter. It is created in init, so init must run before
     * the comment dialog is opened, and requestComments refills it page by page.
     */
    private ArrayList<CommentResModel.DataBeanX.DataBean>    dataList;

    public TourVideoVM(ITourVideo iTourVideo) {
        this.iTourVideo = iTourVideo;
    }

    /**
     * The list is created before the detail request starts, so it exists before the dialog can
     * build an adapter on it.
     */
    public void init() {
        dataList = new ArrayList<>();
        requestData();
    }


    /**
     * Must run after showAlterDialog has looked up commentRv, because the adapter is attached to
     * that view. It is called only once, when the dialog is first built.
     */
    private void initRecyclerView() {
        adapter = new CommentAdapter(R.layout.adapter_comment_item, dataList, new ICommentAdapter() {
            @Override
            public void setZanWith(CommentResModel.DataBeanX.DataBean dataBean, Boolean isChildComment) {
                // The tapped comment is kept in the field so addPraise or cancelPraise can
                // snapshot it and update its count and state when the server answers.
                TourVideoVM.this.dataBean = dataBean;
                // 评论列表中的点赞始终按评论处理
                if (TourVideoVM.this.dataBean.getIsPraise() == 0) {
                    // isPraise 0 means not yet praised, so the tap sends addPraise; any other
                    // value sends cancelPraise. Both use the comment's criticismId.
                    addPraise(true, TourVideoVM.this.dataBean.getCriticismId());
                } else {
                    cancelPraise(true, TourVideoVM.this.dataBean.getCriticismId());
                }
            }
        });
        RecyclerViewUtils.initGeneralRecyclerView(commentRv, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment makes it the reply target: its criticismId becomes parentId
                // and its bizId is kept for addComments. Then the already-built dialog is shown
                // again and its count label refreshed.
                parentId = dataList.get(position).getCriticismId();
                bizId = dataList.get(position).getBizId();
                showAlterDialog();
            }
        });
    }


    /**
     * Built lazily on the first showAlterDialog call and reused afterwards, so the views below
     * stay bound to that one dialog.
     */
    private Dialog dialog;

    private SmartRefreshLayout    refreshLayout;
    private EditText              commentEt;
    private TextView              tv_comment_person_num;
    /**
     * The comment last tapped for praise; addPraise and cancelPraise copy it into a local before
     * posting.
     */
    private CommentResModel.DataBeanX.DataBean dataBean;

    /**
     * Both stay 0 until a comment is clicked, and addComments sends whatever values they hold.
     */
    public int bizId; //被评论的ID
    public int parentId; //评论ID
    /**
     * Next page requestComments will ask for. Pull-to-refresh and a new comment reset it to 1, and
     * each comment response sets it to the received page plus one.
     */
    public int pageIndex = 1;

    RecyclerView commentRv;
    CommentAdapter adapter;

    //显示评论dialog
    public void showAlterDialog() {
        // Only the first call inflates the layout and wires the listeners; later calls just show
        // the same dialog.
        if (dialog == null) {
            dialog = new Dialog(iTourVideo.getActivity(), R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(iTourVideo.getActivity()).inflate(R.layout.dialog_write_with_comment, null);

            RelativeLayout rl_bg               = (RelativeLayout) view.findViewById(R.id.rl_bg);
            ImageView      iv_close            = (ImageView) view.findViewById(R.id.iv_close);
            Button         btn_submit          = (Button) view.findViewById(R.id.btn_submit);
            refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
            tv_comment_person_num = (TextView) view.findViewById(R.id.tv_comment_person_num);
            commentRv = (RecyclerView) view.findViewById(R.id.rv_comment);
            commentEt = (EditText) view.findViewById(R.id.et_comment);

            // The adapter needs commentRv, so it is created only after the views are looked up.
            initRecyclerView();

            // On first open pageIndex is still 1, so this loads the first page and its response
            // replaces the list.
            requestComments();

            //下拉刷新
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh restarts from page 1, so the response clears dataList before adding.
                    pageIndex = 1;
                    requestComments();
                }
            });
            //加载更多
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Load-more keeps pageIndex, which the previous response already advanced to
                    // the next page.
                    requestComments();
                }
            });

            //关闭
            rl_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //发布评论
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes whether or not addComments posted anything. When it does
                    // post, the response later reloads page 1 and updates the label even though
                    // the sheet is hidden.
                    addComments();
                    dialog.dismiss();
                }
            });


            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            // Anchors the sheet to the bottom of the screen; the lines below stretch it to the
            // display's width.
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获取屏幕尺寸
            Display d = iTourVideo.getActivity().getWindowManager().getDefaultDisplay();
            //获取对话框当前的参数值
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            //宽度设置为屏幕的宽度
            p.width = d.getWidth();
            dialogWindow.setAttributes(p);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // With bottom gravity, y is the offset from the bottom edge, so 0 keeps the sheet
            // flush against it.
            params.y = 0;
            dialogWindow.setAttributes(params);
            dialog.show();
        } else {
            dialog.show();
        }
        // Runs on every open and reads tourDetailResModel, so the detail request must have
        // answered before the dialog is shown.
        tv_comment_person_num.setText(tourDetailResModel.getData().getCriticismCount() + "人已评论");
    }

    //分享对话框
    public void showPopWindow(View parent) {
        // Uses the first attachment's URL, the same one the player gets, and falls back to an
        // empty string when the detail has no attachments.
        String url = "";
        if (tourDetailResModel.getData().getAttachmentList() != null && tourDetailResModel.getData().getAttachmentList().size() > 0)
            url = tourDetailResModel.getData().getAttachmentList().get(0).getUrl();
        SharePopup sharePopup = new SharePopup(iTourVideo.getActivity(), tourDetailResModel.getData().getTitle(), tourDetailResModel.getData().getContent(), tourDetailResModel.getData().getCover(), url);
        sharePopup.showPopupWindow(parent);
    }

    /**
     * Called from the detail callback with the first attachment URL, or with an empty string when
     * there is none, so setUp may receive an empty path.
     */
    private void initPlayer(String videoPath) {
        //设置播放url，第二个参数代表缓存
        iTourVideo.getVideoPlayer().setUp(videoPath, true, "");
        //增加封面
        ImageView imageView = new ImageView(iTourVideo.getActivity());
        // FIT_XY stretches the cover to fill the thumbnail area, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        PicassoHelper.load(tourDetailResModel.getData().getCover(), imageView);
        iTourVideo.getVideoPlayer().setThumbImageView(imageView);
        //隐藏title
        iTourVideo.getVideoPlayer().getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        iTourVideo.getVideoPlayer().getBackButton().setVisibility(View.GONE);
        //隐藏全屏按键
        iTourVideo.getVideoPlayer().getFullscreenButton().setVisibility(View.GONE);
        //通过OrientationUtils来控制全屏
        orientationUtils = new OrientationUtils(iTourVideo.getActivity(), iTourVideo.getVideoPlayer());

        //设置自动开始播放
        iTourVideo.getVideoPlayer().startPlayLogic();
    }


    //请求详情
    public void requestData() {
        // Sends the travel id under travelsIds together with the login token. Its response is the
        // only place tourDetailResModel is assigned.
        RetrofitClient.getInstance().post(Constant.TRAVEL_DETAIL)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("travelsIds", iTourVideo.getTravelsId())
                        .add("token", OperatorHelper.getInstance().getToken())
                        .get())
                .execute(new StringCallback(iTourVideo) {
                    @Override
                    public void onStringRes(String res) {
                        try {
                            // Any exception here, from parsing or from filling the views, is
                            // caught below, and the rest of the fields and the player are skipped
                            // for that response. If parsing itself fails, tourDetailResModel keeps
                            // its previous value.
                            tourDetailResModel = new Gson().fromJson(res, TourDetailResModel.class);
                            iTourVideo.getContentView().setText(tourDetailResModel.getData().getContent());
                            iTourVideo.getZanTextView().setText("(" + tourDetailResModel.getData().getPraiseCount() + ")");
                            iTourVideo.getCollectTextView().setText("(" + tourDetailResModel.getData().getCollectCount() + ")");
                            iTourVideo.getCommentTextView().setText("(" + tourDetailResModel.getData().getCriticismCount() + ")");
                            PicassoHelper.load(tourDetailResModel.getData().getHeadPortrait(), iTourVideo.getAvatarIv());
                            iTourVideo.getNameTv().setText(tourDetailResModel.getData().getNickname());
                            // isPraise or isCollect equal to 1 marks the button selected; any
                            // other value clears it.
                            iTourVideo.getZanTextView().setSelected(tourDetailResModel.getData().getIsPraise() == 1 ? true : false);
                            iTourVideo.getCollectTextView().setSelected(tourDetailResModel.getData().getIsCollect() == 1 ? true : false);

                            // Only the first attachment is played. A null or empty list starts the
                            // player with an empty URL.
                            if (tourDetailResModel.getData().getAttachmentList() != null && tourDetailResModel.getData().getAttachmentList().size() > 0)
                                initPlayer(tourDetailResModel.getData().getAttachmentList().get(0).getUrl());
                            else
                                initPlayer("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //请求评论数据
    public void requestComments() {
        // Captures the page at send time, so the callback knows which page it received even if
        // pageIndex changes while the request is in flight.
        final int page = pageIndex;
        RetrofitClient.getInstance().post(Constant.COMMENT_LIST)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("bizId", iTourVideo.getTravelsId())
                        .add("bizType", 1)
                        .add("pageIndex", page)
                        .add("pageSize", 10)
                        .add("sortName", "praise_count")
                        .add("sortOrder", "asc")
                        .add("token", OperatorHelper.getInstance().getToken())
                        .get()).execute(new StringCallback(iTourVideo) {
            @Override
            public void onStringRes(String res) {
                // The comment items sit two levels down, under data and then data again.
                CommentResModel model = new Gson().fromJson(res, CommentResModel.class);
                // page is the one this request asked for. Page 1 replaces the list and ends a
                // refresh, while later pages append and end a load-more.
                if (page == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else
                    refreshLayout.finishLoadMore();
                // Example: page 1 returning 10 items leaves 10 in the list and pageIndex at 2.
                // Page 2 returning 4 items makes 14, sets pageIndex to 3, and the size check below
                // turns off load-more.
                dataList.addAll(model.getData().getData());
                adapter.notifyDataSetChanged();
                pageIndex = page + 1;
                // 10 matches the pageSize sent above, so a short page is taken as the last one.
                if (model.getData().getData().size() < 10) {
                    //已全部加载完毕
                    refreshLayout.setNoMoreData(true);
                } else {
                    //未全部加载完毕
                    refreshLayout.setNoMoreData(false);
                }
                // The empty view is swapped in only when the whole list is empty, for example when
                // page 1 returned nothing.
                if (dataList.size() == 0) {
                    RecyclerViewUtils.changeEmptyView(commentRv, adapter);
                }
            }
        });
    }

    //添加评论
    public void addComments() {
        // Blank or whitespace-only text is dropped silently, before the login check.
        if (commentEt.getText().toString().trim().length() == 0) {
            return;
        }
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourVideo.getActivity(), "请先登录!");
            return;
        }
        // The comment's own fields go in a nested map sent under data, beside the token; bizType
        // is fixed at 1.
        Map<String, Object> param = new HashMap<>();
        param.put("content", commentEt.getText().toString().trim());
        param.put("parentId", parentId);
        param.put("bizId", bizId);
        param.put("bizType", 1);
        RetrofitClient.getInstance().post(Constant.ADD_COMMENT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("data", param)
                        .get()).execute(new StringCallback(iTourVideo) {
            @Override
            public void onStringRes(String res) {
                ToastUtils.showShort(iTourVideo.getActivity(), "评论成功!");
                // Reloads from page 1 so the new comment shows up, rather than appending to the
                // current page.
                pageIndex = 1;
                requestComments();
                commentEt.setText("");
                // The count is raised locally instead of refetching the detail. Both the screen's
                // counter and the dialog's label then show the new value.
                tourDetailResModel.getData().setCriticismCount(tourDetailResModel.getData().getCriticismCount() + 1);
                iTourVideo.getCommentTextView().setText("(" + tourDetailResModel.getData().getCriticismCount() + ")");
                tv_comment_person_num.setText(tourDetailResModel.getData().getCriticismCount() + "人已评论");
            }
        });
    }

    //添加点赞
    public void addPraise(Boolean isComment, int id) {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourVideo.getActivity(), "请先登录!");
            return;
        }
        // Copied before posting so the response updates the comment tapped for this request, even
        // if another tap has replaced the field by then.
        final CommentResModel.DataBeanX.DataBean dataBean = this.dataBean;
        // A comment's praise is sent as bizType 2, the travel's own as bizType 1.
        RetrofitClient.getInstance().post(Constant.ADD_PRAISE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", isComment ? 2 : 1)
                        .add("bizId", id)
                        .get()).execute(new StringCallback(iTourVideo) {
            @Override
            public void onStringRes(String res) {
                // When isComment is false, the travel's own praise counter is updated. When true,
                // the comment that setZanWith stored in dataBean for this request is updated.
                if (!isComment) {
                    iTourVideo.getZanTextView().setSelected(true);
                    // The count changes by one locally; the detail is not refetched.
                    tourDetailResModel.getData().setPraiseCount(tourDetailResModel.getData().getPraiseCount() + 1);
                    iTourVideo.getZanTextView().setText("(" + tourDetailResModel.getData().getPraiseCount() + ")");
                } else {
                    dataBean.setPraiseCount(dataBean.getPraiseCount() + 1);
                    dataBean.setIsPraise(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //取消点赞
    public void cancelPraise(Boolean isComment, int id) {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourVideo.getActivity(), "请先登录!");
            return;
        }
        // Same snapshot as in addPraise, so the decrement lands on the comment that was tapped.
        final CommentResModel.DataBeanX.DataBean dataBean = this.dataBean;
        RetrofitClient.getInstance().post(Constant.CANCEL_PRAISE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", isComment ? 2 : 1)
                        .add("bizId", id)
                        .get()).execute(new StringCallback(iTourVideo) {
            @Override
            public void onStringRes(String res) {
                if (!isComment) {
                    iTourVideo.getZanTextView().setSelected(false);
                    tourDetailResModel.getData().setPraiseCount(tourDetailResModel.getData().getPraiseCount() - 1);
                    iTourVideo.getZanTextView().setText("(" + tourDetailResModel.getData().getPraiseCount() + ")");
                } else {
                    dataBean.setPraiseCount(dataBean.getPraiseCount() - 1);
                    dataBean.setIsPraise(0);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //添加收藏
    public void addCollect() {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourVideo.getActivity(), "请先登录!");
            return;
        }
        // Collect always targets the travel itself: bizType 1 with the travel id.
        RetrofitClient.getInstance().post(Constant.ADD_COLLECT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", 1)
                        .add("bizId", iTourVideo.getTravelsId())
                        .get()).execute(new StringCallback(iTourVideo) {
            @Override
            public void onStringRes(String res) {
                // Raises the count held in tourDetailResModel, so the detail must have loaded
                // before this response arrives.
                iTourVideo.getCollectTextView().setSelected(true);
                tourDetailResModel.getData().setCollectCount(tourDetailResModel.getData().getCollectCount() + 1);
                iTourVideo.getCollectTextView().setText("(" + tourDetailResModel.getData().getCollectCount() + ")");
            }
        });
    }

    //取消收藏
    public void cancelCollect() {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourVideo.getActivity(), "请先登录!");
            return;
        }
        RetrofitClient.getInstance().post(Constant.CANCEL_COLLECT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("bizType", 1)
                        .add("bizId", iTourVideo.getTravelsId())
                        .get()).execute(new StringCallback(iTourVideo) {
            @Override
            public void onStringRes(String res) {
                // Mirror of addCollect: clears the selection and lowers the local count by one.
                iTourVideo.getCollectTextView().setSelected(false);
                tourDetailResModel.getData().setCollectCount(tourDetailResModel.getData().getCollectCount() - 1);
                iTourVideo.getCollectTextView().setText("(" + tourDetailResModel.getData().getCollectCount() + ")");
            }
        });
    }

}
