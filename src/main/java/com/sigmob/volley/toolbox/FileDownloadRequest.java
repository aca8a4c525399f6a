/*
 * Downloads a URL into a file by way of a sibling ".tmp" file, resuming from that file's current
 * length. getHeaders stores the temp length in downloadedLength and asks for the remaining bytes
 * with a Range header. handleResponse streams the body into the temp file, appending when the
 * server supports ranges and rewriting from zero otherwise. parseNetworkResponse then checks the
 * temp or target length against content-length plus downloadedLength and renames the temp file to
 * the target. The delivery methods set the status and notify the listener, read under a lock that
 * cancel also takes; an error deletes both files.
 */
package com.sigmob.volley.toolbox;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sigmob.volley.DefaultRetryPolicy;
import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.Priority;
import com.sigmob.volley.Request;
import com.sigmob.volley.Response;
import com.sigmob.volley.VolleyError;
import com.sigmob.volley.VolleyLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class FileDownloadRequest extends Request<DownloadInfo> {

    private File targetFile;
    private File tempFile;

    private DownloadInfo downloadInfo;
    /**
     * Set in getHeaders and added to content-length in parseNetworkResponse, so getHeaders must
     * run first.
     */
    private long downloadedLength = 0L;


    public void setListener(FileDownloadListener l1) {
        this.listener = l1;
    }

    private final Object lock = new Object();

    @Nullable
    private FileDownloadListener listener = null;

    public FileDownloadRequest(final DownloadInfo downloadInfo, @Nullable FileDownloadListener listener) {
        super(0, downloadInfo.url, null);
        targetFile = new File(downloadInfo.filePath);
        // An existing target is deleted, so an old file of matching length cannot pass the
        // completeness check in parseNetworkResponse.
        if (targetFile.getParentFile() != null) {
            if (targetFile.getParentFile().exists() == false) {
                targetFile.getParentFile().mkdirs();
            }
        }
        if (targetFile.exists()) {
            targetFile.delete();
        }

        this.downloadInfo = downloadInfo;

        this.tempFile = new File(downloadInfo.filePath + ".tmp");

        this.listener = listener;

        this.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 0f));
        // The body is written to disk, so it is not kept in the response cache.
        this.setShouldCache(false);
        VolleyLog.d("FileDownloadRequest()  [" + downloadInfo.filePath + "], url = [" + downloadInfo.url + "], listener = [" + listener + "]");
    }

    @Override
    public Map<String, String> getHeaders() {
        Map headers = new HashMap();

        // A 4096-byte temp file gives "bytes=4096-"; no temp file gives length 0 and "bytes=0-",
        // the whole file.
        this.downloadedLength = this.tempFile.length();
        headers.put("Range", "bytes=" + this.downloadedLength + "-");
        addMarker("Range" + "," + "bytes=" + this.downloadedLength + "-");
        return headers;
    }

    @Override
    protected Response<DownloadInfo> parseNetworkResponse(NetworkResponse response) {


        downloadInfo.lastModified = response.networkTimeMs;
        boolean cancel = this.isCanceled();
        if (!cancel) {


            // content-length counts only the bytes sent in this response; e.g. 6000 remaining plus
            // 4096 already on disk gives 10096 (nothing is added to a whole body).
            long contentLength = Long.parseLong((String) HttpHeaderParser.toHeaderMap(response.allHeaders).get("content-length"))
                    + this.downloadedLength;

            downloadInfo.totalLength = contentLength;
            // A complete temp file is renamed to the target; a failed rename is reported as an
            // error.
            if (this.tempFile.canRead() && this.tempFile.length() == contentLength) {
                if (this.tempFile.renameTo(this.targetFile)) {
                    return Response.success(downloadInfo, null);
                } else {
                    return Response.error(new VolleyError("Can't rename the download temporary file!"));
                }
            } else if (this.targetFile.canRead() && this.targetFile.length() == contentLength) {
                return Response.success(downloadInfo, null);
            } else {
                return Response.error(new VolleyError("Download temporary file was invalid!" + tempFile.getAbsolutePath()));
            }


        } else {
            return Response.error(new VolleyError("Request was Canceled!"));
        }

    }


    @Override
    protected void deliverResponse(DownloadInfo response) {
        downloadInfo.status = 1;
        FileDownloadListener listener;
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }


    @Override
    public void deliverError(VolleyError error) {
        downloadInfo.status = 0;

        // Both files are removed, so the next attempt starts over with "bytes=0-".
        if (targetFile.exists()) {
            targetFile.delete();
        }

        if (tempFile.exists()) {
            tempFile.delete();
        }

        downloadInfo.error = error;
        FileDownloadListener listener;
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onError(downloadInfo);
        }
    }

    /**
     * Writes the response body into the temp file and returns an empty array, since the data lives
     * on disk.
     */
    public byte[] handleResponse(HttpResponse response) throws IOException {

        InputStream in = null;
        RandomAccessFile randomOut = null;

        long totalLength = response.getContentLength();


        if (totalLength <= 0) {
            VolleyLog.d("Response doesn't present Content-Length!");
        }

        // With no Content-Length, or a target already of that length, no data is streamed (else
        // branch).
        if (totalLength > 0 && this.targetFile.length() != totalLength) {

            long downloadedLength = this.tempFile.length();

            Map requestHeaders = HttpHeaderParser.toHeaderMap(response.getHeaders());

            boolean downloadFullFile = !HeaderHelper.supportsRange(requestHeaders);
            if (!downloadFullFile) {
                // A ranged response carries only the rest, so the bytes on disk are added to get
                // the full size.
                totalLength += downloadedLength;
                String contentRange = HeaderHelper.getHeader(requestHeaders, "Content-Range");

                VolleyLog.d("Content-Range %s", contentRange);

                if (!TextUtils.isEmpty(contentRange)) {
                    // With 4096 bytes on disk and 10096 in total, the server must echo "bytes
                    // 4096-10095"; a mismatch deletes the temp file and throws.
                    String assums = "bytes " + downloadedLength + "-" + (totalLength - 1);
                    if (TextUtils.indexOf(contentRange, assums) == -1) {

                        response.getContent().close();
                        this.tempFile.delete();
                        throw new IllegalStateException("The Content-Range Header is invalid Assume[" + assums + "]"
                                + " vs Real[" + contentRange + "], has remove the temporary file [" +
                                this.tempFile + "].");
                    }
                }
            }

            if (totalLength > 0 && this.targetFile.length() == totalLength) {
                // A full-size target is moved to the temp path, where parseNetworkResponse looks
                // first.
                this.targetFile.renameTo(this.tempFile);
                response.getContent().close();
                return new byte[0];
            }


            try {
                randomOut = new RandomAccessFile(this.tempFile, "rw");
                if (randomOut != null) {
                    // Without range support the temp file is truncated to zero and rewritten, and
                    // parseNetworkResponse adds nothing to content-length; otherwise writing
                    // resumes at its end.
                    if (downloadFullFile) {
                        downloadedLength = 0;
                        this.downloadedLength = 0;
                        randomOut.setLength(downloadedLength);
                    } else {
                        randomOut.seek(downloadedLength);
                    }

                    in = response.getContent();

                    byte[] buffer = new byte[8192];//每次存取8k

                    int hasRead = 0;
                    // Cancellation is checked after each read of up to 8 KB; the partial temp file
                    // is kept for a later Range request.
                    while ((hasRead = in.read(buffer)) != -1 && !this.isCanceled()) {

                        randomOut.write(buffer, 0, hasRead);

                        downloadedLength += hasRead;
                        VolleyLog.d("recv: " + downloadedLength + " total: " + totalLength);


                    }

                    if (totalLength > 0 && this.tempFile.length() == totalLength) {


                    }
                }
            } finally {
                // A failure closing the input is only logged, so the file is still closed after
                // it.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Throwable error) {
                    VolleyLog.e("Error occured when calling consumingContent");
                }

                if (randomOut != null) {
                    randomOut.close();
                }
            }

            return new byte[0];

        } else {
            this.targetFile.renameTo(this.tempFile);
            response.getContent().close();
            return new byte[0];
        }
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (this.lock) {
            this.listener = null;
        }
    }

}
