/*
 * Long-click handler that does nothing and returns true, which tells Android the long click was
 * consumed.
 */
package app.gifmaker.misc;

import android.view.View;

import com.galdafen.droid.gifmaker.creategif.CreateGifActivity;

public final class CreateGifLongClickListener
implements View.OnLongClickListener
{
    @Override
    public final boolean onLongClick(View view)
    {
        int INITIAL_MODE = CreateGifActivity.INITIAL_MODE;
        return true;
    }
}
