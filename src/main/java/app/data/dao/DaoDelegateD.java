/*
 * Runs one source-container write on the connection it is given. The stored id decides whether the
 * owning DAO deletes or inserts the stored record.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;

import editor.source.SourceContainer;

import kotlin.jvm.functions.Function1;

public final class DaoDelegateD implements Function1 {
    public final int $_id;
    public final SourceContainerDao owner;
    public final SourceContainer argument;

    public DaoDelegateD(SourceContainerDao sourceContainerDao, SourceContainer sourceContainer, int id) {
        this.$_id = id;
        this.owner = sourceContainerDao;
        this.argument = sourceContainer;
    }

    @Override
    public final Object invoke(Object object) {
        int id = this.$_id;
        SQLiteConnection connection = (SQLiteConnection) object;
        // Id 0 means delete, with null returned. Every other id means insert, and
        // insertAndReturnId's value is returned, so check the numbering before creating an
        // instance.
        switch (id) {
            case 0:
                this.owner.deleteAdapter.handle(connection, this.argument);
                return null;
            default:
                return this.owner.insertAdapter.insertAndReturnId(connection, this.argument);
        }
    }
}
