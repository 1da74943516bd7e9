/*
 * Declares the backend's Retrofit endpoints for accounts, device groups, devices and their
 * configuration, device binding requests, stations, QR-code links, feedback, language choice and
 * version checks. Retrofit turns each method into an HTTP request at runtime.
 * RetrofitClient.create builds the implementation with the shared OkHttp client and Gson
 * converter, so every relative path here resolves against Constants.baseUrl. Each method returns a
 * Call that has not been run yet, and the caller must execute or enqueue it. Most methods wrap
 * their payload in BaseResponse, but latest returns VersionBean directly.
 */
package me.goldze.mvvmhabit.Api

import java.util.HashMap

import me.goldze.mvvmhabit.entity.ApplyCheckList
import me.goldze.mvvmhabit.entity.ConfigFieldResult
import me.goldze.mvvmhabit.entity.ControlPoint
import me.goldze.mvvmhabit.entity.DeviceBean
import me.goldze.mvvmhabit.entity.DeviceListResult
import me.goldze.mvvmhabit.entity.DeviceNodeListResult
import me.goldze.mvvmhabit.entity.DeviceOwnerBean
import me.goldze.mvvmhabit.entity.GroupBean
import me.goldze.mvvmhabit.entity.GroupDetailsBean
import me.goldze.mvvmhabit.entity.GroupType
import me.goldze.mvvmhabit.entity.QrcodeListResult
import me.goldze.mvvmhabit.entity.QudaoListResult
import me.goldze.mvvmhabit.entity.SolarBean
import me.goldze.mvvmhabit.entity.StationBean
import me.goldze.mvvmhabit.entity.UserBean
import me.goldze.mvvmhabit.entity.VersionBean
import me.goldze.mvvmhabit.http.BaseResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Methods marked FormUrlEncoded send each Field as one form body entry, and a FieldMap sends every
 * entry of its map the same way. GET methods with a QueryMap append each map entry as a query
 * parameter, so which values get changed depends only on the keys the caller puts in the map.
 * Paged lists take a page number and a count per page. uploadFile sends its RequestBody unchanged,
 * so the caller sets its content type. getQudaoInfos adds a url_key header with the value
 * guanqu_url. Its path starts with a slash, so Retrofit resolves it against the host root of the
 * base URL rather than the base URL's path.
 */
interface ApiServices {

    /**
     * 用户注册
     */
    @POST("api/link1.customerinfo/register")
    @FormUrlEncoded
    fun register(@Field("phone") phone: String,
                @Field("password") password: String,
                 @Field("mikpsw") passwordCfm:String):Call<BaseResponse<UserBean>>
    /**
     * 用户登录
     */
    @POST("api/link1.customerinfo/login")
    @FormUrlEncoded
    fun login(@Field("phone") phone: String,
              @Field("password") password: String): Call<BaseResponse<UserBean>>

    /**
     * 用户忘记密码
     */
    @POST("api/link1.customerinfo/forgetPwd")
    @FormUrlEncoded
    fun forgetPwd(@Field("phone") phone: String,
                  @Field("password") password: String,
                  @Field("mikpsw") passwordCfm:String): Call<BaseResponse<UserBean>>


    /**
     * 获取组类型
     */
    @GET("api/link1.surstationtype/findlist")
    fun getTypeList(@Query("")id:String): Call<BaseResponse<List<GroupType>>>


    /**
     * 删除组
     */
    @GET("api/link1.projectarea/edit")
    fun editGroup(@QueryMap map: HashMap<String, String>): Call<BaseResponse<String>>

    /**
     * 组明细
     */
    @GET("api/link1.projectarea/details")
    fun getGroupDetails(@Query("id") id:String): Call<BaseResponse<GroupDetailsBean>>

    /**
     * 组列表
     */
    @POST("api/link1.projectarea/alllist")
    fun getGroupList(): Call<BaseResponse<List<GroupBean>>>

    /**
     * 设备列表
     */
    @POST("api/link1.alldevice/alllist")
    @FormUrlEncoded
    fun getDeviceList(@Field("user_id") user_id: Int,
                      @Field("page") page :Int,
                      @Field("count") count:Int, @Field("keyword") key:String): Call<BaseResponse<DeviceListResult>>

    /**
     * 设备状态节点信息记录
     */
    @POST("api/link2/alldevicerecord/getLastrecord")
    @FormUrlEncoded
    fun getDeviceNodeList(@Field("dev_sn") dev_sn: String): Call<BaseResponse<DeviceNodeListResult>>

    /**
     * 获取逆变器控制点
     */
    @POST("api/link2/devicecontrol/getControlPoint")
    @FormUrlEncoded
    fun getControlPoint(@Field("dev_sn") dev_sn: String): Call<BaseResponse<List<ControlPoint>>>

    /**
     * 判断设备是否在线
     *
     */
    @POST("api/link2/alldevice/judgeDevOnline")
    @FormUrlEncoded
    fun judgeDeviceStatus(@Field("dev_sn") dev_sn: String): Call<BaseResponse<String>>


    /**
     * 获取设备运维参数配置列表
     */
    @POST("api/link2/deviceconfigure/getConfigure")
    @FormUrlEncoded
    fun getParamConfigList(@Field("dev_sn")dev_sn:String): Call<BaseResponse<ConfigFieldResult>>

    /**
     * 保存单个运维配置项
     */
    @POST("api/link2/deviceconfigure/saveConfigure")
    @FormUrlEncoded
    fun ParamConfigSave(@Field("dev_sn") dev_sn: String,
                        @Field("cfgName") cfgName: String,
                        @Field("cfgValue") cfgValue:String): Call<BaseResponse<String>>


