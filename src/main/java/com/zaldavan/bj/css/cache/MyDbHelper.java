/*
 * Declares the shared "bj_db" content provider at the authority from
 * BaseApplication.getAuthorityUri(). The course list, course detail, collect and comment tables in
 * this package build their URIs from that authority. It gives the base provider the database name,
 * version 26 and the ten tables it holds, each with the CREATE TABLE text owned by that table's
 * own class.
 */
package com.zaldavan.bj.css.cache;

import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.ui.player.PlayExtendDao;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.cache.AbsContentProvider;
import com.rl01.lib.base.cache.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class MyDbHelper extends AbsContentProvider {
    public static final String authority = BaseApplication.getAuthorityUri();
    @Override
    public final String getAuthority() {
        return authority;
    }

    @Override
    public final String getDatabaseName() {
        return "bj_db";
    }

    @Override
    public final int getDatabaseVersion() {
        return 26;
    }

    @Override
    public final List<TableInfo> getTables() {
        // Entries carry indexes 0 to 9 in list order. Each name matches the table that its SQL
        // text creates, for example "courselist" for CourseListDao.
        List<TableInfo> tables = new ArrayList<TableInfo>();
        tables.add(new TableInfo("hot", HotCourseCache.createSql.toString(),0));
        tables.add(new TableInfo("refresh_time", RefreshTimeCache.createSql.toString(),1));
        tables.add(new TableInfo("courselist", CourseListDao.createTableSql.toString(),2));
        tables.add(new TableInfo("coursedetial", CourseDetailDao.createTableSql.toString(),3));
        tables.add(new TableInfo("playextends", PlayExtendDao.CREATE_TABLE_SQL.toString(),4));
        tables.add(new TableInfo("videolist", VideoListCache.createSql.toString(),5));
        tables.add(new TableInfo(DownloadInfoDao.TABLE_NAME, DownloadInfoDao.CREATE_TABLE_SQL.toString(),6));
        tables.add(new TableInfo("collectlist", CollectDao.createTableSql.toString(),7));
        tables.add(new TableInfo("comment_list", CommentTable.createTableSql.toString(),8));
        tables.add(new TableInfo("eye_video_url", EyeVideoUrlCache.createSql.toString(),9));
        return tables;
    }
}
