/*
 * Read-only room entry for a list: id, name, picture, status and price per play, each behind a
 * plain getter. With no setters here, its values come only from however the object is filled.
 */
package cn.fendedex.jiawawa.vo.model;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 首页房间(娃娃)
 */
public class DollModel extends BaseModel {

    private int id; //房间id
    private String name;
    private String pic;
    /**
     * Values are those of RoomStatus.
     */
    private int status;
    private int bet_price; //每次消耗的豆子数

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public int getBet_price() {
        return bet_price;
    }
}
