/*
 * Receives the about-us request result for AboutActivity, keeping the AboutUsModel on the activity
 * and copying its site URL, email and phone into the activity's text views. A failure only shows a
 * toast with the exception message.
 */
package cn.fendedex.jiawawa.activity.user;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.AboutUsModel;

class AboutUsCallback implements ResultListener {

    final AboutActivity activity;

    AboutUsCallback(AboutActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(int requestId, Object data, Object... addition) throws Exception {

        // The cast also stores a null result, which clears aboutUsModel while the text views keep
        // their earlier text.
        activity.aboutUsModel = (AboutUsModel) data;
        if (activity.aboutUsModel != null) {

            activity.siteUrlText.setText(activity.aboutUsModel.getSite_url());
            activity.emailText.setText(activity.aboutUsModel.getEmail());
            activity.phoneText.setText(activity.aboutUsModel.getPhone());
        }
    }

    @Override
    public void onError(int requestId, Exception error, Object... addition) {
        AppContext.showToast(error.getMessage());
    }
}
