/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): the error a chat callback is handed; the
 * in-process service meets none, so its callbacks are handed null. */
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {
}
