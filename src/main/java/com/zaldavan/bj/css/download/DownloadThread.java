/*
 * Runs one download on its own thread: run prepares the download folder and reports status 2, then
 * downloadLoop probes the size, resumes a partial file with a Range request and streams the body,
 * and finishFile moves or unzips the finished file into place. The thread shares its
 * DownloadTask's status and flags with that task: pause and cancel set status 3 or 6, which the
 * read loop checks after each chunk, and the loop's finally clears running and stopRequested. Each
 * status change is broadcast with the bean, the status and the local path, and ConnectionCloser
 * disconnects the two connection fields from another thread.
 */
package com.zaldavan.bj.css.download;

import android.content.Intent;

import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.AppState;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {

    final DownloadTask owner;
    /**
     * Fields rather than locals so ConnectionCloser can disconnect them from another thread;
     * probeConnection is set only while the size is probed, connection for the body request.
     */
    HttpURLConnection connection;
    HttpURLConnection probeConnection;

    public DownloadThread(DownloadTask task) {
        super();
        connection = null;
        probeConnection = null;
        owner = task;
    }

    /**
     * Puts a fully written file in place. Type 1 files are unzipped into a temp folder that then
     * replaces the folder named by the local path without its zip suffix; other types are renamed
     * to the local path. False comes from an exception in the unzip branch outside its rename
     * step, and the caller then deletes the file; rename failures are only logged and still yield
     * true.
     */
    private boolean finishFile(File completedFile) {
        boolean result = true;
        // Type 1 downloads are zip archives that get extracted
        if (owner.bean.getType() == 1) {
            try {
                // Status 7 is set and broadcast before the unzip, and DownloadTask.isDownloading
                // still counts it as active.
                owner.status = 7;
                owner.bean.setState(7);
                Intent actionIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                actionIntent.setPackage(BaseApplication.getInstance().getPackageName());
                actionIntent.putExtra("DOWNLOADBEAN", owner.bean);
                actionIntent.putExtra("status", 7);
                actionIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                BaseApplication.getInstance().sendBroadcast(actionIntent);

                LogUtils.debug();
                LogUtils.debug();
                ZipExtractor.unzip(
                    completedFile.getAbsolutePath(),
                        CommonUtils.getTempPath(owner.bean.getLocalUrl())
                );
                LogUtils.debug();

                try {
                    // An older copy of the final folder is deleted first, as renameTo onto an
                    // existing folder can fail.
                    File finalFile = new File(CommonUtils.stripZipSuffix(owner.bean.getLocalUrl()));
                    if (finalFile.exists()) {
                        CommonUtils.deleteDirectory(finalFile.getAbsolutePath());
                    }
                    File tempDir = new File(CommonUtils.getTempPath(owner.bean.getLocalUrl()));
                    tempDir.renameTo(finalFile);
                } catch (Exception e) {
                    LogUtils.error();
                }

                LogUtils.debug();

                // The archive is deleted once extraction has ended, whether or not the rename
                // above worked.
                CommonUtils.deleteFile(completedFile.getAbsolutePath());

                LogUtils.debug();
            } catch (Exception e) {
                LogUtils.error();
                AppUtils.showToast("下载文件解压失败！请重试！");
                result = false;
            }
        } else {
            try {
                try {
                    File finalFile = new File(owner.bean.getLocalUrl());
                    // An already complete file is its own final file and stays.
                    if (finalFile.exists() && !finalFile.equals(completedFile)) {
                        finalFile.delete();
                    }
                    completedFile.renameTo(finalFile);
                } catch (Exception e) {
                    LogUtils.error();
                }
            } catch (Exception e) {
                LogUtils.error();
                result = false;
            }
        }
        return result;
    }

    private void downloadLoop() {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        long downloadedBytes = 0L;
        File localFile = null;

        try {
            String downloadUrl = owner.bean.getUrl();
            // A first GET only reads Content-Length and is disconnected before any body is read;
            // getContentLength returns an int and gives -1 when the length is unknown or too large
            // for an int.
            probeConnection = (HttpURLConnection) (new URL(downloadUrl)).openConnection();
            probeConnection.setConnectTimeout(10000);
            probeConnection.setRequestMethod("GET");
            probeConnection.connect();
            long totalSize = probeConnection.getContentLength();
            probeConnection.disconnect();
            probeConnection = null;

            // A positive length is stored and used; otherwise the size saved by an earlier run is
            // used, and if that is 0 too, the else branch below throws.
            long resolvedSize = 0L;
            if (totalSize > 0L) {
                owner.progressStore.updateFileSize(totalSize, owner.bean.getId());
                owner.bean.setFileSize(totalSize);
                resolvedSize = totalSize;
            } else {
                resolvedSize = owner.bean.getFileSize();
            }

            if (resolvedSize > 0L && StorageManager.getInstance().isSdcardReady()) {
                String localPath = owner.bean.getLocalUrl();
                File existingFile = new File(localPath);
                // A file already at the final path with at least the expected size counts as done:
                // finishFile places it, status 4 is broadcast, the service is told, and nothing is
                // downloaded. A shorter file, or one finishFile rejects, is deleted and the body
                // fetched again.
                if (existingFile.exists()) {
                    if (existingFile.length() >= resolvedSize) {
                        if (finishFile(existingFile)) {
                            owner.progressStore.updateCompleteSize(0L, owner.bean.getId());
                            owner.progressStore.updateStates(owner.bean.getId(), 4);
                            owner.status = 4;
                            owner.bean.setState(4);
                            Intent completeIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                            completeIntent.setPackage(BaseApplication.getInstance().getPackageName());
                            completeIntent.putExtra("DOWNLOADBEAN", owner.bean);
                            completeIntent.putExtra("status", 4);
                            completeIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                            BaseApplication.getInstance().sendBroadcast(completeIntent);
                            // After completion, the service is told the task is complete.
                            DownloadServiceHelper.completeDownload(owner.bean.getId());
                            return;
                        } else {
                            existingFile.delete();
                        }
                    } else {
                        existingFile.delete();
                    }
                }

                // The body goes to the local path plus '.css' and reaches the local path only
                // through finishFile. A part at or above the size starts over empty, e.g. with a
                // size of 1000, a 1000-byte part is recreated at 0 bytes rather than finished.
                String tempPath = owner.bean.getLocalUrl() + ".css";
                localFile = new File(tempPath);
                if (!localFile.exists()) {
                    localFile.createNewFile();
                } else if (localFile.length() >= resolvedSize && resolvedSize > 0L) {
                    localFile.delete();
                    localFile.createNewFile();
                }

                // Append mode makes the part file's length the resume point, and that length is
                // stored before the request is sent.
                fileOutputStream = new FileOutputStream(localFile, true);
                downloadedBytes = localFile.length();
                owner.progressStore.updateCompleteSize(downloadedBytes, owner.bean.getId());

                String fetchUrl = owner.bean.getUrl();
                connection = (HttpURLConnection) (new URL(fetchUrl)).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("GET");
                // Range asks for the rest of the body, e.g. 'bytes=4096-' when 4096 bytes are
                // already on disk.
                connection.setRequestProperty("Range", (new StringBuilder("bytes=")).append(downloadedBytes).append("-").toString());
                connection.connect();
                inputStream = connection.getInputStream();
                // A server that ignores Range answers 200 with the whole body, which replaces the part.
                if (downloadedBytes > 0L && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    // Truncating the append stream empties the part, so later writes start again
                    // at byte 0.
                    fileOutputStream.getChannel().truncate(0L);
                    downloadedBytes = 0L;
                }

                // The buffer follows AppState's network type: 1024 bytes for '2', 6144 for '3' and
                // 8192 for any other value.
                int bufferSize = "2".equals(AppState.getNetworkType())
                        ? 1024
                        : ("3".equals(AppState.getNetworkType()) ? 0x1800 : 0x2000);
                byte[] buffer = new byte[bufferSize];

                // Progress is stored and broadcast at most once per 2 seconds and only while below
                // the bean's file size, so the stored complete size can trail the file; a resume
                // reads the part file's length instead.
                long lastProgressWriteMillis = System.currentTimeMillis();

                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }

                    fileOutputStream.write(buffer, 0, bytesRead);
                    downloadedBytes += bytesRead;
                    // The bean's complete size follows every chunk, while the store is only
                    // updated on the timed branch below.
                    owner.bean.setCompeleteSize(downloadedBytes);

                    long nowMillis = System.currentTimeMillis();
                    if (downloadedBytes < owner.bean.getFileSize()
                            && (nowMillis - lastProgressWriteMillis) > 2000L) {
                        LogUtils.info();
                        owner.status = 2;
                        owner.bean.setState(2);
                        Intent progressIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                        progressIntent.setPackage(BaseApplication.getInstance().getPackageName());
                        progressIntent.putExtra("DOWNLOADBEAN", owner.bean);
                        progressIntent.putExtra("status", 2);
                        progressIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                        BaseApplication.getInstance().sendBroadcast(progressIntent);
                        owner.progressStore.updateCompleteSize(downloadedBytes, owner.bean.getId());
                        lastProgressWriteMillis = nowMillis;
                    }
                    // Checked after each chunk because pause and cancel set the status from
                    // another thread. A read that fails after ConnectionCloser disconnects reaches
                    // the catch block instead, which handles statuses 3 and 6 the same way.
                    if (owner.status == 3
                            || owner.status == 6) {
                        break;
                    }
                }
                // The status decides the outcome: a pause or cancel is stored and broadcast, a
                // short body throws, and a complete body goes to finishFile.
                if (owner.status == 3) {
                    owner.progressStore.updateStates(owner.bean.getId(), 3);
                    owner.status = 3;
                    owner.bean.setState(3);
                    Intent pauseIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                    pauseIntent.setPackage(BaseApplication.getInstance().getPackageName());
                    pauseIntent.putExtra("DOWNLOADBEAN", owner.bean);
                    pauseIntent.putExtra("status", 3);
                    pauseIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                    BaseApplication.getInstance().sendBroadcast(pauseIntent);
                } else if (owner.status == 6) {
                    owner.progressStore.updateStates(owner.bean.getId(), 6);
                    owner.status = 6;
                    owner.bean.setState(6);
                    Intent cancelIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                    cancelIntent.setPackage(BaseApplication.getInstance().getPackageName());
                    cancelIntent.putExtra("DOWNLOADBEAN", owner.bean);
                    cancelIntent.putExtra("status", 6);
                    cancelIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                    BaseApplication.getInstance().sendBroadcast(cancelIntent);
                } else if (downloadedBytes < resolvedSize) {
                    // The stream ended early: handled as a failed download, the part kept for a resume.
                    throw new Exception("ended at " + downloadedBytes + " of " + resolvedSize);
                } else if (finishFile(localFile)) {
                    owner.progressStore.updateCompleteSize(downloadedBytes, owner.bean.getId());
                    owner.progressStore.updateStates(owner.bean.getId(), 4);
                    owner.status = 4;
                    owner.bean.setState(4);
                    Intent finishIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                    finishIntent.setPackage(BaseApplication.getInstance().getPackageName());
                    finishIntent.putExtra("DOWNLOADBEAN", owner.bean);
                    finishIntent.putExtra("status", 4);
                    finishIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                    BaseApplication.getInstance().sendBroadcast(finishIntent);
                    DownloadServiceHelper.completeDownload(owner.bean.getId());
                } else {
                    localFile.delete();
                    owner.bean.setCompeleteSize(0L);
                    owner.progressStore.updateCompleteSize(0L, owner.bean.getId());
                    owner.progressStore.updateStates(owner.bean.getId(), 3);
                    owner.status = 3;
                    owner.bean.setState(3);
                    Intent resetIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                    resetIntent.setPackage(BaseApplication.getInstance().getPackageName());
                    resetIntent.putExtra("DOWNLOADBEAN", owner.bean);
                    resetIntent.putExtra("status", 3);
                    resetIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                    BaseApplication.getInstance().sendBroadcast(resetIntent);
                }
            } else {
                // Reached when no size is known or storage is not ready; the exception takes the
                // failure branch of the catch.
                StorageManager.getInstance();
                throw new Exception(
                        (new StringBuilder(" filesize="))
                                .append(resolvedSize)
                                .append(" getMounted = ")
                                .append(StorageManager.isSdcardReady())
                                .toString()
                );
            }
        } catch (Exception e) {
            LogUtils.error();
            LogUtils.debug();
            // Status 3 or 6 here means the exception followed a requested pause or cancel. Any
            // other failure is broadcast as 6 and asks the service to start the pending downloads.
            if (owner.status == 3) {
                owner.progressStore.updateStates(owner.bean.getId(), 3);
                owner.status = 3;
                owner.bean.setState(3);
                Intent pauseIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                pauseIntent.setPackage(BaseApplication.getInstance().getPackageName());
                pauseIntent.putExtra("DOWNLOADBEAN", owner.bean);
                pauseIntent.putExtra("status", 3);
                pauseIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                BaseApplication.getInstance().sendBroadcast(pauseIntent);
            } else if (owner.status == 6) {
                owner.progressStore.updateStates(owner.bean.getId(), 6);
                owner.status = 6;
                owner.bean.setState(6);
                Intent cancelIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                cancelIntent.setPackage(BaseApplication.getInstance().getPackageName());
                cancelIntent.putExtra("DOWNLOADBEAN", owner.bean);
                cancelIntent.putExtra("status", 6);
                cancelIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                BaseApplication.getInstance().sendBroadcast(cancelIntent);
            } else {
                // The store gets 3, the value a pause stores, while the in-memory status is 6 like
                // the broadcast.
                owner.progressStore.updateStates(owner.bean.getId(), 3);
                owner.status = 6;
                owner.bean.setState(6);
                Intent failIntent = new Intent("com.zaldavan.bj.css.action.download.start");
                failIntent.setPackage(BaseApplication.getInstance().getPackageName());
                failIntent.putExtra("DOWNLOADBEAN", owner.bean);
                failIntent.putExtra("status", 6);
                failIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
                BaseApplication.getInstance().sendBroadcast(failIntent);
                DownloadServiceHelper.startPendingDownloads();
            }
        } finally {
            // Runs on every path, including the early return for an already complete file;
            // clearing both flags lets DownloadTask.start launch a new worker, as it refuses while
            // either is set.
            owner.stopRequested = false;
            owner.running = false;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    LogUtils.error();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                LogUtils.error();
            }
        }
    }

    /**
     * Returns at once; the disconnects run on a new ConnectionCloser thread, so the calling thread
     * does not wait on them.
     */
    public final void startConnectionWatcher() {
        (new ConnectionCloser(this)).start();
    }

    @Override
    public final void run() {
        // Priority 8 is above the Java default of 5.
        setPriority(8);
        // A failure in these setup steps is only logged: downloadLoop is not reached and no
        // failure broadcast is sent.
        try {
            File removableRoot = new File(StorageManager.getInstance().getRemovableSdcardPath());
            if (removableRoot.exists()) {
                CommonUtils.deleteDirectory(removableRoot.getAbsolutePath());
            }
            owner.progressStore.updateErrorFlag(owner.bean.getId());
            String downloadRoot = StorageManager.getInstance().getDownloadPath();
            File downloadRootDir = new File(downloadRoot);
            // Makes the download folder, with any missing parents, before any file is written
            // there.
            if (!downloadRootDir.exists()) {
                downloadRootDir.mkdirs();
            }
            // The thread is named after the task's id and info name, separated by a space.
            setName((new StringBuilder())
                    .append(owner.bean.getId())
                    .append(" ")
                    .append(owner.bean.getInfoName())
                    .toString());
            // Status 2 is stored and broadcast before any network work, so listeners see the start
            // even if the size probe then fails.
            owner.progressStore.updateStates(owner.bean.getId(), 2);
            owner.status = 2;
            owner.bean.setState(2);
            Intent startIntent = new Intent("com.zaldavan.bj.css.action.download.start");
            startIntent.setPackage(BaseApplication.getInstance().getPackageName());
            startIntent.putExtra("DOWNLOADBEAN", owner.bean);
            startIntent.putExtra("status", 2);
            startIntent.putExtra("localplayurl", owner.bean.getLocalUrl());
            BaseApplication.getInstance().sendBroadcast(startIntent);
            downloadLoop();
        } catch (Exception e) {
            LogUtils.error();
        }
    }

}
