/*
 * Embeds the mall web page in an AgentWeb view placed in the layout from IMallBiz, and exposes a
 * JavaScript object named android to the page. Through it the page can open native screens, show a
 * share popup, read the city, token and location, and finish the activity. initAgentWeb must run
 * first, because the lifecycle methods, handleExit and the origin check all use mAgentWeb. Page
 * state leaves through EventManager: a completed load posts code 1 with a home-page flag, and a
 * back press with no web history posts code 5.
 */
package com.velnofen.stls.mvvm.nav_mall.vm;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.live.view.LiveActivity;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.nav_mall.biz.IMallBiz;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.CityModelHelper;
import com.velnofen.stls.utils.WebOriginUtil;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

public class MallVm {

    /**
     * Null until initAgentWeb runs, and nothing below checks it for null.
     */
    private AgentWeb mAgentWeb;

    private IMallBiz iMallBiz;
    private SharePopup sharePopup;

    public MallVm(IMallBiz iMallBiz) {
        this.iMallBiz = iMallBiz;
    }

    private WebChromeClient webChromeClient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if(newProgress==100){
                // page loaded: report whether the mall home page is showing
                EventMessage eventMessage = EventManager.getDefaultMessage();
                eventMessage.setCode(1);
                // This is an exact string comparison, so the mall URL with an added path, query or
                // fragment reports false here, unlike isMallOrigin.
                eventMessage.setObject(webView.getUrl().equals(Constant.WEB_MALL));
                EventManager.sendMessage(eventMessage);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };

    public void initAgentWeb() {
        mAgentWeb = AgentWeb.with(iMallBiz.getActivity())
                .setAgentWebParent(iMallBiz.getLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(Constant.WEB_MALL);

        // Exposes AndroidInterface to page scripts under the name android; its methods run on a
        // WebView background thread, not the UI thread.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android",new AndroidInterface());

    }

    /** Only scheme, host and port must match the mall URL; the path is ignored. */
    private boolean isMallOrigin() {
        return WebOriginUtil.isSameOrigin(iMallBiz.getActivity(), mAgentWeb, Constant.WEB_MALL);
    }

    /**
     * Creates a new popup on each call, replacing sharePopup, and shows it on the root view; it
     * touches views, so it must run on the UI thread.
     */
    private void showShare(String title, String content, String imageUrl, String linkUrl) {
        sharePopup = new SharePopup(iMallBiz.getActivity(),title, content, imageUrl, linkUrl);
        sharePopup.showPopupWindow(iMallBiz.getRootView());
    }

    /**
     * Keeps the web view's pause, resume and teardown in step with the host.
     */
    public void onPause(){
        mAgentWeb.getWebLifeCycle().onPause();
    }

    public void onResume(){
        mAgentWeb.getWebLifeCycle().onResume();
    }

    public void onDestroy(){
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    public void handleExit(){
        // back() returns false when the web history has nothing to go back to; otherwise it
        // navigates back and no event is sent.
        if(!mAgentWeb.back()){
            // no page to go back to: ask to exit
            EventMessage eventMessage = EventManager.getDefaultMessage();
            eventMessage.setCode(5);
            EventManager.sendMessage(eventMessage);
        }
    }

    private class AndroidInterface{

        @JavascriptInterface
        public void openLoginAction(){
            PRouter.getInstance().navigation(iMallBiz.getActivity(), LoginActivity.class);
        }

        @JavascriptInterface
        public void openVideo(String videoId){
            // A non-numeric videoId makes parseLong throw NumberFormatException on the bridge
            // thread, before any navigation happens.
            PRouter.getInstance().withLong("videoId",Long.parseLong(videoId)).navigation(iMallBiz.getActivity(), LiveActivity.class);
        }

        @JavascriptInterface
        public void openVideoTour(String id){
            PRouter.getInstance().withInt("id",Integer.valueOf(id)).navigation(iMallBiz.getActivity(), TourVideoActivity.class);
        }

        @JavascriptInterface
        public void openPhotoTour(String id){
            PRouter.getInstance().withInt("id",Integer.valueOf(id)).navigation(iMallBiz.getActivity(), TourPictureActivity.class);
        }

        @JavascriptInterface
        public void share(String title, String content, String imageUrl, String linkUrl){
            // Posted to the UI thread because bridge calls arrive on a background thread and the
            // popup creates and shows views.
            iMallBiz.getActivity().runOnUiThread(()->showShare(title, content, imageUrl, linkUrl));
        }

        @JavascriptInterface
        public String getCity(){
            // Serializes the current city model with Gson; a null model comes back as the text
            // null.
            return new Gson().toJson(CityModelHelper.getInstance().getCityModel());
        }
        @JavascriptInterface
        public String getToken(){
            // Returns an empty string instead of the token when the loaded page is not on the mall
            // origin.
            if(!isMallOrigin()) return "";
            return OperatorHelper.getInstance().getToken();
        }

        @JavascriptInterface
        public String getLatLon(){
            if(!isMallOrigin()) return "";
            // The two values are joined with a comma, so latitude 30.5 and longitude 114.3 give
            // "30.5,114.3"; the same origin check applies.
            return OperatorHelper.getInstance().getLat() + "," + OperatorHelper.getInstance().getLon();
        }

        @JavascriptInterface
        public void exit(){
            iMallBiz.getActivity().finish();
        }

    }
}
