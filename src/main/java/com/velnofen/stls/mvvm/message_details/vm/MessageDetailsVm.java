/*
 * Loads one notice's title, date and HTML body into the screen, and counts time on the screen to
 * report the notice as read. A Handler runnable adds one to readDate and re-posts itself every
 * 1000 ms, from construction until releaseRunnable removes it. requestReadStatus sends the current
 * count once at construction and again on release. All views and IDs come from the
 * IMessageDetailsBiz passed in.
 */
package com.velnofen.stls.mvvm.message_details.vm;

import android.os.Handler;

import com.blankj.utilcode.util.GsonUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.message_details.biz.IMessageDetailsBiz;
import com.velnofen.stls.mvvm.message_details.res_model.MessageDetailsResModel;

public class MessageDetailsVm {

    private IMessageDetailsBiz iMessageDetailsBiz;

    private int readDate = 0;

    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper; construct
     * this object on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            readDate += 1;
            // Re-posting is what keeps counting going: the first run comes right after
            // construction and sets readDate to 1, then one run per second, so about 5 s later
            // readDate is 6.
            handler.postDelayed(this, 1000);
        }
    };

    public MessageDetailsVm(IMessageDetailsBiz iMessageDetailsBiz) {
        this.iMessageDetailsBiz = iMessageDetailsBiz;
        // post only queues the runnable, so the requestReadStatus call below still sends readDate
        // 0.
        handler.post(runnable);
        requestReadStatus();
    }

    public void requestDetails() {
        RetrofitClient.getInstance().get(Constant.API_MESSAGE_DETAILS)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("noticeId", iMessageDetailsBiz.getNoticeId())
                        .get())
                .execute(new StringCallback(iMessageDetailsBiz) {
                    @Override
                    public void onStringRes(String res) {
                        MessageDetailsResModel model = GsonUtils.fromJson(res, MessageDetailsResModel.class);
                        iMessageDetailsBiz.getTitleTv().setText(model.getData().getTitle());
                        // A null publishTime is shown as "-" instead of an empty label.
                        iMessageDetailsBiz.getDateTv().setText(model.getData().getPublishTime() == null ? "-" : model.getData().getPublishTime());
                        iMessageDetailsBiz.getWebView().loadDataWithBaseURL(null, model.getData().getContent(), "text/html", "UTF-8", null);
                    }
                });
    }

    private void requestReadStatus(){
        // With a noticeReadId of 0 nothing is sent, both at construction and on release.
        if(iMessageDetailsBiz.getNoticeReadId() == 0){
            return;
        }

        RetrofitClient.getInstance().get(Constant.API_MESSAGE_READ)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("noticeReadId", iMessageDetailsBiz.getNoticeReadId())
                        .add("readDate", readDate)
                        .get())
                .execute(new StringCallback(iMessageDetailsBiz) {
                    @Override
                    public void onStringRes(String res) {

                    }
                });
    }

    /**
     * Call when the screen closes; otherwise the runnable keeps re-posting and keeps this object
     * alive. It reports the seconds counted to the server.
     */
    public void releaseRunnable(){
        handler.removeCallbacks(runnable);
        requestReadStatus();
    }

}
