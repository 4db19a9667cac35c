/*
 * Runs one border write on the connection passed in. The id fixed at construction picks insert or
 * delete through the owning DAO's adapters for the stored record.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import app.borders.BorderData;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateH implements Function1 {
    public final int $_id;
    public final BorderDao owner;
    public final BorderData argument;

    public DaoDelegateH(BorderDao borderDao, BorderData borderData, int id) {
        this.$_id = id;
        this.owner = borderDao;
        this.argument = borderData;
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
