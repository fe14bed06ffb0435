/*
 * Caches Score lists in the videolist table, one list per course, character and type. saveAll
 * batch-inserts scores, and queryVideos reads back those matching all three keys, ordered by
 * orderId. Score fields are stored under column names of a different meaning. Each column
 * queryVideos reads returns to the field saveAll took it from, for example getUrl into videoId and
 * back through setUrl.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.Score;
import com.rl01.lib.base.support.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideoListCache {

	public static final Uri contentUri = Uri.parse("content://" + MyDbHelper.authority
			+ "/videolist");

	/**
	 * Index order pairs with the Score setters in queryVideos. type is not read back;
	 * it serves only as a filter.
	 */
	private static final String[] projection = { "courseId", "characterId",
			"videoId", "title", "teacherId", "teacherName", "picUrl",
			"hasvideo", "orderId" };

	/**
	 * The primary key spans type, courseId, characterId and videoId. So the same videoId may
	 * appear under several courses, characters or types.
	 */
	public static final StringBuffer createSql = new StringBuffer(
			"CREATE TABLE IF NOT EXISTS videolist(")
			.append(" courseId text,characterId text")
			.append(", videoId text, title text")
			.append(", teacherId text, teacherName text")
			.append(", orderId int, hasvideo int")
			.append(", picUrl text, type int ")
			.append(", primary key(type , courseId , characterId , videoId")
			.append("));");

	private ContentResolver resolver = null;

	public VideoListCache(Context context) {
		super();
		resolver = context.getContentResolver();
	}

	/**
	 * Uses bound selection args, with type passed as its decimal string, so 2 becomes "2". An
	 * exception from the query or from reading a row is logged, and the list built so far is
	 * returned.
	 */
	public final List queryVideos(String courseid, String characterId, int type) {
		List list = new ArrayList();
		try {
			String s = "courseId = ? and characterId = ? and type = ?";
			String[] args = { courseid, characterId, String.valueOf(type) };
			Cursor cursor = resolver.query(contentUri, projection, s, args,
					"orderId ASC");
			if (cursor.getCount() > 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					Score score = new Score();
					score.setId(cursor.getString(0));
					score.setName(cursor.getString(1));
					score.setUrl(cursor.getString(2));
					score.setIcon(cursor.getString(3));
					score.setDesc(cursor.getString(4));
					score.setGroup(cursor.getString(5));
					score.setRemark(cursor.getString(6));
					score.setCount(cursor.getInt(7));
					score.setOrder(cursor.getInt(8));
					list.add(score);
				}
			}
			cursor.close();
		} catch (Exception e) {
			LogUtils.logError();
		}
		return list;
	}

	/**
	 * Inserts without deleting, so rows already stored under the same keys are not removed first.
	 * A null or empty list does nothing, null elements are skipped, and a batch failure is only
	 * logged.
	 */
	public final void saveAll(List list) {
		if (list == null || list.isEmpty()) {
			return;
		}

		ArrayList ops = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Score score = (Score) it.next();
			if (score != null) {
				Builder builder = ContentProviderOperation
						.newInsert(contentUri);
				ContentValues values = new ContentValues();
				values.put("courseId", score.getId());
				values.put("characterId", score.getName());
				values.put("videoId", score.getUrl());
				values.put("title", score.getIcon());
				values.put("teacherId", score.getDesc());
				values.put("teacherName", score.getGroup());
				// getOrder fills orderId, which queryVideos sorts on in ascending order.
				values.put("orderId", score.getOrder());
				values.put("type", score.getType());
				values.put("picUrl", score.getRemark());
				values.put("hasvideo", score.getCount());

				ops.add(builder.withValues(values).build());
			}
		}
		try {
			resolver.applyBatch(MyDbHelper.authority, ops);
		} catch (Exception e) {
			LogUtils.logError();
		}
	}
}
