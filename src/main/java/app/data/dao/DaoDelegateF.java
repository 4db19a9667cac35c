/*
 * Runs one sticker write on a given connection. The id fixed at construction picks the owning
 * DAO's insert or delete adapter, and the stored record is the row written.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import app.db.schema.StickerData;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateF implements Function1 {
    public final int $_id;
    public final StickerDao owner;
    public final StickerData argument;

    public DaoDelegateF(StickerDao stickerDao, StickerData stickerData, int id) {
        this.$_id = id;
        this.owner = stickerDao;
        this.argument = stickerData;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.$_id;
        SQLiteConnection connection = (SQLiteConnection) object;
        // Id 0 inserts and returns the insert adapter's value. Any other id deletes and yields
        // null.
        switch (id) {
            case 0:
                return this.owner.insertAdapter.insertAndReturnId(connection, this.argument);
            default:
                this.owner.deleteAdapter.handle(connection, this.argument);
                return null;
        }
    }
}
