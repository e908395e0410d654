/*
 * Contact details exposed through getters only; the class declares no setters or constructor that
 * assign them.
 */
package cn.fendedex.jiawawa.vo;

public class AboutUsModel {

    private String email;
    private String phone;
    private String site_url;

    public String getSite_url() {
        return site_url;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
