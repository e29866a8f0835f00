/*
 * Declares the REST endpoints that Retrofit turns into request methods, covering login and
 * registration, loans, profile and verification data, coupons, sign-in and the installment mall.
 * Each method returns an RxJava Observable of BaseResponse wrapping the expected payload. The
 * request is sent when that Observable is subscribed, so each subscription sends a fresh request.
 * Paths are relative and resolve against the base URL the Retrofit instance is built with. Form
 * posts carry @Field values, other posts carry a @Body object or a caller-built RequestBody, and
 * GETs use @Query, while uploadImageFile sends a multipart file plus integer parts and a few calls
 * add the header showDialog:true.
 */
package com.jalrotro.xjx.http;

import android.support.annotation.Nullable;

import com.jalrotro.xjx.bean.BaseResponse;
import com.jalrotro.xjx.bean.EmptyParams;
import com.jalrotro.xjx.ui.advertising.bean.AdvertisingBean;
import com.jalrotro.xjx.ui.authentication.bean.BankInfoBean;
import com.jalrotro.xjx.ui.authentication.bean.GetBankListBean;
import com.jalrotro.xjx.ui.authentication.bean.GetPicListBean;
import com.jalrotro.xjx.ui.authentication.bean.GetRelationBean;
import com.jalrotro.xjx.ui.authentication.bean.GetWorkInfoBean;
import com.jalrotro.xjx.ui.authentication.bean.ImageDataBean;
import com.jalrotro.xjx.ui.authentication.bean.PerfectNewInfoBean;
import com.jalrotro.xjx.ui.authentication.bean.PersonalInformationRequestBean;
import com.jalrotro.xjx.ui.authentication.bean.PertfecInformationRequestBean;
import com.jalrotro.xjx.ui.authentication.bean.SaveInfoBean;
import com.jalrotro.xjx.ui.authentication_new.bean.FirstVerificationInfoBean;
import com.jalrotro.xjx.ui.installment.bean.AddressBean;
import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.bean.CalcInstallmentBean;
import com.jalrotro.xjx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.xjx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.xjx.ui.installment.bean.LoanApplyBean;
import com.jalrotro.xjx.ui.installment.bean.LoanOrderDetailParams;
import com.jalrotro.xjx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.xjx.ui.installment.bean.MallHomeOtherParams;
import com.jalrotro.xjx.ui.installment.bean.MallOrderConfirmBean;
import com.jalrotro.xjx.ui.installment.bean.MallOrderDetailBean;
import com.jalrotro.xjx.ui.installment.bean.MallTopBean;
import com.jalrotro.xjx.ui.installment.bean.MyOrderBean;
import com.jalrotro.xjx.ui.installment.bean.OrderConfirmInfoBean;
import com.jalrotro.xjx.ui.installment.bean.OrderConfirmParams;
import com.jalrotro.xjx.ui.installment.bean.OrderDetailBean;
import com.jalrotro.xjx.ui.installment.bean.PageBean;
import com.jalrotro.xjx.ui.installment.bean.PayBean;
import com.jalrotro.xjx.ui.installment.bean.PayParams;
import com.jalrotro.xjx.ui.installment.bean.ProductApplyParams;
import com.jalrotro.xjx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.xjx.ui.installment.bean.ProductDetailBean;
import com.jalrotro.xjx.ui.installment.bean.ProductMoney;
import com.jalrotro.xjx.ui.installment.bean.SelectPayWayBean;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.xjx.ui.lend.bean.ActivityBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendConfirmBean;
import com.jalrotro.xjx.ui.lend.bean.BigQueryAccountBean;
import com.jalrotro.xjx.ui.lend.bean.CheckInformationBean;
import com.jalrotro.xjx.ui.lend.bean.ConfirmLoanResponseBean;
import com.jalrotro.xjx.ui.lend.bean.ExpenseDetailBean;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.xjx.ui.login.bean.CreditBean;
import com.jalrotro.xjx.ui.login.bean.LoginBean;
import com.jalrotro.xjx.ui.login.bean.RegisterBean;
import com.jalrotro.xjx.ui.login.bean.RegisterCodeBean;
import com.jalrotro.xjx.ui.my.bean.CouponBean;
import com.jalrotro.xjx.ui.my.bean.CouponNewBean;
import com.jalrotro.xjx.ui.my.bean.Lottery;
import com.jalrotro.xjx.ui.my.bean.MoreContentBean;
import com.jalrotro.xjx.ui.my.bean.MyBankCardBean;
import com.jalrotro.xjx.ui.my.bean.NewTransactionBean;
import com.jalrotro.xjx.ui.my.bean.SignBean;
import com.jalrotro.xjx.ui.my.bean.SignParams;
import com.jalrotro.xjx.ui.my.bean.SignSuccessBean;
import com.jalrotro.xjx.ui.my.bean.TransactionBean;
import com.jalrotro.xjx.ui.my.bean.TransactionLoanarkBean;
import com.jalrotro.xjx.ui.repayment.bean.RepaymentBean;
import com.jalrotro.xjx.ui.repayment.bean.RepaymentItemBean;
import com.jalrotro.xjx.ui.wallet.bean.IndexNewBean;
import com.jalrotro.xjx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.xjx.ui.wallet.bean.QuickTabBean;
import com.raizlabs.android.dbflow.annotation.NotNull;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpApi {

    //--------------------------------登录模块----------------------------------------

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @Headers("showDialog:true")
    @POST("credit-user/login")
    Observable<BaseResponse<LoginBean>> login(@Field("username") String phone,
                                              @Field("password") String password);

    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("credit-user/smsCodeLogin")
    Observable<BaseResponse<LoginBean>> SmsLogin(@Field("username") String phone,
                                                 @Field("smsCode") String smsCode);

    /**
     * 注册验证码
     */
    @FormUrlEncoded
    @POST("credit-user/reg-get-code")
    Observable<BaseResponse<RegisterCodeBean>> getRegisterCode(@Field("phone") String phone,
                                                               @Field("type") String type,
                                                               @Field("captcha") String captcha,
                                                               @Field("RCaptchaKey") String rCaptchaKey,
                                                               @Field("SMSType") String smsType,
                                                               @Field("token") String token);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("credit-user/register")
    Observable<BaseResponse<RegisterBean>> register(@Field("phone") String phone,
                                                    @Field("code") String code,
                                                    @Field("password") String password,
                                                    @Field("source") String source,
                                                    @Field("invite_code") String inviteCode,
                                                    @Field("user_from") String userFrom,
                                                    @Field("captcha") String captcha);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("loginSendSmsCodeController/sendSmsCode")
    Observable<BaseResponse<RegisterCodeBean>> getSmsCode(@Field("phone") String phone,
                                                          @Field("captcha") String captcha,
                                                          @Field("RCaptchaKey") String rCaptchaKey,
                                                          @Field("SMSType") String smsType);

    /**
     * 忘记密码验证码
     */
    @FormUrlEncoded
    @POST("credit-user/reset-pwd-code")
    Observable<BaseResponse<RegisterCodeBean>> forgetPwd(@Field("phone") String phone,
                                                         @Field("type") String type,
                                                         @Field("captcha") String captcha,
                                                         @Field("type2") String type2,
                                                         @Field("RCaptchaKey") String rCaptchaKey,
                                                         @Field("SMSType") String smsType);

    /**
     * 验证用户真实性
     */
    @FormUrlEncoded
    @POST("credit-user/verify-reset-password")
    Observable<BaseResponse> verifyResetPwd(@Field("phone") String phone,
                                            @Field("code") String code,
                                            @Field("realname") String realname,
                                            @Field("id_card") String idCard,
                                            @Field("type") String type,
                                            @Field("captcha") String captcha);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("credit-user/reset-password")
    Observable<BaseResponse> resetPwd(@Field("phone") String phone,
                                      @Field("code") String code,
                                      @Field("password") String password);

    /**
     * 忘记支付密码短信接口
     */
    @FormUrlEncoded
    @POST("credit-card/get-code")
    Observable<BaseResponse> getCardCode(@Field("phone") String phone);

    /**
     * 设置支付密码接口
     */
    @FormUrlEncoded
    @POST("credit-user/set-paypassword")
    Observable<BaseResponse> setPayPwd(@Field("password") String password);

    //--------------------------------大额币接口----------------------------------------
    /**
     * 启动页广告
     */
    @POST("cms/startup/app")
    Observable<BaseResponse<AdvertisingBean>> advertising();

    /**
     * home
     */
    @GET("credit-app/index")
    Observable<BaseResponse<HomeIndexResponseBean>> index();

    /**
     * 大额币首页
     */
    @GET("credit-app/index")
    Observable<BaseResponse<HomeIndexResponseBean>> getBigLend();

    /**
     * 钱包首页
     */
    @GET("credit-app/indexNew")
    Observable<BaseResponse<IndexNewBean>> indexNew();

    /**
     * 计算大额币还款
     */
    @POST("cashman-web/service/loan/loan-dynamic-calculate")
    Observable<BaseResponse<BigLendCalcBean>> calcBigLend(@Body RequestBody requestBody);

    /**
     * 还款计划计算
     */
    @FormUrlEncoded
    @POST("cashman-web/service/loan/loan-dynamic-calculate")
    Observable<BaseResponse<RepaymentItemBean>> repaymentPlan(@Field("productId") long productId,
                                                              @Field("orderAmount") int orderAmount,
                                                              @Field("periods") int periods);


    /**
     * 检查信息完整性
     */
    @GET("credit-loan/checkUserCreditInformation")
    Observable<BaseResponse<CheckInformationBean>> getCheckInformation();

    /**
     * 大额币申请
     */
    @POST("cashman-web/service/loan/apply-loan")
    Observable<BaseResponse<BigLendApplyBean>> bigLendApply(@Body RequestBody requestBody);

    /**
     * 大额币提交
     */
    @POST("cashman-web/service/loan/confirm-loan")
    Observable<BaseResponse<BigLendConfirmBean>> bigLendConfirm(@Body RequestBody requestBody);

    /**
     * 我的-我的-获取借款记录列表
     */
    @POST("cashman-web/service/loan/user/loan-orders")
    Observable<BaseResponse<NewTransactionBean>> loanOrders(@Body RequestBody requestBody);

    /**
     * 借款记录
     */
    @FormUrlEncoded
    @POST("credit-loan/get-my-orders")
    Observable<BaseResponse<TransactionBean>> recordRequest(@Field("page") String page,
                                                            @Field("pagsize") String pagesize);

    /**
     * 小额借款记录
     */
    @POST("loanark-web/service/loan/list")
    Observable<BaseResponse<TransactionLoanarkBean>> recordLoanark(@Body RequestBody requestBody);


    /**
     * 大额币确认-获取确认借款信息
     */
    @FormUrlEncoded
    @POST("credit-loan/get-confirm-loan")
    Observable<BaseResponse<ConfirmLoanResponseBean>> toLoan(@Field("money") String orderMoney,
                                                             @Field("period") String orderPeriod);

    /**
     * 申请借款
     */
    @FormUrlEncoded
    @POST("credit-loan/apply-loan")
    Observable<BaseResponse<RegisterCodeBean>> applyLoan(@Field("money") String money,
                                                         @Field("period") String period,
                                                         @Field("pay_password") String payPassword,
                                                         @Field("speedStatus") String speedStatus);

    /**
     * 查询托管账户
     */
    @POST("refactoruser/queryAccount")
    Observable<BaseResponse<BigQueryAccountBean>> bigQueryAccount(@Body RequestBody requestBody);

    /**
     * 托管开户
     */
    @POST("refactoruser/updateToCustodyCard")
    Observable<BaseResponse> bigUpdateToCustodyCard(@Body RequestBody requestBody);//去托管开户接口

    /**
     * 大额币确认-获取服务费用详情
     */
    @FormUrlEncoded
    @POST("credit-user/service-charge")
    Observable<BaseResponse<List<ExpenseDetailBean>>> loadExpenseDetail(@Field("moneyAmount") String orderMoney,
                                                                        @Field("loanTerm") String orderPeriod);

    /**
     * 确认失败-影响额度请求
     */
    @FormUrlEncoded
    @POST("credit-loan/confirm-failed-loan")
    Observable<BaseResponse> confirmFailed(@Field("id") String id);


    /**
     * 绑定用户的银行卡接口
     */
    @FormUrlEncoded
    @Headers("showDialog:true")
    @POST("credit-card/add-bank-card")
    Observable<BaseResponse<BankInfoBean>> addBankCard(@Field("phone") String phone,
                                                       @Field("code") String code,
                                                       @Field("card_no") String cardNo,
                                                       @Field("bank_id") String bankId);


    //--------------------------------我的模块----------------------------------------

    /**
     * 获取社交资料图片列表接口
     */
    @FormUrlEncoded
    @POST("picture/get-pic-list")
    Observable<BaseResponse<GetPicListBean>> getPicList(@Field("type") String type);

    /**
     * 获取银行卡列表
     */
    @GET("credit-card/bank-card-info")
    Observable<BaseResponse<GetBankListBean>> getBankCardList();

    /**
     * 获取我的借款
     */
    @GET("credit-loan/get-my-loan")
    Observable<BaseResponse<RepaymentBean>> getMyLoan();

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @Headers("showDialog:true")
    @POST("credit-user/change-pwd")
    Observable<BaseResponse> changePwd(@Field("old_pwd") String oldPwd,
                                       @Field("new_pwd") String newPwd);

    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @Headers("showDialog:true")
    @POST("credit-user/change-paypassword")
    Observable<BaseResponse> changePayPassWord(@Field("old_pwd") String oldPwd,
                                               @Field("new_pwd") String newPwd);

    /**
     * 获取工作信息
     */
    @GET("credit-card/get-work-info")
    Observable<BaseResponse<GetWorkInfoBean>> getWorkInfo();

    /**
     * 获取联系人关系
     */
    @GET("credit-card/get-contacts")
    Observable<BaseResponse<GetRelationBean>> getContacts();

    /**
     * 保存联系人信息
     */
    @FormUrlEncoded
    @POST("credit-card/get-contactss")
    Observable<BaseResponse> saveContacts(@Field("type") String type,
                                          @Field("mobile") String mobile,
                                          @Field("name") String name,
                                          @Field("relation_spare") String relation_spare,
                                          @Field("mobile_spare") String mobile_spare,
                                          @Field("name_spare") String name_spare);

    /**
     * 上传图片接口
     */
    @Multipart
    @POST("picture/upload-image")
    Observable<BaseResponse<ImageDataBean>> uploadImageFile(@Part MultipartBody.Part file,
                                                            @PartMap Map<String, Integer> part);

    /**
     * 保存工作信息
     */
    @Headers("showDialog:true")
    @FormUrlEncoded
    @POST("credit-card/save-work-info")
    Observable<BaseResponse> saveWorkInfo(@FieldMap Map<String, String> map);

    /**
     * 保存个人信息
     */
    @Headers("showDialog:true")
    @FormUrlEncoded
    @POST("credit-card/get-person-infos")
    Observable<BaseResponse> getRersonInformation(@FieldMap Map<String, String> map);

    /**
     * 获取个人信息
     */
    @GET("credit-card/get-person-info")
    Observable<BaseResponse<PersonalInformationRequestBean>> getPersonalInformation();

    /**
     * 获取个人信息认证(我的-我的-个人信息选项)
     */
    @GET("bigAmount-user/get-verification-info")
    Observable<BaseResponse<PertfecInformationRequestBean>> getPertfecInfo();

    /**
     * 保存用户信息上传联系人信息，通讯录个人信息
     */
    @Headers("showDialog:true")
    @FormUrlEncoded
    @POST("credit-info/save-person-info")
    Observable<BaseResponse> getSaveRersonInformation(@FieldMap Map<String, String> map);

    /**
     * 获取补充信息接口（更多资料选项）
     */
    @GET("bigAmount-user/get-info")
    Observable<BaseResponse<MoreContentBean>> getInfo();

    /**
     * 上传个人信息资料接口
     */
    @FormUrlEncoded
    @POST("credit-info/up-load-contents")
    Observable<BaseResponse> upLoadContents(@Field("type") String type,
                                            @Field("data") String data);

    /**
     * 上传用户定位
     */
    @FormUrlEncoded
    @POST("credit-info/upload-location")
    Observable<BaseResponse> uploadLocation(@Field("longitude") String longitude,
                                            @Field("latitude") String latitude,
                                            @Field("address") String address,
                                            @Field("time") String time);

    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @Headers("showDialog:true")
    @POST("credit-info/feedback")
    Observable<BaseResponse> feedBack(@Field("content") String content,
                                      @Field("type") String type);

    /**
     * 设备信息
     */
    @FormUrlEncoded
    @POST("credit-app/device-report")
    Observable<BaseResponse> deviceReport(@Field("device_id") String deviceId,
                                          @Field("installed_time") String installedTime,
                                          @Field("uid") String uid,
                                          @Field("username") String username,
                                          @Field("net_type") String netType,
                                          @Field("identifyID") String identifyID,
                                          @Field("appMarket") String appMarket);

    /**
     * 登录设备统计
     */
    @POST("userLoginLog/login")
    Observable<BaseResponse> deviceCount();

    /**
     * 退出登录
     */
    @GET("credit-user/logout")
    Observable<BaseResponse> loginOut();

    /**
     * 获取助贷平台 用户授权获得验证码
     */
    @FormUrlEncoded
    @POST("credit-web/mobileApproveGetCap1")
    Observable<BaseResponse<RegisterCodeBean>> getMobileApproveGetCap(@Field("deviceId") String deviceId,
                                                                      @Field("password") String password);

    /**
     * 获取助贷平台 用户授权提交
     */
    @FormUrlEncoded
    @POST("credit-web/mobileApproveSub1")
    Observable<BaseResponse<CreditBean>> getMobileApproveSub(@Field("deviceId") String deviceId,
                                                             @Field("password") String password,
                                                             @Field("captcha") String captcha,
                                                             @Field("queryPwd") String queryPwd);

    /**
     * 重置密码 助贷平台 用户授权获得验证码
     */
    @FormUrlEncoded
    @POST("credit-web/resetPwdGetCap")
    Observable<BaseResponse<CreditBean>> resetPwdGetCap(@Field("mobilePhone") String phone);

    /**
     * 重置密码 助贷平台 用户授权提交
     */
    @FormUrlEncoded
    @POST("credit-web/resetPwdGetCapSub")
    Observable<BaseResponse<CreditBean>> resetPwdGetCapSub(@Field("password") String password,
                                                           @Field("captcha") String captcha);

    /**
     * 上传支付宝信息
     */
    @FormUrlEncoded
    @POST("credit-alipay/get-user-info")
    Observable<BaseResponse<SaveInfoBean>> saveAlipayInfo(@Field("data") String data);

    /**
     * 抽奖记录
     */
    @FormUrlEncoded
    @POST("jsaward/awardCenterWeb/userDrawAwardList")
    Observable<BaseResponse<Lottery>> lotteryRequest(@Field("phone") String phone,
                                                     @Field("page") String page,
                                                     @Field("pageSize") String pageSize);

    /**
     * 我的卡券
     */
    @FormUrlEncoded
    @POST("coupon/getUserCoupon")
    Observable<BaseResponse<CouponBean>> getUserCoupon(@Field("status") String status,
                                                       @Field("pageNum") String page);

    /**
     * 获取用户真实姓名,身份证号接口
     */
    @GET("credit-card/get-first-Verification-info")
    Observable<BaseResponse<FirstVerificationInfoBean>> getFirstVerificationInfo();

    /**
     * 获取大额币个人信息(大额币-申请资料)
     */
    @GET("bigAmount-user/get_new_verification-info")
    Observable<BaseResponse<PerfectNewInfoBean>> getNewPerfectInfo();

    /**
     * 新版卡券
     */
    @GET("cashman-web/service/activity/coupon-list")
    Observable<BaseResponse<List<CouponNewBean>>> coupon();

    /**
     * 获取分期商城类型列表
     */
    @GET("cashman-web/service/shopping/getShopTypeList")
    Observable<BaseResponse<List<InstallmentTypeBean>>> getInstallmentTypes();

    /**
     * 获取分期商品配置选项
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/item-specification")
    Observable<BaseResponse<ProductConfigBean>> getProductSpecification(@Field("itemId") long itemId);

    /**
     * 获取分期商品详情
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/item-detail")
    Observable<BaseResponse<ProductDetailBean>> getProductDetail(@Field("itemId") long itemId);
    /**
     * 商品购买页初始化接口
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/item-calculate")
    Observable<BaseResponse<ProductMoney>> getMoney(@Field("specificationJson") String list,@Field("itemId") Long itemId, @Field("period") int period, @Field("buyNumber") int buyNumber);
    /**
     * 分期商品申请
     */
    @POST("cashman-web/service/shopping/product-apply")
    Observable<BaseResponse<LoanApplyBean>> ProductApply(@Body ProductApplyParams params);

    /**
     * 获取省级地址列表
     */
    @GET("cashman-web/service/shopping/kpl-province-list")
    Observable<BaseResponse<AddressBean>> kpiProvinceList();

    /**
     * 获取市级地址列表
     */
    @GET("cashman-web/service/shopping/kpl-city-list")
    Observable<BaseResponse<AddressBean>> kplCityList(@Query("provinceId") int provinceId);

    /**
     * 获取县级地址列表
     */
    @GET("cashman-web/service/shopping/kpl-county-list")
    Observable<BaseResponse<AddressBean>> kplCountyList(@Query("cityId") int cityId);

    /**
     * 获取乡镇级地址列表
     */
    @GET("cashman-web/service/shopping/kpl-town-list")
    Observable<BaseResponse<AddressBean>> kpiTownList(@Query("countyId") int countyId);

    /**
     * 保存地址
     */
    @POST("cashman-web/service/shopping//receive-add-address")
    Observable<BaseResponse> addAddress(@Body AddressDetailBean detailBean);

    /**
     * 修改地址
     */
    @POST("cashman-web/service/shopping/receive-update-address")
    Observable<BaseResponse> updateAddress(@Body AddressDetailBean detailBean);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/receive-del-address")
    Observable<BaseResponse> deleteAddress(@Field("id") String id);

    /**
     * 获取地址列表
     */
    @POST("cashman-web/service/shopping/receive-address")
    Observable<BaseResponse<List<AddressItemBean>>> addressList();

    /**
     * 获取地址详情
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/receive-get-address")
    Observable<BaseResponse<AddressDetailBean>> addressDetail(@Field("receiveAddressId") int receiveAddressId);

    /**
     * 创建成功订单详情
     */
    @POST("cashman-web/service/shopping/loan-order-detail-receive")
    Observable<BaseResponse<OrderDetailBean>> loanOrderDetail(@Body LoanOrderDetailParams detailParams);

    /**
     * 确认收货
     */
    @POST("cashman-web/service/shopping/loan-order-confirm-receive")
    Observable<BaseResponse> loanOrderReceive(@Body LoanOrderDetailParams detailParams);

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/receive-default-address")
    Observable<BaseResponse> setDefaultAddress(@Field("id") int id);

    /**
     * 广撒网今日活动
     */
    @POST("index/daily-activity")
    Observable<BaseResponse> dailyActivity(@Body RequestBody requestBody);

    /**
     * Ark-广告接口
     */
    @GET("ad/getAd")
    Observable<BaseResponse<ActivityBean>> getActivityData();

    /**
     * Ark-商品商城-首页拉取商品数据
     */
    @GET("cashman-web/service/shopping/index")
    Observable<BaseResponse<PageBean<InstallmentMallIResponseBean.IndexItemListBean>>> shopping(@Query("kindId") long kindId,
                                                                                                @Query("pageNum") int pageNum,
                                                                                                @Query("pageSize") int pageSize);

    /**
     * Ark-商品商城-选择还款方式
     */
    @GET("cashman-web/service/shopping/payment-detail")
    Observable<BaseResponse<SelectPayWayBean>> getSelectPayWayData(@Query("shopOrderId") long shopOrderId);

    /**
     * 我的-我的签到
     */
    @POST("cashman-web/service/membership/getmemberinfo")
    Observable<BaseResponse<SignBean>> signInfo(@Body SignParams params);

    /**
     * 我的-我的签到-点击签到
     */
    @POST("cashman-web/service/membership/memberSignIn")
    Observable<BaseResponse<SignSuccessBean>> doSign(@Body SignParams params);

    /**
     * 小额-首页-加载更多商品
     */
    @POST("loanark-web/service/userApply/getAllLoanarkProduct")
    Observable<BaseResponse<PageBean<LendShoppingItemBean>>> lendShoppingList(@Body EmptyParams params);

    /**
     * 小额-首页-热门商品
     */
    @POST("loanark-web/service/userApply/getHotLoanarkProduct")
    Observable<BaseResponse<List<LendShoppingItemBean>>> indexHot(@Body EmptyParams params);

    /**
     * Ark-钱包页面快捷入口
     */
    @GET("cashman-web/service/app/index/wallet/banner-icon")
    Observable<BaseResponse<QuickTabBean>> walletTabList();

    /**
     * Ark-钱包-托管账户信息
     */
    @POST("refactoruser/getUserCardList")
    Observable<BaseResponse<MyBankCardBean>> getCardInfo(@Body RequestBody requestBody);


    /**
     * 我的订单列表
     */
    @GET("cashman-web/service/shopping/user-order-lists")
    Observable<BaseResponse<MyOrderBean>> myOrderList(@Query("userId") @NotNull String userId,
                                                      @Query("status") @Nullable Integer status,
                                                      @Query("pageNum") @Nullable Integer pageNum,
                                                      @Query("pageSize") @Nullable Integer pageSize);

    /**
     * 分期商品确认接口
     */
    @POST("cashman-web/service/shopping/product-confirm")
    Observable<BaseResponse<MallOrderConfirmBean>> productConfirm(@Body UserReceiveAddressDtoParams addressDetailBean);

    /**
     * 分期商品借款申请
     */
    @POST("cashman-web/service/shopping/product-loan-apply")
    Observable<BaseResponse<LoanApplyBean>> ProductLoanApply(@Body UserReceiveAddressDtoParams addressDetailBean);

    /**
     * 分期商品购买
     */
    @POST("cashman-web/service/shopping/product-loan-confirm")
    Observable<BaseResponse<AddressDetailBean>> submitInstallmentOrder(@Body OrderConfirmParams params);

    /**
     * 分期订单确认信息
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/order-detail")
    Observable<BaseResponse<OrderConfirmInfoBean>> orderConfirmInfo(@Field("shoppingLoanOrderId") long shoppingLoanOrderId);

    /**
     * 商城订单详情
     */
    @GET("cashman-web/service/shopping/get-order-detail-info")
    Observable<BaseResponse<MallOrderDetailBean>> getMallOrderDetail(@Query("orderId") long orderId);

    /**
     * 商城还款计算
     */
    @FormUrlEncoded
    @POST("cashman-web/service/shopping/order-calculate")
    Observable<BaseResponse<CalcInstallmentBean>> calcInstallment(@Field("shopOrderId") long shopOrderId,
                                                                  @Field("period") Integer period);

    /**
     * 商城订单支付
     */
    @POST("cashman-web/service/shopping/order-pay")
    Observable<BaseResponse<PayBean>> mallPay(@Body PayParams params);

    /**
     *  商城-首页-轮播图+上方列表
     */
    @GET("cashman-web//service/shopping/index/banner-and-quick")
    Observable<BaseResponse<MallTopBean>> mallBanner();

    /**
     *  商城-首页-小图-列表
     */
    @POST("cashman-web/service/shopping/index/home-other")
    Observable<BaseResponse<List<MallHomeOtherBean>>> mallHomeOther(@Body MallHomeOtherParams params);
}
