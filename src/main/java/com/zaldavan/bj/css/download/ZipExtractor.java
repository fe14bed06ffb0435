/*
 * Extracts the entries of a zip file into a destination folder, copying each file in 1 KB chunks
 * and skipping entries whose resolved path falls outside that folder. finishFile in DownloadThread
 * calls it for type 1 downloads and treats any exception as a failed unzip.
 */
package com.zaldavan.bj.css.download;

import com.rl01.lib.base.support.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {

    public static void unzip(String zipPath, String destDir) throws IOException {
        LogUtils.debug();
        File destination = new File(destDir);
        if (!destination.exists()) {
            // Only the last folder level is made here; the parent mkdirs for each file also
            // creates a missing destination.
            destination.mkdir();
        }

        ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry = null;
            while ((entry = zipStream.getNextEntry()) != null) {
                String entryName = entry.getName();
                LogUtils.debug();
                // Skip entries, folders or files, whose path leads outside the destination folder
                if (!new File(destDir, entryName).getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    // Directory names end with a slash, which is cut off, e.g. 'img/' becomes
                    // 'img'.
                    String trimmed = entryName.substring(0, entryName.length()-1);
                    File newFile = new File((new StringBuilder(destDir)).append(File.separator).append(trimmed).toString());
                    LogUtils.debug();
                    newFile.mkdirs();
                    LogUtils.debug();
                } else {
                    File extractedFile = new File((new StringBuilder(destDir)).append(File.separator).append(entryName).toString());
                    // Archives need not list a file's folders as entries of their own, so the
                    // parent folder is made here when missing.
                    extractedFile.getParentFile().mkdirs();
                    extractedFile.createNewFile();

                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies one file.
                    FileOutputStream output = new FileOutputStream(extractedFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = zipStream.read(buffer)) != -1) {
                            output.write(buffer, 0, len);
                            output.flush();
                        }
                    } finally {
                        output.close();
                    }
                }
            }
        } finally {
            zipStream.close();
        }
    }

    @Override
    public final void finalize() {
    }

}
