/*
 * One claw play record: id, room picture and name, result code and time, each behind a getter with
 * no setters. PlayDetailModel extends it, so a field added here also appears in the detail.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 抓取记录
 */
public class PlayRecordModel extends BaseModel {

    private int id; //记录id
    private String room_image_url;
    private String room_name;
    private int result; //0:失败 1:成功
    /**
     * Time of the round as "yyyy-MM-dd HH:mm:ss".
     */
    private String result_time;

    public int getId() {
        return id;
    }

    public String getRoom_image_url() {
        return room_image_url;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getResult() {
        return result;
    }

    public String getResult_time() {
        return result_time;
    }
}
