/*
 * Holds the backend's request addresses, its web page addresses and a few fixed values, all
 * computed once when the class is first loaded. Every API address and absolute web address is
 * built by joining strings onto BASE_URL. Setting stls.server or stls.port therefore only counts
 * if it happens before anything touches Constant; App.onCreate reads BASE_URL to set up
 * RetrofitClient. Web addresses come in two kinds: full URLs under WEB_BASE, and bare paths that
 * callers join to WEB_BASE themselves. IMAGE_PATH is also fixed at class load. PUSH_URL is the
 * only field that is not final, so it is shared across the whole process and stays null until it
 * is assigned.
 */
package com.velnofen.stls.main;

import android.os.Environment;

/**
 * The backend's addresses and the app's fixed values.
 */
public class Constant {

    /** Base URL of the backend: the system property stls.server, else the backend replacement on this machine. */
    public static final String BASE_URL = System.getProperty("stls.server",
            "http://127.0.0.1:" + System.getProperty("stls.port", "8866"));

    // Account
    public static final String API_GET_LOGIN_VERIFY_CODE = BASE_URL + "/api/user/verifyCode";
    public static final String API_LOGIN = BASE_URL + "/api/user/login";
    public static final String API_LOGIN_BY_PSD = BASE_URL + "/api/user/loginByPwd";
    public static final String API_OPEN_LOGIN = BASE_URL + "/api/user/openLogin";
    public static final String API_GET_USER_INFO = BASE_URL + "/api/user/info";
    public static final String API_MODIFY_INFO = BASE_URL + "/api/user/modify";
    public static final String API_MODIFY_PHONE = BASE_URL + "/api/user/modifyPhone";
    public static final String API_USER_DATA_STATISTICS = BASE_URL + "/api/user/statistics";
    public static final String API_UPLOAD_FILE = BASE_URL + "/api/file/upload";
    public static final String ALL_CITY = BASE_URL + "/api/city/all";

    // Home content
    public static final String API_BANNER = BASE_URL + "/api/banner/list";
    public static final String API_MENU = BASE_URL + "/api/menu/list";
    /**
     * DeleteAccountVM reads this with the query code "cus" and scans the description of each item
     * in the reply's data list for a phone number.
     */
    public static final String API_APP_MENU = BASE_URL + "/api/menu/app";
    public static final String API_CITY = BASE_URL + "/api/city/list";
    /** A prefix: the city code is appended. */
    public static final String API_WEATHER = BASE_URL + "/api/weather/";
    /**
     * LiveActivity requests this with no parameters besides the headers, then matches a video id
     * against the entries in the reply's data.data.
     */
    public static final String API_VIDEO_LIST = BASE_URL + "/api/video/list";
    public static final String API_RECOMMEND_LIST = BASE_URL + "/api/recommend/list";
    public static final String JINGQU_LIULIANG = BASE_URL + "/api/scenic/traffic";
    public static final String ZIXUN_LIST = BASE_URL + "/api/news/list";
    public static final String LUXIAN_LIST = BASE_URL + "/api/route/list";
    public static final String GROUP_TYPE = BASE_URL + "/api/route/groupTypes";
    public static final String GROUP = BASE_URL + "/api/route/groups";
    public static final String APP_VERSION = BASE_URL + "/api/app/version";
    /** Agreement and about texts by code (fwxy, yszc, gywm, mzsm): query "code". */
    public static final String API_CONTENT_BY_CODE = BASE_URL + "/api/content";

