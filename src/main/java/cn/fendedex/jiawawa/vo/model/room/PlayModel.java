/*
 * Carries a round id, the remaining free plays and a bean count as public fields.
 */
package cn.fendedex.jiawawa.vo.model.room;

public class PlayModel {
    public int round_id;  //房间编号
    public int free_times; //剩余免费次数
    public int bean_count; //娃娃丝数量
}
