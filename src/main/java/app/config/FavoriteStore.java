/*
 * A SQLite helper over gifs.db. Every item table takes rows through addData and gives them back
 * through getData as new GifItem lists, sorted by number when asked; addToFav and removeFav are
 * shortcuts for the fav table. All columns are text, so a numeric order needs a cast inside the
 * query. execSql and query give raw SQL access to anything else.
 */
package app.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.GifItem;

import java.util.ArrayList;

// The app's local store: the about row, the category cache and the item tables fav, latest and gif.
public class FavoriteStore extends SQLiteOpenHelper {
    /**
     * One column list for every item table; gid is unique, which is what lets addData skip
     * repeats.
     */
    private static final String ITEM_COLUMNS = " (gid text unique, image text, views text, total_rate text, "
            + "avg_rate text, total_download text, tags text)";

    public FavoriteStore(Context context) {
        // onCreate runs only when the file is first made at version 1.
        super(context, "gifs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table about (name text, logo text, version text, author text, contact text, email text, "
                + "website text, desc text, developed text, privacy text, ad_pub text, ad_banner text, ad_inter text, "
                + "isbanner text, isinter text, click text)");
        db.execSQL("create table cat (cid text, cname text, img text, tot_wall text)");
        // fav, latest and gif share the same columns, so one GifItem mapping serves all three.
        for (String table : new String[]{"fav", "latest", "gif"}) {
            db.execSQL("create table " + table + ITEM_COLUMNS);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void execSql(String sql, Object... args) {
        // Arguments bind to the ? marks in the statement; the helper opens the database on first
        // use and reuses it.
        getWritableDatabase().execSQL(sql, args);
    }

    public Cursor query(String sql) {
        // The caller must close the returned cursor.
        return getReadableDatabase().rawQuery(sql, null);
    }

    // An item already in the table is kept as it is.
    public void addData(GifItem item, String table) {
        ContentValues values = new ContentValues();
        values.put("gid", item.id);
        values.put("image", item.image);
        values.put("views", item.views);
        values.put("total_rate", item.totalRate);
        values.put("avg_rate", item.avgRate);
        values.put("total_download", item.totalDownload);
        values.put("tags", item.tags);
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    // sort: "" keeps the stored order, "views" and "rate" put the highest first.
    public ArrayList<GifItem> getData(String table, String sort) {
        // The columns hold text, so without the cast "9" would sort above "10"; sort must not be
        // null, and any value other than "views" or "rate" keeps the stored order.
        String order = sort.equals("views") ? " order by cast(views as integer) desc"
                : sort.equals("rate") ? " order by cast(avg_rate as real) desc" : "";
        ArrayList<GifItem> list = new ArrayList<>();
        // The table name goes straight into the SQL, so it must be one of the item tables.
        Cursor cursor = query("select * from " + table + order);
        while (cursor.moveToNext()) {
            String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
            // The stored image is given as both the second and the third constructor argument.
            list.add(new GifItem(cursor.getString(cursor.getColumnIndexOrThrow("gid")), image, image,
                    cursor.getString(cursor.getColumnIndexOrThrow("views")),
                    cursor.getString(cursor.getColumnIndexOrThrow("total_rate")),
                    cursor.getString(cursor.getColumnIndexOrThrow("avg_rate")),
                    cursor.getString(cursor.getColumnIndexOrThrow("total_download")),
                    cursor.getString(cursor.getColumnIndexOrThrow("tags"))));
        }
        cursor.close();
        return list;
    }

    public void clearData(String table) {
        // Deletes every row and keeps the table.
        getWritableDatabase().delete(table, null, null);
    }

    public void addToFav(GifItem item) {
        addData(item, "fav");
    }

    public void removeFav(String id) {
        // An id with no row removes nothing.
        getWritableDatabase().delete("fav", "gid = ?", new String[]{id});
    }
}
