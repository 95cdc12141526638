/*
 * Builds Room update statements for two tables, picked by tableIndex: 0 updates pins_table from a
 * Pin, and any other value updates chains_table from a Chain. createQuery gives SQL with eight
 * placeholders. bind fills positions 1 to 7 in SET-list order and puts the id again at 8 for the
 * WHERE clause. Chain nodes are encoded by ListCodec into a single string for the data column.
 */
package app.db;

import app.db.ListConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.db.Checks;
import codec.ListCodec;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Objects;

class PinChainUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * The same value must select the branch in both bind and createQuery, or the parameters won't
     * match the SQL.
     */
    public final int tableIndex;
    /**
     * Only its listConverter is read here.
     */
    final ChainPinDao database;

    public PinChainUpdateAdapter(ChainPinDao database, RoomDatabase database2, int n) {
        super(database2);
        this.tableIndex = n;
        this.database = database;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        // The object is cast by tableIndex, so passing the other entity type throws
        // ClassCastException.
        switch (tableIndex) {
            case 0:
                Pin element = (Pin) object;
                if (element.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, element.getName());
                }
                statement.bindDouble(2, element.getLatitude());
                statement.bindDouble(3, element.getLongitude());
                statement.bindLong(4, element.getColor());
                statement.bindLong(5, element.getPinId());
                if (element.getGroup() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, element.getGroup());
                }
                if (element.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, element.getDescription());
                }
                // The id fills both the SET value and the WHERE key, so the updated row keeps its
                // pinId.
                statement.bindLong(8, element.getPinId());
                break;
            default:
                Chain chain = (Chain) object;
                if (chain.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chain.getName());
                }
                ListConverter nodesConverter = database.listConverter;
                List nodes = chain.getNodes();
                // This throws if the dao has no listConverter, even though the encoding goes
                // through ListCodec.
                Objects.requireNonNull(nodesConverter);
                Checks.checkNotNull(nodes, "list");

                // the nodes are stored in the `data` column
                String data = ListCodec.encode(nodes);
                // The encoded string is always bound; this column never gets a null.
                statement.bindString(2, data);
                statement.bindLong(3, chain.getColor());
                statement.bindLong(4, chain.getChainId());
                if (chain.getGroup() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, chain.getGroup());
                }
                // The flag is stored as 1 or 0.
                statement.bindLong(6, chain.isCyclical() ? 1 : 0);
                if (chain.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, chain.getDescription());
                }
                // Matches the row by the chain's own id at the WHERE placeholder.
                statement.bindLong(8, chain.getChainId());
                break;
        }
    }

    @Override
    public String createQuery() {
        switch (tableIndex) {
            case 0:
                // With OR ABORT, a constraint conflict stops the statement and undoes its changes.
                return "UPDATE OR ABORT `pins_table` SET `name` = ?,`latitude` = ?,`longitude` = ?,`color` = ?,`pinId` = ?,`group` = ?,`description` = ? WHERE `pinId` = ?";
            default:
                return "UPDATE OR ABORT `chains_table` SET `name` = ?,`data` = ?,`color` = ?,`chainId` = ?,`group` = ?,`cyclical` = ?,`description` = ? WHERE `chainId` = ?";
        }
    }
}
