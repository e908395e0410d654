package cn.fendedex.jiawawa.vo.model;

import java.util.List;

/**
 * Field names use snake_case so they map directly onto JSON keys; renaming a field breaks that
 * mapping.
 */
public class HomeModel {
    /**
     * room_list : [{"activity_price":0,"all_day":true,"doll":[{"doll_id":1,"doll_img":"","doll_level":"","doll_name":"小鹿"},{"doll_id":2,"doll_img":"","doll_level":"","doll_name":"熊本熊"}],"order":"ABC","price":0,"room_img":"","room_name":"房间1","room_no":"1","sale_volume":0,"status":1,"total_volume":0}]
     * free_times : 1
     * head_slider_list : [{"img_title":"图片名称","img_url":"图片url","link_id":"主键数字","link_type":"链接的跳转类型 0/ 没有链接 1/商品 2/公告id 3/活动id 4/URL链接 5/跳转",""}]
     */

    private int free_times;
    /**
     * img_title : 图片名称
     * img_url : 图片url
     * link_id : 主键数字
     * link_type : 链接的跳转类型 0/ 没有链接 1/商品 2/公告id 3/活动id 4/URL链接 5/跳转
     */

    private List<BannerModel> head_slider_list;
    /**
     * activity_price : 0
     * all_day : true
     * doll : [{"doll_id":1,"doll_img":"","doll_level":"","doll_name":"小鹿"},{"doll_id":2,"doll_img":"","doll_level":"","doll_name":"熊本熊"}]
     * order : ABC
     * price : 0
     * room_img :
     * room_name : 房间1
     * room_no : 1
     * sale_volume : 0
     * status : 1
     * total_volume : 0
     */

    private List<DollModel> room_list;

    /**
     * May return null when the payload has no slider list.
     */
    public List<BannerModel> getHead_slider_list() {
        return head_slider_list;
    }

    public void setHead_slider_list(List<BannerModel> head_slider_list) {
        this.head_slider_list = head_slider_list;
    }

    /**
     * Rooms are carried as DollModel entries; may be null when absent.
     */
    public List<DollModel> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<DollModel> room_list) {
        this.room_list = room_list;
    }

    /**
     * Defaults to 0 when the key is missing.
     */
    public int getFree_times() {
        return free_times;
    }

    public void setFree_times(int free_times) {
        this.free_times = free_times;
    }
}
