package cn.fendedex.jiawawa.vo.model.room;

import java.util.List;

/**
 * 房间详情
 */

public class RoomDetailModel {

    /**
     * machine_info describes a single machine. is_multi_machine tells whether more than one
     * machine exists in the room.
     */
    public Room room_detail; // 房间详细
    public boolean is_multi_machine; // 是否有多台机器
    public Machine machine_info; // 单机器信息
    public List<Award> award_user; // 中奖玩家列表
    public User user_info; // 当前用户信息
    public Prize prize_info; // 奖品说明


    public class Room {
        public int id; // 房间ID
        public String name; // 房间名
        public String pic; // 封面图
        public int bet_price; //煤油机专用,每次需付的款
    }

    /**
     * The status value follows PlayStatus. top_three_user_pic lists up to the first three waiting
     * players.
     */
    public class Machine {
        public int machine_id; // 机器ID
        public String device_id; // 设备ID
        public int member_count; // 当前房间等待数
        public String curr_user_pic; // 正在玩的玩家头像
        public String curr_user_name; // 正在玩的玩家姓名
        public int status; // 机器状态, 见PlayStatus
        public String camera1_url; // 监控一地址
        public String camera2_url; // 监控二地址
        public List<String> top_three_user_pic; // 前三名等待玩家头像列表
    }

    /**
     * award_time is shown as text in MM-dd HH:mm form, with no year.
     */
    public class Award {
        public String user_name;
        public String user_pic;
        /**
         * This string is not parsed into a date by this class.
         */
        public String award_time; // 中奖时间 MM-dd HH:mm
    }

    public class User {
        public int free_times; // 免费次数
        public int bean_count; // 娃娃丝数量
    }

    public class Prize {
        public String prize_name; // 奖励名称
        public List<String> prize_pics; // 奖励图片列表
    }
}
