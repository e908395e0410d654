/*
 * Wraps one list of TextLinkModel entries in a plain getter and setter, stored and returned as
 * given.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;

import java.util.List;

/**
 * 兑换记录页面文字链接
 */
public class RecordTextLinkModel {

    private List<TextLinkModel> activity_obj;

    public List<TextLinkModel> getActivity_obj() {
        return activity_obj;
    }

    public void setActivity_obj(List<TextLinkModel> activity_obj) {
        this.activity_obj = activity_obj;
    }
}
