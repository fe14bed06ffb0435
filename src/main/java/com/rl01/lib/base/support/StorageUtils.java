/*
 * Static storage helpers. They measure free space of a path or of the data partition through
 * StatFs, and build a package-installer intent for an APK file. They also find a writable external
 * storage root by combining the primary external directory with mount points read from the mount
 * command's output. StorageManager uses getAvailableSize and getExternalSdcardPath to choose and
 * check its download and cache locations.
 */
package com.rl01.lib.base.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class StorageUtils {

    public static long getAvailableSize(String path) {
        long blockSizeInByte = -1;
        try {
            LogUtils.logInfo();
            File sdcardDir = new File(path);
            StatFs sf = new StatFs(sdcardDir.getPath());
            blockSizeInByte = sf.getBlockSize();
            // blockSizeInByte is already a long, so the product is computed in long: 4096-byte
            // blocks × 1,000,000 free blocks gives 4,096,000,000 without int overflow. Any failure
            // returns -1.
            blockSizeInByte = sf.getAvailableBlocks() * blockSizeInByte;
        } catch (Exception e) {
            LogUtils.logError();
            blockSizeInByte = -1;
        }

        return blockSizeInByte;
    }

    public static void installApk(String filePath, Context ctx) {
        if (null == filePath) {
            return;
        }

        File file = new File(filePath);
        if (file.exists() && file.canRead()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-Activity Context start the installer. A missing or unreadable
            // file returns without any notice.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            ctx.startActivity(intent);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean hasDownloadSpace() {
        boolean hasSpace = false;

        StorageManager.getInstance();
        if (StorageManager.isSdcardReady()) {
            try {
                String path = StorageManager.getInstance().getDownloadPath();
                // A failed size lookup returns -1, which also yields false.
                hasSpace = StorageUtils.getAvailableSize(path) > 0;
            } catch (Exception e) {
                LogUtils.logError();
            }
        }

        return hasSpace;
    }

    @SuppressWarnings("deprecation")
    public static long getDataAvailableSize() {
        // Unlike getAvailableSize, a failure here returns 0, not -1.
        long blockSizeInByte = 0;
        try {
            File dataDataDir = Environment.getDataDirectory();
            StatFs sf = new StatFs(dataDataDir.getPath());
            blockSizeInByte = sf.getBlockSize();
            blockSizeInByte = sf.getAvailableBlocks() * blockSizeInByte;
        } catch (Exception e) {
            LogUtils.logError();
        }

        return blockSizeInByte;
    }

    @SuppressWarnings({"deprecation"})
    public static String getExternalSdcardPath() {
        List<String> removableList = new ArrayList<String>();
        String state = Environment.getExternalStorageState();
        File targetPath = Environment.getExternalStorageDirectory();
        if (state.equals(Environment.MEDIA_MOUNTED) && targetPath.exists()
                && targetPath.isDirectory() && targetPath.canWrite()) {
            // When it is mounted and writable, the primary external directory is added first, so
            // it is returned ahead of any mount-table entry.
            removableList.add(targetPath.getAbsolutePath());
        }

        try {
            Process p = Runtime.getRuntime().exec("mount");
            InputStream is = p.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // Keeps lines naming fat, fuse or storage but skips those mentioning areas such as
                // asec, obb or data. The second space-separated field is taken as the mount point,
                // e.g. "/dev/fuse /storage/sdcard1 fuse rw" yields /storage/sdcard1.
                if (line.contains("fat") || line.contains("fuse")
                        || line.contains("storage")) {
                    if (!(line.contains("secure") || line.contains("asec")
                            || line.contains("firmware") || line.contains("shell")
                            || line.contains("obb") || line.contains("legacy") || line
                            .contains("data"))) {
                        String[] arr = line.split(" ");
                        if (1 < arr.length) {
                            String path = arr[1];
                            if (path.contains("/")
                                    && !path.contains("data")
                                    && !path.contains("Data")) {
                                File rootFile = new File(path);
                                if (rootFile.exists()
                                        && rootFile.isDirectory()
                                        && rootFile.canWrite()
                                        && !path.equals(targetPath
                                        .getAbsolutePath()))// 确保不是内置Flash
                                {
                                    removableList.add(path);
                                }
                            }
                        }
                    }
                }
            }
            br.close();
            p.destroy();
        } catch (IOException e) {
            // Only IOException is caught; the list keeps whatever was added before it.
            e.printStackTrace();
        }

        // Returns "" when neither source gave a writable directory.
        return removableList.isEmpty() ? "" : removableList.get(0);
    }
}
