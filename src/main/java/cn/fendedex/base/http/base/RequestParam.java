/*
 * The JSON envelope that ApiClient posts: the service name, token extras, client info, and the
 * payload under "data".
 */
package cn.fendedex.base.http.base;

public class RequestParam {

	private String service;

	/**
	 * 额外参数
	 */
	private ExtInfo extInfo;

	/**
	 * 客户端信息
	 */
	private ClientParam client;

	private BaseParam data;

	/**
	 * Nothing in this class changes it, so it is serialized as 0.
	 */
	private long id = 0;

	public RequestParam(String service, BaseParam data) {
		init(service, data);
	}

	/**
	 * Makes a new ClientParam and ExtInfo for each request, so each envelope carries the token
	 * stored when it is built.
	 */
	private void init(String service, BaseParam data) {
		this.client = new ClientParam();
		this.extInfo = new ExtInfo();
		this.service = service;
		this.data = data;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public ExtInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(ExtInfo extInfo) {
		this.extInfo = extInfo;
	}

	public ClientParam getClient() {
		return client;
	}

	public void setClient(ClientParam client) {
		this.client = client;
	}

	public BaseParam getData() {
		return data;
	}

	public void setData(BaseParam data) {
		this.data = data;
	}

}
