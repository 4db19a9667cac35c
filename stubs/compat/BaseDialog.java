// Stand-in for AppCompat's AppCompatDialog under a minified name: hands on to the served class.
package compat;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
