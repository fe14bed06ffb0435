package com.zaldavan.bj.css.download;

import com.rl01.lib.base.support.LogUtils;

/**
 * Disconnects a DownloadThread's connections from a separate thread. The blocked connect or read
 * then fails, and the download thread reports pause or cancel according to the task status.
 */
final class ConnectionCloser extends Thread {

    final DownloadThread task;

    ConnectionCloser(DownloadThread thread) {
        super();
        task = thread;
    }

    @Override
    public final void run() {
        // Each connection is closed in its own try, so a failure on one does not skip the other.
        try {
            LogUtils.debug();
            if (task.probeConnection != null) {
                task.probeConnection.disconnect();
                task.probeConnection = null;
            }
        } catch (Exception e) {
            LogUtils.error();
        }
        try {
            LogUtils.debug();
            if (task.connection != null) {
                task.connection.disconnect();
                task.connection = null;
            }
        } catch (Exception e) {
            LogUtils.error();
        }
    }

}
