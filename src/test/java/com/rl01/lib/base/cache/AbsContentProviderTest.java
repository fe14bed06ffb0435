/*
 * Tests AbsContentProvider through two small subclasses. TestProvider declares one item table at
 * version 1, and KeepingProvider has the same table at version 2 with isUpgradeAllowed returning
 * false. One test checks that selection placeholders are bound in order; the other checks that
 * opening version 2 over the version 1 database keeps the existing rows.
 */
package com.rl01.lib.base.cache;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsContentProviderTest {

	public static class TestProvider extends AbsContentProvider {
		@Override
		public String getDatabaseName() {
			return "test_db";
		}

		@Override
		public String getAuthority() {
			return "test.base";
		}

		@Override
		public int getDatabaseVersion() {
			return 1;
		}

		@Override
		public List getTables() {
			// item is the table name here and also the path segment of the content URIs used in
			// both tests.
			return Collections.singletonList(new TableInfo("item", "create table item (name text, type int)", 0));
		}
	}

	/** The same tables one version on, with dropping forbidden. */
	public static class KeepingProvider extends TestProvider {
		@Override
		public int getDatabaseVersion() {
			return 2;
		}

		@Override
		protected boolean isUpgradeAllowed() {
			return false;
		}
	}

	/**
	 * Each call creates a fresh provider instance, and both subclasses name the same test_db, so
	 * rows written through one are read through the next.
	 */
	private static AbsContentProvider provider(Class<? extends TestProvider> type) {
		ProviderInfo info = new ProviderInfo();
		// Set to the same value that getAuthority returns, matching the test.base host in the
		// URIs.
		info.authority = "test.base";
		return Robolectric.buildContentProvider(type).create(info).get();
	}

	@Test
	public void queryBindsSelectionArguments() {
		AbsContentProvider provider = provider(TestProvider.class);
		Uri uri = Uri.parse("content://test.base/item");
		// Inserts a, b and b, all with type 1, so the selection with arguments 1 and b matches the
		// two b rows.
		for (String name : new String[] { "a", "b", "b" }) {
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("type", 1);
			provider.insert(uri, values);
		}
		Cursor cursor = provider.query(uri, null, "type = ? and name = ?", new String[] { "1", "b" }, null);
		assertEquals(2, cursor.getCount());
		cursor.close();
	}

	@Test
	public void anUpgradeKeepsTheRowsWhereTheProviderForbidsDropping() {
		Uri uri = Uri.parse("content://test.base/item");
		ContentValues values = new ContentValues();
		values.put("name", "a");
		// This row has no type value, and the version-1 provider creates test_db.
		provider(TestProvider.class).insert(uri, values);
		// A new provider opens the same test_db at version 2 with dropping forbidden, so the
		// single row must still be counted.
		Cursor cursor = provider(KeepingProvider.class).query(uri, null, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
	}
}