     /**
     * 保存所有运维配置项
     */
    @POST("api/link2/deviceconfigure/saveAllConfigure")
    @FormUrlEncoded
    fun saveAllConfigure(@FieldMap map: HashMap<String,String>): Call<BaseResponse<String>>


    /**
     * 设备修改
     */
    @GET("api/link1/alldevice/edit")
    fun editDevice(@QueryMap map: HashMap<String, String>): Call<BaseResponse<String>>

    /**
     * 获取设备信息
     */
    @POST("api/link1/alldevice/getdetailinfo")
    @FormUrlEncoded
    fun getDeviceInfo(@Field("dev_sn") dev_sn: String): Call<BaseResponse<DeviceBean>>

    /***
     * 查看或修改设备信息
     */
    @POST("api/link1/alldevice/getinfo")
    @FormUrlEncoded
    fun getEditDeviceInfo(@Field("dev_sn") dev_sn: String): Call<BaseResponse<DeviceBean>>

    /**
     * 获取光伏设备信息
     */
    @POST("api/link2/alldevice/getdetailinfo")
    @FormUrlEncoded
    fun getDeviceInfoTwo(@Field("dev_sn") dev_sn: String): Call<BaseResponse<SolarBean>>

    /**
     * 获取未分组电站设备
     */
    @GET("api/link1.surstation/Nogrouplist")
    fun getUnclassifiedStations(): Call<BaseResponse<List<StationBean>>>


    /**
     * 绑定电站到组
     */
    @GET("api/link1.surstation/stationprojectarea")
    fun grouping(@Query("projectarea_id") id: String,
                 @Query("station_id_list") data: String): Call<BaseResponse<Int>>

    /**
     * 扫码或输入帐号绑定设备
     */
    @POST("api/link1.devicebelong/binddevicebysn")
    @FormUrlEncoded
    fun deviceBinding(@Field("devSn") devSn: String): Call<BaseResponse<DeviceOwnerBean>>

    /**
     * 申请绑定
     */
    @POST("api/link1.devicebelong/applyCheck")
    @FormUrlEncoded
    fun applyBinding(@Field("devSn") devSn:String,
                     @Field("appliedman_id")owner_id:Int,
                     @Field("remark") remark:String): Call<BaseResponse<String>>



    /**
     * 申请绑定列表
     */
    @POST("api/link1.devicebelong/applyList")
    @FormUrlEncoded
    fun deviceApplyList(@Field("page")page:Int,
                    @Field("count")count:Int): Call<BaseResponse<ApplyCheckList>>


    /**
     * 审核绑定申请
     */
    @POST("api/link1.devicebelong/checkApply")
    @FormUrlEncoded
    fun deviceBindingCheck(@Field("applyId") applyId:Int,
                           @Field("status") status:Int): Call<BaseResponse<String>>
    /**
     * 解除绑定
     */
    @POST("api/link1.devicebelong/unbinddevice")
    @FormUrlEncoded
    fun deviceUnBinding(@Field("devSn") devSn:String): Call<BaseResponse<String>>

    /**
     * 上传文件
     */
    @POST("api/link1.surstation/upimg")
    @JvmSuppressWildcards
    fun uploadFile( @Body body: RequestBody):Call<BaseResponse<String>>


    /**
     * 意见反馈
     */
    @POST("api/feedback/insert")
    @FormUrlEncoded
    fun advise(@Field("content") content: String): Call<BaseResponse<String>>

    /**
     * 修改电站信息
     */
    @GET("api/link1.surstation/edit")
    fun editStation(@QueryMap map: HashMap<String, String>):Call<BaseResponse<String>>


    /**
     * 退出登录
     */
    @POST("api/link1/customerinfo/logout")
    fun logout():Call<BaseResponse<String>>


    /**
     * 获取二维码关联列表
     */
    @POST("api/link2.qrcodebind/getQrCodeList")
    @FormUrlEncoded
    fun getQrcodeList(@Field("page")page:Int,
                      @Field("count")count:Int):Call<BaseResponse<QrcodeListResult>>

    /***
     * 二维码解绑
     */
    @POST("api/link2.qrcodebind/unBindQrcode")
    @FormUrlEncoded
    fun unBindQrcode(@Field("imei")imei:String,
                     @Field("qrcode")qrcode:String):Call<BaseResponse<String>>

    /**
     * 二维码绑定
     */
    @POST("api/link2.qrcodebind/bindQrcode")
    @FormUrlEncoded
    fun bindQrcode(@Field("imei")imei:String,
                   @Field("qrcode")qrcode:String):Call<BaseResponse<String>>

    /**
     * 多语言开关
     */
    @POST("api/link1/customerinfo/languageChoose")
    @FormUrlEncoded
    fun languageChange(@Field("language")language:String):Call<BaseResponse<String>>


    /**
     * 更新版本信息
     */
    @GET("api/mobile/versionupdate/latest")
    fun latest():Call<VersionBean>

    /**
     * 查询电站信息
     */
    @GET("api/link1.surstation/findshow")
    fun queryCode(@Query("dev_sn")code:String):Call<BaseResponse<StationBean>>

    /**
     * 获取渠道列表
     */
    @GET("/api/qudaoinfo/getAll")
    @Headers("url_key:guanqu_url")
    fun getQudaoInfos(@Query("keyword") keyword: String): Call<BaseResponse<QudaoListResult>>
}
