/*
 * Logs the JPush alias result code and alias at info level through Logger, and ignores the tag
 * set.
 */
package cn.fendedex.jiawawa.service;

import cn.jpush.android.api.TagAliasCallback;

import cn.fendedex.base.util.log.Logger;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        Logger.info("bindJpush", "TagAliasCallback", "code:" + code + ",alias:" + alias);
    }
}
