/*
 * Shows a share prompt with an optional caption and image, then shares shareInfo through
 * ShareHelper to one of two WeChat targets chosen by the tapped view. Each action dismisses the
 * dialog afterwards, and the title view only dismisses it.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.util.ShareHelper;
import cn.fendedex.jiawawa.vo.constant.ShareInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 通用分享对话框
 */
public class ShareDialog extends AlertDialog {
    @Bind(R.id.content)
    TextView tvContent;
    @Bind(R.id.img)
    SimpleDraweeView sdvImg;

    Activity activity;
    String content;
    String imageUrl;
    ShareInfo shareInfo;

    public ShareDialog(Activity activity, String content, String imageUrl, ShareInfo shareInfo) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_share);
        getWindow().setDimAmount(0.5f);
        ButterKnife.bind(this);

        // With null content the layout's own text is left in place; otherwise a fixed prefix is
        // placed before content.
        if (content != null) {
            tvContent.setText("我在抓娃娃，抓到了" + content);
        }
        // A null imageUrl leaves the image view empty; otherwise the URL is parsed into a Uri for
        // the Fresco view.
        if (imageUrl != null) {
            sdvImg.setImageURI(Uri.parse(imageUrl));
        }
    }

    @OnClick(R.id.title)
    public void onClick_title() {
        dismiss();
    }

    @OnClick(R.id.pyq)
    public void onClick_pyq() {
        // SHARE_MEDIA.WEIXIN_CIRCLE targets WeChat moments, matching the pyq view, while
        // onClick_wx uses SHARE_MEDIA.WEIXIN for a chat.
        ShareHelper.share(activity, shareInfo, SHARE_MEDIA.WEIXIN_CIRCLE);
        dismiss();
    }

    @OnClick(R.id.wx)
    public void onClick_wx() {
        ShareHelper.share(activity, shareInfo, SHARE_MEDIA.WEIXIN);
        dismiss();
    }
}
