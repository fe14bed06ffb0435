/*
 * Singleton that lays out the app's storage directories on creation. The root "icourses" folder
 * goes on external storage when it is mounted, otherwise under the internal files directory.
 * Message, media, image, xml and html subfolders sit under that root, and a download folder's
 * location depends on SettingsStore.isCacheToSdcard. Static helpers report mount state and free
 * space, and notifySdcardChanged broadcasts an app-scoped SD card change. registerMountReceiver
 * hooks the held receiver to system media mount and removal events.
 */
package com.rl01.lib.base.support;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.rl01.lib.base.BaseApplication;

import java.io.File;

public final class StorageManager {

    public static final String SDCARD_CHANGED_ACTION =
            BaseApplication.getAppPackage() + ".action.sdcard.changed";
    //单例
    @SuppressLint("StaticFieldLeak")
    private static StorageManager sharedInstance = null;

    private String messagePath = "";
    private String videoPath = "";
    private String audioPath = "";
    private String xmlPath = "";
    private String downloadPath = "";
    private String htmlPath = "";

    private StorageManager() {

        BaseApplication.getInstance().getExternalCacheDir();
        initDirs();
    }

    public static StorageManager getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new StorageManager();
        }

        return sharedInstance;
    }

    // Tells the app's own receivers that the SD card state has changed
    static void notifySdcardChanged(boolean status) {
        Intent intent = new Intent(SDCARD_CHANGED_ACTION);
        intent.setPackage(BaseApplication.getAppPackage());
        // Receivers read the boolean under the "status" extra.
        intent.putExtra("status", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Returns true only when path exists and is readable and writable afterwards. A plain file
     * already at path is deleted before mkdirs, and mkdirs also creates missing parents.
     */
    private static boolean createFolder(final String path) {
        boolean res = false;
        try {
            LogUtils.logDebug();
            File file = new File(path);
            if (!file.exists()) {
                LogUtils.logDebug();
                file.mkdirs();
            } else {
                if (!file.isDirectory()) {
                    LogUtils.logDebug();
                    file.delete();
                    LogUtils.logDebug();
                    file.mkdirs();
                }
            }

            if (!file.exists() || !file.canRead() || !file.canWrite()) {
                LogUtils.logDebug();
            } else {
                LogUtils.logDebug();
                res = true;
            }
        } catch (Exception e) {
            LogUtils.logError();
        }

        return res;
    }

    public static boolean isSdcardReady() {

        return isMounted();
    }

    @SuppressWarnings("deprecation")
    public static boolean hasFreeSpace() {
        boolean res = false;
        // getInstance() is called only so that the singleton, and with it the directories, exists
        // before the check.
        getInstance();
        boolean mounted = isMounted();
        try {
            if (mounted) {
                getInstance();
                String path = SettingsStore.getInstanceSafe().isCacheToSdcard() ? StorageUtils
                        .getExternalSdcardPath() : Environment
                        .getExternalStorageDirectory().getAbsolutePath();
                long availableSpare = StorageUtils.getAvailableSize(path);
                // getAvailableSize reports bytes, or -1 on failure, so more than 10 × 1024 = 10240
                // free bytes are required.
                if (availableSpare > 10 * 1024) {
                    res = true;
                }
            }
        } catch (Exception e) {
            LogUtils.logError();
        }

        return res;
    }

    @SuppressWarnings("deprecation")
    public static String getRemovableSdcardPath() {
        // Only builds the path string; nothing here checks or creates the folder.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "removable_sdcard"
                + File.separator + ".css_bj";

        return path;
    }

    private static boolean isMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public final void initDirs() {
        boolean mounted = isMounted();

        try {
            if (mounted) {
                // This names a top-level "icourses" folder on primary external storage; the null
                // branch builds the same location by hand.
                File extDir = Environment.getExternalStoragePublicDirectory("icourses");
                if (extDir != null) {
                    rootPath = extDir.getAbsolutePath();
                } else {
                    rootPath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + File.separator + "icourses";
                }
            } else {
                rootPath = BaseApplication.getInstance().getFilesDir() + File.separator + "icourses";
            }
            // The trailing separator lets each subfolder below be formed by plain concatenation,
            // e.g. root + "mesg" + "/".
            rootPath += File.separator;
        } catch (Exception e) {
            LogUtils.logError();
        }

        createFolder(rootPath);

        LogUtils.logInfo();
        messagePath = rootPath + "mesg" + File.separator;
        createFolder(messagePath);

        // video, audio and photo sit inside mesg, so messagePath must be assigned first.
        videoPath = messagePath + "video" + File.separator;
        createFolder(videoPath);

        audioPath = messagePath + "audio" + File.separator;
        createFolder(audioPath);

        photoPath = messagePath + "photo" + File.separator;
        createFolder(photoPath);

        contentImgPath = rootPath + "content_img" + File.separator;
        createFolder(contentImgPath);

        avatarPath = rootPath + "avatar" + File.separator;
        createFolder(avatarPath);

        xmlPath = rootPath + "xml" + File.separator;
        createFolder(xmlPath);


        htmlPath = rootPath + "html" + File.separator;
        createFolder(htmlPath);

        initDownloadPath();

    }

    public final void registerMountReceiver() {
        LogUtils.logInfo();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: URI as data, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("file");
        BaseApplication.getInstance().registerReceiver(sdcardReceiver, filter);
    }

    public final String getRootPath() {
        return rootPath;
    }

    /**
     * These instance initializers, though written after the constructor, run before its body calls
     * initDirs, so they do not reset the paths it sets.
     */
    private String rootPath = "";
    private String contentImgPath = "";
    private String photoPath = "";
    private String avatarPath = "";
    boolean enabled = true;
    /**
     * Created along with this instance and registered only by registerMountReceiver.
     */
    private final BroadcastReceiver sdcardReceiver = new SdcardReceiver(this);

    public final String getContentImgPath() {
        return contentImgPath;
    }

    public final String getDownloadPath() {
        return downloadPath;
    }


    @SuppressWarnings("deprecation")
    public final void initDownloadPath() {
        if (SettingsStore.getInstanceSafe().isCacheToSdcard()) {
            // With SD caching on, the app folder under the detected SD root is created, then
            // "/files/" is appended and created too. For example, a root of /storage/sdcard1 gives
            // /storage/sdcard1/Android/data/<package>/files/.
            downloadPath = StorageUtils.getExternalSdcardPath()
                    + "/Android/data/" + BaseApplication.getAppPackage();
            createFolder(downloadPath);

            downloadPath += "/files/";
        } else {
            // Otherwise downloads go to <external storage>/icourses/download/, whichever rootPath
            // initDirs chose.
            downloadPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "icourses"
                    + File.separator
                    + "download"
                    + File.separator;
        }

        LogUtils.logInfo();
        createFolder(downloadPath);
    }
}
