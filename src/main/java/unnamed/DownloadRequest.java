package unnamed;

/**
 * A download as its DownloadCallback sees it.
 */
public interface DownloadRequest {

    boolean isCancelled();

    String getUrl();
}
