/*
 * Runs one file download as a series of tries, each on a fresh thread. start posts message 1 and
 * launches the first try. run asks the callback for a request, streams the body into the file
 * while updating progress, checks the MD5 and posts 3. A failed try raises ErrorCodeException. A
 * recoverable one below MAX_TRIES posts a DelayedRunnable after RETRY_DELAY; any other posts 4
 * with the error code.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Downloads one url into a file on its own thread and reports to the handler: 1 started,
 * 3 finished (checksum verified), 4 failed with "errorNo" in the data, 5 cancelled. Progress is
 * read through getProgress(). A recoverable failure is tried again later through DelayedRunnable.
 */
public class Downloader implements Runnable, DownloadRequest {

    /** Connection or transfer failed: recoverable. */
    static final int ERROR_NETWORK = 1;
    /** The server answered other than 200. */
    static final int ERROR_HTTP_STATUS = 2;
    /** The file does not match its checksum. */
    static final int ERROR_CHECKSUM = 3;
    /** The file can't be written. */
    static final int ERROR_FILE = 4;

    /**
     * Tries counts failed tries: a recoverable error is retried after the first and second failure
     * (tries 1 and 2), and the third failure (tries 3, not below 3) posts message 4.
     */
    static final int MAX_TRIES = 3;
    /**
     * Milliseconds the handler waits before the retry runnable runs.
     */
    static final long RETRY_DELAY = 5000L;

    private final Context context;
    private final File file;
    private final String url;
    private final String checksum;
    private final Handler handler;
    private final DownloadCallback callback;

    /**
     * Written only by the download loop on the try thread; volatile so getProgress on another
     * thread reads the latest value.
     */
    private volatile int progress = 0;
    private volatile boolean cancelled = false;
    /**
     * Never reset, so failures count across all tries of this download.
     */
    private int tries = 0;

    public Downloader(Context context, File file, String url, String checksum, Handler handler,
            DownloadCallback callback) {
        this.context = context;
        this.file = file;
        this.url = url;
        this.checksum = checksum;
        this.handler = handler;
        this.callback = callback;
    }

    public void start() {
        // Sent from the caller before the thread starts, so on this handler "started" is queued
        // ahead of any result message.
        handler.sendEmptyMessage(1);
        proceed();
    }

    /**
     * Runs a (further) try on a new thread.
     */
    void proceed() {
        new Thread(this, "Downloader").start();
    }

    /** Percentage of the file downloaded, 0..100. */
    public int getProgress() {
        return progress;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getUrl() {
        return url;
    }

    public void run() {
        try {
            HttpGet request = callback.createRequest(context, this);
            // A null request means the callback found the download cancelled; message 5 is sent
            // and no file is written.
            if (request == null) {
                handler.sendEmptyMessage(5);
                return;
            }
            download(request);
            // Checked on the whole file after the streams are closed; a mismatch is handled in the
            // catch below like any other error code.
            if (!StreamUtils.verifyChecksum(file, checksum)) {
                throw new ErrorCodeException(ERROR_CHECKSUM);
            }
            handler.sendEmptyMessage(3);
        } catch (ErrorCodeException e) {
            tries++;
            if (e.isRecoverable() && tries < MAX_TRIES) {
                handler.postDelayed(new DelayedRunnable(this), RETRY_DELAY);
            } else {
                Bundle data = new Bundle();
                data.putInt("errorNo", e.getErrorCode());
                ClockUtils.obtainMessage(handler, 4, data, null).sendToTarget();
            }
        }
    }

    private void download(HttpGet request) throws ErrorCodeException {
        HttpClient client = NetUtils.createHttpClient();
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpResponse response = client.execute(request);
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new ErrorCodeException(ERROR_HTTP_STATUS);
            }
            // getContentLength is negative when the length is unknown, and the total > 0 test
            // below then leaves progress unchanged.
            long total = response.getEntity().getContentLength();
            in = NetUtils.readBody(response);
            try {
                // A failure to open the file maps to ERROR_FILE here rather than to the
                // ERROR_NETWORK the outer catch would give.
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
            } catch (IOException e) {
                throw new ErrorCodeException(ERROR_FILE);
            }
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Multiplied in long before dividing: 4096 of 8192 bytes gives 409600 / 8192 =
                    // 50.
                    progress = (int) (done * 100 / total);
                }
            }
        } catch (IOException e) {
            // Any connect, read or write IOException, including a timeout of the NetUtils client,
            // becomes ERROR_NETWORK.
            throw new ErrorCodeException(ERROR_NETWORK);
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
            // Each try makes its own client, so its connections are shut down here whatever the
            // outcome.
            client.getConnectionManager().shutdown();
        }
    }
}
