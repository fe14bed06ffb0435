package com.zaldavan.bj.css.download;

import com.rl01.lib.base.support.LogUtils;

/**
 * One download and its state. The status codes are 1 new, 2 downloading, 3 paused, 4 complete, 6
 * canceled or failed, and 7 extracting.
 */
public final class DownloadTask {

    DownloadInfo bean;
    DownloadInfoDao progressStore;
    private DownloadThread worker;

    int status = 1;
    boolean stopRequested = false;
    boolean running = false;

    public DownloadTask(DownloadInfo info, DownloadInfoDao downloadDao) {
        this.progressStore = downloadDao;
        // A stored record for the same id takes precedence over the passed info, so a resumed task
        // keeps its stored fields. The passed info is inserted only when no record exists.
        bean = this.progressStore.getById(info.getId());
        if (bean == null) {
            bean = info;
            this.progressStore.insert(bean);
        }
    }

    public final void start() {
        LogUtils.debug();

        // Ignored while a worker runs or a pause/cancel is pending. DownloadThread clears both
        // flags when it finishes.
        if (!running && !stopRequested) {
            running = true;
            status = 2;

            // Drop the connections of any previous worker
            if (worker != null) {
                worker.startConnectionWatcher();
                worker = null;
            }

            worker = new DownloadThread(this);
            worker.start();
            LogUtils.debug();
        }
        LogUtils.debug();
    }

    public final void pause() {
        // A stop is pending only while a worker runs; a task never started has none to stop.
        stopRequested = running;
        status = 3;
        // Close connection from another thread to unblock the download thread
        if (worker != null) {
            worker.startConnectionWatcher();
        }
    }

    public final void cancel() {
        stopRequested = running;
        status = 6;
        if (worker != null) {
            worker.startConnectionWatcher();
        }
    }

    public final DownloadInfo getBean() {
        return bean;
    }

    public final boolean isDownloading() {
        // Extraction (7) counts as downloading.
        return status == 2 || status == 7;
    }

    public final int getStatus() {
        return status;
    }

}
