/*
 * A checked exception for HTTP failures; postWithTimeout throws it with an empty message on a
 * socket timeout.
 */
package cn.fendedex.base.http.error;

public class HttpException extends Exception {

	public HttpException() {
	}

	public HttpException(String message) {
		super(message);
	}
}
