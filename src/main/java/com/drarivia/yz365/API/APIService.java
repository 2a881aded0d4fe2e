/*
 * Declares every HTTP endpoint the app calls, as a Retrofit interface whose generated proxy turns
 * each method call into one request. The annotation on each method picks the HTTP verb and a
 * relative path, @Query arguments become URL parameters, and @Body objects are serialized by the
 * client's converter. The declared return type is what the response is deserialized into. Most
 * methods return a single-use Call that the caller runs with execute or enqueue; the immunity
 * group returns RxJava 2 Observables instead. The interface holds no state: base URL, converters,
 * headers and timeouts all come from the Retrofit instance that builds the proxy.
 */
package com.drarivia.yz365.API;

import com.drarivia.yz365.API.paramsBean.AssignPackPostBean;
import com.drarivia.yz365.API.paramsBean.AssignPostBean;
import com.drarivia.yz365.API.paramsBean.BaoSunBuBiaoBean;
import com.drarivia.yz365.API.paramsBean.CheckBean;
import com.drarivia.yz365.API.paramsBean.CheckMessionBean;
import com.drarivia.yz365.API.paramsBean.CreateInsBean;
import com.drarivia.yz365.API.paramsBean.CreateInsExpandBean;
import com.drarivia.yz365.API.paramsBean.DelParamsBean;
import com.drarivia.yz365.API.paramsBean.DeleteRedisBean;
import com.drarivia.yz365.API.paramsBean.FarmRegBean;
import com.drarivia.yz365.API.paramsBean.GiveBean;
import com.drarivia.yz365.API.paramsBean.GunBean;
import com.drarivia.yz365.API.paramsBean.IsValidBoxBean;
import com.drarivia.yz365.API.paramsBean.IsValidPackBean;
import com.drarivia.yz365.API.paramsBean.LogBean;
import com.drarivia.yz365.API.paramsBean.LoginBean;
import com.drarivia.yz365.API.paramsBean.NewJydjBean;
import com.drarivia.yz365.API.paramsBean.PostEarmarkInfoDataBean;
import com.drarivia.yz365.API.paramsBean.PutOnEarmarkBean;
import com.drarivia.yz365.API.paramsBean.SignBean;
import com.drarivia.yz365.API.paramsBean.SignVerifyBean;
import com.drarivia.yz365.API.paramsBean.SubmitByBoxBean;
import com.drarivia.yz365.API.paramsBean.SubmitByPackBean;
import com.drarivia.yz365.API.paramsBean.UnionUserSignBean;
import com.drarivia.yz365.API.paramsBean.WhhEarmarkCancelBean;
import com.drarivia.yz365.API.paramsBean.WhhPostBean;
import com.drarivia.yz365.API.resultBean.ResultDingSunList;
import com.drarivia.yz365.API.resultBean.ResultEarMarkQuery;
import com.drarivia.yz365.API.resultBean.ResultEarmarkBean;
import com.drarivia.yz365.API.resultBean.ResultEarmarkList;
import com.drarivia.yz365.API.resultBean.ResultFactorys;
import com.drarivia.yz365.API.resultBean.ResultFarmDetialBean;
import com.drarivia.yz365.API.resultBean.ResultFuZeRenList;
import com.drarivia.yz365.API.resultBean.ResultGetAreaCheckList;
import com.drarivia.yz365.API.resultBean.ResultGetBill;
import com.drarivia.yz365.API.resultBean.ResultGetCheckEarmark;
import com.drarivia.yz365.API.resultBean.ResultGetEarmarkInfoList;
import com.drarivia.yz365.API.resultBean.ResultGetInsByEarmark;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultGetInsInfoByEarmark;
import com.drarivia.yz365.API.resultBean.ResultGetInsUserType;
import com.drarivia.yz365.API.resultBean.ResultGetList;
import com.drarivia.yz365.API.resultBean.ResultGetLossRecord;
import com.drarivia.yz365.API.resultBean.ResultGetMyTaskList;
import com.drarivia.yz365.API.resultBean.ResultGetNotCheckList;
import com.drarivia.yz365.API.resultBean.ResultGetProvince;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultGetStock;
import com.drarivia.yz365.API.resultBean.ResultGetTownOU;
import com.drarivia.yz365.API.resultBean.ResultGetUnionUserList;
import com.drarivia.yz365.API.resultBean.ResultGetUseRecord;
import com.drarivia.yz365.API.resultBean.ResultGetWHHCLDetail;
import com.drarivia.yz365.API.resultBean.ResultLogin;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultQueryEarMark;
import com.drarivia.yz365.API.resultBean.ResultReg;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.API.resultBean.ResultShuoTengClassList;
import com.drarivia.yz365.API.resultBean.ResultSignVerify;
import com.drarivia.yz365.API.resultBean.ResultStockByEarmark;
import com.drarivia.yz365.API.resultBean.ResultWhhEarmarkCancel;
import com.drarivia.yz365.API.resultBean.WuDetailBean;
import com.drarivia.yz365.bean.AIOrcImageBean;
import com.drarivia.yz365.bean.AddTextConfigurationListBean;
import com.drarivia.yz365.bean.CarListByIDBean;
import com.drarivia.yz365.bean.ChulanEarmarkBean;
import com.drarivia.yz365.bean.ClaimGroupBean;
import com.drarivia.yz365.bean.ClaimsListBean;
import com.drarivia.yz365.bean.ClaimsRecordBean;
import com.drarivia.yz365.bean.ConfirmReceiveRequest;
import com.drarivia.yz365.bean.DaiJieshouBean;
import com.drarivia.yz365.bean.DeathReasonBean;
import com.drarivia.yz365.bean.EarCheckBean;
import com.drarivia.yz365.bean.EarmarkListBean;
import com.drarivia.yz365.bean.EarmarkQuareBean;
import com.drarivia.yz365.bean.FarmAssignBean;
import com.drarivia.yz365.bean.FarmAssignPackPostBean;
import com.drarivia.yz365.bean.FarmAssignPostBean;
import com.drarivia.yz365.bean.FarmRegionBean;
import com.drarivia.yz365.bean.FarmUseBean;
import com.drarivia.yz365.bean.GetClauseBean;
import com.drarivia.yz365.bean.GetClauseSiginBean;
import com.drarivia.yz365.bean.GetDataByQrCodeRequest;
import com.drarivia.yz365.bean.GetDisposeTypeBean;
import com.drarivia.yz365.bean.GetNotSignBean;
import com.drarivia.yz365.bean.GetPolicyPicBean;
import com.drarivia.yz365.bean.GetProcessControlConfigBean;
import com.drarivia.yz365.bean.GetQrCodeDat;
import com.drarivia.yz365.bean.GetQrCodeData;
import com.drarivia.yz365.bean.GetQrCodeDataRequest;
import com.drarivia.yz365.bean.GetTownOrgBean;
import com.drarivia.yz365.bean.InquireEarMarkDetailsBean;
import com.drarivia.yz365.bean.LoginpasswordBean;
import com.drarivia.yz365.bean.ModifyPasswordRequest;
import com.drarivia.yz365.bean.NewAbleSowBean;
import com.drarivia.yz365.bean.NewCollectionBean;
import com.drarivia.yz365.bean.NewCollectionManyBean;
import com.drarivia.yz365.bean.ParseTextBean;
import com.drarivia.yz365.bean.PostEarmarksResult;
import com.drarivia.yz365.bean.PostFarmLngLatBean;
import com.drarivia.yz365.bean.ReceiceBean;
import com.drarivia.yz365.bean.ReceiceVehicleBatchBean;
import com.drarivia.yz365.bean.ReceiveManBean;
import com.drarivia.yz365.bean.ReceiveRequest;
import com.drarivia.yz365.bean.RemoveWaitCheckRequest;
import com.drarivia.yz365.bean.SavePlatformFarmRequest;
import com.drarivia.yz365.bean.ScanConfigBean;
import com.drarivia.yz365.bean.SendVerificationCodeRequest;
import com.drarivia.yz365.bean.SetEarmarkParamBean;
import com.drarivia.yz365.bean.ShuoTengDrugTypeBean;
import com.drarivia.yz365.bean.SignPrincipalBean;
import com.drarivia.yz365.bean.SignUploadBean;
import com.drarivia.yz365.bean.TongjiBean;
import com.drarivia.yz365.bean.UnCheckBean;
import com.drarivia.yz365.bean.UserLoginNoPwdResult;
import com.drarivia.yz365.bean.WuChuliRecordBean;
import com.drarivia.yz365.bean.WuPersonBean;
import com.drarivia.yz365.bean.immunity.AddImmunityArchivesLastInfo;
import com.drarivia.yz365.bean.immunity.EarmarkPackUpLeastInfo;
import com.drarivia.yz365.bean.immunity.ImmunityArchivesInfo;
import com.drarivia.yz365.bean.immunity.ImmunityFarmEarmarkFrist;
import com.drarivia.yz365.bean.immunity.ImmunityFarmInfo;
import com.drarivia.yz365.bean.immunity.ImmunityKeyValueInfo;
import com.drarivia.yz365.bean.immunity.RequestComm;
import com.drarivia.yz365.bean.immunity.RequestToken;
import com.drarivia.yz365.bean.immunity.ResultCommBase;
import com.drarivia.yz365.bean.immunity.ResultMyModelBean;
import com.drarivia.yz365.bean.immunity.ResultToken;
import com.drarivia.yz365.bean.immunity.VaccineInfo;
import com.drarivia.yz365.bean.resultBean.DaiShouJiBean;
import com.drarivia.yz365.bean.resultBean.DaiYiJiaoBean;
import com.drarivia.yz365.bean.resultBean.IsBetaUserBean;
import com.drarivia.yz365.bean.resultBean.ReceiveBatchOnVehicleBean;
import com.drarivia.yz365.bean.resultBean.ResultGetSJCar;
import com.drarivia.yz365.bean.resultBean.UploadPasswordBean;
import com.drarivia.yz365.bean.resultBean.YiJiaoJiLuBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

