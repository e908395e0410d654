/*
 * Second-by-second round countdown, driven by reposting itself on the activity's handler.
 */
package cn.fendedex.jiawawa.activity.room;

class CountdownTicker implements Runnable {
    final RoomViewActivity activity;

    CountdownTicker(RoomViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.tv_timeout.setText(activity.countdownSeconds + "''");
            // Starting at 10, the label shows 10'' down to 1'', the whistle plays at 5 through 1,
            // and onCountdownEnd runs on the eleventh call.
            if (activity.countdownSeconds <= 5) {
                activity.roomAudioPlayer.playWhistle();
            }
            activity.countdownSeconds--;
            activity.handler.postDelayed(this, 1000L);
            return;
        }
        activity.onCountdownEnd();
    }
}
