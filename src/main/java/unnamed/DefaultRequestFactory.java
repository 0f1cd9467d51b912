/*
 * Builds HTTP GET requests for a DownloadRequest. A cancelled request yields null; otherwise the
 * request's URL is stored, so getUrl returns the last URL used, or null before any request.
 */
package unnamed;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;

/**
 * Creates requests to download a url using HTTP GET.
 */
public class DefaultRequestFactory implements DownloadCallback {
    protected String url = null;

    @Override
	public HttpGet createRequest(Context context, DownloadRequest request) {
    if (request.isCancelled())
      return null;
    this.url = request.getUrl();
    return createRequestWithUrl(context, request, this.url);
  }

    @Override
	public HttpGet createRequestWithUrl(Context context, DownloadRequest request, String url) {
    // The URL goes to NetUtils.createGet unchanged.
    return NetUtils.createGet(context, url, true, false);
  }

    @Override
	public String getUrl() {
    return this.url;
  }
}