/**
 * The Retrofit interface of every server call. Each method's path is its own name under the base
 * path of the CallManager client that calls it; query methods take @Query parameters, stores take
 * a JSON @Body (or form fields), uploads a multipart body. The immunity and token calls return
 * Rx Observables; GetServerDate stays a Call because ServerTimeSync builds Retrofit without the
 * Rx adapter.
 */
public interface APIService {
    /**
     * Serializes LoginBean as the request body and decodes the reply into ResultLogin. Like every
     * Call here, the returned object can be executed only once, so a retry needs clone() or a
     * fresh call to this method.
     */
    @POST("Login")
    Call<ResultLogin> Login(@Body LoginBean loginBean);

    @GET("GetServerDate")
    Call<ResultPublic> GetServerDate();

    @GET("GetInsEnum")
    Call<ResultGetInsEnum> GetInsEnum();

    @GET("GetProcessControlConfig")
    Call<GetProcessControlConfigBean> GetProcessControlConfig();

    @GET("GetIsBetaUser")
    Call<IsBetaUserBean> GetIsBetaUser(@Query("phone") String phone);

    @POST("UpdatePwd")
    Call<UploadPasswordBean> UpdatePwd(@Body LoginpasswordBean loginpasswordBean);

    /**
     * ModifyPassword and SendVerificationCode each post a dedicated request object. They read back
     * only the shared ResultPublic envelope that most write calls here use.
     */
    @POST("ModifyPassword")
    Call<ResultPublic> ModifyPassword(@Body ModifyPasswordRequest request);

