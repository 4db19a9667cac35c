/*
 * Wraps one rotate-flip write as a function of a connection. The cast fails with
 * ClassCastException before anything is written if the argument is not a SQLiteConnection.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import edit.rotateflip.RotateFlipData;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateB implements Function1 {
    public final int $_id;
    public final RotateFlipDao owner;
    public final RotateFlipData argument;

    public DaoDelegateB(RotateFlipDao rotateFlipDao, RotateFlipData rotateFlipData, int id) {
        this.$_id = id;
        this.owner = rotateFlipDao;
        this.argument = rotateFlipData;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.$_id;
        SQLiteConnection connection = (SQLiteConnection) object;
        // Here id 0 deletes and returns null, and any other id inserts and returns the adapter's
        // value. This is the reverse of the adjustment delegate's numbering.
        switch (id) {
            case 0:
                this.owner.deleteAdapter.handle(connection, this.argument);
                return null;
            default:
                return this.owner.insertAdapter.insertAndReturnId(connection, this.argument);
        }
    }
}
