/*
 * Copies the activity's category_db2 database file to a file of the same name under the storage
 * root, streaming it in 8 KB chunks. Any exception, such as a missing source file, is logged and
 * the copy stops.
 */
package com.zaldavan.bj.css.ui.home;

import android.view.View;

import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StorageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 数据库拷贝的事件点击处理类
 */
final class DbCopyClickListener implements View.OnClickListener {

	final CategoryActivity activity;
	
	DbCopyClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		File dbSourcePath = activity.getDatabasePath("category_db2");
		File dbDest = new File(StorageManager.getInstance().getRootPath() + File.separator + "category_db2");

		dbSourcePath.getAbsolutePath();
		LogUtils.logTrace();
		dbDest.getAbsolutePath();
		LogUtils.logTrace();

		try (InputStream is = new FileInputStream(dbSourcePath)) {
			
			dbDest.getParentFile();
			LogUtils.logTrace();
			
			// mkdir creates only the last directory level, so the storage root's own parent must
			// already exist.
			if (dbDest.getParentFile().exists()) {
				dbDest.createNewFile();
			} else {
				dbDest.getParentFile().mkdir();
				dbDest.createNewFile();
			}
			
			try (FileOutputStream out = new FileOutputStream(dbDest)) {
				byte[] buffer = new byte[8192];
				int readCount = 0;

				// read returns -1 at end of file, and each pass writes only the bytes it read,
				// e.g. a 10000-byte file is written as 8192 then 1808 bytes.
				while ((readCount = is.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, readCount);
				}

				out.flush();
			}
			LogUtils.logTrace();
		} catch (Exception e) {
			LogUtils.logError();
		}
	}

}
