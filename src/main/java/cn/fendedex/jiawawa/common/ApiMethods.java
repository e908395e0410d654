/*
 * Holds the server API method names as dotted "prefix.action" strings, grouped under the account,
 * app, machine, play, pay, prize, recharge, room and sms prefixes. A name is sent with a parameter
 * object and a result model class, as PrivilegeOptClickListener does with ACCOUNT_COUPON_TAKE,
 * TakeCardParam and ResultOkMsgModel. Changing a value changes which server call every user of
 * that constant makes, so each string must match the server exactly.
 */
package cn.fendedex.jiawawa.common;

/**
 * 接口方法名
 * 
 */
public class ApiMethods {

	public static final String MACHINE_LIST = "machine.list";

	public static final String APP_ABOUT = "app.about";

	public static final String PRIZE_APPLY = "prize.apply";

	/**
	 * This method is under the play prefix, while PRIZE_EXCHANGE_BEAN is under prize, so the two
	 * exchange calls are separate server methods.
	 */
	public static final String PLAY_EXCHANGE_PRIZE = "play.exchange_prize";

	public static final String APP_BIND_JPUSH = "app.bind_jpush";

	public static final String APP_TEXT_LINK = "app.text_link";

	public static final String ACCOUNT_MY_COUPON = "account.my_coupon";

	/**
	 * Sent by PrivilegeOptClickListener to claim a coupon; CouponTakeCallback treats the reply as
	 * a ResultOkMsgModel with a message and an ok flag.
	 */
	public static final String ACCOUNT_COUPON_TAKE = "account.coupon_take";

	public static final String ACCOUNT_QUERY_USER_BOON = "account.query_user_boon";

	public static final String APP_UPDATE = "app.update";

	public static final String ACCOUNT_GET_USERINFO = "account.get_userinfo";

	public static final String ACCOUNT_LOGIN = "account.login";

	public static final String ACCOUNT_LOGOUT = "account.logout";

	public static final String ACCOUNT_VALID_TOKEN = "account.valid_token";

	public static final String SMS_SEND_VCODE = "sms.send_vcode";

	public static final String APP_HOME_PAGE = "app.home_page";

	public static final String RECHARGE_DENOMINATIONS = "recharge.denominations";

	public static final String RECHARGE_CREATE_ORDER = "recharge.create_order";

	public static final String RECHARGE_PAY = "recharge.pay";

	public static final String ACCOUNT_SET_PAY_PASSWD = "account.set_pay_passwd";

	public static final String PAY_BY_EASY_ALIPAY_FRONT_CB = "pay.pay_by_easy_alipay_front_cb";

	public static final String PLAY_RECORDS = "play.records";

	public static final String PLAY_RECORD_DETAIL = "play.record_detail";

	public static final String PRIZE_EXCHANGE_BEAN = "prize.exchange_bean";

	public static final String ACCOUNT_ADD_ADDRESS = "account.add_address";

	public static final String ACCOUNT_ADDRESS_LIST = "account.address_list";

	public static final String ACCOUNT_EDIT_ADDRESS = "account.edit_address";

	public static final String ACCOUNT_REMOVE_ADDRESS = "account.remove_address";

	// 房间详情
	public static final String ROOM_DETAIL = "room.detail";
	// 退出房间
	public static final String ROOM_QUIT = "room.quit";
	// 准备游戏
	public static final String MACHINE_PREPARE_PLAY = "machine.prepare_play";
	// 继续游戏
	public static final String MACHINE_CONTINUE_PLAY = "machine.continue_play";

	// 开始游戏
	public static final String MACHINE_PLAY = "machine.play";

	// 停止游戏
	public static final String MACHINE_OFF_PLAY = "machine.off_play";
	// 取消绑定
	public static final String MACHINE_UNBIND = "machine.unbind";
}
