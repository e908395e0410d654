/*
 * Extends Exception directly rather than HttpException, so a catch for HttpException does not
 * catch it.
 */
package cn.fendedex.base.http.error;

@SuppressWarnings("serial")
public class HttpStatusException extends Exception {
    public HttpStatusException() {
    }

    public HttpStatusException(String message) {
        super(message);
    }
}
