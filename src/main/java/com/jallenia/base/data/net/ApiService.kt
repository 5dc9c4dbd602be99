/*
 * Declares the backend's calls for Retrofit, and RetrofitClient builds the working ApiService from
 * them. Each suspend method sends the caller's HashMap as form fields in a POST to a path resolved
 * against the base URL. A base URL ending in a folder and a slash therefore keeps that folder.
 * Gson reads the JSON answer into a BaseResponse of the named type, and callers hand the call to
 * execute to get a Result. text2audio alone is read as raw text, by the scalars converter that
 * RetrofitClient registers before Gson. No state is kept here, and the token header is added to
 * every request by the client's interceptor.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.AirQualityHourBean
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.CompareWeatherBean
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.LotteryData
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.MinuteRainBean
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.OSSBean
import com.jallenia.base.data.bean.PointInfoBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.bean.SunnyBean
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.TodayHistoryBean
import com.jallenia.base.data.bean.TodaySkyconBean
import com.jallenia.base.data.bean.TuiANumData
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.bean.VipPayWechatBean
import com.jallenia.base.data.bean.WeatherCurrentDetailBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.data.bean.WeatherWarningBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app's backend. Every call is a form POST of the caller's map to the path named after the
 * method; every answer but [text2audio] is a [BaseResponse] envelope that [execute] unwraps.
 * The session token goes along as the "token" header (see RetrofitClient).
 */
interface ApiService {

