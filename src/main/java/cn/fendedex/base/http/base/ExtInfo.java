/*
 * Request extras carrying the login token, which is read from SharedPrefs each time an instance is
 * created.
 */
package cn.fendedex.base.http.base;

import cn.fendedex.base.util.SharedPrefs;

public class ExtInfo {
	// 登录后账户Token，请求时统一携带
	private String token = SharedPrefs.getString("userInfo.token");

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
