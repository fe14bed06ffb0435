/*
 * Turns download requests into service starts and maps a download URL to its local file name.
 * DownloadThread uses completeDownload after a finished download and startPendingDownloads after a
 * failed one; nothing here waits for the service, as startService only queues the intent.
 */
package com.zaldavan.bj.css.download;

import android.content.Intent;

import com.zaldavan.bj.css.service.CssDownloadService;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.support.StorageManager;

/**
 * Each method sends CssDownloadService one explicit intent with an "action_type" code and, for
 * single downloads, a "download_id". The codes used are 2 start one, 4 start the pending ones, 6
 * cancel one, 7 complete one and 8 cancel all.
 */
public final class DownloadServiceHelper {

    public static void startPendingDownloads() {
        Intent intent = new Intent(BaseApplication.getInstance(), CssDownloadService.class);
        intent.putExtra("action_type", 4);
        // setPackage limits the intent to this app's own package, on top of naming the service
        // class.
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        BaseApplication.getInstance().startService(intent);
    }

    public static void startDownload(String id) {
        Intent intent = new Intent(BaseApplication.getInstance(), CssDownloadService.class);
        intent.putExtra("download_id", id);
        intent.putExtra("action_type", 2);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        BaseApplication.getInstance().startService(intent);
    }

    public static void cancelAllDownloads() {
        Intent intent = new Intent(BaseApplication.getInstance(), CssDownloadService.class);
        intent.putExtra("action_type", 8);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        BaseApplication.getInstance().startService(intent);
    }

    public static void cancelDownload(String id) {
        Intent intent = new Intent(BaseApplication.getInstance(), CssDownloadService.class);
        intent.putExtra("download_id", id);
        intent.putExtra("action_type", 6);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        BaseApplication.getInstance().startService(intent);
    }

    public static void completeDownload(String id) {
        Intent intent = new Intent(BaseApplication.getInstance(), CssDownloadService.class);
        intent.putExtra("download_id", id);
        intent.putExtra("action_type", 7);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        BaseApplication.getInstance().startService(intent);
    }

    /**
     * Appends the text after the last slash to the download folder, e.g. 'a/b/c.zip' gives the
     * folder plus 'c.zip'; any query text stays in the name, and a URL ending in a slash gives the
     * bare folder.
     */
    public static String buildLocalPath(String url) {
        if (url != null && url.contains("/")) {
            return StorageManager.getInstance().getDownloadPath() + url.substring(url.lastIndexOf("/") + 1);
        }
        // A null URL or one with no slash yields an empty string, not a path.
        return "";
    }
}
