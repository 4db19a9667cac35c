/*
 * Wraps one crop-data write as a function of a connection. The stored id decides whether the
 * owning DAO's insert or delete adapter receives the record.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import app.crop.CropData;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateL implements Function1 {
    public final int $_id;
    public final CropDataDao owner;
    public final CropData argument;

    public DaoDelegateL(CropDataDao cropDataDao, CropData cropData, int id) {
        this.$_id = id;
        this.owner = cropDataDao;
        this.argument = cropData;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.$_id;
        SQLiteConnection connection = (SQLiteConnection) object;
        // Id 0 inserts and returns the adapter's value. Every other id deletes and returns null.
        switch (id) {
            case 0:
                return this.owner.insertAdapter.insertAndReturnId(connection, this.argument);
            default:
                this.owner.deleteAdapter.handle(connection, this.argument);
                return null;
        }
    }
}
