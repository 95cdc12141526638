/*
 * Reads every row of the query's cursor into a list of Pin or Chain objects, finding columns by
 * name. The four columns both tables share are looked up first; the rest depend on kind. The
 * cursor is closed on every path, including when a lookup or a constructor throws.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import codec.ListCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of the DAO's list queries for its LiveData: kind 0 reads pins, any other kind chains,
 * whose nodes are decoded from the data column. The query is released once the LiveData is gone.
 */
final class ChainPinQueryCallable implements Callable<List> {
    final ChainPinDao dao;
    private final RoomSQLiteQuery query;
    private final int kind;

    ChainPinQueryCallable(ChainPinDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List call() {
        // false asks Room not to copy the cursor first; null passes no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
            // both tables need name, color, group and description.
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int color = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int group = CursorUtil.getColumnIndexOrThrow(cursor, "group");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            // Sized to the row count so the list does not grow while it fills; no rows give an
            // empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            if (kind == 0) {
                int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                int pinId = CursorUtil.getColumnIndexOrThrow(cursor, "pinId");
                while (cursor.moveToNext()) {
                    list.add(new Pin(cursor.getString(name), cursor.getDouble(latitude),
                            cursor.getDouble(longitude), cursor.getInt(color), cursor.getLong(pinId),
                            cursor.getString(group), cursor.getString(description)));
                }
            } else {
                int data = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                int chainId = CursorUtil.getColumnIndexOrThrow(cursor, "chainId");
                int cyclical = CursorUtil.getColumnIndexOrThrow(cursor, "cyclical");
                while (cursor.moveToNext()) {
                    // The data column's text is decoded into the node list. cyclical is stored as
                    // an int, and any non-zero value reads as true.
                    list.add(new Chain(cursor.getString(name), ListCodec.decode(cursor.getString(data)),
                            cursor.getInt(color), cursor.getLong(chainId), cursor.getString(group),
                            cursor.getInt(cyclical) != 0, cursor.getString(description)));
                }
            }
            return list;
        } finally {
            // Runs even when a row fails, so a cursor is never left open.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
