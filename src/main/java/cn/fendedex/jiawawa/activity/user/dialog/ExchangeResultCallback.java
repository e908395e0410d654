/*
 * Receives the prize.exchange_bean reply for ExchangeBeanDialog and always removes the activity's
 * loading view first. An ok reply opens ExchangeSuccessDialog with the dialog's beanAmount. A
 * not-ok reply toasts its message, dismisses the dialog and finishes the activity, while an error
 * toasts and dismisses only the dialog.
 */
package cn.fendedex.jiawawa.activity.user.dialog;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;

class ExchangeResultCallback implements ResultListener {
    final ExchangeBeanDialog dialog;

    ExchangeResultCallback(ExchangeBeanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int requestId, Object result, Object... params) throws Exception {
        dialog.activity.destroyLoading();

        // A null reply or one of another type only removes the loading view and leaves the dialog
        // open.
        if(result != null && result instanceof ResultOkMsgModel){
            if(((ResultOkMsgModel)result).isOk()){
                //显示兑换成功
                ExchangeSuccessDialog exchangeSuccessDialog = new ExchangeSuccessDialog(dialog.activity, R.style
                        .MyAlertDialog, dialog.beanAmount);
                exchangeSuccessDialog.show();
            }else{
                AppContext.showToast(((ResultOkMsgModel)result).getMsg());

                dialog.dismiss();
                dialog.activity.finish();
            }
        }
    }

    @Override
    public void onError(int requestId, Exception e, Object... params) {
        dialog.activity.destroyLoading();

        AppContext.showToast(e.getMessage());
        dialog.dismiss();
    }
}
