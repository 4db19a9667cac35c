// Stand-in for com.google.android.gms.tasks.OnCompleteListener of Play services (not served here).
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    /** Called when [task] has finished. */
    void onComplete(@NonNull Task<TResult> task);
}
