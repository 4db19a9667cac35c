/*
 * Wraps one background write as a function of a SQLite connection. The stored id selects which of
 * the owning DAO's adapters handles the stored record.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import background.BackgroundData;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateFi implements Function1 {
    public final int $_id;
    public final BackgroundDao owner;
    public final BackgroundData argument;

    public DaoDelegateFi(BackgroundDao backgroundDao, BackgroundData backgroundData, int id) {
        this.$_id = id;
        this.owner = backgroundDao;
        this.argument = backgroundData;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.$_id;
        SQLiteConnection connection = (SQLiteConnection) object;
        // Id 0 deletes and returns null. Any other id inserts, returning insertAndReturnId's
        // value, which is the opposite order to the sticker delegate.
        switch (id) {
            case 0:
                this.owner.deleteAdapter.handle(connection, this.argument);
                return null;
            default:
                return this.owner.insertAdapter.insertAndReturnId(connection, this.argument);
        }
    }
}
