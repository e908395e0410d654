/*
 * Read-only uid and token pair, with getters but no setters or constructor arguments.
 */
package cn.fendedex.jiawawa.vo.model.user;

public class GizwitsUser {

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
