/*
 * An empty base for request payloads; ApiClient serializes a subclass's fields under "data".
 */
package cn.fendedex.base.http.base;

public class BaseParam {

}
