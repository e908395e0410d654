package cn.fendedex.jiawawa.util;

import android.app.Activity;

import cn.fendedex.jiawawa.vo.constant.ShareInfo;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a web link (url, title, description and thumbnail of a ShareInfo) through Umeng.
 */
public class ShareHelper {

    /**
     * Nothing to share (a null ShareInfo) does nothing.
     */
    public static void share(Activity activity, ShareInfo shareInfo, SHARE_MEDIA platform) {
        if (shareInfo != null) {
            UMShareAPI.get(activity).shareWeb(activity, platform, shareInfo.url, shareInfo.title, shareInfo.desc, shareInfo.img);
        }
    }
}
