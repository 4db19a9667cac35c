/*
 * Runs one direction write on the connection passed in. The id fixed at construction selects the
 * owning DAO's delete or insert adapter for the stored record.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import app.gifmaker.speed.DirectionData;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateN implements Function1 {
    public final int $_id;
    public final DirectionDao owner;
    public final DirectionData argument;

    public DaoDelegateN(DirectionDao directionDao, DirectionData directionData, int id) {
        this.$_id = id;
        this.owner = directionDao;
        this.argument = directionData;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.$_id;
        SQLiteConnection connection = (SQLiteConnection) object;
        // Here id 0 deletes and returns null. Any other id inserts and returns insertAndReturnId's
        // value.
        switch (id) {
            case 0:
                this.owner.deleteAdapter.handle(connection, this.argument);
                return null;
            default:
                return this.owner.insertAdapter.insertAndReturnId(connection, this.argument);
        }
    }
}
