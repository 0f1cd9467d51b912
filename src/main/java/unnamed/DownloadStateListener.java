package unnamed;

/**
 * Told by DownloadManager when a download starts, finishes or fails.
 */
public interface DownloadStateListener {

    void onStart();

    void onFinished();

    /**
     * @param errorNo the ErrorCodeException code of the failure
     */
    void onFailed(int errorNo);
}
