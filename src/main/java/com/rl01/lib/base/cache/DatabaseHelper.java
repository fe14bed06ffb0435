/*
 * Creates and upgrades the provider's SQLite database from the name-to-CREATE-statement map that
 * AbsContentProvider fills. On first creation it runs every statement. On a version increase it
 * drops each table and re-runs the statements, but only while provider.isUpgradeAllowed returns
 * true, and then calls provider.afterUpgrade.
 */
package com.rl01.lib.base.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rl01.lib.base.support.LogUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * An SQLiteOpenHelper class connects to the SQLite database. It creates, opens, and manages the database.
 */
final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Keys are table names, values their CREATE statements.
	 */
	private Map tables;
	final AbsContentProvider provider;

	public DatabaseHelper(AbsContentProvider provider, Context context, String name, int version, Map tableSqlByName) {
		super(context, name, null, version);
		this.provider = provider;
		this.tables = tableSqlByName;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		createTables(db, true);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.info();

		// upgrade
		if (newVersion > oldVersion) {
			// delete old version
			if (tables != null && tables.size() > 0) {
				Set<String> keys = tables.keySet();
				for (String tableName : keys) {
					if (provider.isUpgradeAllowed()) {
						// Dropping discards all rows of the table; they are not migrated.
						db.execSQL("DROP TABLE IF EXISTS  " + tableName);
					}
				}
			}
			// create new version
			createTables(db, false);

			// Runs even when isUpgradeAllowed blocked the drops and re-creates.
			provider.afterUpgrade();
		}
	}

	private void createTables(SQLiteDatabase db, boolean init) {
		LogUtils.info();
		if (tables != null && tables.size() > 0) {
			Collection<String> keys = tables.values();
			for (String tableSql : keys) {
				// Initial creation ignores isUpgradeAllowed and always runs the statement.
				if (init) {
					db.execSQL(tableSql);
				}
				else {
					if (provider.isUpgradeAllowed()) {
						db.execSQL(tableSql);
					}
				}
			}
		}
	}
}
