/*
 * Runs on its own thread and disconnects a DownloadThread's size-probe connection and then its
 * main connection, setting each field to null after its disconnect.
 */
package com.zaldavan.bj.css.download;

import com.rl01.lib.base.support.LogUtils;

final class ConnectionCloser extends Thread {

    final DownloadThread downloadThread;

    ConnectionCloser(DownloadThread thread) {
        super();
        downloadThread = thread;
    }

    @Override
    public final void run() {
        try {
            LogUtils.debug();
            if (downloadThread.probeConnection != null) {
                downloadThread.probeConnection.disconnect();
                downloadThread.probeConnection = null;
            }
        } catch (Exception e) {
            LogUtils.error();
        }
        // A separate try keeps a failure on the probe connection from skipping the main one.
        try {
            LogUtils.debug();
            if (downloadThread.connection != null) {
                downloadThread.connection.disconnect();
                downloadThread.connection = null;
            }
        } catch (Exception e) {
            LogUtils.error();
        }
    }

}
