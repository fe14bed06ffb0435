/*
 * Caches course Resource lists in the hot table, grouped by an integer type and ordered by
 * orderId. saveAll batch-inserts resources, and loadByType reads one type back. loadAll gathers
 * types 5 and 1 into a map, and clear empties the table. Resource fields go into columns whose
 * names differ from the fields. saveAll writes each field to the column that loadByType reads back
 * into that same field, so the pairing must be kept on both sides.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.support.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HotCourseCache {
	public static final Uri contentUri = Uri.parse("content://" + MyDbHelper.authority
			+ "/hot");
	public static final StringBuffer createSql = new StringBuffer(
			"CREATE TABLE IF NOT EXISTS hot(").append(
			" courseId text ,title text").append(
			", schoolName text, teacherUuid text, teacherName text").append(
			", coursePic text, teacherPicUrl text, studyTime text").append(
			", type int, orderId int ").append(", primary key(type , courseId")
			.append("));");

	/**
	 * This order fixes the cursor indices used in loadByType. For example, title at index 0 comes
	 * back through setResourceId, and studyTime at index 7 through setTitle.
	 */
	private static final String[] projection = { "title", "courseId",
			"schoolName", "teacherUuid", "teacherName", "coursePic",
			"teacherPicUrl", "studyTime" };

	private ContentResolver resolver = null;

	public HotCourseCache(Context context) {
		super();
		resolver = context.getContentResolver();
	}

	/** 列出数据 */
	public final List loadByType(int type) {
		List list = new ArrayList();
		Cursor cursor = null;
		try {
			// The int is quoted into the clause with no selection args, so type 5 gives type ='5'.
			String where = "type ='" + type + "'";
			cursor = resolver.query(contentUri, projection, where, null,
					"orderId ASC");
			if (cursor.getCount() > 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					Resource bk = new Resource();
					bk.setResourceId(cursor.getString(0));
					bk.setResourceName(cursor.getString(1));
					bk.setFilePath(cursor.getString(2));
					bk.setFileType(cursor.getString(3));
					bk.setFileUrl(cursor.getString(4));
					bk.setMd5(cursor.getString(5));
					bk.setFileSize(cursor.getString(6));
					bk.setTitle(cursor.getString(7));
					list.add(bk);
				}
			}
		} catch (Exception e) {
			LogUtils.logError();
		} finally {
			// Closing in finally releases the cursor even when reading a row throws.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					LogUtils.logError();
				}
			}
		}
		return list;
	}

	/**
	 * The keys are the boxed Integers 5 and 1, and each maps to its list even when that list is
	 * empty. The method returns null only when both lists are empty, so null means no cached data
	 * of either type.
	 */
	public final Map loadAll() {
		Map map = new HashMap();
		boolean hasData = false;

		List datas = this.loadByType(5);
		if (datas != null && !datas.isEmpty()) {
			hasData = true;
		}
		map.put(5, datas);

		datas = this.loadByType(1);
		if (datas != null && !datas.isEmpty()) {
			hasData = true;
		}
		map.put(1, datas);

		return hasData ? map : null;
	}

	/**
	 * Only inserts and never deletes, so getting a fresh set means calling clear first. Null
	 * elements are skipped, and a null or empty list does nothing.
	 */
	public final void saveAll(List list) {
		if (list == null || list.size() == 0) {
			return;
		}

		ArrayList ops = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Resource bk = (Resource) it.next();
			if (bk != null) {
				Builder builder = ContentProviderOperation
						.newInsert(contentUri);
				ContentValues values = new ContentValues();
				values.put("title", bk.getResourceId());
				values.put("courseId", bk.getResourceName());
				values.put("schoolName", bk.getFilePath());
				values.put("teacherUuid", bk.getFileType());
				values.put("teacherName", bk.getFileUrl());
				values.put("coursePic", bk.getMd5());
				values.put("teacherPicUrl", bk.getFileSize());
				// type comes from getProgress and orderId from getPosition. They decide which
				// loadByType call returns the row and where it sits in that list.
				values.put("type", bk.getProgress());
				values.put("orderId", bk.getPosition());
				values.put("studyTime", bk.getTitle());

				ops.add(builder.withValues(values).build());
			}
		}
		try {
			// A batch failure is logged, not thrown, so the caller cannot tell whether the rows
			// were saved.
			resolver.applyBatch(MyDbHelper.authority, ops);
		} catch (Exception e) {
			LogUtils.logError();
		}
	}

	/** 清除表中所有数据 */
	public final void clear() {
		try {
			resolver.delete(contentUri, null, null);
		} catch (Exception e) {
			LogUtils.logError();
		}
	}

}
