/*
 * A Runnable that AppContext.showToast posts so its text is shown as a short toast on the main
 * thread.
 */
package cn.fendedex.base;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final String text;

	ToastRunnable(final String text) {
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(AppContext.context, text, Toast.LENGTH_SHORT).show();
	}

}
