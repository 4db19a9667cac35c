/*
 * Bundles three callbacks, each treating target as a different type: a long click sets a side
 * sheet's state, a Supplier call rejects a stored mutation batch, and invoke sends timeline or
 * media item events. batchId is the int used by each role: the sheet state, the batch id, or the
 * int passed with the event.
 */
package app.player.events;

import android.database.Cursor;
import android.view.View;

import com.galdafen.droid.gifmaker.subscription.reminder.firebase.FreeTrialReminderProvider;
import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.media3.common.util.Assertions;
import batch.WriteBatch;
import java.util.function.Supplier;
import interaction.Listener;
import localstore.GarbageCollectorTask;
import localstore.SqliteWrapper;
import picker.support.PickerDispatcher;
import androidx.media3.common.MediaItem;
import playercore.PlayerEventListener;
import playerutil.DrmListener;
import storage.MutationStore;

public final class MutationBatchTask implements DrmListener, Listener, Supplier {
    public final int kind;
    public final Object target;
    public final int batchId;

    public MutationBatchTask(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.batchId = i;
    }

    /**
     * Consumes the long click by returning true after moving the sheet to the state held in
     * batchId.
     */
    @Override
    public boolean onLongClick(View view) {
        ((SideSheetBehavior) this.target).setState(batchId);
        return true;
    }

    @Override
    public Object get() {
        GarbageCollectorTask garbageCollectorTask = (GarbageCollectorTask) this.target;
        MutationStore mutationStore = garbageCollectorTask.store;
        // SUBSTR caps the mutations read at the first 1,000,000 characters, bound as the first
        // argument; uid and batch id select the row.
        PickerDispatcher prepareStatement = ((SqliteWrapper) mutationStore.db).prepareStatement("SELECT SUBSTR(mutations, 1, ?) FROM mutations WHERE uid = ? AND batch_id = ?");
        Integer num = 1000000;
        String str = (String) mutationStore.uid;
        int i = this.batchId;
        Integer valueOf = i;
        prepareStatement.setBindArgs(new Object[]{num, str, valueOf});
        Cursor queryCursor = prepareStatement.queryCursor();
        WriteBatch createBatch;
        try {
            // No matching row yields null, which the checkState below turns into an
            // IllegalStateException; if reading the blob throws, the cursor is closed and any
            // close error is attached as suppressed before rethrowing.
            createBatch = queryCursor.moveToFirst() ? mutationStore.createBatch(queryCursor.getBlob(0), i) : null;
        } catch (Throwable th) {
            if (queryCursor != null) {
                try {
                    queryCursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        queryCursor.close();
        Assertions.checkState(createBatch != null, "Attempt to reject nonexistent batch!");
        mutationStore.removeBatch(createBatch);
        mutationStore.commit();
        garbageCollectorTask.indexes.removeBatchIndex(i);
        // The reminder provider's state is recomputed from the rejected batch's keys, then fetch
        // on the same keys gives the returned value.
        FreeTrialReminderProvider freeTrialReminderProvider = garbageCollectorTask.reminderProvider;
        freeTrialReminderProvider.updateState(((FreeTrialReminderProvider) freeTrialReminderProvider.delegate).computeState(createBatch.keys()));
        return garbageCollectorTask.reminderProvider.fetch(createBatch.keys());
    }

    @Override
    public void invoke(Object obj) {
        // Kind 0 reads the timeline from a PlayerImpl target at dispatch time; any other kind
        // treats target as a MediaItem.
        switch (kind) {
            case 0:
                PlayerImpl playerImpl = (PlayerImpl) this.target;
                ((PlayerEventListener) obj).onTimelineChanged(playerImpl.timeline, this.batchId);
                return;
            default:
                ((PlayerEventListener) obj).onMediaItemTransition((MediaItem) this.target, this.batchId);
                return;
        }
    }
}
