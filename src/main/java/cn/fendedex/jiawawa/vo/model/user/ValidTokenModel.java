/*
 * Adds one is_valid flag, read through is_valid(), to the user info fields.
 */
package cn.fendedex.jiawawa.vo.model.user;

public class ValidTokenModel extends UserInfoModel {

    private boolean is_valid;

    public boolean is_valid() {
        return is_valid;
    }
}
