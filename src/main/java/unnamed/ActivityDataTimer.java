/*
 * Waits ActivityDataManager.timeout milliseconds on its own thread, then has the manager flush its
 * data and stop the timer; an interrupt during the wait skips both.
 */
package unnamed;

import android.util.Log;

class ActivityDataTimer extends Thread {

	final ActivityDataManager manager;

	ActivityDataTimer(ActivityDataManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(ActivityDataManager.timeout);
			manager.flushData();
			manager.stopTimer();
		} catch (InterruptedException e) {
			Log.d("ActivityDataManager", "timer interrupted");
		}
	}
}
