/*
 * An HttpException subtype with only the default constructor, so it carries no message.
 */
package cn.fendedex.base.http.error;

@SuppressWarnings("serial")
public class HttpRequestException extends HttpException {

}
