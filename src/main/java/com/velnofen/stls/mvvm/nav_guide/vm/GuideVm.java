/*
 * Runs the guide web page inside the fragment's layout through AgentWeb and exposes a JavaScript
 * bridge named "android" that lets the page open native screens, show a share popup, read the city
 * and, only on the guide page itself, the token and location. The chrome client records the
 * current URL on every progress step and, on each complete load, posts an event that says whether
 * the page is exactly the guide URL. Bridge calls arrive off the UI thread, so currentUrl is
 * volatile and the share popup is moved onto the UI thread. Fragment lifecycle calls and the back
 * button are passed to AgentWeb.
 */
package com.velnofen.stls.mvvm.nav_guide.vm;

import android.net.Uri;
import android.text.TextUtils;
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
import com.velnofen.stls.mvvm.nav_guide.biz.IGuideBiz;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.CityModelHelper;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

public class GuideVm
{

    public AgentWeb mAgentWeb;
    private IGuideBiz iGuideBiz;
    private SharePopup sharePopup;
    /**
     * Written by the chrome client and read by bridge calls on another thread; it starts as the
     * guide URL until the first progress callback.
     */
    private volatile String currentUrl = Constant.WEB_GUIDE;

    public GuideVm(IGuideBiz iGuideBiz)
    {
        this.iGuideBiz = iGuideBiz;
    }

    public void initAgentWeb()
    {
        // The web view fills the fragment's layout in both directions and loads the guide URL at
        // once.
        mAgentWeb = AgentWeb.with(iGuideBiz.getActivity())
                .setAgentWebParent(
                        iGuideBiz.getLayout(),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(Constant.WEB_GUIDE);

        // Page scripts reach the AndroidInterface methods through the global object named
        // "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());
    }

    private WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onProgressChanged(WebView webView, int newProgress)
        {
            super.onProgressChanged(webView, newProgress);
            // The URL is recorded at every progress step, so isGuidePage checks the page that is
            // loading, not only finished ones.
            currentUrl = webView.getUrl();
            if (newProgress == 100)
            {
                //加载完成
                try
                {
                    // At 100 percent, an event with code 1 carries true only when the URL string
                    // matches the guide URL exactly; any exception while building or sending it is
                    // printed and ignored.
                    EventMessage msg = EventManager.getDefaultMessage();
                    msg.setCode(1);
                    msg.setObject(webView.getUrl().equals(Constant.WEB_GUIDE));
                    EventManager.sendMessage(msg);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title)
        {
            super.onReceivedTitle(webView, title);
        }
    };

    private void showShare(String title, String content, String imageUrl, String targetUrl)
    {
        // Each call makes a new popup and anchors it to the fragment's root view.
        sharePopup = new SharePopup(iGuideBiz.getActivity(), title, content, imageUrl, targetUrl);
        sharePopup.showPopupWindow(iGuideBiz.getRootView());
    }

    /**
     * Compares only scheme, host (ignoring case) and port, so another path or query on the guide's
     * host passes. Uri.getPort gives -1 when no port is written, so a page with ":443" does not
     * match a guide URL with no port (443 vs -1).
     */
    private boolean isGuidePage()
    {
        String url = currentUrl;
        if (url == null) return false;
        Uri page = Uri.parse(url);
        Uri guide = Uri.parse(Constant.WEB_GUIDE);
        return TextUtils.equals(page.getScheme(), guide.getScheme())
                && page.getHost() != null
                && page.getHost().equalsIgnoreCase(guide.getHost())
                && page.getPort() == guide.getPort();
    }

    private class AndroidInterface
    {
        @JavascriptInterface
        public void openLoginAction()
        {
            PRouter.getInstance().navigation(iGuideBiz.getActivity(), LoginActivity.class);
        }

        @JavascriptInterface
        public void openVideo(String videoId)
        {
            // The id arrives as text and is parsed as a long, so a non-numeric value throws
            // NumberFormatException.
            PRouter.getInstance()
                    .withLong("videoId", Long.parseLong(videoId))
                    .navigation(iGuideBiz.getActivity(), LiveActivity.class);
        }

        @JavascriptInterface
        public void openVideoTour(String videoId)
        {
            // Same pattern as openVideo, but parsed as an int and opening the video tour screen.
            PRouter.getInstance()
                    .withInt("id", Integer.valueOf(videoId))
                    .navigation(iGuideBiz.getActivity(), TourVideoActivity.class);
        }

        /**
         * id 图片的id
         *
         * @param id
         */
        @JavascriptInterface
        public void openPhotoTour(String id)
        {
            PRouter.getInstance()
                    .withInt("id", Integer.valueOf(id))
                    .navigation(iGuideBiz.getActivity(), TourPictureActivity.class);
        }

        /**
         * 跳转分享
         * @param shareTitle       标题
         * @param shareDescription 描述
         * @param imgUrl           缩略图
         * @param shareTargetUrl   链接
         */
        @JavascriptInterface
        public void share(String shareTitle, String shareDescription, String imgUrl, String shareTargetUrl)
        {
            // Bridge methods run off the UI thread, so building and showing the popup is posted to
            // it.
            iGuideBiz.getActivity().runOnUiThread(() -> showShare(shareTitle, shareDescription, imgUrl, shareTargetUrl));
        }

        /**
         * 获取城市
         */
        @JavascriptInterface
        public String getCity()
        {
            // Serializes the current city model to JSON with Gson for the page to parse.
            return new Gson().toJson(CityModelHelper.getInstance().getCityModel());
        }

        /**
         * 获取Token
         */
        @JavascriptInterface
        public String getToken()
        {
            // Gives an empty string unless the current page shares the guide URL's scheme, host
            // and port.
            if (!isGuidePage()) return "";
            return OperatorHelper.getInstance().getToken();
        }

        /**
         * 获取当前经纬度
         */
        @JavascriptInterface
        public String getLatLon()
        {
            if (!isGuidePage()) return "";
            // Gated the same way as getToken; otherwise returns latitude and longitude joined by a
            // comma.
            return OperatorHelper.getInstance().getLat() + "," + OperatorHelper.getInstance().getLon();
        }

        /**
         * 退出
         */
        @JavascriptInterface
        public void exit()
        {
            iGuideBiz.getActivity().finish();
        }
    }



    /**
     * These three methods pass the fragment's lifecycle on to AgentWeb and need initAgentWeb to
     * have run.
     */
    public void onPause()
    {
        mAgentWeb.getWebLifeCycle().onPause();
    }

    public void onResume()
    {
        mAgentWeb.getWebLifeCycle().onResume();
    }

    public void onDestroy()
    {
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
    
    public void handleExit()
    {
        // Called from the fragment's back icon; it hands back navigation to AgentWeb, while exit()
        // in the bridge finishes the activity.
        mAgentWeb.back();
    }
}
