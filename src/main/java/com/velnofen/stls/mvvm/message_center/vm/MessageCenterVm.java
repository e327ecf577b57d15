/*
 * Runs a two-tab message center, where each tab is a RecyclerView list and every view and the
 * token are reached through the IMessageCenterBiz host. Tab type 1 fills
 * userMessageModelList/userAdapter, and any other type fills messageModelList/adapter.
 * initRecyclerView must run first, because requestData, doEdit, checkAll and delete all use the
 * lists and adapters it creates. Tapping a row toggles its checked flag in edit mode; otherwise it
 * opens a notice detail screen, or marks a user message read and opens a tour picture or video
 * screen. Unread counts for both tabs come from a separate request.
 */
package com.velnofen.stls.mvvm.message_center.vm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.message_center.adapter.MessageAdapter;
import com.velnofen.stls.mvvm.message_center.adapter.UserMessageAdapter;
import com.velnofen.stls.mvvm.message_center.biz.IMessageCenterBiz;
import com.velnofen.stls.mvvm.message_center.res_model.MessageResModel;
import com.velnofen.stls.mvvm.message_details.view.MessageDetailsActivity;
import com.velnofen.stls.mvvm.nav_home.model.MessageNumResModel;
import com.velnofen.stls.mvvm.tour_picture.model.TourDetailResModel;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterVm {
    /**
     * Host screen that supplies views, the current tab type, the edit state, the token and the
     * loading callbacks.
     */
    private IMessageCenterBiz iMessageCenterBiz;
    private MessageAdapter adapter;
    private UserMessageAdapter userAdapter;
    /**
     * Backing list for adapter, filled when the current type is not 1; the adapter holds this same
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private List<MessageResModel.DataBeanX.DataBean> messageModelList;
    /**
     * Backing list for userAdapter, filled when the current type is 1.
     */
    private List<MessageResModel.DataBeanX.DataBean> userMessageModelList;
    /**
     * Last parsed unread-count response; it stays null until requestUnReadMsg gets a response.
     */
    private MessageNumResModel messageNumResModel;

    public MessageCenterVm(IMessageCenterBiz iMessageCenterBiz) {
        this.iMessageCenterBiz = iMessageCenterBiz;
    }

    /**
     * Creates both lists and adapters and attaches them to the host's two RecyclerViews; later
     * calls rely on these fields being non-null.
     */
    public void initRecyclerView() {
        messageModelList = new ArrayList<>();
        adapter = new MessageAdapter(R.layout.adapter_message_item, messageModelList);
        RecyclerViewUtils.initGeneralRecyclerView(iMessageCenterBiz.getRecyclerView(), adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (iMessageCenterBiz.getIsEdit()) {
                // Edit mode toggles the row's checked flag, and setData at the same position
                // redraws just that row; delete later reads these flags.
                MessageResModel.DataBeanX.DataBean bean = messageModelList.get(position);
                bean.setChecked(!bean.isChecked());
                adapter.setData(position, bean);
            } else
                PRouter.getInstance().withInt("id", messageModelList.get(position).getNoticeId())
                        .withInt("noticeReadId", messageModelList.get(position).getNoticeReadId())
                        .navigation(iMessageCenterBiz.getActivity(), MessageDetailsActivity.class);
        });

        userMessageModelList = new ArrayList<>();
        userAdapter = new UserMessageAdapter(R.layout.adapter_user_message_item, userMessageModelList);
        RecyclerViewUtils.initGeneralRecyclerView(iMessageCenterBiz.getUserRecyclerView(), userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (iMessageCenterBiz.getIsEdit()) {
                    MessageResModel.DataBeanX.DataBean bean = userMessageModelList.get(position);
                    bean.setChecked(!bean.isChecked());
                    baseQuickAdapter.setData(position, bean);
                } else {
                    // The read-status call and the tour lookup are sent together, and neither
                    // waits for the other.
                    requestReadStatus(userMessageModelList.get(position).getNoticeReadId());
                    requestTourData(userMessageModelList.get(position).getTravelsId());
                }
            }
        });
    }

    /**
     * Marks the tab and underline for the current type (1 selects the left tab, 2 the right), then
     * reloads the list for that type.
     */
    public void changeSelectStatus() {
        iMessageCenterBiz.getLeftTv().setSelected(iMessageCenterBiz.getType() == 1);
        iMessageCenterBiz.getRightTv().setSelected(iMessageCenterBiz.getType() == 2);
        iMessageCenterBiz.getLeftLine().setVisibility(iMessageCenterBiz.getType() == 1 ? View.VISIBLE : View.GONE);
        iMessageCenterBiz.getRightLine().setVisibility(iMessageCenterBiz.getType() == 2 ? View.VISIBLE : View.GONE);

        requestData();
    }

    /**
     * Formats a badge, for example 7 shows "7" at 14dp wide, 42 shows "42" at 20dp and 150 shows
     * "99+" at 20dp; 0 or a negative count hides it.
     */
    public void changeNumText(TextView tv, int num) {
        tv.setText(num < 100 ? num + "" : "99+");

        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        layoutParams.width = MeasureUnitTranUtil.dip2px(iMessageCenterBiz.getActivity(), num < 10 ? 14 : 20);
        tv.setLayoutParams(layoutParams);

        tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when no one is logged in, so the badges keep their last state.
     */
    public void requestUnReadMsg() {
        if (!OperatorHelper.getInstance().isLogin())
            return;

        RetrofitClient.getInstance().get(Constant.API_UNREAD_MESSAGE)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("token", SPUtils.getInstance().getString("token"))
                        .get())
                .execute(new StringCallback(iMessageCenterBiz) {
                    @Override
                    public void onStringRes(String res) {
                        messageNumResModel = new Gson().fromJson(res, MessageNumResModel.class);

                        // The promote-notice count goes to the left badge and the system-notice
                        // count to the right badge.
                        changeNumText(iMessageCenterBiz.getLeftNumTv(), messageNumResModel.getData().getPromoteNotice());
                        changeNumText(iMessageCenterBiz.getRightNumTv(), messageNumResModel.getData().getSysNotice());
                    }
                });
    }

    /**
     * The list is requested for the type at send time. A response that arrives after the user has
     * switched to the other tab is dropped; that tab's own request fills its list.
     */
    public void requestData() {
        int type = iMessageCenterBiz.getType();
        RetrofitClient.getInstance().get(Constant.API_MESSAGE_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("type", type)
                        .add("token", iMessageCenterBiz.getToken()).get())
                .execute(new StringCallback(iMessageCenterBiz) {
                    @Override
                    public void onStringRes(String res) {
                        if (type != iMessageCenterBiz.getType()) return;
                        MessageResModel model = new Gson().fromJson(res, MessageResModel.class);
                        // Only the list for the current type is refilled and shown, and the other
                        // RecyclerView is hidden.
                        if (iMessageCenterBiz.getType() == 1) {
                            userMessageModelList.clear();
                            userMessageModelList.addAll(model.getData().getData());
                            userAdapter.notifyDataSetChanged();

                            iMessageCenterBiz.getUserRecyclerView().setVisibility(View.VISIBLE);
                            iMessageCenterBiz.getRecyclerView().setVisibility(View.GONE);

                            RecyclerViewUtils.changeEmptyView(iMessageCenterBiz.getRecyclerView(), userAdapter);
                        } else {
                            messageModelList.clear();
                            messageModelList.addAll(model.getData().getData());
                            adapter.notifyDataSetChanged();

                            iMessageCenterBiz.getUserRecyclerView().setVisibility(View.GONE);
                            iMessageCenterBiz.getRecyclerView().setVisibility(View.VISIBLE);

                            RecyclerViewUtils.changeEmptyView(iMessageCenterBiz.getRecyclerView(), adapter);
                        }
                    }
                });
    }

    /**
     * Sets the edit flags of both lists.
     */
    public void doEdit(boolean edit) {
        for (int i = 0; i < messageModelList.size(); i++)
            messageModelList.get(i).setEdit(edit);
        adapter.notifyDataSetChanged();
        for (MessageResModel.DataBeanX.DataBean bean : userMessageModelList) bean.setEdit(edit);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Like doEdit, this sets the checked flags of both lists.
     */
    public void checkAll(boolean checkAll) {
        for (int i = 0; i < messageModelList.size(); i++)
            messageModelList.get(i).setChecked(checkAll);
        adapter.notifyDataSetChanged();
        for (MessageResModel.DataBeanX.DataBean bean : userMessageModelList) bean.setChecked(checkAll);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the noticeReadIds of the checked rows in the current tab into a comma-terminated
     * string; for example, checked ids 5 and 9 give "5,9,".
     */
    public void delete() {
        String noticeReadIds = "";

        if (iMessageCenterBiz.getType() == 1) {
            for (MessageResModel.DataBeanX.DataBean bean : userMessageModelList)
                noticeReadIds = noticeReadIds + (bean.isChecked() ? bean.getNoticeReadId() + "," : "");
            // When nothing is checked the string stays empty, so a toast is shown and no request
            // is sent.
            if (noticeReadIds.equals("")) {
                ToastUtils.showShort("请选择删除项");
                return;
            }
        } else {
            for (MessageResModel.DataBeanX.DataBean bean : messageModelList)
                noticeReadIds = noticeReadIds + (bean.isChecked() ? bean.getNoticeReadId() + "," : "");
            if (noticeReadIds.equals("")) {
                ToastUtils.showShort("请选择删除项");
                return;
            }
        }

        // The ids go as one JSON field, noticeReadIdStr, with the trailing comma kept.
        RetrofitClient.getInstance().post(Constant.API_MESSAGE_DELETE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("noticeReadIdStr", noticeReadIds)
                        .add("token", iMessageCenterBiz.getToken()).get())
                .execute(new StringCallback(iMessageCenterBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // After a successful delete the current tab is reloaded and the host
                        // leaves edit mode.
                        ToastUtils.showShort("删除成功");
                        requestData();
                        iMessageCenterBiz.cancelEdit();
                    }
                });
    }

    /**
     * Looks up the tour by id, then opens TourPictureActivity when its type is 1 and
     * TourVideoActivity for any other type, passing the same id.
     */
    public void requestTourData(int tourId) {
        RetrofitClient.getInstance().post(Constant.TRAVEL_DETAIL)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("travelsIds", tourId)
                        .add("token", OperatorHelper.getInstance().getToken())
                        .get())
                .execute(new StringCallback(iMessageCenterBiz) {
                    @Override
                    public void onStringRes(String res) {
                        TourDetailResModel model = new Gson().fromJson(res, TourDetailResModel.class);
                        PRouter.getInstance().withInt("id", tourId)
                                .navigation(iMessageCenterBiz.getActivity(),
                                        model.getData().getType() == 1 ?
                                                TourPictureActivity.class : TourVideoActivity.class);
                    }
                });
    }

    /**
     * Sends the read mark with readDate 1 and ignores the response, so the list is not refreshed
     * here.
     */
    private void requestReadStatus(int noticeReadId) {
        RetrofitClient.getInstance().get(Constant.API_MESSAGE_READ)
                    .headers(HeaderHelper.getInstance().get())
                    .params(ParamHelper.getInstance()
                            .add("noticeReadId", noticeReadId)
                            .add("readDate", 1)
                            .get())
                    .execute(new StringCallback(iMessageCenterBiz) {
                        @Override
                        public void onStringRes(String res) {
                        }
                    });
    }
}
