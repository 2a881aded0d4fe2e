/*
 * Holds the app's server addresses and builds Retrofit clients and web page addresses from them.
 * Each getAPI* method builds a new Retrofit instance over a fixed or static base address, with a
 * lenient Gson converter and an RxJava2 call adapter, and returns an APIService proxy. Only
 * getAPI, getAPI2 and the private constructor attach the shared OkHttpClient with long timeouts.
 * The other static methods build page addresses by joining strings with the static fields, for
 * WeChat authorization QR codes, bill pages and statistics pages. The public static fields can be
 * reassigned, and most are read at call time; fields built from another field during class
 * initialization keep the value they were built with.
 */
package com.drarivia.yz365.API;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API调用管理类
 */
public class CallManager {
    /**
     * Holds the one instance that getInstance creates; it stays null until getInstance is first
     * called.
     */
    private static CallManager mInstance;

    /**
     * Built once in the private constructor from the url field, not from getBaseUrl.
     */
    private APIService mApi;

    //默认地址，用于动态获取baseurl
    public static  String url = "http://app.example/";

    //耳标地址
    public static  String urlEar = "http://tags.example/";

    //耳标地址2
    public static  String urlEar2 = "http://203.0.113.12:7802/api/";

    //耳标地址3
    public static  String urlEar3 = "http://203.0.113.12:7803/api/";

    //疫情上报PC版
    public static  String urlYQPC = "http://203.0.113.13:7201/api/";


    public static String checkVersion ="http://203.0.113.11:7000/yzbx/yz365/UpdateCheck.xml";

    /**
     * Joined with url once, when the class is initialized, so assigning a new value to url later
     * does not change this field.
     */
    public static String checkVersion_picc = url +"download/UpdateCheck_picc.xml";

    public static String IMMUNITY_LOOK_WEB = "http://192.168.200.202:9020/registerInfo/" ;


    //Token接口地址
    public static  String url_token = "http://192.168.200.202:8021/";


    //防疫接口地址
    public static  String url_immunity = "http://192.168.200.202:9017/";


    //EApack 插件更新地址
        public static String url_eaPlugin = "http://plugins.example/plugin_ae.xml";


    //EApack 插件更新地址(测试)
        public static String url_eaPlugin_test = "http://plugins.example/plugin_ae_test.xml";



    /**
     * url_h5 手机端H5地址
     * qr_code_after 跳转地址后面的固定参数
     * **/
        private static String url_h5 = "http://h5.example/";

    /**
     * Added after the state value in both QR code builders; it starts with & so it adds one more
     * query parameter and then the fragment.
     */
    private static String qr_code_after = "&connect_redirect=1#wechat_redirect";

    //VX服务器
    public static String vxUrl = "http://wx.example/";


    public static String vxUrl_c = "http://203.0.113.14:9088/" ;

    public static String vx_appId_c = "YOUR_WECHAT_APP_ID_C" ;

    public static String vx_appId = "YOUR_WECHAT_APP_ID" ;

    //检测最新版本
    public static String notify_path = "http://203.0.113.11:7000/updatenotes/UpdateNotifSL.xml";


    //统计页面地址
    private static String tongJiURL = vxUrl+"WXServer/";


