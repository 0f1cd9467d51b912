/*
 * Runs DownloadManager against a local stub HTTP server and checks the error code each failure
 * reports to its listener. A counting request factory records every request built, so the test can
 * tell which failures are retried. Checksum and HTTP status failures make one request each, while
 * a network failure makes MAX_TRIES requests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.apache.http.client.methods.HttpGet;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Counts requests across all downloads in one test; JUnit gives each test its own instance, so
     * the count starts at 0.
     */
    private int tries = 0;

    private int download(String url, String checksum) throws Exception {
        int[] code = { -1 };
        new DownloadManager(RuntimeEnvironment.getApplication(), "t", tmp.newFile(), url, checksum,
                new DefaultRequestFactory() {
                    public HttpGet createRequest(Context context, DownloadRequest request) {
                        tries++;
                        return super.createRequest(context, request);
                    }
                }, new DownloadStateListener() {
                    public void onStart() {
                    }

                    public void onFinished() {
                    }

                    public void onFailed(int errorNo) {
                        code[0] = errorNo;
                    }
                }).start();
        // Polls up to 400 times, giving the download thread 50 ms of real time on each pass and
        // advancing the main looper by 5 seconds so that delayed retries and callbacks run.
        // Returns -1 if no failure arrives, including when the download succeeds.
        for (int i = 0; i < 400 && code[0] == -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        return code[0];
    }

    @Test
    public void failuresReportTheirCodeAndOnlyNetworkErrorsRetry() throws Exception {
        Files.write(new File(tmp.getRoot(), "a.apk").toPath(), "abc".getBytes());
        // Port 0 lets the system pick a free port; the tmp root is served under /files/.
        HttpServer server = StubServer.start(0, tmp.getRoot());
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        String md5 = "900150983cd24fb0d6963f7d28e17f72";
        assertEquals(Downloader.ERROR_CHECKSUM, download(base + "a.apk", "bad"));
        assertEquals(Downloader.ERROR_HTTP_STATUS, download(base + "b.apk", md5));
        // Neither the checksum failure nor the status failure was retried: one request each.
        assertEquals(2, tries);
        server.stop(0);
        // With the server stopped the connection fails, and the download is tried MAX_TRIES times
        // before reporting.
        assertEquals(Downloader.ERROR_NETWORK, download(base + "a.apk", md5));
        assertEquals(2 + Downloader.MAX_TRIES, tries);
    }
}
