/*
 * Holds only the URI, the CREATE TABLE text and a column projection for the "comment_list" table
 * served by MyDbHelper; it has no methods. The projection names four of the six columns and leaves
 * out type and orderId. The primary key joins commentId, courseId and type, so one comment id can
 * appear once for each course and type.
 */
package com.zaldavan.bj.css.cache;

import android.net.Uri;

/**
 * @Title: CommentTable.java
 * @Package com.zaldavan.bj.css.cache
 * @Description: 评论列表表
 */
public final class CommentTable {

    public static final Uri commentListUri = Uri.parse("content://" + MyDbHelper.authority + "/comment_list");

    public static final StringBuffer createTableSql = new StringBuffer();

    public static final String[] columns = new String[]{"commentId", "commentTime", "json", "courseId"};

    static {
        createTableSql.append("CREATE TABLE IF NOT EXISTS ");
        createTableSql.append("comment_list");
        createTableSql.append("( ");
        createTableSql.append("commentId").append(" text,");
        createTableSql.append("commentTime").append(" text, ");
        createTableSql.append("json").append(" text, ");
        createTableSql.append("type").append(" text, ");
        createTableSql.append("courseId").append(" text, ");
        createTableSql.append("orderId").append(" int, ");
        createTableSql.append(" primary key(commentId , courseId , type)");
        createTableSql.append(");");
    }
}
