package com.zaldavan.bj.css.ui.player;

import android.net.Uri;
import android.os.AsyncTask;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;

import java.io.File;

/**
 * Decrypts the downloaded key and playlist off the UI thread, then plays the playlist or closes
 * the activity.
 */
final class M3U8DownloadTask extends AsyncTask {
    final M3U8LocalPlayerActivity activity;

    final VideoUrl course;

    M3U8DownloadTask(M3U8LocalPlayerActivity m3u8localplayeractivity, VideoUrl course1) {
        super();
        activity = m3u8localplayeractivity;
        course = course1;
    }

    /**
     * Returns true only if both files decrypt without throwing.
     */
    private Boolean downloadM3u8() {
        Boolean boolean1;
        try {
            String s = CommonUtils.stripZipSuffix(DownloadServiceHelper.buildLocalPath(course.getDownloadUrl()));
            // The last path segment names every file. Example: "/x/lesson1" gives "lesson1", so
            // the outputs are "/x/lesson1/lesson1.m3u8" and "/x/lesson1/lesson1.key". With no "/",
            // lastIndexOf is -1 and the whole string is used.
            String s1 = s.substring(1 + s.lastIndexOf("/"));
            String s2 = (new StringBuilder()).append("KEY_PREFIX_PLACEHOLDER").append(s1).toString();
            activity.cachePath = (new StringBuilder()).append(s).append(File.separator).append(s1).append(".m3u8").toString();
            activity.cacheDir = (new StringBuilder()).append(s).append(File.separator).append(s1).append(".key").toString();
            // The key is decrypted before the playlist; a failure in either lands in the catch.
            AesCrypto.decryptFile(s2, (new StringBuilder()).append(s).append(File.separator).append(s1).append(".key.ics").toString(), activity.cacheDir);
            AesCrypto.decryptFile(s2, (new StringBuilder()).append(s).append(File.separator).append(s1).append(".m3u8.ics").toString(), activity.cachePath);
            boolean1 = Boolean.valueOf(true);
        } catch (Exception exception) {
            LogUtils.logException();
            // Both outputs are deleted on failure so no partial file remains.
            CommonUtils.deleteFile(activity.cachePath);
            CommonUtils.deleteFile(activity.cacheDir);
            return Boolean.valueOf(false);
        }
        return boolean1;
    }

    @Override
    protected final Object doInBackground(Object[] aobj) {

        return downloadM3u8();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Runs on the UI thread with the result of downloadM3u8.
        Boolean boolean1 = (Boolean) obj;
        super.onPostExecute(boolean1);
        if (boolean1.booleanValue()) {
            // Success plays the decrypted local playlist.
            activity.m3u8View.setVideoURI(Uri.parse(activity.cachePath));
            return;
        } else {
            // Failure shows a message and closes the player screen.
            AppUtils.showToastRes(R.string.m3u8_decrypt_failure);
            activity.finish();
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
