/*
 * Caches lists of VideoUrl records in the eye_video_url table behind a content provider. Every row
 * is written and read with the fixed account value t0. replace clears the rows stored under one id
 * and then batch-inserts a list. loadById reads the rows for an id back into VideoUrl objects.
 * Each column replace writes is read back by loadById into the same field, so a saved record
 * round-trips field for field. Provider errors are logged and swallowed, not thrown.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.VideoUrl;
import com.rl01.lib.base.support.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EyeVideoUrlCache {

	// content uri
	public static final Uri contentUri = Uri.parse("content://" + MyDbHelper.authority
			+ "/eye_video_url");

	// table column key
	private static final String _ID = "_id";
	private static final String ACCOUNT_ID = "account_id";
	private static final String VIDEO_NAME = "name";
	private static final String VIDEO_TYPE = "type";
	private static final String SORT = "sort";
	private static final String UPDATE_TIME = "UPDATETIME";
	private static final String PLAY_URL = "playUrl";
	private static final String DOWNLOAD_URL = "downloadUrl";
	private static final String DOWNLOAD_SIZE = "downloadSize";

	private static final String ADS_PLAY_URL = "adsPlayUrl";
	private static final String ADS_PLAY_TYPE = "adsPlayType";
	private static final String ADS_PAUSE_URL = "adsPauseUrl";
	private static final String ADS_PAUSE_TYPE = "adsPauseType";
	private static final String ADS_PLAY_TITLE = "adsPlayTitle";
	private static final String ADS_PAUSE_TITLE = "adsPauseTitle";
	private static final String ADS_PLAY_LINK = "adsPlayLink";
	private static final String ADS_PAUSE_LINK = "adsPauseLink";
	private static final String ADS_PLAY_TIME = "adsPlayTime";
	private static final String ADS_PAUSE_TIME = "adsPauseTime";

	// create table sql
	public static final StringBuffer createSql = new StringBuffer(
			"CREATE TABLE IF NOT EXISTS eye_video_url(")
			.append(" " + _ID + " text,")
			.append(ACCOUNT_ID + " text, ")
			.append(VIDEO_NAME + " text, ")
			.append(VIDEO_TYPE + " integer, ")
			.append(SORT + " integer, ")
			.append(UPDATE_TIME + " text,")
			.append(PLAY_URL + " text,")
			.append(DOWNLOAD_URL + " text , ")
			.append(DOWNLOAD_SIZE + " long , ")
			.append(ADS_PLAY_URL + " text, ")
			.append(ADS_PLAY_TYPE + " int, ")
			.append(ADS_PAUSE_URL + " text, ")
			.append(ADS_PAUSE_TYPE + " int, ")
			.append(ADS_PLAY_TITLE + " text, ")
			.append(ADS_PAUSE_TITLE + " text, ")
			.append(ADS_PLAY_LINK + " text, ")
			.append(ADS_PAUSE_LINK + " text, ")
			.append(ADS_PLAY_TIME + " int, ")
			.append(ADS_PAUSE_TIME + " int, ").append(" primary key(")
			.append(_ID + " , ").append(VIDEO_TYPE + " , ")
			.append(ACCOUNT_ID + ")")
			.append(");");

	/**
	 * Seventeen columns. Indices 0 to 16 line up with the getString, getInt and getLong calls in
	 * loadById, so adding or reordering a column here means renumbering those calls. ACCOUNT_ID
	 * and UPDATE_TIME are written by replace but never read back.
	 */
	private static final String[] projection = { _ID, VIDEO_NAME, VIDEO_TYPE,
			SORT, PLAY_URL, DOWNLOAD_URL, DOWNLOAD_SIZE, ADS_PLAY_URL,
			ADS_PLAY_TYPE, ADS_PAUSE_URL, ADS_PAUSE_TYPE, ADS_PLAY_TITLE,
			ADS_PAUSE_TITLE, ADS_PLAY_LINK, ADS_PAUSE_LINK, ADS_PLAY_TIME,
			ADS_PAUSE_TIME };
	private ContentResolver resolver = null;

	public EyeVideoUrlCache(Context context) {
		super();
		resolver = context.getContentResolver();
	}


	/**
	 * It deletes before it inserts, so a second call for the same key replaces rows rather than
	 * adding to them. The delete targets only rows whose id equals start, while each inserted row
	 * takes its id from its own VideoUrl. Returns null on every path.
	 */
	public final Uri replace(List list, String start) {
		try {
			// 1. 先删除
			String where = ACCOUNT_ID + " = 't0' and " + _ID + " = ?";
			// If the delete throws, it is logged and the insert step still runs.
			resolver.delete(contentUri, where, new String[] { start });

		} catch (Exception e) {
			LogUtils.logError();
		}

		//2.再插入数据

		if (list == null || list.size() == 0) {
			// A null or empty list still clears the rows for start, which leaves that key with no
			// cached entries.
			return null;
		}

		ArrayList ops = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			VideoUrl url = (VideoUrl) it.next();
			if (url != null) {
				Builder builder = ContentProviderOperation
						.newInsert(contentUri);

				// The current time in milliseconds is stored as a decimal string, one value per
				// row.
				String fUpdateTime = "" + System.currentTimeMillis();
				ContentValues values = new ContentValues();
				values.put(_ID, url.getVideoId());
				values.put(ACCOUNT_ID, "t0");
				values.put(VIDEO_NAME, url.getName());
				values.put(VIDEO_TYPE, url.getType());
				values.put(SORT, url.getSort());
				values.put(PLAY_URL, url.getPlayUrl());
				values.put(DOWNLOAD_URL, url.getDownloadUrl());
				values.put(DOWNLOAD_SIZE, url.getDownloadSize());
				values.put(UPDATE_TIME, fUpdateTime);
				// From here each ads column holds a different VideoUrl field, for example quality
				// in ADS_PLAY_URL. loadById reads these columns back into the same fields at
				// indices 7 to 16, so both sides must change together.
				values.put(ADS_PLAY_URL, url.getQuality());
				values.put(ADS_PLAY_TYPE, url.getDuration());
				values.put(ADS_PAUSE_URL, url.getThumbnail());
				values.put(ADS_PAUSE_TYPE, url.getBitrate());
				values.put(ADS_PLAY_TITLE, url.getTitle());
				values.put(ADS_PAUSE_TITLE, url.getLanguage());
				values.put(ADS_PLAY_LINK, url.getSubtitleUrl());
				values.put(ADS_PAUSE_LINK, url.getMd5());
				values.put(ADS_PLAY_TIME, url.getPageSize());
				values.put(ADS_PAUSE_TIME, url.getMaxRetries());

				ops.add(builder.withValues(values).build());
			}
		}
		try {
			// All inserts go through one applyBatch call. If it throws, the exception is only
			// logged, and the rows deleted above stay gone.
			resolver.applyBatch(MyDbHelper.authority, ops);
		} catch (Exception e) {
			LogUtils.logError();
		}

		return null;
	}

	public final List loadById(String start) {
		List list = new ArrayList();
		try {
			String where = ACCOUNT_ID + " = 't0' and " + _ID + " = ?";
			// If the query throws or returns no cursor, the exception is caught and logged, and an
			// empty list is returned.
			Cursor cursor = resolver.query(contentUri, projection, where,
					new String[] { start }, null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				// The count check ensures moveToFirst left the cursor on row 0 before the body
				// first runs. move(1) returns false once it steps past the last row, so with 3
				// rows the loop visits positions 0, 1 and 2 and then stops.
				do {
					VideoUrl url = new VideoUrl();
					url.setVideoId(cursor.getString(0));
					url.setName(cursor.getString(1));
					url.setType(cursor.getInt(2));
					url.setSort(cursor.getInt(3));
					url.setPlayUrl(cursor.getString(4));
					url.setDownloadUrl(cursor.getString(5));
					url.setDownloadSize(cursor.getLong(6));
					url.setQuality(cursor.getString(7));
					url.setDuration(cursor.getInt(8));
					url.setThumbnail(cursor.getString(9));
					url.setBitrate(cursor.getInt(10));
					url.setTitle(cursor.getString(11));
					url.setLanguage(cursor.getString(12));
					url.setSubtitleUrl(cursor.getString(13));
					url.setMd5(cursor.getString(14));
					url.setPageSize(cursor.getInt(15));
					url.setMaxRetries(cursor.getInt(16));
					list.add(url);
				} while (cursor.move(1) && !cursor.isAfterLast());
			}

			cursor.close();
		} catch (Exception e) {
			LogUtils.logError();
		}

		return list;
	}
}
