/*
 * Checks the volley toolbox against the test server. File downloads must land the served bytes,
 * resume from a partial temp file, cope with a server that ignores ranges, and leave no file on
 * failure. Downloads write to the target path plus .tmp, which must be gone once the target is
 * complete. NetworkImageView must show a fetched bitmap and clear it when given no URL.
 */
package com.sigmob.volley.toolbox;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.sigmob.sdk.base.network.Networking;
import com.sigmob.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VolleyToolboxTest {

    private Activity activity;
    /**
     * Set by either listener callback. JUnit builds a new test instance for each test, so this
     * starts null, and each test downloads at most once.
     */
    private DownloadInfo done;

    @Before
    public void start() throws Exception {
        activity = TestHost.start();
    }

    /**
     * Queues the download on the SDK's shared request queue and waits up to 10 s; on a timeout it
     * returns null, and the caller then fails on the null.
     */
    private DownloadInfo download(String path, File target) throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.url = TestHost.server().getBaseUrl() + path;
        info.filePath = target.getAbsolutePath();
        Networking.getRequestQueue().add(new FileDownloadRequest(info, new FileDownloadListener() {
            @Override
            public void onSuccess(DownloadInfo result) {
                done = result;
            }

            @Override
            public void onError(DownloadInfo result) {
                done = result;
            }
        }));
        TestHost.waitFor(() -> done != null, 10000);
        return done;
    }

    @Test
    public void downloadLandsTheServedBytes() throws Exception {
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/video.mp4"));
        File target = new File(activity.getCacheDir(), "whole/video.mp4");
        DownloadInfo info = download("/creative/video.mp4", target);
        // The test expects status 1 after a complete download, with totalLength equal to the
        // served size.
        assertEquals(1, info.status);
        assertEquals(served.length, info.totalLength);
        assertArrayEquals(served, Files.readAllBytes(target.toPath()));
        // No temp file remains, so the finished bytes exist only at the target.
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    /** Downloads into a file whose temp file already holds the first 100 served bytes. */
    private void downloadOverPart(String path, byte[] served, String dir) throws Exception {
        File target = new File(activity.getCacheDir(), dir + "/file");
        target.getParentFile().mkdirs();
        // Writes the first 100 served bytes as the partial temp file, so a correct result needs
        // the remaining bytes either joined to this part or replacing it.
        Files.write(Paths.get(target.getPath() + ".tmp"), Arrays.copyOf(served, 100));
        assertEquals(1, download(path, target).status);
        assertArrayEquals(served, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void downloadResumesFromThePartOnDisk() throws Exception {
        downloadOverPart("/creative/video.mp4", Files.readAllBytes(Paths.get("stubs/server/video.mp4")), "resume");
        // The server logged a Range request starting at byte 100, so the part on disk was kept and
        // only the rest was fetched.
        assertFalse(TestHost.hits("GET /creative/video.mp4 bytes=100-").isEmpty());
    }

    @Test
    public void downloadFromAServerThatIgnoresRangeRewritesThePartOnDisk() throws Exception {
        // The apk path is served without range support, so the whole file comes back; the byte
        // comparison fails if the 100 old bytes were kept in front of it.
        downloadOverPart("/app/stub-app.apk", Files.readAllBytes(Paths.get("target/stub-app.apk")), "norange");
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        File target = new File(activity.getCacheDir(), "missing/none.mp4");
        DownloadInfo info = download("/creative/none.mp4", target);
        // A missing creative gives status 0 with an error set, and leaves neither the target nor
        // its temp file.
        assertEquals(0, info.status);
        assertNotNull(info.error);
        assertFalse(target.exists());
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void networkImageViewShowsTheFetchedBitmapAndClearsOnNoUrl() throws Exception {
        NetworkImageView view = new NetworkImageView(activity);
        // Gives the view a 100 by 100 size so that it has a laid-out size when the image load
        // starts.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.loadImage(TestHost.server().getBaseUrl() + "/creative/image.png", Networking.getImageLoader());
        assertTrue(TestHost.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap() != null, 10000));
        // 64 is the width of the served image.
        assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        view.loadImage(null, Networking.getImageLoader());
        // Loading a null URL keeps a BitmapDrawable but with no bitmap, so the cast still holds.
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
