/*
 * Static loaders turn rows of the SQLite tables xsmodel, authormodel, model and bzmodel into lists
 * of DataModel objects, lists of strings, or a count. Each loader creates a throwaway
 * LocalDatabaseDao only to call openDatabase. It runs one rawQuery, binding its arguments to the ?
 * placeholders where there are any, reads the cursor, and closes the cursor before the database.
 * openDatabase opens data.db when the file already exists; otherwise it copies the asset first and
 * then calls itself. No fields hold state, so the loaders can be called in any order.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.DataModel;

/**
 * Read-only queries against data.db, which is copied from the app assets on first use. Every
 * method opens a new database handle and closes it with its cursor.
 */
public class LocalDatabaseDao {
    /**
     * Reads every xsmodel row and fills all six DataModel fields, author included; getColumnIndex
     * finds each column by name, so the column order in the table does not matter.
     */
    public static List<DataModel> loadAllModels() {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from xsmodel", null);
        List<DataModel> col = new ArrayList<>();
        // moveToFirst decides whether the do-while runs at all, so the first row is read before
        // moveToNext is tried; with no rows the list comes back empty, and every list loader below
        // follows the same pattern.
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.type = cursor.getString(cursor.getColumnIndex("type"));
                model.subType = cursor.getString(cursor.getColumnIndex("subType"));
                model.author = cursor.getString(cursor.getColumnIndex("author"));
                col.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * LIMIT ?, ? means skip position rows and then return at most limit rows, so position is a row
     * offset, not a page number: position 20 with limit 10 returns the 21st to 30th rows when that
     * many exist.
     */
    public static List<DataModel> loadAuthorPage(int position, int limit) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // rawQuery binds only String arguments, so both ints are turned into text with + "".
        Cursor cursor = db.rawQuery("select * from authormodel limit ? , ?", new String[]{position + "", limit + ""});
        List<DataModel> col = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                // The author name is stored in title and only img is filled besides, so callers
                // read the author from title.
                model.title = cursor.getString(cursor.getColumnIndex("author"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                col.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * Uses the model table rather than xsmodel, matches author exactly, and fills only title, img
     * and content, leaving type, subType and author unset.
     */
    public static List<DataModel> loadModelsByAuthor(String author) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from model where author = ?", new String[]{author});
        List<DataModel> col = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                col.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * The page size is fixed at ten: position 30 yields the smallpicture values of the 31st to
     * 40th rows, or fewer if the table ends sooner.
     */
    public static List<String> loadBannerPictures(int position) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from bzmodel limit ? ,10", new String[]{position + ""});
        List<String> col = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                col.add(cursor.getString(cursor.getColumnIndex("smallpicture")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * Returns a fixed 60-row page of xsmodel after skipping position rows; it reads five fields
     * but not author.
     */
    public static List<DataModel> loadModelsPage(int position) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from xsmodel limit ? , 60", new String[]{position + ""});
        List<DataModel> col = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.type = cursor.getString(cursor.getColumnIndex("type"));
                model.subType = cursor.getString(cursor.getColumnIndex("subType"));
                col.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * GROUP BY type reduces xsmodel to one row per distinct type before LIMIT pages over those
     * groups, so position 0 with limit 5 gives the first five distinct types; with no ORDER BY,
     * their order is whatever SQLite returns.
     */
    public static List<String> loadDistinctTypes(int position, int limit) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select type from xsmodel group by type limit ? , ?", new String[]{position + "", limit + ""});
        List<String> col = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                col.add(cursor.getString(cursor.getColumnIndex("type")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * Reads the same columns as loadModelsPage, but the caller sets the row count: skip offset
     * rows, then return at most number rows.
     */
    public static List<DataModel> loadModelRange(int offset, int number) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from xsmodel limit ? , ?", new String[]{offset + "", number + ""});
        List<DataModel> col = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.type = cursor.getString(cursor.getColumnIndex("type"));
                model.subType = cursor.getString(cursor.getColumnIndex("subType"));
                col.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst is not checked and getInt(0) reads
     * that row; a type with no rows gives 0.
     */
    public static int countModelsByType(String type) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select count(*) from xsmodel where type = ?", new String[]{type});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns every xsmodel row whose type equals the argument exactly, with all six fields;
     * countModelsByType uses the same condition and so gives this list's size.
     */
    public static List<DataModel> loadModelsByType(String type) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from xsmodel where type = ?", new String[]{type});
        List<DataModel> col = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.type = cursor.getString(cursor.getColumnIndex("type"));
                model.subType = cursor.getString(cursor.getColumnIndex("subType"));
                model.author = cursor.getString(cursor.getColumnIndex("author"));
                col.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return col;
    }

    /**
     * Counts rows in the model table, the table loadModelsByAuthor reads, not xsmodel; an author
     * with no rows gives 0.
     */
    public static int countModelsByAuthor(String author) {
        LocalDatabaseDao dao = new LocalDatabaseDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select count(*) from model where author = ?", new String[]{author});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns null if copying the asset fails. The folder is the one Context.getDatabasePath
     * gives.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // One name serves as both the asset name and the target file name, so the copy lands
        // exactly where the exists check looks.
        String DATABASE_PATH = context.getDatabasePath("data.db").getParent();
        String DATABASE_FILENAME = "data.db";
        String pathfile = DATABASE_PATH + "/" + DATABASE_FILENAME;
        File dbFile = new File(pathfile);
        // An existing file is opened as it is and never compared with the asset, so a changed
        // asset does not replace a copy already on disk.
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");

            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            File pathStr = new File(DATABASE_PATH);
            Log.i("test", "pathStr=" + pathStr);
            // The mkdir result is only logged; when the folder already exists, mkdir returns false
            // and the copy still goes ahead.
            boolean newpath = pathStr.mkdir();
            Log.i("test", newpath ? "创建成功" : "创建失败");
            try {
                InputStream inputStream = context.getAssets().open(DATABASE_FILENAME);
                Log.i("test", inputStream + "");
                FileOutputStream fileOutputStream = new FileOutputStream(dbFile);
                byte[] buffer = new byte[1024];
                int count = 0;

                // Copies in 1024-byte chunks until read reports the end of the stream.
                while ((count = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Deleting the partial file means the next call finds no file and copies again,
                // rather than opening a truncated database.
                dbFile.delete();
                return null;
            }

            // The database has been copied from the assets; open it now
            return this.openDatabase(context);
        }
    }
}
