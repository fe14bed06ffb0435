/*
 * Background task that decrypts a downloaded course's encrypted playlist and key files before
 * local playback. doInBackground derives a folder from the course download URL, writes the
 * decrypted .m3u8 and .key files next to their .ics sources, and records both output paths on the
 * activity. onPostExecute runs on the UI thread. It either points the activity's m3u8View at the
 * decrypted playlist or shows a failure toast and closes the activity.
 */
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

final class M3U8DownloadTask extends AsyncTask {
    final M3U8LocalPlayerActivity activity;

    final VideoUrl course;

    M3U8DownloadTask(M3U8LocalPlayerActivity activity, VideoUrl course) {
        super();
        this.activity = activity;
        this.course = course;
    }

    private Boolean decryptM3u8() {
        Boolean result;
        try {
            // Example: a stripped path /data/x/abc gives name abc, sources /data/x/abc/abc.key.ics
            // and /data/x/abc/abc.m3u8.ics, and outputs abc.key and abc.m3u8 in the same folder.
            String folder = CommonUtils.stripZipSuffix(DownloadServiceHelper.buildLocalPath(course.getDownloadUrl()));
            String name = folder.substring(1 + folder.lastIndexOf("/"));
            String key = "KEY_PREFIX_PLACEHOLDER" + name;
            activity.playlistPath = folder + File.separator + name + ".m3u8";
            activity.keyPath = folder + File.separator + name + ".key";
            // The output paths are recorded before decrypting, so the catch block can delete
            // whatever was written; the key is decrypted before the playlist.
            AesCrypto.decryptFile(key, folder + File.separator + name + ".key.ics", activity.keyPath);
            AesCrypto.decryptFile(key, folder + File.separator + name + ".m3u8.ics", activity.playlistPath);
            result = Boolean.valueOf(true);
        } catch (Exception exception) {
            LogUtils.logException();
            CommonUtils.deleteFile(activity.playlistPath);
            CommonUtils.deleteFile(activity.keyPath);
            return Boolean.valueOf(false);
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        return decryptM3u8();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread with the result of decryptM3u8.
        Boolean decrypted = (Boolean) result;
        super.onPostExecute(decrypted);
        if (decrypted.booleanValue()) {
            activity.m3u8View.setVideoURI(Uri.parse(activity.playlistPath));
            return;
        } else {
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