    @POST("SendVerificationCode")
    Call<ResultPublic> SendVerificationCode(@Body SendVerificationCodeRequest request);

    /**
     * Returns the raw OkHttp ResponseBody, so no converter parses the reply. The caller owns that
     * body and must close it, or read it to the end, to release the underlying connection.
     */
    @POST("addLog")
    Call<ResponseBody> addLog(@Body LogBean bean);

    /**
     * userType is a primitive int, so it can never be null and is always in the URL. For example,
     * phone null with userType 0 produces userLoginNoPwd?userType=0.
     */
    @GET("userLoginNoPwd")
    Call<UserLoginNoPwdResult> userLoginNoPwd(@Query("phone") String phone, @Query("userType") int userType);

    @POST("upLoad")
    Call<ResultPublic> upLoad(@Body MultipartBody requestBody);

    /**
     * Sends a prebuilt multipart body the same way as upLoad. The reply is declared as a bare
     * String instead of a bean, so the client's converter decides how the response text becomes
     * that String.
     */
    @POST("OcrPig")
    Call<String> OcrPig(@Body MultipartBody requestBody);

    @Multipart
    @POST("AIOcrPig")
    Call<AIOrcImageBean> AIOcrPig(@Query("type") String type, @Part MultipartBody.Part pic);

    @Streaming
    @GET
    Call<ResponseBody> downloadImage(@Url String url);

    /**
     * The two GetTownList overloads share one path and differ only in which query keys they can
     * send; Java picks between them by argument count. The key RrgionType is sent exactly as
     * spelled. For example, GetTownList("c", "7", null, null) sends only code=c&ID=7.
     */
    @GET("GetTownList")
    Call<ResultGetRegion> GetTownList(@Query("code") String code, @Query("ID") String ID, @Query("RegionId") String RegionId, @Query("RrgionType") String RrgionType);

    /**
     * Sends only ID. Because null String queries are dropped, calling the four-argument form with
     * code, RegionId and RrgionType all null produces the same URL.
     */
    @GET("GetTownList")
    Call<ResultGetRegion> GetTownList(@Query("ID") String ID);

    /**
     * Uses the key id in lowercase, where most neighbouring calls use ID. Query keys are sent
     * exactly as written, so the two spellings reach the server as different parameters.
     */
    @GET("GetRegion")
    Call<ResultGetRegion> GetRegion(@Query("code") String code, @Query("id") String id);

    @GET("GetCollectionPointResponsibleArea")
    Call<ResultGetRegion> GetCollectionPointResponsibleArea(@Query("ID") String ID);

    /**
     * vehicleId is an int, so it is always present; a caller with no vehicle still sends whatever
     * number it passes, for example 0.
     */
    @GET("NewGetCollectionPointResponsibleArea")
    Call<ResultGetRegion> NewGetCollectionPointResponsibleArea(@Query("code") String code, @Query("vehicleId") int vehicleId);

    @GET("GetTownOuResponsible")
    Call<ResultGetRegion> GetTownOuResponsible(@Query("code") String code, @Query("ouId") int ouId);

    @GET("GetProvince")
    Call<ResultGetProvince> GetProvince(@Query("regionId") int regionId, @Query("code") String code);

    @GET("GetRegionByUserID")
    Call<FarmRegionBean> GetRegionByUserID(@Query("code") String code, @Query("ID") String ID);

    @GET("GetFactory")
    Call<ResultFactorys> GetFactory(@Query("code") String code, @Query("OuId") String OuId);

    @GET("GetTownOU")
    Call<ResultGetTownOU> GetTownOU(@Query("code") String code, @Query("ID") String ID);

    @GET("GetTownOrgType1")
    Call<GetTownOrgBean> GetTownOrgType1(@Query("code") String code, @Query("countyId") int countyId);

    /**
     * The boolean includeAll is formatted as text, so the URL always carries includeAll=true or
     * includeAll=false and never omits the key. The String filters region, isVehicle and OuId are
     * dropped when null.
     */
    @GET("GetCarList")
    Call<CarListByIDBean> GetCarList(@Query("code") String code, @Query("region") String region, @Query("isVehicle") String isVehicle, @Query("OuId") String OuId, @Query("includeAll") boolean includeAll);

    @GET("GetSJCar")
    Call<ResultGetSJCar> GetSJCar(@Query("ouId") int ouId, @Query("code") String code);

    /**
     * The reply is parsed as a top-level List rather than a wrapper bean, so the response body
     * must be an array. Retrofit hands the full generic type List<ReceiveManBean> to the
     * converter, which is how each element gets its type.
     */
    @GET("GetReceiveCheckMan")
    Call<List<ReceiveManBean>> GetReceiveCheckMan(@Query("ID") String ID, @Query("districtId") String districtId);

    /**
     * Mixes nullable String keys with the int userType. farmId or insId can be left out by passing
     * null, but userType is always sent.
     */
    @GET("GetUserByWhh")
    Call<WuPersonBean> GetUserByWhh(@Query("ID") String ID, @Query("farmId") String farmId, @Query("userType") int userType, @Query("insId") String insId);

    @GET("GetDeadReasonType")
    Call<DeathReasonBean> GetDeadReasonType(@Query("code") String code);

    @GET("GetDisposeType")
    Call<GetDisposeTypeBean> GetDisposeType(@Query("code") String code);

    @GET("GetDrugTypeBean")
    Call<ShuoTengDrugTypeBean> GetDrugTypeBean(@Query("type") int type);

    @GET("GetInsUserType")
    Call<ResultGetInsUserType> GetInsUserType(@Query("code") String code);

    @GET("GetHarmlessTreatmentEarmarkPhotoConfig")
    Call<ScanConfigBean> GetHarmlessTreatmentEarmarkPhotoConfig(@Query("code") String code, @Query("countyId") String countyId);

