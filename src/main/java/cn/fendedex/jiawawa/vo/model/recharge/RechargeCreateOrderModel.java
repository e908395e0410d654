/*
 * Serializable snapshot of a created recharge order: its id, bean count, status, amount due, the
 * user's balance and the list of payment strategies. Status values 0 and 6 match
 * RechargeOrderStatus.WAITING_PAY and SUCCESS. All members are plain accessors with no checks.
 */
package cn.fendedex.jiawawa.vo.model.recharge;

import java.io.Serializable;
import java.util.List;

/**
 * 充值的订单信息
 */
public class RechargeCreateOrderModel implements Serializable {
    private String order_id;
    private int bean_count;
    /**
     * 0.待支付 6.支付成功
     */
    private int order_status;
    /**
     * 需要支付的金额
     */
    private double order_amount;
    /**
     * 用户的余额
     */
    private double user_balance;
    /**
     * 支付方案
     */
    private List<PayStrategy> pay_strategy;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public int getBean_count() {
        return bean_count;
    }

    public void setBean_count(int bean_count) {
        this.bean_count = bean_count;
    }

    public double getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(double user_balance) {
        this.user_balance = user_balance;
    }

    /**
     * Returns the stored list itself rather than a copy; it stays null until setPay_strategy is
     * called.
     */
    public List<PayStrategy> getPay_strategy() {
        return pay_strategy;
    }

    public void setPay_strategy(List<PayStrategy> pay_strategy) {
        this.pay_strategy = pay_strategy;
    }

    /**
     * A non-static inner class: each PayStrategy keeps a hidden reference to its enclosing order
     * and is created as order.new PayStrategy(). Serializing a PayStrategy also serializes that
     * order.
     */
    public class PayStrategy implements Serializable{
        /**
         * The ratio is held as a whole int, not a fraction.
         */
        private int pay_fee_ratio;
        private String pay_way_name;

        public int getPay_fee_ratio() {
            return pay_fee_ratio;
        }

        public void setPay_fee_ratio(int pay_fee_ratio) {
            this.pay_fee_ratio = pay_fee_ratio;
        }

        public String getPay_way_name() {
            return pay_way_name;
        }

        public void setPay_way_name(String pay_way_name) {
            this.pay_way_name = pay_way_name;
        }
    }
}
