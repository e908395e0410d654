/*
 * Plain parameter bag for a NowPay payment request, with every field a public String and no
 * accessors or validation. It reaches callers through PayModel's nowpay_pay_request.
 */
package cn.fendedex.jiawawa.vo.model.recharge;

public class NowPayRequestData {
    private static final long serialVersionUID = 1L;
    public String mht_order_no;
    public String app_id;
    public String mht_order_type;
    public String mht_order_name;
    public String mht_currency_type;
    /**
     * The amount is a String like every other field, not a number.
     */
    public String mht_order_amt;
    public String mht_order_start_time;
    public String mht_order_time_out;
    public String consumer_id;
    public String consumer_name;
    public String mht_sign_type;
    public String mht_order_detail;
    public String notify_url;
    public String mht_reserved;
    public String mht_signature;
    public String pay_channel_type;
    public String mht_charset;
}
