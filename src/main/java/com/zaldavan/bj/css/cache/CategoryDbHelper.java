/*
 * Serves the category database through a content provider whose authority comes from
 * BaseApplication.getAuthorityUri2(). On create it removes an older "category_db" file. If
 * "category_db2" is missing, it copies a prebuilt file of that name from the app assets to the
 * database path before handing over to the base provider's onCreate. The base provider gets the
 * name, version 2 and the single "category" table whose schema comes from CategoryDao.
 */
package com.zaldavan.bj.css.cache;

import android.content.res.AssetManager;

import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.cache.AbsContentProvider;
import com.rl01.lib.base.cache.TableInfo;
import com.rl01.lib.base.support.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *描述:内容栏目提供者操作类
 */
public class CategoryDbHelper extends AbsContentProvider {
    public static final String categoryAuthority = BaseApplication.getAuthorityUri2();

    @Override
    public boolean onCreate() {

        // A failure to remove the old file is only logged and does not stop the copy step below.
        try {
            // 删除旧版本的数据库
            File dbFile = getContext().getDatabasePath("category_db");
            if (dbFile != null && dbFile.exists()) {
                dbFile.delete();
            }
        } catch (Exception e) {
            LogUtils.error();
        }
        try {
            File dbFile = getContext().getDatabasePath("category_db2");
            LogUtils.debug();
            // An existing file is kept as it is, so the asset copy happens only when the file is
            // absent.
            if (dbFile.exists()) {
                LogUtils.debug();
            }else{
                // 数据库不存在，将数据库 从assets目录下复制到 /data/data 目录下
                LogUtils.debug();
                AssetManager am = getContext().getAssets();
                try {
                    InputStream is = am.open("category_db2");
                    LogUtils.debug();
                    if (dbFile.getParentFile().exists()) {
                        dbFile.createNewFile();//如果父文件目录已经存在，则直接创建文件
                    } else {
                        // mkdir creates only this one directory level, not any missing ancestors.
                        dbFile.getParentFile().mkdir();//如果父文件目录不存在，则先创建目录
                        dbFile.createNewFile();//再创建文件
                    }
                    FileOutputStream fos = new FileOutputStream(dbFile);

                    byte[] buffer = new byte[1024*8];
                    int count = 0;
                    // Copies in 8 KB blocks until read returns -1 at end of stream. The last block
                    // can be shorter than the buffer, so only count bytes are written.
                    while((count = is.read(buffer,0,buffer.length)) != -1){
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    LogUtils.debug();
                } catch (Exception e) {
                    dbFile.delete(); // a partial copy is made again on the next start
                    LogUtils.error();
                }
            }
        } catch (Exception e) {
            LogUtils.error();
        }
        // Called after the copy, so the asset file is already in place when the base provider's
        // setup runs.
        return super.onCreate();
    }
    
    @Override
    public final String getAuthority() {
        return categoryAuthority;
    }

    @Override
    public final String getDatabaseName() {
        return "category_db2";
    }

    @Override
    public final int getDatabaseVersion() {
        return 2;
    }

    @Override
    public final List<TableInfo> getTables() {
        List<TableInfo> tables = new ArrayList<TableInfo>();
        tables.add(new TableInfo("category", CategoryDao.createTableSql.toString(),0));
        return tables;
    }
}
