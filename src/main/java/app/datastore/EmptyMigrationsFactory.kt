/*
 * A migrations producer that ignores the context and always returns an empty list.
 */
package app.datastore

import android.content.Context

internal val EmptyMigrationsFactory: (Context) -> List<Any?> = { emptyList() }
