/*
 * Declares no members; nothing here can be read or called.
 */
package cn.fendedex.jiawawa.activity.room;

public class RoomConstants {
}
