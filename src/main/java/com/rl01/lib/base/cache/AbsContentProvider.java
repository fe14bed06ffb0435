/*
 * Exposes a set of SQLite tables through a ContentProvider, with one URI path per table. onCreate
 * asks the subclass for its TableInfo list, fills the URI matcher and two lookup maps, and then
 * builds the DatabaseHelper from the table-SQL map. Insert, query, update and delete each resolve
 * their table through getType before touching the database. The write operations notify observers
 * of the URI. Delete, update and insert catch and log their own exceptions, while query lets them
 * reach the caller.
 */
package com.rl01.lib.base.cache;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.rl01.lib.base.support.LogUtils;

import java.util.HashMap;
import java.util.List;

public abstract class AbsContentProvider extends ContentProvider {
	private DatabaseHelper databaseHelper;
	private UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Maps table name to CREATE statement; the same map instance is handed to DatabaseHelper,
	 * which runs these statements.
	 */
	private HashMap tableSqlByName = new HashMap();
	/**
	 * Maps matcher code (boxed Integer) to table name, read by getType.
	 */
	private HashMap nameByUriCode = new HashMap();

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		try {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();

			// An unknown URI makes getType throw IllegalArgumentException; the catch below turns
			// that into a return of 0.
			count = db.delete(getType(uri), selection, selectionArgs);
			// SQLiteDatabase.delete returns a row count, so observers are notified even when zero
			// rows matched.
			if (count != -1) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		catch (Exception e) {
            LogUtils.error();
            count = 0;
		}

		return count;
	}

	@Override
	public String getType(Uri uri) {
		String tableName = (String) nameByUriCode.get(uriMatcher.match(uri));
		if (tableName == null) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return tableName;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		try {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();

			long rowId = -1;
			try {
				// CONFLICT_REPLACE deletes any row that clashes on a unique key and inserts the
				// new one; insertWithOnConflict returns -1 on failure.
				rowId = db.insertWithOnConflict(getType(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			catch (SQLiteConstraintException ex) {
                LogUtils.error();
			}

			// On failure the caller gets back the URI it passed in, without an appended row id.
			if (rowId != -1) {
				// When an ID is added to URI, the ContentUris.parseId(uri) method can be used to extract the
				// ID.
				Uri rowUri = ContentUris.withAppendedId(uri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				uri = rowUri;
			}
		}
		catch (Exception e) {
            LogUtils.error();
		}

		return uri;
	}

	@Override
	public boolean onCreate() {
        LogUtils.warn();
		// The subclass must return a non-null list of TableInfo; each name becomes both a table
		// and a URI path.
		List<TableInfo> tables = getTables();
		for (TableInfo tableInfo : tables) {
			tableSqlByName.put(tableInfo.name, tableInfo.createSql);
			nameByUriCode.put(tableInfo.uriCode, tableInfo.name);
			uriMatcher.addURI(getAuthority(), tableInfo.name, tableInfo.uriCode);
		}

		// The constructor does not open the database; it is created or upgraded on the first
		// getWritableDatabase or getReadableDatabase call.
		databaseHelper = new DatabaseHelper(this, getContext(), getDatabaseName(), getDatabaseVersion(),
				tableSqlByName);
		return (databaseHelper != null);
	}

	/**
	 * Read by DatabaseHelper during an upgrade; returning false keeps the existing tables and
	 * skips both the drops and the re-creates.
	 */
	protected boolean isUpgradeAllowed() {
		return true;
	}

	/**
	 * Hook run by DatabaseHelper after each version upgrade, whether or not the tables were
	 * rebuilt.
	 */
	protected void afterUpgrade() {

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {

		SQLiteDatabase db = databaseHelper.getReadableDatabase();

		// Not wrapped in try, so an unknown URI or an SQL error propagates to the caller.
		Cursor cursor = db.query(getType(uri), projection, selection, selectionArgs, null, null, sortOrder);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		try {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();

			count = db.update(getType(uri), values, selection, selectionArgs);
			if (count != -1) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		catch (Exception e) {
            LogUtils.error();
            count = 0;
		}
		return count;
	}

	/*
	 * abstract
	 */

	public abstract String getDatabaseName();

	public abstract String getAuthority();

	/**
	 * Raising this number makes DatabaseHelper.onUpgrade run on the next database open.
	 */
	public abstract int getDatabaseVersion();

	/**
	 * Called once, from onCreate; elements are treated as TableInfo.
	 */
	public abstract List getTables();

}
