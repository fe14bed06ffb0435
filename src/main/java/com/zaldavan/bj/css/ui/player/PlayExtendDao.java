/*
 * Stores per-video playback history in the playextends table behind a content provider at
 * CONTENT_URI. Rows are keyed by videoId and userId, and every row written or queried here uses
 * userId t0. A Progress maps taskId to videoId, progress to integration, total to credit, message
 * to playHistory and finished to syncstatus as 1 or 0. saveHistory is the public write path: it
 * calls queryRecord, then either insertRecord for a new video or a provider update for a known
 * one, and both paths also cache the history in BaseApplication.
 */
package com.zaldavan.bj.css.ui.player;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.cache.MyDbHelper;
import com.zaldavan.bj.css.model.Progress;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.support.LogUtils;

/**
 * @DESC 当前播放扩展信息持久化接口
 */
public final class PlayExtendDao {

	/**
	 * CONTENT_URI
	 */
	public static final Uri CONTENT_URI = Uri.parse(new StringBuilder().append("content://").append(MyDbHelper.authority)
			.append("/playextends").toString());

	/**
	 * queryRecord reads cursor indexes 0 to 4 in this exact order.
	 */
	private static final String[] PROJECTION = new String[] { "videoId", "integration", "credit", "playHistory",
			"syncstatus" };

	public static final StringBuffer CREATE_TABLE_SQL;

	static {
		// The composite primary key (videoId, userId) allows one row per video per user.
		StringBuffer buf = new StringBuffer();
		buf.append("CREATE TABLE IF NOT EXISTS ").append("playextends").append("( ").append("videoId")
				.append(" text, ").append("integration").append(" integer, ").append("credit").append(" integer, ")
				.append("syncstatus").append(" integer, ").append("userId").append(" text, ").append("playHistory")
				.append(" text ").append(", primary key(").append("videoId").append(",").append("userId").append(" ")
				.append(')').append(')').append(';');
		CREATE_TABLE_SQL = buf;
	}

	private ContentResolver resolver = null;

	/**
	 * 构造函数
	 */
	public PlayExtendDao(Context context) {
		super();
		resolver = context.getContentResolver();
	}

	private static ContentValues toContentValues(Progress progress) {
		ContentValues v = new ContentValues();
		v.put("videoId", progress.getTaskId());
		v.put("integration", progress.getProgress());
		v.put("credit", progress.getTotal());
		v.put("playHistory", progress.getMessage());
		v.put("syncstatus", progress.isFinished() ? 1 : 0);
		v.put("userId", "t0");
		return v;
	}

	/**
	 * insertRecord
	 * 
	 * @param progress
	 *            <code>Progress</code>
	 */
	private Uri insertRecord(Progress progress) {
		Uri uri = null;
		try {
			BaseApplication.getInstance().cacheValue(progress.getTaskId(), progress.getMessage());
			Progress dbp = queryRecord(progress.getTaskId());
			// If an unfinished row exists, its total, progress and message replace the caller's
			// values before the insert, while the cache above keeps the caller's message.
			// saveHistory calls this only after queryRecord returned null, so that call takes the
			// plain insert.
			if (dbp != null && !dbp.isFinished()) {
				progress.setTotal(dbp.getTotal());
				progress.setProgress(dbp.getProgress());
				progress.setMessage(dbp.getMessage());
				uri = resolver.insert(CONTENT_URI, toContentValues(progress));
			} else {
				uri = resolver.insert(CONTENT_URI, toContentValues(progress));
			}
		} catch (Exception e) {
			LogUtils.error();
		}
		return uri;
	}

	/**
	 * 查询
	 * 
	 * @param videoId
	 *            参数
	 * @return <code>Progress</code> 总进度
	 */
	public final Progress queryRecord(String videoId) {
		Progress progress = null;
		try {
			Cursor c = resolver.query(CONTENT_URI, PROJECTION, new StringBuffer(PROJECTION[0]).append(" = ? and ")
					.append("userId").append(" = 't0'").toString(), new String[] { videoId }, null);
			c.moveToFirst();
			// Returns null when no row matches or when the query or cursor access throws.
			if (c.getCount() > 0) {
				progress = new Progress();
				progress.setTaskId(c.getString(0));
				progress.setProgress(c.getInt(1));
				progress.setTotal(c.getInt(2));
				progress.setMessage(c.getString(3));
				progress.setFinished(c.getInt(4) == 1 ? true : false);
			}
			c.close();
		} catch (Exception e) {
			LogUtils.error();
		}
		return progress;
	}

	/**
	 * 保存新的播放记录
	 * 
	 * @param videoId
	 *            videoId
	 * @param history
	 *            history
	 */
	public final void saveHistory(String videoId, String history) {
		try {
			Progress dbp = queryRecord(videoId);
			// A new video gets a row marked finished with the history as its message. An existing
			// row has only playHistory updated and syncstatus set to 1.
			if (null == dbp) {
				Progress progress = new Progress();
				progress.setTaskId(videoId);
				progress.setFinished(true);
				progress.setMessage(history);
				insertRecord(progress);
			} else {
				BaseApplication.getInstance().cacheValue(videoId, history);
				ContentValues v = new ContentValues();
				v.put("playHistory", history);
				v.put("syncstatus", 1);
				resolver.update(CONTENT_URI, v, new StringBuffer("videoId").append("=?").toString(),
						new String[] { videoId });
			}
		} catch (Exception e) {
			LogUtils.error();
		}
	}

}
