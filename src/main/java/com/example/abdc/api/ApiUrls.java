/*
 * Holds the shop server's endpoint addresses as static strings, each built by appending a path to
 * a base address. The base comes from the "shop.base.url" system property, with a built-in
 * default, and is read once during class initialization. Every other field is concatenated at that
 * same moment, so later changes to the property or to BASE_URL do not alter strings already built.
 * Some fields are final and some are not; reassigning a non-final one changes only that field.
 */
package com.example.abdc.api;

public class ApiUrls {
    public static String BASE_URL = System.getProperty("shop.base.url", "https://www.shop.example");
    /**
     *   获取轮播信息
     */
    public static String CAROUSEL_LIST_URL = BASE_URL+"/carouselAction/findCarouselAll";
    /**
     *   获取商品列表
     */
    public static String COMMODITY_LIST_URL = BASE_URL + "/commodity/findCommodityList";
    /**
     *   获取我的信息
     */
    public static String MY_INFORMATION_URL = BASE_URL + "/memberAction/findMyInformation";
    /**
     *   获取我的投注记录
     */
    public static String MY_BETTING_TIME_ALL_URL = BASE_URL + "/bettingTimeAction/findMyBettingTimeAll";
    /**
     *   查找某个商品信息
     */
    public static String COMMODITY_URL = BASE_URL + "/commodity/findCommodity";
    /**
     *   检查是否登录
     */
    public static String CHECK_LOGIN_URL = BASE_URL + "/memberAction/ckeckLogin";
    /**
     *   发送短信
     */
    public static String SEND_MESSAGE_URL = BASE_URL + "/memberAction/sendMessage";
    /**
     *  注册
     */
    public static String REGISTER_URL = BASE_URL + "/memberAction/register";
    /**
     * 检查手机号是否注册
     */
    public static String REGISTER_CHECK_PHONE_URL = BASE_URL + "/memberAction/memberRegisterCheckPhone";
    /**
     * 使用手机号或者用户名查询用户
     */
    public static String PHONE_OR_MEMBER_NO_URL = BASE_URL + "/memberAction/getPhoneOrTmemberNo";
    /**
     *  修改密码
     */
    public static String CHANGE_PASSWORD_URL = BASE_URL + "/memberAction/changePassWord";
    /**
     *  支付检查
     */
    public static String PAY_CHECK_URL = BASE_URL + "/myCollectionController/payCheck";
    /**
     *  获取商品抽奖信息
     */
    public static String LOTTERY_COMMODITY_URL = BASE_URL + "/lotteryAction/findCommodityLottery";
    /**
     * 支付宝支付签名接口地址
     */
    public static String SIGN_URL = BASE_URL + "/myCollectionController/getSign";
    /**
     * QQ登录验证
     */
    public static String QQ_CHECK_URL = BASE_URL + "/memberAction/qQcheck";
    /**
     * 微信登录验证
     */
    public static final String WEIXIN_CHECK_URL = BASE_URL + "/memberAction/weixinCheck";
    /**
     * 获取用户信息
     */
    public static final String CONTROLLER_MY_INFORMATION_URL = BASE_URL + "/myCollectionController/findMyInformation";
    /**
     * 添加收货地址
     */
    public static String ADD_ADDRESS_URL = BASE_URL + "/addressAction/addWapAddress";
    /**
     * 获取我的收货地址
     */
    public static String FIND_ADDRESS_URL = BASE_URL + "/addressAction/findWapMyAddress";
    /**
     * 购买下单
     */
    public static String BUY_ORDER_URL = BASE_URL +"/orderAction/buyOrder";
    /**
     * 获取豆子明细列表
     */
    public static final String BEANS_DETAILED_URL = BASE_URL +"/beansDetailedAction/findBeansDetailedAll";
    /**
     * 退出登录
     */
    public static String SIGN_OUT_URL=BASE_URL +"/memberAction/signOut";
    /**
     * 修改个人信息
     */
    public static String UPDATE_MY_INFORMATION_URL=BASE_URL +"/memberAction/updateMyInformation";
    /**
     * 抽奖记录
     */
    public static final String MY_BETTING_TIME_URL = BASE_URL + "/bettingTimeAction/findMyBettingTime";
    /**
     * 查看商品中奖人
     */
    public static final String LUCK_USER_URL = BASE_URL + "/commodity/getLuckUser";
    /**
     * 查看兑换记录
     */
    public static final String FIND_EXCHANGE_RECORD_URL = BASE_URL + "/exchangeRecordAction/findExchangeRecord";
    /**
     * 添加兑换记录
     */
    public static final String ADD_EXCHANGE_RECORD_URL = BASE_URL + "/exchangeRecordAction/addExchangeRecord";
    /**
     * 商品详情
     */
    public static final String COMMODITY_DETAILS_URL = BASE_URL + "/commodity/getdetails";
    /**
     * 查看我的支付宝
     */
    public static final String FIND_MY_ALIPAY_URL = BASE_URL + "/alipayAction/findMyAlipay";
    /**
     *查看我的默认收货地址
     */
    public static final String FIND_DEFAULT_ADDRESS_URL = BASE_URL + "/addressAction/findDefault";
    /**
     * 删除收货地址
     */
    public static String DELETE_ADDRESS_URL = BASE_URL + "/addressAction/deleteWapAddress";
    /**
     * 更新地址信息
     */
    public static String UPDATE_ADDRESS_URL = BASE_URL + "/addressAction/updateWapAddress";
    /**
     * These last four endpoints have no descriptive comment; their meaning rests only on the paths
     * shown.
     */
    public static final String BETTING_TIME_LIST_URL =BASE_URL + "/bettingTimeAction/findBettingTimeList";
    public static final String RECIPIENT_URL = BASE_URL + "/exchangeRecordAction/recipient";
    /**
     * This one points at a JSP page rather than an action path, and it ends with "userId=" so
     * callers append the id directly. Appending "42" gives
     * ".../wap/personalcenter/packet.jsp?userId=42". Nothing here URL-encodes the appended text,
     * so the caller must pass text that is safe in a query string.
     */
    public static final String PERSONAL_CENTER_PACKET_URL = BASE_URL + "/wap/personalcenter/packet.jsp?userId=";
    public static final String ADVERTISEMENT_URL = BASE_URL +"/advertisementAction/findAdvert";

}
