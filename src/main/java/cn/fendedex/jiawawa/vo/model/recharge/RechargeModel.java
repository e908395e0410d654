/*
 * One recharge package: the beans it grants, its price, bonus free times, a description, its
 * denomination id, and whether it is the shipping-included package, along with that package's
 * title. Plain fields with getters and setters.
 */
package cn.fendedex.jiawawa.vo.model.recharge;

public class RechargeModel {
    /**
     * bean_count 豆的数量
     */
    private int bean_count;
    private double price;
    private int free_times;
    private String desc;
    private int denomination_id;
    /** 是否是顺丰包邮的套餐  */
    private boolean is_sc;

    /**
     * The title is stored separately from is_sc; nothing here keeps the two consistent.
     */
    private String sc_title;

    public String getSc_title() {
        return sc_title;
    }

    public void setSc_title(String sc_title) {
        this.sc_title = sc_title;
    }

    /**
     * The getter keeps the field's name, is_sc(), while its setter is setIs_sc.
     */
    public boolean is_sc() {
        return is_sc;
    }

    public void setIs_sc(boolean is_sc) {
        this.is_sc = is_sc;
    }

    public int getBean_count() {
        return bean_count;
    }

    public void setBean_count(int bean_count) {
        this.bean_count = bean_count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getFree_times() {
        return free_times;
    }

    public void setFree_times(int free_times) {
        this.free_times = free_times;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDenomination_id() {
        return denomination_id;
    }

    public void setDenomination_id(int denomination_id) {
        this.denomination_id = denomination_id;
    }
}
