/*
 * Runs the failed dialog's auto-cancel countdown by reading and decrementing the dialog's
 * countdown field and reposting itself through the dialog's handler. With countdown at 10, the
 * replay button shows 10, 9, … 1 one second apart, and onClick_cancel runs ten seconds after the
 * first post.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

class CountdownRunnable implements Runnable {
  final FailedDialog target;

  CountdownRunnable(FailedDialog target) {
    this.target = target;
  }

  @Override
  public void run() {
    // The label is written before the decrement, so the number shown is the value before this
    // tick.
    if (target.countdown > 0) {
      target.btn_replay.setText("再来一局(" + target.countdown+ ")");
      target.countdown--;
      target.handler.postDelayed(this, 1000);
    }
    else {
      // No repost happens here, so the chain stops after cancelling.
      target.onClick_cancel();
    }
  }
}
