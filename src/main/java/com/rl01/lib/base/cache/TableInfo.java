/*
 * Describes one provider table: its name, which also serves as the URI path, its matcher code, and
 * its CREATE SQL.
 */
package com.rl01.lib.base.cache;

public final class TableInfo {
	public String name;
	public int uriCode;
	public String createSql;

	public TableInfo() {

	}

	public TableInfo(String name, String createSql, int uriCode) {
		this.name = name;
		this.createSql = createSql;
		this.uriCode = uriCode;
	}

}
