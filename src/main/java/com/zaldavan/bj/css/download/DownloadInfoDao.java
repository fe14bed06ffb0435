/*
 * Reads and writes DownloadInfo rows in the downloadinfo table through a ContentResolver at
 * CONTENT_URI. Every selection starts with sdcardSelection() and the fixed userId "t0", so only
 * rows tagged for the current cache-to-sdcard setting are seen, and switching that setting
 * switches which rows are visible. toContentValues and readFromCursor convert objects to and from
 * rows; readFromCursor depends on the order of COLUMNS. Errors are logged and swallowed, which
 * leaves the default result: 0, null, false, or an empty or partial list.
 */
package com.zaldavan.bj.css.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.cache.MyDbHelper;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.SettingsStore;
import com.rl01.lib.base.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class DownloadInfoDao {
	
	/**
	 * Projection whose order fixes the indices readFromCursor uses; for example, index 16
	 * videoname fills infoName and index 17 _id fills id.
	 */
	private static final String[] COLUMNS;
	public static final StringBuffer CREATE_TABLE_SQL;
	public static final Uri CONTENT_URI;
	public static String TABLE_NAME;
	static {

		COLUMNS = (new String[] { "compeleteSize", "endPos", "groupId",
				"startPos", "threadId", "url", "states", "filesize", "localurl",
				"htmlurl", "picurl", "videotype", "updatetime", "type",
				"object", "error_flag", "videoname", "_id", "groupName",
				"groupPic","infoid" });

		TABLE_NAME = "downloadinfo";

		StringBuilder sb = new StringBuilder("content://")
				.append(MyDbHelper.authority).append("/").append(TABLE_NAME);

		CONTENT_URI = Uri.parse(sb.toString());
		// The primary key pairs _id with inSdcard, so one URL hash can have one row for each
		// storage location.
		CREATE_TABLE_SQL = new StringBuffer("CREATE TABLE IF NOT EXISTS ")
				.append(TABLE_NAME)
				.append("( groupId text,"
						+ "userId text, threadId text, startPos text,"
						+ " endPos text,"
						+ " states integer, " + "filesize integer, "
						+ "compeleteSize text, " + "localurl text, "
						+ "sort integer, " + "url text," + " videoname text, "
						+ "videotype integer, htmlurl text, picurl text, infoid"
						+ " text, groupName text, groupPic text,"
						+ " type integer,"
						+ " inSdcard integer,"
						+ " object blob, error_flag integer, updatetime long, _id long,"
						+ " primary key(_id,inSdcard));");
	}

	private ContentResolver contentResolver = null;

	public DownloadInfoDao(Context context) {
		contentResolver = context.getContentResolver();
	}

	/**
	 * Expects a cursor positioned on a row read with the COLUMNS projection. setUrl runs before
	 * setId, so the stored _id replaces the id that setUrl derives from the URL hash.
	 */
	private static void readFromCursor(DownloadInfo download, Cursor cursor) {
		download.setCompeleteSize(cursor.getLong(0));
		download.setEndPos(cursor.getInt(1));
		download.setGroupId(cursor.getString(2));
		download.setStartPos(cursor.getInt(3));
		download.setThreadId(cursor.getInt(4));

		download.setUrl(cursor.getString(5));
		download.setState(cursor.getInt(6));
		download.setFileSize(cursor.getLong(7));
		String localUrl = cursor.getString(8);
		// A blank stored path is rebuilt from the URL just read, which is why setUrl has to come
		// first.
		download
				.setLocalUrl((StringUtils.isBlank(localUrl)) ? DownloadServiceHelper
						.buildLocalPath(download.getUrl()) : localUrl);

		download.setHtmlUrl(cursor.getString(9));
		download.setInfoPic(cursor.getString(10));
		download.setVideoType(cursor.getInt(11));
		download.setUpdateTime(cursor.getLong(12));

		download.setType(cursor.getInt(13));
		download.setObject(CommonUtils.deserialize(cursor.getBlob(14)));
		download.setErrorFlag(cursor.getInt(15));
		download.setInfoName(cursor.getString(16));
		download.setId(cursor.getString(17));
		download.setGroupName(cursor.getString(18));
		download.setGroupPic(cursor.getString(19));
		download.setInfoId(cursor.getString(20));
	}

	/**
	 * Builds a full row for insert. userId is always "t0", error_flag is always 100 whatever the
	 * object's errorFlag is, and inSdcard is 1 or 0 from the current setting, which ties the row
	 * to that storage location. sortOrder goes to the sort column, which COLUMNS does not include,
	 * so it is not read back.
	 */
	private static ContentValues toContentValues(DownloadInfo download) {
		ContentValues values = new ContentValues();
		values.put("type", Integer.valueOf(download.getType()));
		values.put("userId", "t0");
		values.put("groupId", download.getGroupId());
		values.put("groupName", download.getGroupName());
		values.put("groupPic", download.getGroupPic());
		values.put("infoid", download.getInfoId());
		values.put("videoname", download.getInfoName());
		values.put("picurl", download.getInfoPic());
		values.put("threadId", Integer.valueOf(download.getThreadId()));
		values.put("startPos", Integer.valueOf(download.getStartPos()));
		values.put("endPos", Integer.valueOf(download.getEndPos()));
		values.put("compeleteSize", Long.valueOf(download.getCompeleteSize()));
		values.put("url", download.getUrl());
		values.put("filesize", Long.valueOf(download.getFileSize()));

		values.put("states", Integer.valueOf(download.getState()));

		values.put("localurl", download.getLocalUrl());
		values.put("_id", download.getId());
		values.put("sort", Integer.valueOf(download.getSort()));
		values.put("videotype", Integer.valueOf(download.getVideoType()));
		values.put("htmlurl", download.getHtmlUrl());
		values.put("updatetime", Long.valueOf(download.getUpdateTime()));
		values.put("error_flag", Integer.valueOf(100));
		if (SettingsStore.getInstanceSafe().isCacheToSdcard())
			values.put("inSdcard", Integer.valueOf(1));
		else
			values.put("inSdcard", Integer.valueOf(0));

		values.put("object", CommonUtils.serialize(download.getObject()));
		return values;
	}

	/**
	 * Returns a prefix ending in "and ", such as "inSdcard='1' and ", which callers complete with
	 * their own condition; the setting is read on every call.
	 */
	private static String sdcardSelection() {
		StringBuilder sb = new StringBuilder("inSdcard='");
		if (SettingsStore.getInstanceSafe().isCacheToSdcard())
			sb.append("1");
		else
			sb.append("0");
		sb.append("' and ");
		return sb.toString();
	}

	/**
	 * Returns the number of rows updated, which is 0 when no row matches or the update throws.
	 */
	public final int updateCompleteSize(long completeSize, String id) {
		int i = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("compeleteSize", Long.valueOf(completeSize));
			String where = sdcardSelection() + "userId='" + "t0"
					+ "' and _id=?";
			i = this.contentResolver.update(CONTENT_URI, values, where,
					new String[] { String.valueOf(id) });
		} catch (Exception e) {
			LogUtils.error();
		}

		return i;
	}

	/**
	 * Unlike the other updates, this returns 1 whenever the update call does not throw, even if no
	 * row matched.
	 */
	public final int updateStates(String id, int state) {
		int i = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("states", Integer.valueOf(state));
			String where = sdcardSelection() + "userId='" + "t0"
					+ "' and _id=?";
			this.contentResolver.update(CONTENT_URI, values, where,
					new String[] { String.valueOf(id) });
			LogUtils.debug();
			i = 1;
		} catch (Exception e) {
			LogUtils.error();
		}
		return i;
	}

	/**
	 * Returns the new row's Uri from the provider, or null if building the values or inserting
	 * throws.
	 */
	public final Uri insert(DownloadInfo download) {
		Uri uri = null;
		try {
			ContentValues values = toContentValues(download);
			uri = this.contentResolver.insert(CONTENT_URI, values);
		} catch (Exception e) {
			LogUtils.error();
		}
		return uri;
	}

	/**
	 * Adds a program as an already finished entry: state 4, with size and progress both 100. The
	 * key is the hash of program.getLanguage(), the same id that setUrl derives from it. The
	 * exists check therefore matches the row this would create, and a second call returns null.
	 */
	public final Uri insertFromTask(Program program) {
		Uri uri = null;
		String hashCode = ""
				+ program.getLanguage().hashCode();
		if (!exists(hashCode)) {
			DownloadInfo info = new DownloadInfo();
			info.setCompeleteSize(100L);
			info.setState(4);
			info.setFileSize(100L);
			info.setThreadId(0);
			info.setUrl(program.getLanguage());
			info.setHtmlUrl(program.getCover());
			info.setVideoType(program.getCount());
			info.setType(program.getRank());
			info.setObject(program);
			info.setInfoId(program.getProgramId());
			info.setInfoName(program.getProgramName());
			info.setInfoPic(program.getProvider());
			info.setGroupId(program.getTitle());
			info.setGroupName(program.getSubtitle());
			info.setGroupPic(program.getSummary());
			uri = insert(info);
		}
		return uri;
	}

	/**
	 * Finds one row by _id for the current storage location and user; if several match, the one
	 * with the lowest threadId wins. Returns null if none match or the query fails.
	 */
	public final DownloadInfo getById(String id) {
		DownloadInfo download = null;
		Cursor cursor = null;
		try {
			String where = sdcardSelection() + "userId = '" + "t0"
					+ "' and _id = ? ";
			cursor = this.contentResolver.query(CONTENT_URI, COLUMNS,
					where, new String[] { String.valueOf(id) }, "threadId asc");
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				download = new DownloadInfo();
				readFromCursor(download, cursor);
			}
			if (cursor != null)
				cursor.close();
			return download;
		} catch (Exception e) {
			LogUtils.error();
			if (cursor != null)
				cursor.close();
		}
		return download;
	}

	/**
	 * Returns, as strings, the ids of every row whose state is not 4, in ascending sort order; the
	 * loop steps one row at a time until it is past the last row.
	 */
	public final List queryIdList() {
		List list = new ArrayList();
		Cursor cursor = null;
		try {
			String select = sdcardSelection() + "userId = '" + "t0"
					+ "' and states <>'4'";
			String[] colums = { "_id" };
			cursor = this.contentResolver.query(CONTENT_URI, colums, select,
					null, "sort asc");
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				do {
					list.add(cursor.getString(0));
					cursor.move(1);
				} while (!cursor.isAfterLast());
			}

		} catch (Exception e) {
			LogUtils.error();
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				LogUtils.error();
			}
		}
		return list;
	}

	/**
	 * A status of true selects finished rows (states = 4) and false selects the rest; for example,
	 * false ends the condition with "states <> 4". Rows come back in descending sort order.
	 */
	public final List queryList(boolean status) {
		Cursor cursor = null;
		List list = new ArrayList();
		try {
			String select = sdcardSelection() + "userId = '" + "t0"
					+ "' and states" + (status ? " = " : " <> ")
					+ 4;
			cursor = this.contentResolver.query(CONTENT_URI, COLUMNS, select,
					null, "sort desc");
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				do {
					DownloadInfo info = new DownloadInfo();
					readFromCursor(info, cursor);
					list.add(info);
					cursor.move(1);
				} while (!cursor.isAfterLast());
			}
		} catch (Exception e) {
			LogUtils.error();
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				LogUtils.error();
			}
		}
		return list;
	}
	
	public final int updateFileSize(long fileSize, String id) {
        int result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("filesize", Long.valueOf(fileSize));
            String where = sdcardSelection() + "userId='" + "t0" + "' and _id=?";
            result = this.contentResolver.update(DownloadInfoDao.CONTENT_URI,
                    values, where, new String[] { String.valueOf(id) });
        } catch (Exception e) {
            LogUtils.error();
        }
        return result;
    }

	/**
	 * Deletes only the rows of user "t0" in the current storage location; rows stored under the
	 * other inSdcard value remain.
	 */
	public final void deleteAll() {
		try {
			String where = sdcardSelection() + "userId = '" + "t0" + "'";
			this.contentResolver.delete(CONTENT_URI, where, null);
		} catch (Exception e) {
			LogUtils.error();
		}
	}

	/**
	 * True only when a matching row exists and its state is 4; no row or a failed query gives
	 * false.
	 */
	public final boolean isFinished(String id) {
		boolean status = false;
		Cursor cursor = null;
		try {
			String[] colums = { "states" };
			String where = sdcardSelection() + "userId = '" + "t0"
					+ "' and _id = ?";
			cursor = this.contentResolver.query(CONTENT_URI, colums, where,
					new String[] { String.valueOf(id) }, null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				int state = cursor.getInt(0);
				status = (state == 4);
			}

		} catch (Exception e) {
			LogUtils.error();
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				LogUtils.error();
			}
		}
		return status;
	}

	/**
	 * Checks only whether a row with this _id exists for the current storage location and user.
	 */
	public final boolean exists(String id) {
		boolean status = false;
		Cursor cursor = null;
		try {
			String where = sdcardSelection() + "userId = '" + "t0"
					+ "' and _id = ?";
			cursor = contentResolver.query(CONTENT_URI, new String[] { "_id" },
					where, new String[] { String.valueOf(id) }, null);
			cursor.moveToFirst();
			status = (cursor.getCount() > 0);
			cursor.close();

		} catch (Exception e) {
			LogUtils.error();
		}
		return status;
	}

	/**
	 * Writes error_flag 100, the same value toContentValues stores for new rows.
	 */
	public final int updateErrorFlag(String id) {
		int i = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("error_flag", Integer.valueOf(100));
			String where = sdcardSelection() + "userId='" + "t0"
					+ "' and _id=?";
			i = this.contentResolver.update(CONTENT_URI, values,
					where, new String[] { String.valueOf(id) });
		} catch (Exception e) {
			LogUtils.error();
		}
		return i;
	}

	public final void deleteById(String id) {
		try {
			String where = sdcardSelection() + "userId='" + "t0"
					+ "' and _id=?";
			contentResolver.delete(CONTENT_URI, where,
					new String[] { String.valueOf(id) });
		} catch (Exception e) {
			LogUtils.error();
		}
	}
}
