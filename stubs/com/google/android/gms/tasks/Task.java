// Stand-in for com.google.android.gms.tasks.Task of Play services (not served here): the result of
// an asynchronous operation, with the members that the app and kotlinx-coroutines' await() call.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    /** True once the operation has finished, successfully or not. */
    public abstract boolean isComplete();

    /** True when the operation was cancelled. */
    public abstract boolean isCanceled();

    /** The result of a successful operation. */
    public abstract TResult getResult();

    /** The failure of a failed operation, null otherwise. */
    @Nullable
    public abstract Exception getException();

    /** Runs [listener] on [executor] when the operation finishes (at once if it has). */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener);

    /** The result of a successful operation (the minified name of getResult). */
    public TResult h() {
        return getResult();
    }

    /** Minified name of isCanceled() as callers reach it. */
    public boolean j() {
        return isCanceled();
    }
}
