/*
 * A Room insertion adapter that writes either a Pin into pins_table or a Chain into chains_table.
 * The kind given to the constructor selects both the SQL in createQuery and the branch in bind, so
 * the placeholders and bound values line up. Room calls createQuery to prepare the statement and
 * then bind for each entity. The two branches differ in how they store data: a chain's node list
 * is encoded into one string, its cyclical flag is stored as an integer, and an id of 0 becomes
 * NULL through nullif.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import codec.ListCodec;
import app.db.ListConverter;
import app.db.Checks;

import java.util.List;
import java.util.Objects;

// Insertion adapter shared by pins (kind 0) and chains (any other kind).
class PinChainInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Every object passed to bind must match this kind. A Pin bound with a non-zero kind fails its
     * cast to Chain.
     */
    public final int kind;
    final ChainPinDao database;
    
    public PinChainInsertionAdapter(final ChainPinDao database, final RoomDatabase roomDatabase, final int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.database = database;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        switch (this.kind) {
            default: {
                if (((Chain)o).getName() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, ((Chain)o).getName());
                }
                // requireNonNull throws a NullPointerException if the DAO has no list converter
                // set. The nodes themselves are encoded by the static ListCodec.encode.
                final ListConverter listConverter = this.database.listConverter;
                final List nodes = ((Chain)o).getNodes();
                Objects.requireNonNull(listConverter);
                Checks.checkNotNull(nodes, "list");
                // The whole node list goes into the single `data` column as one encoded string.
                statement.bindString(2, ListCodec.encode(nodes));
                statement.bindLong(3, ((Chain)o).getColor());
                // Index 4 is wrapped in nullif(?, 0) in the query, so a chainId of 0 is stored as
                // NULL.
                statement.bindLong(4, ((Chain)o).getChainId());
                if (((Chain)o).getGroup() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, ((Chain)o).getGroup());
                }
                // SQLite has no boolean type, so cyclical is stored as 1 for true and 0 for false.
                long n = 0L;
                if (((Chain)o).isCyclical()) {
                    n = 1L;
                }
                statement.bindLong(6, n);
                if (((Chain)o).getDescription() == null) {
                    statement.bindNull(7);
                    return;
                }
                statement.bindString(7, ((Chain)o).getDescription());
                return;
            }
            case 0: {
                if (((Pin)o).getName() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, ((Pin)o).getName());
                }
                // Latitude and longitude are stored as REAL values at indexes 2 and 3, which
                // matches the column order in the pins query.
                statement.bindDouble(2, ((Pin)o).getLatitude());
                statement.bindDouble(3, ((Pin)o).getLongitude());
                statement.bindLong(4, ((Pin)o).getColor());
                // Position 5 is the nullif placeholder, so a pin built with the default id 0 is
                // inserted with a NULL pinId.
                statement.bindLong(5, ((Pin)o).getPinId());
                if (((Pin)o).getGroup() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, ((Pin)o).getGroup());
                }
                if (((Pin)o).getDescription() == null) {
                    statement.bindNull(7);
                    return;
                }
                statement.bindString(7, ((Pin)o).getDescription());
            }
        }
    }
    
    @Override
    public String createQuery() {
        switch (this.kind) {
            default: {
                // With OR ABORT, a constraint conflict aborts the statement and raises an error
                // instead of replacing the existing row. The seven columns follow the chain bind
                // indexes 1 to 7.
                return "INSERT OR ABORT INTO `chains_table` (`name`,`data`,`color`,`chainId`,`group`,`cyclical`,`description`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
            }
            case 0: {
                // The placeholders follow the Pin bind order: name, latitude, longitude, color,
                // pinId, group, description.
                return "INSERT OR ABORT INTO `pins_table` (`name`,`latitude`,`longitude`,`color`,`pinId`,`group`,`description`) VALUES (?,?,?,?,nullif(?, 0),?,?)";
            }
        }
    }
}
