package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import android.util.Log;

/**
 * Keeps activity data records in memory until its timer flushes them to a file.
 */
class ActivityDataManager {

	/**
	 * Milliseconds the timer waits before it flushes.
	 */
	static long timeout = 60000;

	final File file;
	final ArrayList records = new ArrayList();
	ActivityDataTimer timer;

	ActivityDataManager(File file) {
		this.file = file;
	}

	/**
	 * Appends the records to the file, one a line, and forgets them.
	 */
	void flushData() {
		try {
			FileWriter writer = new FileWriter(file, true);
			for (Object record : records) {
				writer.write(record + "\n");
			}
			writer.close();
			records.clear();
		} catch (IOException e) {
			Log.w("ActivityDataManager", "flush failed", e);
		}
	}

	/**
	 * Forgets the timer, so that a new one may be started.
	 */
	void stopTimer() {
		timer = null;
	}

}