    // account
    @FormUrlEncoded
    @POST("doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap map: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * The answer is typed Any, so Gson reads data into untyped maps or values, and only code and
     * msg mean anything. An HTTP error status or a failed connection throws, and execute turns
     * that into Result.Error.
     */
    @FormUrlEncoded
    @POST("sendMobileCode")
    suspend fun sendMobileCode(@FieldMap map: HashMap<String, String>): BaseResponse<Any>

    /**
     * Answers the same LoginInfoBean as doRegisterTourist; LoginManager.setLoginInfo stores it and
     * drops held member info when its token differs.
     */
    @FormUrlEncoded
    @POST("doMobileLogin")
    suspend fun doMobileLogin(@FieldMap map: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * Also a LoginInfoBean; once stored through LoginManager.setLoginInfo, its token is the one
     * the interceptor sends from the next request on.
     */
    @FormUrlEncoded
    @POST("doMobileCodeLogin")
    suspend fun doMobileCodeLogin(@FieldMap map: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * Answers a LoginInfoBean; LoginManager.isBindWeChat later reads the openid of the stored user
     * info.
     */
    @FormUrlEncoded
    @POST("doBindWechat")
    suspend fun doBindWechat(@FieldMap map: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * Answers a LoginInfoBean like the login calls, so its result can be stored the same way.
     */
    @FormUrlEncoded
    @POST("cancelLogin")
    suspend fun cancelLogin(@FieldMap map: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * Data is typed Any, as in sendMobileCode, so success is judged by code alone.
     */
    @FormUrlEncoded
    @POST("upgradeDeviceId")
    suspend fun upgradeDeviceId(@FieldMap map: HashMap<String, String>): BaseResponse<Any>

    /**
     * Answers AppConfigBean; like every call here it carries the token header only when one is
     * stored.
     */
    @FormUrlEncoded
    @POST("getAppConfig")
    suspend fun getAppConfig(@FieldMap map: HashMap<String, String>): BaseResponse<AppConfigBean>

    // points and tasks
    @FormUrlEncoded
    @POST("pointInfo")
    suspend fun pointInfo(@FieldMap map: HashMap<String, String>): BaseResponse<PointInfoBean>

    /**
     * Answers TaskCenterData in the envelope's data.
     */
    @FormUrlEncoded
    @POST("getTaskCenterData")
    suspend fun getTaskCenterData(@FieldMap map: HashMap<String, String>): BaseResponse<TaskCenterData>

    /**
     * Answers TuiANumData.
     */
    @FormUrlEncoded
    @POST("queryTuiaGameNumber")
    suspend fun queryTuiaGameNumber(@FieldMap map: HashMap<String, String>): BaseResponse<TuiANumData>

    /**
     * Answers ReceiveGoldData, the type shared with the receive calls below and with barrier.
     */
    @FormUrlEncoded
    @POST("doSign")
    suspend fun doSign(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * Each receive call below posts to its own path but is read into the same ReceiveGoldData.
     */
    @FormUrlEncoded
    @POST("receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("receiveDoublePoint")
    suspend fun receiveDoublePoint(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("receiveDailyTaskPoint")
    suspend fun receiveDailyTaskPoint(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("receiveBindMobilePoint")
    suspend fun receiveBindMobilePoint(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("receiveBindWechatPoint")
    suspend fun receiveBindWechatPoint(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @FormUrlEncoded
    @POST("receiveRedPacketPoint")
    suspend fun receiveRedPacketPoint(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * Answers StormBean, a different type from the ReceiveGoldData that barrier returns.
     */
    @FormUrlEncoded
    @POST("barrierProgress")
    suspend fun barrierProgress(@FieldMap map: HashMap<String, String>): BaseResponse<StormBean>

    /**
     * Read into the same ReceiveGoldData as doSign.
     */
    @FormUrlEncoded
    @POST("barrier")
    suspend fun barrier(@FieldMap map: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * The two turntable calls answer different types: LuckBean here, GetLuckBean from
     * turntableDraw.
     */
    @FormUrlEncoded
    @POST("turntableInfo")
    suspend fun turntableInfo(@FieldMap map: HashMap<String, String>): BaseResponse<LuckBean>

    @FormUrlEncoded
    @POST("turntableDraw")
    suspend fun turntableDraw(@FieldMap map: HashMap<String, String>): BaseResponse<GetLuckBean>

    /**
     * When the server sends code 0 with no data, execute still gives Result.Success, its data
     * null.
     */
    @FormUrlEncoded
    @POST("getLotteryData")
    suspend fun getLotteryData(@FieldMap map: HashMap<String, String>): BaseResponse<LotteryData>

    // membership
    @FormUrlEncoded
    @POST("getMemberInfo")
    suspend fun getMemberInfo(@FieldMap map: HashMap<String, String>): BaseResponse<VipInfoBean>

    /**
     * Answers VipPayWechatBean, not the VipInfoBean that getMemberInfo returns and
     * LoginManager.setMemberInfo stores.
     */
    @FormUrlEncoded
    @POST("purchaseMember")
    suspend fun purchaseMember(@FieldMap map: HashMap<String, String>): BaseResponse<VipPayWechatBean>

    // feedback
    @FormUrlEncoded
    @POST("getOSSParam")
    suspend fun getOSSParam(@FieldMap map: HashMap<String, String>): BaseResponse<OSSBean>

    /**
     * The answer is typed Any; a code of 0 alone marks success.
     */
    @FormUrlEncoded
    @POST("feedBack")
    suspend fun feedBack(@FieldMap map: HashMap<String, String>): BaseResponse<Any>

    // almanac
    /** map: month and day, unpadded ("3", "7"). */
    @FormUrlEncoded
    @POST("getTodayInHistory")
    suspend fun getTodayInHistory(@FieldMap map: HashMap<String, String>): BaseResponse<List<TodayHistoryBean>>

    // cities and weather
    @FormUrlEncoded
    @POST("getMyAddressList")
    suspend fun getMyAddressList(@FieldMap map: HashMap<String, String>): BaseResponse<MyAddressBean>

    /**
     * Answers WeatherHomeBean; the weather calls take the caller's map unchanged as form fields.
     */
    @FormUrlEncoded
    @POST("getHomeWeatherInfo")
    suspend fun getHomeWeatherInfo(@FieldMap map: HashMap<String, String>): BaseResponse<WeatherHomeBean>

    /**
     * Answers FortyDayTrendBean.
     */
    @FormUrlEncoded
    @POST("getFortyDayTrend")
    suspend fun getFortyDayTrend(@FieldMap map: HashMap<String, String>): BaseResponse<FortyDayTrendBean>

    /**
     * Answers SunnyBean.
     */
    @FormUrlEncoded
    @POST("getTodaySunData")
    suspend fun getTodaySunData(@FieldMap map: HashMap<String, String>): BaseResponse<SunnyBean>

    /**
     * Answers TodaySkyconBean.
     */
    @FormUrlEncoded
    @POST("todaySkycon")
    suspend fun todaySkycon(@FieldMap map: HashMap<String, String>): BaseResponse<TodaySkyconBean>

    /** map: cityId, lon, lat and dayIndex (the day's index in the home page's daily list: 1 is today). */
    @FormUrlEncoded
    @POST("getDayWeather")
    suspend fun getDayWeather(@FieldMap map: HashMap<String, String>): BaseResponse<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>

    /**
     * Answers WeatherCurrentDetailBean.
     */
    @FormUrlEncoded
    @POST("getCurrentWeatherDetail")
    suspend fun getCurrentWeatherDetail(@FieldMap map: HashMap<String, String>): BaseResponse<WeatherCurrentDetailBean>

    /**
     * Answers AirQualityHourBean.
     */
    @FormUrlEncoded
    @POST("getAirQualityHour")
    suspend fun getAirQualityHour(@FieldMap map: HashMap<String, String>): BaseResponse<AirQualityHourBean>

    /** map: cityId, lon, lat of one of the two places the city comparison shows. */
    @FormUrlEncoded
    @POST("getCompareWeather")
    suspend fun getCompareWeather(@FieldMap map: HashMap<String, String>): BaseResponse<CompareWeatherBean>

    /**
     * Answers MinuteRainBean.
     */
    @FormUrlEncoded
    @POST("getMinuteRain")
    suspend fun getMinuteRain(@FieldMap map: HashMap<String, String>): BaseResponse<MinuteRainBean>

    /**
     * Answers WeatherWarningBean.
     */
    @FormUrlEncoded
    @POST("getWeatherWarning")
    suspend fun getWeatherWarning(@FieldMap map: HashMap<String, String>): BaseResponse<WeatherWarningBean>

    /** map: cityId, lon, lat and lifeIndexType (one of Constants.LIFE_UMENG_KEY). */
    @FormUrlEncoded
    @POST("getLifeIndexDetail")
    suspend fun getLifeIndexDetail(@FieldMap map: HashMap<String, String>): BaseResponse<LifeIndexDetailBean>

    /** Answers the bare text "data:audio/…;base64,<audio>" (no envelope). */
    @FormUrlEncoded
    @POST("text2audio")
    suspend fun text2audio(@FieldMap map: HashMap<String, String>): String
}
