package cn.fendedex.jiawawa.util;

import android.app.Activity;

import cn.fendedex.jiawawa.vo.constant.ShareInfo;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link (url, title, description and thumbnail of a ShareInfo) through Umeng.
 */
public class ShareHelper {

    /**
     * Nothing to share (a null ShareInfo) does nothing.
     */
    public static void share(Activity activity, ShareInfo shareInfo, SHARE_MEDIA platform) {
        if (shareInfo != null) {
            UMWeb web = new UMWeb(shareInfo.url);
            web.setTitle(shareInfo.title);
            web.setDescription(shareInfo.desc);
            web.setThumb(new UMImage(activity, shareInfo.img));
            new ShareAction(activity).setPlatform(platform).withMedia(web).share();
        }
    }
}
