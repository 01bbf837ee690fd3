/*
 * Runs once as the save step of a download. On success the waiters are handed to saveResponse,
 * which is where they are told. Here only an IOException is caught, and it ends the download with
 * false for the same list.
 */
package com.ironsource;

import com.lib.request.Request;
import com.lib.request.util.DownloadParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Download job of Request.downloadResource: writes the body to the target file and then tells the
 * callbacks waiting on that URL. A failed write deletes the partial file and tells no one. Either way the
 * fetch is over (Request.endDownload).
 */
public final class DownloadSaveTask implements Runnable {
    public final File targetFile;
    public final Response<ResponseBody> response;
    public final ArrayList<Request.DownloadCallback> waiters;

    public DownloadSaveTask(File targetFile, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> waiters, Request.DownloadCallback callback) {
        this.targetFile = targetFile;
        this.response = response;
        // callback is also among the waiters, so it is told with them.
        this.waiters = waiters;
    }

    @Override
    public void run() {
        try {
            DownloadParser.saveResponse(targetFile, response.body(), waiters);
        } catch (IOException e) {
            // The partial file is deleted before endDownload runs, so the path no longer exists
            // when the fetch is marked over.
            targetFile.delete();
            Request.endDownload(waiters, false);
        }
    }
}
