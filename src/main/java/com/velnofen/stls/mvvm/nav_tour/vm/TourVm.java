/*
 * Runs the tour screen through ITourBiz. It owns the hot and all lists and their adapters, sends
 * the HTTP requests and fills the views from the responses. The all list is paged: each successful
 * requestData response either replaces the rows on page 1 or appends them, and then advances
 * pageIndex. To reload, callers reset pageIndex to 1; to load more, they leave it as it is. The
 * tag, sort and keyword filters are read each time a request is built. The hot list needs two
 * requests in a row, and the class also shows the publish dialog, the tag picker and a hide/block
 * popup.
 */
package com.velnofen.stls.mvvm.nav_tour.vm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.nav_tour.adapter.TourAdapter;
import com.velnofen.stls.mvvm.nav_tour.adapter.TourPathAdapter;
import com.velnofen.stls.mvvm.nav_tour.biz.ITourBiz;
import com.velnofen.stls.mvvm.nav_tour.model.LineResModel;
import com.velnofen.stls.mvvm.nav_tour.model.LineTypeResModel;
import com.velnofen.stls.mvvm.nav_tour.model.TourResModel;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_publish.model.TagResModel;
import com.velnofen.stls.mvvm.tour_publish.view.TourPublishActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TourVm {

    private RecyclerView hotRv;

    /**
     * The adapters are built on these same lists, so after the lists change in place,
     * notifyDataSetChanged is enough to refresh the screen.
     */
    private ArrayList<TourResModel.DataBeanX.DataBean> allTours;
    private ArrayList<LineResModel.DataBeanX.DataBean> hotTours;

    private TourPathAdapter hotAdapter;
    private TourAdapter allAdapter;

    /**
     * The 1-based page number that the next requestData call will fetch. It advances only after a
     * successful response.
     */
    public int pageIndex = 1;

    /**
     * When false, requests send sortOrder "desc"; the fragment's time toggle sets it.
     */
    public boolean isAsc = false;

    /**
     * Empty means no tag filter; showTagPicker sets it from the picker.
     */
    private String tag = "";

    /**
     * Built on the first showAlterDialog call and reused after that.
     */
    private Dialog dialog;

    private ITourBiz iTourBiz;

    public TourVm(ITourBiz iTourBiz) {
        this.iTourBiz = iTourBiz;
    }

    /**
     * Builds both lists before adding listeners, because every listener ends in requestData, which
     * needs allTours and allAdapter.
     */
    public void init() {
        initHotRecyclerView();
        initAllRecyclerView();
        iTourBiz.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(iTourBiz.getSearchEditText());
                    pageIndex = 1;
                    requestData();
                    // Returning true consumes the search action; any other editor action falls
                    // through to default handling.
                    return true;
                }
                return false;
            }
        });
        iTourBiz.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData();
            }
        });
        iTourBiz.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Leaves pageIndex alone, because the last response already advanced it to the
                // next page.
                requestData();
            }
        });
    }

    /**
     * Not null while the popup is showing; each dismiss path sets it back to null.
     */
    private PopupWindow popupWindow;

    /**
     * Toggles the popup: with none open, it builds one anchored below view; otherwise it dismisses
     * the open one. The listeners capture this call's tourModel, and the popup is rebuilt after
     * every dismiss, so each popup acts on the item that opened it.
     */
    private void showPopupWindow(View view, final TourResModel.DataBeanX.DataBean tourModel) {
        if (popupWindow == null) {
            View contentView = iTourBiz.getActivity().getLayoutInflater().inflate(R.layout.popup_tour_option, null);
            // 330 × 135 dp, converted to pixels for the current screen density.
            popupWindow = new PopupWindow(contentView, MeasureUnitTranUtil.dip2px(iTourBiz.getActivity(), 330), MeasureUnitTranUtil.dip2px(iTourBiz.getActivity(), 135));
            Button btn_confirm = contentView.findViewById(R.id.btn_confirm);
            final Button btn_uninterested = contentView.findViewById(R.id.btn_uninterested);
            final Button btn_shielding = contentView.findViewById(R.id.btn_shielding);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 不感兴趣 或 屏蔽作者
                    if (btn_uninterested.isSelected()) {
                        shieldTour(tourModel, true);
                    } else if (btn_shielding.isSelected()) {
                        shieldTour(tourModel, false);
                    } else {
                        ToastUtils.showShort(iTourBiz.getActivity(), "请选择理由");
                        return;
                    }
                    // dismiss also fires the onDismiss listener, which repeats the alpha reset and
                    // the null assignment.
                    popupWindow.dismiss();
                    setScreenIsAlpha(false);
                    popupWindow = null;
                }
            });
            // These two listeners make the buttons act like a radio pair: selecting one clears the
            // other.
            btn_uninterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_uninterested.setSelected(true);
                    btn_shielding.setSelected(false);
                }
            });
            btn_shielding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_uninterested.setSelected(false);
                    btn_shielding.setSelected(true);
                }
            });
            // With a background set and outside touch enabled, a tap outside the popup dismisses
            // it through onDismiss.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.showAsDropDown(view);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 更改为普通透明度
                    setScreenIsAlpha(false);
                    popupWindow = null;
                }
            });
            // 更改屏幕透明度
            setScreenIsAlpha(true);
        } else {
            popupWindow.dismiss();
            // 更改为普通透明度
            setScreenIsAlpha(false);
            popupWindow = null;
        }
    }

    /**
     * 更改屏幕是否透明
     */
    private void setScreenIsAlpha(boolean isAlpha) {
        WindowManager.LayoutParams lp = iTourBiz.getActivity().getWindow().getAttributes();
        // Alpha applies to the whole activity window: 0.5 dims it, and 1 restores it.
        lp.alpha = isAlpha ? 0.5f : 1f;
        iTourBiz.getActivity().getWindow().setAttributes(lp);
    }

    /**
     * tagsList holds the raw tags. tags holds the picker labels, with the placeholder at index 0,
     * so tags index i matches tagsList index i − 1.
     */
    public ArrayList<TagResModel.DataBeanX.DataBean> tagsList = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();

    public void showTagPicker() {
        try {
            // Does nothing until requestTag has filled the labels.
            if (tags.size() == 0) {
                return;
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(iTourBiz.getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // 返回的分别是三个级别的选中位置
                    iTourBiz.getTagTv().setText(tags.get(options1));
                    // Index 0 is the placeholder, so choosing it clears the filter. For example,
                    // options1 = 2 sends tags.get(2), which is tagsList.get(1)'s name.
                    tag = options1 == 0 ? "" : tags.get(options1);
                    pageIndex = 1;
                    requestData();
                }
            })
                    .build();
            pvOptions.setPicker(tags);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收起键盘
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void initHotRecyclerView() {
        hotTours = new ArrayList<>();
        hotAdapter = new TourPathAdapter(R.layout.adapter_hot_tour_item, hotTours);
        RecyclerViewUtils.initHorizontalRecyclerView(iTourBiz.getHotRv(), hotAdapter);
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap opens the group's detail page in WebActivity, with its groupId added to the
            // URL as a query parameter.
            PRouter.getInstance().withString("url", Constant.GROUP_DETAIL + "/?groupId=" + hotTours.get(position).getGroupId()).navigation(iTourBiz.getActivity(), WebActivity.class);
        });
    }

    public void initAllRecyclerView() {
        allTours = new ArrayList<>();
        allAdapter = new TourAdapter(R.layout.adapter_tour_item, allTours, true);
        // Shows the all list as a two-column staggered grid.
        RecyclerViewUtils.initStaggeredGridRecyclerView(iTourBiz.getAllRv(), allAdapter, 2);
        allAdapter.setOnItemClickListener((adapter, view, position) -> {
            PRouter.getInstance()
                    .withInt("id", allTours.get(position).getTravelsId())
                    .navigation(iTourBiz.getActivity(), allTours.get(position).getType() == 1 ? TourPictureActivity.class : TourVideoActivity.class);
        });
        allAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on an item's child view opens the hide/block popup anchored to that child.
                showPopupWindow(view, allTours.get(position));
            }
        });
    }

    public void showAlterDialog() {
        // The dialog is built only once; later calls just show it again.
        if (dialog == null) {
            dialog = new Dialog(iTourBiz.getActivity(), R.style.alter_dialog_center);
            //填充对话框的布局
            View view = LayoutInflater.from(iTourBiz.getActivity()).inflate(R.layout.dialog_shipin_publish, null);
            //初始化控件
            RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
            LinearLayout ll_shipin = view.findViewById(R.id.ll_shipin);
            LinearLayout ll_tupian = view.findViewById(R.id.ll_tupian);
            rl_bg.setOnClickListener(v -> {
                dialog.dismiss();
            });
            ll_shipin.setOnClickListener(v -> {
                // Opens the publisher in video mode, passing request code 100.
                PRouter.getInstance().withBoolean("isVideo", true).navigation(iTourBiz.getActivity(), TourPublishActivity.class, 100);
                dialog.dismiss();
            });
            ll_tupian.setOnClickListener(v -> {
                PRouter.getInstance().withBoolean("isVideo", false).navigation(iTourBiz.getActivity(), TourPublishActivity.class, 100);
                dialog.dismiss();
            });
            //将布局设置给Dialog
            dialog.setContentView(view);
            //获取对话框所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            Display d = iTourBiz.getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Widens the dialog to the full display width.
            lp.width = d.getWidth(); // 宽度设置为屏幕
            dialogWindow.setAttributes(lp);
            lp = dialogWindow.getAttributes();
            // With bottom gravity, y = 0 places the dialog against the bottom edge of the screen.
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            dialog.show();//显示对话框
        } else {
            dialog.show();
        }
    }

    /**
     * Fetches the tags of type 10 and builds the picker labels from them.
     */
    public void requestTag() {
        RetrofitClient.getInstance().get(Constant.TAG_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("type", 10)
                        .get())
                .execute(new StringCallback(iTourBiz) {
                    @Override
                    public void onStringRes(String data) {
                        TagResModel tagResModel = new Gson().fromJson(data, TagResModel.class);
                        tagsList.addAll(tagResModel.getData().getData());
                        // The placeholder goes in before any names, so that index 0 always means
                        // "no tag".
                        tags.add("按标签");
                        if (tagsList.size() > 0) {
                            for (int i = 0; i < tagsList.size(); i++) {
                                tags.add(tagsList.get(i).getName());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the request body from the current tag, sort flag, search keyword and pageIndex. The
     * page size is fixed at 10.
     */
    public void requestData() {
        RetrofitClient.getInstance().post(Constant.USER_TRAVEL_LIST)
                .upJson(ParamHelper.getInstance()
                        .add("tags", tag)
                        .add("sortName", "release_date")
                        .add("sortOrder", isAsc ? "asc" : "desc")
                        .add("keys", iTourBiz.getKeyword())
                        .add("status", 2)
                        .add("pageIndex", pageIndex)
                        .add("pageSize", 10)
                        .add("token", OperatorHelper.getInstance().getToken())
                        .get())
                .execute(new StringCallback(iTourBiz) {
                    @Override
                    public void onStringRes(String data) {
                        TourResModel tourResModel = new Gson().fromJson(data, TourResModel.class);
                        // A page-1 response ends the pull-to-refresh and replaces the rows; later
                        // pages end load-more and append.
                        if (pageIndex == 1) {
                            iTourBiz.getRefreshLayout().finishRefresh();
                            allTours.clear();
                        } else {
                            iTourBiz.getRefreshLayout().finishLoadMore();
                        }
                        allTours.addAll(tourResModel.getData().getData());
                        allAdapter.notifyDataSetChanged();
                        // A short page means the end of the list: 7 rows turns off load-more. A
                        // full page of 10 keeps it on, even if nothing follows.
                        if (tourResModel.getData().getData().size() < 10) {
                            iTourBiz.getRefreshLayout().setNoMoreData(true);
                        } else {
                            iTourBiz.getRefreshLayout().setNoMoreData(false);
                        }
                        RecyclerViewUtils.changeEmptyView(iTourBiz.getAllRv(), allAdapter);
                        // Advances only on success, so a failed load-more asks for the same page
                        // again.
                        pageIndex++;
                    }
                });
    }

    public void requestRecommendTypeList() {
        RetrofitClient.getInstance().get(Constant.GROUP_TYPE)
                .params(ParamHelper.getInstance()
                        .get())
                .execute(new StringCallback(iTourBiz) {
                    @Override
                    public void onStringRes(String data) {
                        LineTypeResModel lineTypeResModel = new Gson().fromJson(data, LineTypeResModel.class);
                        // Uses the second type in the list, so at least two entries are needed;
                        // otherwise the hot list is never requested.
                        if (lineTypeResModel.getData() != null && lineTypeResModel.getData().size() > 1) {
                            requestRecommendList(lineTypeResModel.getData().get(1).getGroupTypeId());
                        }
                    }
                });
    }

    public void requestRecommendList(int groupTypeId) {
        // Fetches a single page of up to 20 groups for the hot list.
        RetrofitClient.getInstance().get(Constant.GROUP)
                .params(ParamHelper.getInstance()
                        .add("groupTypeId", groupTypeId)
                        .add("pageIndex", 1)
                        .add("pageSize", 20)
                        .get())
                .execute(new StringCallback(iTourBiz) {
                    @Override
                    public void onStringRes(String data) {
                        LineResModel lineResModel = new Gson().fromJson(data, LineResModel.class);
                        hotTours.clear();
                        hotTours.addAll(lineResModel.getData().getData());
                        hotAdapter.notifyDataSetChanged();
                        // With no groups, the whole top section is hidden, and the empty view is
                        // applied to the hot list.
                        if (hotTours.size() == 0) {
                            iTourBiz.getTopView().setVisibility(View.GONE);
                            RecyclerViewUtils.changeEmptyView(iTourBiz.getHotRv(), hotAdapter);
                        } else {
                            iTourBiz.getTopView().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * @param uninterested true 不感兴趣 false 屏蔽作者
     */
    public void shieldTour(TourResModel.DataBeanX.DataBean tourModel, Boolean uninterested) {
        // Needs a logged-in user; otherwise a toast is shown and nothing is sent.
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort(iTourBiz.getActivity(), "请先登录");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("bizTpe", tourModel.getType());
        // "Not interested" sends the tour's travelsId as contentId, while "block author" sends its
        // userId as authorId; the key "bizTpe" is sent as spelled.
        if (uninterested) {
            data.put("contentId", tourModel.getTravelsId());
        } else {
            data.put("authorId", tourModel.getUserId());
        }
        RetrofitClient.getInstance().post(Constant.SHIELD)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("data", data)
                        .get())
                .execute(new StringCallback(iTourBiz) {
                    @Override
                    public void onStringRes(String data) {
                        // On success, the first page of the list is fetched again.
                        pageIndex = 1;
                        requestData();
                    }
                });
    }

}
