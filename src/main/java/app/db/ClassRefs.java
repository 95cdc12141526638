/*
 * Shared delete statement whose SQL is fixed by kind at construction. SharedSQLiteStatement lets
 * one instance per table be reused for every delete, with only the id rebound.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The DAO's two shared delete statements: kind 0 deletes a chain, any other kind a pin; the id is
 * bound at index 1.
 */
final class ClassRefs extends SharedSQLiteStatement {
    final ChainPinDao dao;
    private final int kind;

    ClassRefs(ChainPinDao dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 0) {
            return "DELETE FROM chains_table WHERE chainId = ?";
        }
        // Every kind other than 0 deletes from pins_table.
        return "DELETE FROM pins_table WHERE pinId = ?";
    }
}
