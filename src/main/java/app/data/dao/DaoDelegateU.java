/*
 * Runs one trim write, whose record is a GridState, on the connection passed in. The id fixed at
 * construction selects insert or delete through the owning DAO.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import trim.GridState;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateU implements Function1 {
    public final int $_id;
    public final TrimDao owner;
    public final GridState argument;

    public DaoDelegateU(TrimDao trimDao, GridState trimData, int id) {
        this.$_id = id;
        this.owner = trimDao;
        this.argument = trimData;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.$_id;
        SQLiteConnection connection = (SQLiteConnection) object;
        // Id 0 inserts and returns the adapter's value. Every other id deletes and yields null.
        switch (id) {
            case 0:
                return this.owner.insertAdapter.insertAndReturnId(connection, this.argument);
            default:
                this.owner.deleteAdapter.handle(connection, this.argument);
                return null;
        }
    }
}