    @GET("IsNanPiModel")
    Call<ResultPublic> IsNanPiModel(@Query("regionType") String regionType, @Query("regionId") String regionId, @Query("code") String code);

    /**
     * pageNumber and pageSize are ints and always sent. The free-text key is percent-encoded into
     * the query, so spaces or ampersands in the search text cannot split it into extra parameters.
     */
    @GET("Search")
    Call<ResultSelect> Search(@Query("code") String code, @Query("ID") String ID, @Query("searchType") int searchType, @Query("key") String key, @Query("regionId") String regionId, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("FarmDetial")
    Call<ResultFarmDetialBean> FarmDetial(@Query("farmId") String farmId);

    @GET("CanAddFarm")
    Call<ResultPublic> CanAddFarm(@Query("OuType") String OuType, @Query("ProvinceID") String ProvinceID, @Query("CityID") String CityID, @Query("CountyID") String CountyID);

    /**
     * Posts the registration bean and reads the dedicated ResultReg reply rather than the shared
     * ResultPublic envelope.
     */
    @POST("Reg")
    Call<ResultReg> Reg(@Body FarmRegBean farmRegBean);

    @POST("SavePlatformFarm")
    Call<ResultPublic> SavePlatformFarm(@Body SavePlatformFarmRequest request);

    @POST("UpdateFarmLngLatAddress")
    Call<ResultPublic> UpdateFarmLngLatAddress(@Body PostFarmLngLatBean bean);

    /**
     * smsText is carried in the URL query, not in a body. The whole message is therefore
     * percent-encoded into the request line and grows the URL with its length.
     */
    @GET("AnalysisReportMessage")
    Call<ParseTextBean> AnalysisReportMessage(@Query("code") String code, @Query("smsText") String smsText);

    /**
     * IsSowRegion is a boolean and always sent. The filters insured, contact, farmNo and cerNo are
     * Strings, so passing null leaves that filter out. pageSize and page are ints and always
     * present.
     */
    @GET("GetList")
    Call<ResultGetList> GetList(@Query("code") String code, @Query("ID") String ID, @Query("IsSowRegion") boolean IsSowRegion, @Query("insured") String insured, @Query("contact") String contact, @Query("farmNo") String farmNo, @Query("cerNo") String cerNo, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * This overload adds ID to the two keys of the overload below. Passing null as ID here yields
     * the same URL as the two-argument form.
     */
    @GET("GetInsDetails")
    Call<ResultGetInsDetails> GetInsDetails(@Query("code") String code, @Query("insID") String insID, @Query("ID") String ID);

    @GET("GetInsDetails")
    Call<ResultGetInsDetails> GetInsDetails(@Query("code") String code, @Query("insID") String insID);

    /**
     * CreateIns and UpdateIns post the same CreateInsBean. Only the path chosen by the caller
     * distinguishes a create from an update, so the bean alone carries no such flag.
     */
    @POST("CreateIns")
    Call<ResultPublic> CreateIns(@Body CreateInsBean bean);

    @POST("UpdateIns")
    Call<ResultPublic> UpdateIns(@Body CreateInsBean bean);

    @POST("CreateInsExpand")
    Call<ResultPublic> CreateInsExpand(@Body CreateInsExpandBean bean);

    /**
     * Deletion goes through a POST with a DelParamsBean body rather than an HTTP DELETE, so the
     * parameters travel in the body.
     */
    @POST("Del")
    Call<ResultPublic> Del(@Body DelParamsBean bean);

    @GET("GetClauseConfig")
    Call<GetClauseBean> GetClauseConfig(@Query("code") String code, @Query("OuType") String OuType, @Query("CountyID") String CountyID, @Query("CityID") String CityID, @Query("ProvinceID") String ProvinceID);

    /**
     * Sends the same five keys as GetClauseConfig plus the int type, which is always present. Both
     * calls decode into GetClauseBean.
     */
    @GET("GetShuoTengClauseConfig")
    Call<GetClauseBean> GetShuoTengClauseConfig(@Query("code") String code, @Query("OuType") String OuType, @Query("CountyID") String CountyID, @Query("CityID") String CityID, @Query("ProvinceID") String ProvinceID, @Query("type") int type);

    @GET("GetClauseConfigInfo")
    Call<GetClauseSiginBean> GetClauseConfigInfo(@Query("code") String code, @Query("clauseId") int clauseId);

    @GET("GetUnionUserList")
    Call<ResultGetUnionUserList> GetUnionUserList(@Query("code") String code, @Query("ID") String ID, @Query("IsSowRegion") boolean IsSowRegion, @Query("insID") String insID, @Query("farmName") String farmName, @Query("farmer") String farmer, @Query("idCode") String idCode, @Query("pageSize") int pageSize, @Query("page") int page);

    @POST("UnionUserSign")
    Call<ResultPublic> UnionUserSign(@Body UnionUserSignBean bean);

    @GET("GetInsByEarmark")
    Call<ResultGetInsByEarmark> GetInsByEarmark(@Query("code") String code, @Query("earmark") String earmark);

    @GET("GetInsInfoByEarmark")
    Call<ResultGetInsInfoByEarmark> GetInsInfoByEarmark(@Query("earmark") String earmark);

    @GET("GetPolicy_Piglet")
    Call<GetPolicyPicBean> GetPolicy_Piglet(@Query("code") String code, @Query("formDataId") String formDataId);

    @FormUrlEncoded
    @POST("ChangeRelateApply")
    Call<ResultPublic> ChangeRelateApply(@Field("billId") String billId, @Field("FormDataId") String FormDataId);

    /**
     * This listing pages with pageIndex, not page, and takes IsDownload as a String. Leaving
     * IsDownload null omits it, whereas both paging ints are always sent.
     */
    @GET("GetShuoTengList")
    Call<ResultShuoTengClassList> GetShuoTengList(@Query("applyname") String applyname, @Query("OuType") String OuType, @Query("CountyID") String CountyID, @Query("linkman") String linkman, @Query("suchdeathType") String suchdeathType, @Query("insurednum") String insurednum, @Query("IsDownload") String IsDownload, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @GET("GetStock")
    Call<ResultGetStock> GetStock(@Query("code") String code, @Query("type") String type, @Query("OuId") String OuId, @Query("result") String result);

    @GET("GetStockByEarmark")
    Call<ResultStockByEarmark> GetStockByEarmark(@Query("earmark") String earmark, @Query("OuId") String OuId);

    /**
     * Paging is passed as Strings here, so a null pageSize or page drops that key instead of
     * sending a number. Callers must pass decimal text such as "20" and "1".
     */
    @GET("GetUseRecord")
    Call<ResultGetUseRecord> GetUseRecord(@Query("code") String code, @Query("pageSize") String pageSize, @Query("page") String page, @Query("type") String type, @Query("AccountID") String AccountID);

    /**
     * AssignPost and AssignPackPost, like the FarmAssign pair below, post different bean classes.
     * The converter serializes whichever class is declared, so each path receives only the fields
     * of its own bean.
     */
    @POST("AssignPost")
    Call<ResultPublic> AssignPost(@Body AssignPostBean bean);

    @POST("AssignPackPost")
    Call<ResultPublic> AssignPackPost(@Body AssignPackPostBean bean);

    @POST("FarmAssignEarmark")
    Call<ResultPublic> FarmAssignEarmark(@Body FarmAssignPostBean bean);

    @POST("FarmAssignPack")
    Call<ResultPublic> FarmAssignPack(@Body FarmAssignPackPostBean bean);

    /**
     * pageSize is a String and can be omitted by passing null, while pageNo is an int and always
     * sent. isAll is always sent as true or false.
     */
    @GET("FarmAssignList")
    Call<FarmAssignBean> FarmAssignList(@Query("ID") String ID, @Query("key") String key, @Query("isAll") boolean isAll, @Query("pageSize") String pageSize, @Query("pageNo") int pageNo);

    @GET("FarmUseList")
    Call<FarmUseBean> FarmUseList(@Query("id") String id, @Query("isAll") boolean isAll, @Query("pageSize") String pageSize, @Query("pageNo") int pageNo);

    /**
     * The lowercase paths give and gun are sent verbatim and resolve against the base URL like the
     * capitalised ones.
     */
    @POST("give")
    Call<ResultPublic> give(@Body GiveBean bean);

    @POST("gun")
    Call<ResultPublic> gun(@Body GunBean bean);

    /**
     * IsValidBox, IsValidPack and the two Submit calls below are independent requests. Nothing in
     * this interface ties a SubmitByBox to an earlier IsValidBox, so any required sequence is up
     * to the caller.
     */
    @POST("IsValidBox")
    Call<ResultPublic> IsValidBox(@Body IsValidBoxBean bean);

    @POST("IsValidPack")
    Call<ResultPublic> IsValidPack(@Body IsValidPackBean bean);

    @POST("SubmitByBox")
    Call<ResultPublic> SubmitByBox(@Body SubmitByBoxBean bean);

    @POST("SubmitByPack")
    Call<ResultPublic> SubmitByPack(@Body SubmitByPackBean bean);

    /**
     * The three Validate lookups share code and earmark and differ by one extra key: InsId here,
     * InsId plus UnionId for loss earmarks, OuId for supplement earmarks. All three read only
     * ResultPublic.
     */
    @GET("ValidateEarmark")
    Call<ResultPublic> ValidateEarmark(@Query("code") String code, @Query("earmark") String earmark, @Query("InsId") String InsId);

    @GET("ValidateLossEarmark")
    Call<ResultPublic> ValidateLossEarmark(@Query("code") String code, @Query("earmark") String earmark, @Query("InsId") String InsId, @Query("UnionId") String UnionId);

    @GET("ValidateSupplementEarmark")
    Call<ResultPublic> ValidateSupplementEarmark(@Query("code") String code, @Query("earmark") String earmark, @Query("OuId") String OuId);

    @POST("BaoSunBuBiao")
    Call<ResultPublic> BaoSunBuBiao(@Body BaoSunBuBiaoBean bean);

    /**
     * Every argument, including days, pageSize and page, is a String. Each one is optional in the
     * URL and is sent exactly as the caller formats it.
     */
    @GET("GetLossRecord")
    Call<ResultGetLossRecord> GetLossRecord(@Query("code") String code, @Query("OuId") String OuId, @Query("RegionId") String RegionId, @Query("days") String days, @Query("query") String query, @Query("pageSize") String pageSize, @Query("page") String page);

    @GET("CheckEarMark")
    Call<ResultPublic> CheckEarMark(@Query("code") String code, @Query("earmark") String earmark, @Query("ID") String ID);

    @GET("GetCheckEarmark")
    Call<ResultGetCheckEarmark> GetCheckEarmark(@Query("code") String code, @Query("earmark") String earmark);

    @GET("queryEarMark")
    Call<ResultQueryEarMark> queryEarMark(@Query("code") String code, @Query("earmark") String earmark);

    /**
     * IsSowRegion is a String here but a boolean in GetList. With a String the caller chooses the
     * exact text sent and can omit the key by passing null.
     */
    @GET("GetByEarmark")
    Call<ChulanEarmarkBean> GetByEarmark(@Query("code") String code, @Query("earmark") String earmark, @Query("IsSowRegion") String IsSowRegion);

    @GET("GetByUseID")
    Call<ResultEarmarkBean> GetByUseID(@Query("owner") String owner, @Query("phone") String phone, @Query("IsSowRegion") String IsSowRegion);

    @GET("GetEarMarkListByUserId")
    Call<ResultEarmarkList> GetEarMarkListByUserId(@Query("owner") String owner, @Query("phone") String phone, @Query("OrderID") String OrderID);

    @GET("GetEarmarkInfo")
    Call<NewAbleSowBean> GetEarmarkInfo(@Query("ID") String ID, @Query("earmark") String earmark);

    /**
     * earmarks is one String, so several earmarks must be combined by the caller into a single
     * value. That value is encoded and sent as one query parameter.
     */
    @GET("GetEarmarkInfoByEarmarks")
    Call<NewAbleSowBean> GetEarmarkInfoByEarmarks(@Query("code") String code, @Query("earmarks") String earmarks, @Query("ID") String ID);

    @GET("GetEarmarkInfoListBeta")
    Call<ResultGetEarmarkInfoList> GetEarmarkInfoListBeta(@Query("billId") String billId);

    @POST("PostEarmarkInfoData")
    Call<ResultPublic> PostEarmarkInfoData(@Body PostEarmarkInfoDataBean bean);

    @POST("PutOnEarmark")
    Call<ResultPublic> PutOnEarmark(@Body PutOnEarmarkBean bean);

    @POST("CLPutOnEarmark")
    Call<ResultPublic> CLPutOnEarmark(@Body NewJydjBean bean);

    /**
     * SetEarmarkInfo and SetCowEarmarkMonthAge post the same SetEarmarkParamBean and decode the
     * same PostEarmarksResult. Only the path differs between them.
     */
    @POST("SetEarmarkInfo")
    Call<PostEarmarksResult> SetEarmarkInfo(@Body SetEarmarkParamBean param);

    @POST("SetCowEarmarkMonthAge")
    Call<PostEarmarksResult> SetCowEarmarkMonthAge(@Body SetEarmarkParamBean param);

    @POST("WhhEarmarkCancel")
    Call<ResultWhhEarmarkCancel> WhhEarmarkCancel(@Body WhhEarmarkCancelBean bean);

    /**
     * Every parameter is a nullable String, so any of date, farmCode or liveStockId can be omitted
     * from the query.
     */
    @GET("QueryWhhUsableEarmarkByUseID")
    Call<EarmarkListBean> QueryWhhUsableEarmarkByUseID(@Query("date") String date, @Query("farmCode") String farmCode, @Query("liveStockId") String liveStockId);

    /**
     * getJydjList and getWhhclList page with int pageSize and page. Both decode into
     * ResultGetMyTaskList, so one list handler can consume either reply.
     */
    @GET("getJydjList")
    Call<ResultGetMyTaskList> getJydjList(@Query("code") String code, @Query("ID") String ID, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * The paths check and Check differ only in letter case and take different bodies (EarCheckBean
     * and CheckBean). Retrofit sends each path exactly as written, so the two names must not be
     * merged.
     */
    @POST("check")
    Call<ResultPublic> check(@Body EarCheckBean bean);

    /**
     * Posts the same EarCheckBean as check but decodes an EarmarkQuareBean. The shape of the
     * reply, not the request, is what separates the two calls.
     */
    @POST("query")
    Call<EarmarkQuareBean> query(@Body EarCheckBean bean);

    @GET("QueryEarmarkDetails")
    Call<InquireEarMarkDetailsBean> QueryEarmarkDetails(@Query("earmarkNumber") String earmarkNumber);

    @GET("EarMarkQuery")
    Call<ResultEarMarkQuery> EarMarkQuery(@Query("earmark") String earmark, @Query("code") String code);

    /**
     * First of two GetNotCheckList overloads. This one sends OuType, ID, key and townIds, with
     * paging as optional Strings.
     */
    @GET("GetNotCheckList")
    Call<ResultGetNotCheckList> GetNotCheckList(@Query("OuType") String OuType, @Query("ID") String ID, @Query("key") String key, @Query("townIds") String townIds, @Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber);

    /**
     * Second GetNotCheckList overload. It sends ouId in lowercase as an int plus int paging that
     * is always present, so the server receives a different key set from the first overload on the
     * same path.
     */
    @GET("GetNotCheckList")
    Call<ResultGetNotCheckList> GetNotCheckList(@Query("ouId") int ouId, @Query("key") String key, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /**
     * checkedOnly is a boolean and always sent. The page is pageIndex here, while the Temp variant
     * below uses page and adds farmName, date and isAll.
     */
    @GET("GetCheckedListByUserID")
    Call<ResultGetNotCheckList> GetCheckedListByUserID(@Query("ID") String ID, @Query("key") String key, @Query("townId") String townId, @Query("checkedOnly") boolean checkedOnly, @Query("pageSize") String pageSize, @Query("pageIndex") int pageIndex);

    @GET("GetCheckedListByUserIDTemp")
    Call<ResultGetNotCheckList> GetCheckedListByUserIDTemp(@Query("ID") String ID, @Query("key") String key, @Query("townId") String townId, @Query("farmName") String farmName, @Query("date") String date, @Query("isAll") boolean isAll, @Query("pageSize") String pageSize, @Query("page") int page);

    /**
     * startTime and endTime are free Strings, so their date format is set entirely by the caller.
     * pageIndex and pageSize are ints and always sent.
     */
    @GET("GetAreaCheckList")
    Call<ResultGetAreaCheckList> GetAreaCheckList(@Query("OuType") String OuType, @Query("ID") String ID, @Query("townId") String townId, @Query("keyWords") String keyWords, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("GetBill")
    Call<ResultGetBill> GetBill(@Query("code") String code, @Query("billCode") String billCode);

    @POST("RemoveWaitCheck")
    Call<ResultPublic> RemoveWaitCheck(@Body RemoveWaitCheckRequest request);

    @POST("Check")
    Call<ResultPublic> Check(@Body CheckBean bean);

    @POST("CheckMession")
    Call<ResultPublic> CheckMession(@Body CheckMessionBean bean);

    @POST("AddTextConfigurationList")
    Call<ResultPublic> AddTextConfigurationList(@Body AddTextConfigurationListBean bean);

    @POST("AddPicConfigurationList")
    Call<ResultPublic> AddPicConfigurationList(@Body AddTextConfigurationListBean bean);

    @POST("DeleteRedis")
    Call<ResultPublic> DeleteRedis(@Body DeleteRedisBean bean);

    @POST("OpreaImg")
    Call<ResultPublic> OpreaImg(@Body UnCheckBean bean);

    /**
     * The two QR calls post different request classes and decode different reply classes,
     * GetQrCodeData and GetQrCodeDat. Swapping them would break deserialization.
     */
    @POST("GetQrCodeData")
    Call<GetQrCodeData> GetQrCodeData(@Body GetQrCodeDataRequest request);

    @POST("GetDataByQrCode")
    Call<GetQrCodeDat> GetDataByQrCode(@Body GetDataByQrCodeRequest request);

    @GET("GetWHHCLDetail")
    Call<ResultGetWHHCLDetail> GetWHHCLDetail(@Query("code") String code, @Query("id") String id);

    @GET("getWhhclList")
    Call<ResultGetMyTaskList> getWhhclList(@Query("code") String code, @Query("ID") String ID, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * Paging is passed as Strings, so a null pageSize or pageIndex omits the key. key and town
     * filter the list the same optional way.
     */
    @GET("GetWaitCollection")
    Call<NewCollectionBean> GetWaitCollection(@Query("ID") String ID, @Query("OuType") String OuType, @Query("key") String key, @Query("town") String town, @Query("pageSize") String pageSize, @Query("pageIndex") String pageIndex);

    /**
     * vehicleId, checkOrgId, statusFilter and the paging values are ints. They are always sent, so
     * there is no way to leave one out; 0 is transmitted as 0.
     */
    @GET("GetDSJjl")
    Call<NewCollectionBean> GetDSJjl(@Query("code") String code, @Query("ID") String ID, @Query("vehicleId") int vehicleId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("key") String key, @Query("town") String town, @Query("checkOrgId") int checkOrgId, @Query("statusFilter") int statusFilter);

    @GET("GetDYJjl")
    Call<DaiYiJiaoBean> GetDYJjl(@Query("code") String code, @Query("vehicleId") int vehicleId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * pageSize is a String but page is an int. startDate and endDate are optional Strings whose
     * format the caller chooses.
     */
    @GET("GetYJjl")
    Call<YiJiaoJiLuBean> GetYJjl(@Query("code") String code, @Query("vehicleId") int vehicleId, @Query("page") int page, @Query("pageSize") String pageSize, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("GetWaitMove200901")
    Call<DaiShouJiBean> GetWaitMove200901(@Query("code") String code, @Query("vehicleId") int vehicleId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("GetMoveRecord")
    Call<DaiShouJiBean> GetMoveRecord(@Query("code") String code, @Query("vehicleId") int vehicleId, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * The key COLLECTIONOUID is sent in upper case exactly as written. Here it is an int and
     * always present; GetInventoryData below takes it as a String, which can be omitted.
     */
    @GET("GetMoveRecordPoint")
    Call<DaiShouJiBean> GetMoveRecordPoint(@Query("code") String code, @Query("COLLECTIONOUID") int COLLECTIONOUID, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("GetInventoryData")
    Call<DaiShouJiBean> GetInventoryData(@Query("code") String code, @Query("COLLECTIONOUID") String COLLECTIONOUID, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The reply is a bare JSON array parsed into List<DaiJieshouBean>. Every query here is an
     * optional String.
     */
    @GET("GetReceiveTable")
    Call<List<DaiJieshouBean>> GetReceiveTable(@Query("ID") String ID, @Query("checkerId") String checkerId, @Query("countyId") String countyId, @Query("date") String date);

    @GET("GetReceiveTableOnVehicle20200513")
    Call<NewCollectionManyBean> GetReceiveTableOnVehicle20200513(@Query("OuId") String OuId, @Query("code") String code, @Query("date") String date, @Query("carOuId") String carOuId, @Query("countyId") String countyId);

    @GET("GetReceiveBatchOnVehicle")
    Call<ReceiveBatchOnVehicleBean> GetReceiveBatchOnVehicle(@Query("code") String code, @Query("OuId") String OuId, @Query("page") int page, @Query("pageSize") String pageSize, @Query("carOuId") String carOuId, @Query("countyId") String countyId);

    /**
     * page, pageSize and pageNumber are all separate String keys. Each is sent only when non-null,
     * so callers control which paging scheme reaches the server.
     */
    @GET("GetNotSign")
    Call<GetNotSignBean> GetNotSign(@Query("ouid") String ouid, @Query("billflag") String billflag, @Query("hsData") String hsData, @Query("page") String page, @Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber, @Query("statistics") String statistics);

    /**
     * The three GetNoSign calls use the fully qualified bean SignBean, because the simple name
     * SignBean in this file already refers to the request class imported for sign.
     */
    @GET("GetNoSignCheck")
    Call<com.drarivia.yz365.bean.SignBean> GetNoSignCheck(@Query("ID") String ID, @Query("village") String village, @Query("date") String date, @Query("code") String code);

    @GET("GetNoSignFactoryCollect")
    Call<com.drarivia.yz365.bean.SignBean> GetNoSignFactoryCollect(@Query("ID") String ID, @Query("village") String village, @Query("date") String date, @Query("code") String code);

    @GET("GetNoSignFactoryDispose")
    Call<com.drarivia.yz365.bean.SignBean> GetNoSignFactoryDispose(@Query("ID") String ID, @Query("village") String village, @Query("date") String date, @Query("code") String code);

    /**
     * Decodes a top-level array into List<WuDetailBean>. The date range is passed as
     * caller-formatted Strings.
     */
    @GET("GetStoreTable")
    Call<List<WuDetailBean>> GetStoreTable(@Query("ouid") String ouid, @Query("countyID") String countyID, @Query("townID") String townID, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("GetDisposedTable_Seven")
    Call<WuChuliRecordBean> GetDisposedTable_Seven(@Query("ouid") String ouid, @Query("countyId") String countyId, @Query("townId") String townId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @POST("WHHfactory")
    Call<ResultPublic> WHHfactory(@Body ReceiceBean bean);

    @POST("ReceiveVehicleBatch")
    Call<ResultPublic> ReceiveVehicleBatch(@Body ReceiceVehicleBatchBean bean);

    /**
     * BatchReceive and VBatchReceive post the same ReceiveRequest to different paths and read only
     * ResultPublic.
     */
    @POST("BatchReceive")
    Call<ResultPublic> BatchReceive(@Body ReceiveRequest request);

    @POST("VBatchReceive")
    Call<ResultPublic> VBatchReceive(@Body ReceiveRequest request);

    @POST("ConfirmReceive")
    Call<ResultPublic> ConfirmReceive(@Body ConfirmReceiveRequest request);

    /**
     * WHHDisposeValid and WHHDispose take the same WhhPostBean, so one built bean can be sent to
     * both paths in turn.
     */
    @POST("WHHDisposeValid")
    Call<ResultPublic> WHHDisposeValid(@Body WhhPostBean bean);

    @POST("WHHDispose")
    Call<ResultPublic> WHHDispose(@Body WhhPostBean bean);

    @POST("UpdateSign")
    Call<ResultPublic> UpdateSign(@Body SignUploadBean bean);

    @POST("sign")
    Call<ResultPublic> sign(@Body SignBean bean);

    @POST("SignVerify")
    Call<ResultSignVerify> SignVerify(@Body SignVerifyBean bean);

    /**
     * Posts a ClaimGroupBean and decodes a TongjiBean rather than the shared ResultPublic
     * envelope.
     */
    @POST("ClaimGroup")
    Call<TongjiBean> ClaimGroup(@Body ClaimGroupBean bean);

    @GET("GetHarmlessList")
    Call<ClaimsListBean> GetHarmlessList(@Query("insId") String insId, @Query("farmId") String farmId, @Query("outType") String outType, @Query("insType") int insType);

    @GET("GetPayList")
    Call<ClaimsRecordBean> GetPayList(@Query("insId") String insId);

    /**
     * signType is an int and always sent. pageSize is a String while pageIndex is an int, so only
     * pageSize can be omitted.
     */
    @GET("GetPayPrincipalSignList")
    Call<ResultFuZeRenList> GetPayPrincipalSignList(@Query("code") String code, @Query("ID") String ID, @Query("signType") int signType, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize);

    @POST("UploadPrincipalSign")
    Call<ResultPublic> UploadPrincipalSign(@Body SignPrincipalBean bean);

    /**
     * status and pageIndex are ints and always sent. The date range and pageSize are optional
     * Strings.
     */
    @GET("GetDingSun")
    Call<ResultDingSunList> GetDingSun(@Query("code") String code, @Query("ID") String ID, @Query("status") int status, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize);

    /**
     * Returns an Observable, so no request leaves until something subscribes, and each new
     * subscription sends a new request. The immunity calls below all take a token query value;
     * this is the method here that exchanges a RequestToken for a ResultToken.
     */
    @POST("getToken")
    Observable<ResultToken> getToken(@Body RequestToken request);

    /**
     * Each immunity call sends the token in the URL and a RequestComm in the body of the same
     * POST. The nested generic return type is kept through reflection, so the converter can build
     * the inner typed list inside the two wrapper beans.
     */
    @POST("ImmunityArchivesList")
    Observable<ResultCommBase<ResultMyModelBean<List<ImmunityArchivesInfo>>>> ImmunityArchivesList(@Query("token") String token, @Body RequestComm request);

    @POST("ImmunityFarmList")
    Observable<ResultCommBase<ResultMyModelBean<List<ImmunityFarmInfo>>>> ImmunityFarmList(@Query("token") String token, @Body RequestComm request);

    @POST("GetLastImmunity")
    Observable<ResultCommBase<ResultMyModelBean<AddImmunityArchivesLastInfo>>> GetLastImmunity(@Query("token") String token, @Body RequestComm request);

    /**
     * The only immunity call with a second query key, requestType, which is sent alongside token.
     * A null requestType drops that key.
     */
    @POST("GetKeyValueList")
    Observable<ResultCommBase<ResultMyModelBean<List<ImmunityKeyValueInfo>>>> GetKeyValueList(@Query("token") String token, @Query("requestType") String requestType, @Body RequestComm request);

    @POST("GetEarmarkStock")
    Observable<ResultCommBase<ResultMyModelBean<ImmunityFarmEarmarkFrist>>> GetEarmarkStock(@Query("token") String token, @Body RequestComm request);

    @POST("GetVaccineList")
    Observable<ResultCommBase<ResultMyModelBean<List<VaccineInfo>>>> GetVaccineList(@Query("token") String token, @Body RequestComm request);

    /**
     * ResultCommBase<Void> declares the envelope with no typed payload. Only the envelope's own
     * fields carry the outcome of the create.
     */
    @POST("CreateImmunityArchives")
    Observable<ResultCommBase<Void>> CreateImmunityArchives(@Query("token") String token, @Body RequestComm request);

    /**
     * Follows the same token-plus-RequestComm pattern and unwraps a list of EarmarkPackUpLeastInfo
     * from the two envelope layers.
     */
    @POST("GetEarmarkAllInfos")
    Observable<ResultCommBase<ResultMyModelBean<List<EarmarkPackUpLeastInfo>>>> GetEarmarkAllInfos(@Query("token") String token, @Body RequestComm request);
}
