/*
 * Routes clicks on an edit fragment's controls to one of two actions chosen by kind: kind 0 acts
 * as back, and any other kind confirms the edit through the owning fragment.
 */
package app.editor.clicks;

import android.view.View;

import com.galdafen.droid.gifmaker.editPage.EditActivity;

public final class EditClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseEditFragment owner;

    public EditClickListener(BaseEditFragment baseEditFragment, int i) {
        this.kind = i;
        this.owner = baseEditFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseEditFragment baseEditFragment = owner;
                // Back does nothing unless the fragment allows it and has a done listener; the
                // listener is cast to EditActivity, so any other listener type throws
                // ClassCastException.
                if (baseEditFragment.isBackEnabled() && baseEditFragment.doneListener != null) {
                    EditActivity editActivity = (EditActivity) baseEditFragment.doneListener;
                    editActivity.dismissCurrentOption();
                    return;
                }
                return;
            default:
                owner.confirmDone();
                return;
        }
    }
}
