/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a chat message. */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
}
