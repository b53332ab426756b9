/*
 * Stores saved locations in one SQLite table holding coordinates, radius, name, address, mode and
 * an in-zone flag. A lazily created singleton wraps an open helper that creates the table when the
 * database file is first made. The database field stays null until open runs, so open must come
 * before any query or write. Each open should be paired with close, which closes the helper only
 * when the count of opens drops to zero.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gk.shhh.ShhhApp;

public class LocationStore {

    private static LocationStore sInstance;
    private final SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * This counts open calls not yet matched by close, and is changed only inside the synchronized
     * open and close.
     */
    private int openCount = 0;

    public static LocationStore getInstance() {
        if (sInstance == null) {
            sInstance = new LocationStore(ShhhApp.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    private LocationStore(Context context) {
        this.dbHelper = new OpenHelper(context, "SilentPlease.db", null, 1);
    }

    private void createTable(SQLiteDatabase db) {

        try {
            // If execSQL throws, the error is logged and endTransaction runs without
            // setTransactionSuccessful, so the transaction rolls back and no table is created.
            db.beginTransaction();

            db.execSQL("create table TBL_Location(_id integer primary key autoincrement, Latitude double not null, Longitude double not null, Radius double not null, LocationName text, full_address text, IsUserIn integer, mode integer);");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.info("Error in transaction", e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Coordinates are stored as the given strings. The method returns true when the insert gives a
     * positive row id or the update changes at least one row.
     */
    public boolean saveLocation(String latitude, String longitude, double radius, String locationName, String fullAddress, int mode, int isUserIn) {
        ContentValues values = new ContentValues();
        values.put("Latitude", latitude);
        values.put("Longitude", longitude);
        values.put("Radius", radius);
        values.put("LocationName", locationName);
        values.put("full_address", fullAddress);
        values.put("mode", mode);
        values.put("IsUserIn", isUserIn);
        // A row counts as existing when both coordinates match, or when the address matches, and
        // the update targets the rows that match in the same way.
        if (!locationExists(latitude, longitude, fullAddress))
            return (database.insert("TBL_Location", null, values) > 0);
        else
            return (database.update("TBL_Location", values, "Latitude like ? AND Longitude like ? OR full_address like ?", new String[]{String.valueOf(latitude), String.valueOf(longitude), String.valueOf(fullAddress)}) > 0);
    }

    public synchronized void open() {
        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        openCount++;
    }

    public synchronized void close() {
        openCount--;
        // Extra close calls never push the count below zero. The database field is kept, and open
        // reopens it because open checks isOpen.
        if (openCount <= 0) {
            openCount = 0;
            dbHelper.close();
        }
    }

    public boolean deleteLocation(long rowId) {
        // The long row id is joined straight into the clause, so no bind arguments are needed.
        return (database.delete("TBL_Location", "_id" + '=' + rowId, null) > 0);
    }

    public Cursor queryLocations() {
        Cursor cLocations = null;
        try {
            cLocations = database.query("TBL_Location", new String[]{"_id", "Latitude", "Longitude", "Radius", "LocationName", "full_address", "mode", "IsUserIn"}, null, null, null, null, "_id");
            // From the initial position, moveToNext lands on the first row, so a non-empty cursor
            // comes back already on row one. If the query throws, null is returned, and closing
            // the cursor is left to the caller.
            if (cLocations != null && cLocations.getCount() > 0) {
                cLocations.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cLocations;
    }

    public boolean locationExists(String latitude, String longitude, String fullAddress) {
        // SQL gives AND precedence over OR, so the clause reads as (Latitude AND Longitude) OR
        // full_address.
        String whereClause = "Latitude like ?"
                + " AND " + "Longitude like ?"
                + " OR " + "full_address like ?";
        String[] whereArgs = new String[]{String.valueOf(latitude), String.valueOf(longitude), fullAddress};
        Cursor cLocations = database.query("TBL_Location", new String[]{"_id"}, whereClause, whereArgs, null, null, null);
        boolean status = cLocations.getCount() > 0;
        cLocations.close();
        return status;
    }

    public boolean setUserIn(long rowId, int isUserIn) {
        ContentValues values = new ContentValues();
        values.put("IsUserIn", isUserIn);
        return (database.update("TBL_Location", values, "_id" + '=' + rowId, null) > 0);
    }

    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