    // Tours, comments, praise, collect
    public static final String TAG_LIST = BASE_URL + "/api/tag/list";
    public static final String USER_TRAVEL_LIST = BASE_URL + "/api/travels/list";
    public static final String MY_TOUR = BASE_URL + "/api/travels/mine";
    public static final String TRAVEL_DETAIL = BASE_URL + "/api/travels/detail";
    public static final String PUBLISH_TOUR = BASE_URL + "/api/travels/publish";
    public static final String DELETE_TOUR = BASE_URL + "/api/travels/delete";
    public static final String SHIELD = BASE_URL + "/api/travels/shield";
    public static final String COMMENT_LIST = BASE_URL + "/api/comment/list";
    public static final String ADD_COMMENT = BASE_URL + "/api/comment/add";
    public static final String MY_COMMENT = BASE_URL + "/api/comment/mine";
    public static final String DELETE_COMMENT = BASE_URL + "/api/comment/delete";
    public static final String ADD_PRAISE = BASE_URL + "/api/praise/add";
    public static final String CANCEL_PRAISE = BASE_URL + "/api/praise/cancel";
    public static final String MY_PRAISE = BASE_URL + "/api/praise/mine";
    public static final String DELETE_PRAISE = BASE_URL + "/api/praise/delete";
    public static final String ADD_COLLECT = BASE_URL + "/api/collect/add";
    public static final String CANCEL_COLLECT = BASE_URL + "/api/collect/cancel";
    public static final String MY_COLLECT = BASE_URL + "/api/collect/mine";
    public static final String DELETE_COLLECT = BASE_URL + "/api/collect/delete";
    public static final String API_OPINION = BASE_URL + "/api/opinion/submit";

    // Messages
    public static final String API_MESSAGE_LIST = BASE_URL + "/api/message/list";
    public static final String API_MESSAGE_DELETE = BASE_URL + "/api/message/delete";
    public static final String API_MESSAGE_READ = BASE_URL + "/api/message/read";
    public static final String API_MESSAGE_DETAILS = BASE_URL + "/api/message/details";
    public static final String API_UNREAD_MESSAGE = BASE_URL + "/api/message/unread";

    // Web pages: absolute URLs
    public static final String WEB_BASE = BASE_URL + "/h5";
    public static final String WEB_BUILDING = WEB_BASE + "/building";
    public static final String WEB_GOODS_DETAIL = WEB_BASE + "/goods";
    public static final String WEB_GUIDE = WEB_BASE + "/guide";
    public static final String WEB_LIVE = WEB_BASE + "/live";
    public static final String WEB_LIVE_5G = WEB_BASE + "/live5g";
    public static final String WEB_MALL = WEB_BASE + "/mall";
    public static final String WEB_RECRE_DETAIL = WEB_BASE + "/recreation";
    public static final String WEB_VR_DETAIL = WEB_BASE + "/vr";
    public static final String WEB_VIDEO_DETAIL = WEB_BASE + "/video";
    public static final String WEB_SEARCH = WEB_BASE + "/search";
    public static final String GROUP_DETAIL = WEB_BASE + "/group";

    // Web pages: paths appended to WEB_BASE
    public static final String WEB_JINGDIAN = "/scenic";
    public static final String WEB_JINGDIAN_DETAIL = "/scenic/detail/";
    public static final String WEB_JINGQU = "/scenic/area";
    public static final String WEB_KUAIBAO = "/news";
    public static final String WEB_KUAIBAO_DETAIL = "/news/detail/";
    public static final String WEB_LUXIAN = "/route";
    public static final String WEB_LUXIAN_DETAIL = "/route/detail/";
    public static final String WEB_ORDER = "/order";
    /**
     * This path and COUPONS have no WEB_ prefix, but they are just as bare as the paths above, so
     * callers still have to put WEB_BASE in front of them.
     */
    public static final String BIND_PHONE = "/bindPhone";
    public static final String COUPONS = "/coupons";

    // Sign-in app ids: placeholders, there are no real keys.
    public static final String APP_ID_WX_LOGIN = "wx0000000000000000";
    /**
     * App.onCreate passes the WeChat id above to WXAPIFactory and registerApp. This QQ id is a run
     * of digits, but it is kept as a String like the others.
     */
    public static final String APP_ID_QQ_LOGIN = "1000000000";

    /** Directory for downloaded APKs, relative to external storage. */
    public static final String APK_PATH = "stls/apk";
    /** Absolute directory for pictures saved from web pages. */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/stls/image";

    /** A link from a push notice, opened by the home tab once and then cleared. */
    public static String PUSH_URL;
}