    /**
     * Used by all three timeouts below, in minutes, so connect, read and write can each wait up to
     * 10 minutes.
     */
    private static long timeOut = 10;
    /**
     * Built once and reused, so the builders that attach it share one connection pool and these
     * timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.MINUTES)
            .readTimeout(timeOut, TimeUnit.MINUTES)
            .writeTimeout(timeOut, TimeUnit.MINUTES)
            .build();





    /**
     * Reads the base address through getBaseUrl on every call, so a BASE_URL preference saved at
     * runtime applies to the next call. The string "api/" is joined directly, so a stored value
     * must end with a slash; without one, api would merge into its last path segment.
     */
    public static APIService getAPI(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl() + "api/")//请求的地址
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Log.i("TAG", "getAPI: "+getBaseUrl() + "api/");
        return retrofit.create(APIService.class);
    }

    /**
     * Uses a fixed base address instead of getBaseUrl, so the BASE_URL preference has no effect
     * here, but it does attach the shared client.
     */
    public static APIService getAPI2(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://203.0.113.10:8071/api/")//请求的地址
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }

    /**
     * This builder and the ones below do not call client(), so their requests use a default
     * OkHttpClient that Retrofit creates, not the shared one with ten-minute timeouts.
     */
    public static APIService getAPIForSQ(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://203.0.113.15:8080/") //请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }

    /**
     * Reads the static urlEar when called, so reassigning that field changes the host for later
     * calls; as with the builders that follow, the value must end with a slash or Retrofit rejects
     * it.
     */
    public static APIService getAPIForEar(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlEar)//请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }

    //耳标地址UrlEar2
    public static APIService getAPIForEar2(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlEar2)//请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }

    //耳标地址UrlEar3
    public static APIService getAPIForEar3(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlEar3)//请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }

    /**
     * 疫情上报专用url:( (yqpc)==urlYQPC)
     *
     * ****/
    public static APIService getAPIForYQPC(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlYQPC)//请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }

    /**
     * Token接口地址(url_token)
     *  ****/
    public static APIService getForToken() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url_token)//请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }

    public static APIService getAPIForImmunity(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url_immunity)//请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }


    //AR服务接口
    public static  String arQtyUrl = "http://203.0.113.10:48080/cic/";

    /**
     * arQtyUrl is declared just above this method and, like the other static addresses, is read
     * each time the method runs.
     */
    public static APIService getAPIForARQty(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(arQtyUrl)//请求的地址
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }


    /**
     *
     * 获取服务器地址
     * ***/
    public static String getBaseUrl(){
        // 优先使用sp保存的BaseUrl地址
        String baseUrl = url;
        // Uses a stored value only when it is non-null and non-empty; otherwise it returns the url
        // field. The preference is read up to three times per call.
        if (PreferenceUtil.getString2("BASE_URL", YZApplication.getContext())!=null && PreferenceUtil.getString2("BASE_URL", YZApplication.getContext()).length()>0){
            baseUrl = PreferenceUtil.getString2("BASE_URL",YZApplication.getContext());
        }
        return baseUrl;
    }

    //微信授权二维码地址
    public static String getQRCodeString(String roleType,String code,String qrString){
        // Builds a WeChat OAuth authorize address: qrString becomes the appid, and code is placed
        // in front of the encoded WXServer/Verify path to form redirect_uri. No encoding is done
        // here, so code must already be in the form redirect_uri needs. roleType is passed as
        // state.
        String authorizeUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
                "appid="+qrString+
                "&redirect_uri="+code +
                "WXServer%2fVerify&response_type=code&scope=snsapi_base&state=";
        Log.i("SL", "getQRCodeString: "+authorizeUrl+roleType+qr_code_after);
        return authorizeUrl+roleType+qr_code_after;
    }
    //微信授权二维码地址
    public static String getQRCodeString2(String roleType,String code,String qrString){
        // Same as getQRCodeString, except that the redirect path ends in Confirm instead of
        // Verify.
        String authorizeUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
                "appid="+qrString+
                "&redirect_uri="+code +
                "WXServer%2fConfirm&response_type=code&scope=snsapi_base&state=";
        Log.i("SL", "getQRCodeString: "+authorizeUrl+roleType+qr_code_after);
        return authorizeUrl+roleType+qr_code_after;
    }

    //平台调度内页
    public static String GetBillDetail(String billid){
        String pageUrl = "";

        // Picks the host by exact string comparison with the url field, not getBaseUrl, so the
        // BASE_URL preference does not affect it. url at its initial value gives a page under
        // url_h5, one other known server maps to its own page host, and any other value, even one
        // that differs only by a trailing slash, falls through to the last fixed host.
        if (CallManager.url.equals("http://app.example/")){
            pageUrl =  url_h5+"Common/GetBillDetail?billid="+billid+"&isNoMenu=1&operate=1";
        }else if (CallManager.url.equals("http://203.0.113.14:9002/")){
            pageUrl = "http://203.0.113.14:9092/Common/GetBillDetail?billid="+billid+"&isNoMenu=1&operate=1";
        }else {
            pageUrl = "http://192.168.62.129:8090/Common/GetBillDetail?billid="+billid+"&isNoMenu=1&operate=1";
        }
        return pageUrl;

    }

    //养殖户死猪无害化处理应急登记
    public static String QuickPayfor(String billid){
        String pageUrl = "";

        // Uses the same host choice as GetBillDetail, but here billid goes into the path instead
        // of the query, and it is not encoded.
        if (CallManager.url.equals("http://app.example/")){
            pageUrl =  url_h5+"WHHRegister/QuickPayfor/"+billid+"?isNoMenu=1&operate=1";
        }else if (CallManager.url.equals("http://203.0.113.14:9002/")){
            pageUrl = "http://203.0.113.14:9092/WHHRegister/QuickPayfor/"+billid+"?isNoMenu=1&operate=1";
        }else {
            pageUrl = "http://192.168.62.129:8090/WHHRegister/QuickPayfor/"+billid+"?isNoMenu=1&operate=1";
        }
        return pageUrl;

    }
    private CallManager() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Joins url with "/api/", which has its own leading slash, unlike the "api/" in getAPI;
        // the BASE_URL preference is not read.
        String baseUrl = url + "/api/";
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl)//请求的地址
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }


    /**
     * Creates the instance on first use. The null check inside the synchronized block stops two
     * threads that both passed the outer check from each building one.
     */
    public static CallManager getInstance() {
        if (mInstance == null) {
            synchronized (CallManager.class) {
                if (mInstance == null) {
                    mInstance = new CallManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 接报处置统计(按天)
     **/
    public static String receiveAndDispose_Day(String regionID, String regionType, String responsibleArea) {
        // Adds the path and query to tongJiURL, which was joined from vxUrl when the class was
        // initialized. Parameters are not encoded: arguments "1", "2", "3" give tongJiURL +
        // ReceiveAndDispose_Day?regionID=1&regionType=2&responsibleArea=3.
        return tongJiURL + "ReceiveAndDispose_Day?regionID=" + regionID + "&regionType=" + regionType + "&responsibleArea=" + responsibleArea;
    }

    /**
     * 接报处置统计(按月)
     **/
    public static String receiveAndDispose_Month(String regionID, String regionType, String responsibleArea) {
        return tongJiURL + "ReceiveAndDispose_Month?regionID=" + regionID + "&regionType=" + regionType + "&responsibleArea=" + responsibleArea;
    }

    /**
     * deadRate前十
     **/
    public static String deadRateTop10(String billid) {
        // The billid argument is sent as the id query parameter; townDealPie and deadReteLow10
        // build their addresses the same way.
        return tongJiURL + "deadRateTop10?id=" + billid;
    }

    /**
     * 乡镇处置饼图
     **/
    public static String townDealPie(String billid) {
        return tongJiURL + "townDealPie?id=" + billid;
    }

    /**
     * deadRate后十
     **/
    public static String deadReteLow10(String billid) {
        return tongJiURL + "deadRateLow10?id=" + billid;
    }


    /**
     * 主页面  养殖户统计
     **/
    public static String mainStatistical_1(String farmId) {
        // farmId is sent as the userid query parameter on url_h5; mainStatistical_2 does the same
        // for the InsStatistics page.
        return url_h5 + "Common/FarmStatistics?userid=" + farmId;
    }


    /**
     * 主页面  保险统计
     **/
    public static String mainStatistical_2(String farmId) {
        return url_h5 + "Common/InsStatistics?userid=" + farmId;
    }

    /**
     * 主页面  死淘统计
     *******/
    public static String mainStatistical_3(String regionID, String regionType, String responsibleArea) {
        return url_h5 + "Server/DeathStatistics?ouType="+regionID+"&regionID="+regionType+"&regionType="+responsibleArea;
    }

    /**
     * 主页面  赔付统计
     **/
    public static String mainStatistical_4(String regionID, String regionType, String responsibleArea) {
        return url_h5 + "Server/Payout?ouType="+regionID+"&regionID="+regionType+"&regionType="+responsibleArea;
    }

    /**
     * 主页面  死猪处置统计（按天/按月）
     **/
    public static String mainStatistical_5(String regionID, String regionType, String responsibleArea) {
        return url_h5 + "Server/Payfor_Day?ouType="+regionID+"&regionID="+regionType+"&regionType="+responsibleArea;
    }

    /**
     * Takes the same arguments as mainStatistical_5 and differs only in the Payfor_Month path.
     */
    public static String mainStatistical_6(String regionID, String regionType, String responsibleArea) {
        return url_h5 + "Server/Payfor_Month?ouType="+regionID+"&regionID="+regionType+"&regionType="+responsibleArea;
    }
}
