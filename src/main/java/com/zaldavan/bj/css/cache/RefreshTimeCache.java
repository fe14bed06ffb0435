/*
 * Stores one record per text _id in the refresh_time table. insert fills a row from a FileTask,
 * and getValue returns the value column for an id whose type is 1.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.FileTask;
import com.rl01.lib.base.support.LogUtils;

public final class RefreshTimeCache {
	// content uri
	public static final Uri contentUri = Uri.parse("content://" + MyDbHelper.authority
			+ "/refresh_time");

	// table column key
	public static final String id = "_id";
	public static final String type = "type";
	public static final String value = "value";
	private static final String object = "object";
	private static final String userId = "userId";

	// create table sql
	public static final StringBuffer createSql = new StringBuffer(
			"CREATE TABLE IF NOT EXISTS refresh_time(").append(" _id text ")
			.append("primary key,type integer")
			.append(",userId text,object blob").append(",value text")
			.append(" );");

	private ContentResolver resolver = null;

	public RefreshTimeCache(Context context) {
		super();
		resolver = context.getContentResolver();
	}

	/**
	 * FileTask fields map to columns: url to _id, state to type, savePath to value, errorMessage
	 * to userId, and data to the blob. A null task throws inside the try, which logs it and
	 * returns null. Otherwise the provider's row Uri is returned.
	 */
	public final Uri insert(FileTask fDown) {
		try {
			if (fDown != null) {
				fDown.setUrl(fDown.getUrl());
			}
			return resolver.insert(
					contentUri,
					buildContentValues(fDown.getState(),
							fDown.getSavePath(), fDown.getErrorMessage(),
							fDown.getData(), fDown.getUrl()));
		} catch (Exception e) {
			LogUtils.logError();
		}
		return null;
	}

	private ContentValues buildContentValues(int mType, String mValue,
			String nUserId, byte[] mObject, String mId) {
		ContentValues values = new ContentValues();
		values.put(id, mId);
		values.put(type, mType);
		values.put(value, mValue);
		values.put(userId, nUserId);
		values.put(object, mObject);
		return values;
	}

	public final String getValue(String uuId) {
		String mvalue = null;
		try {
			// Only rows with type 1 match, so a task saved with any other state is not found here.
			// _id is the primary key, so at most one row matches.
			Cursor cursor = resolver.query(contentUri, new String[] { value },
					type + " ='1' and " + id + " = ?",
					new String[] { uuId }, null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				mvalue = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			LogUtils.logError();
		}
		// Null when no row matches or the query fails.
		return mvalue;
	}

}
