package app.updateprompt

import app.inject.UpdateComponent
import appcontext.AppContextHolder

@Volatile
private var updateComponent: UpdateComponent? = null

/**
 * The app-wide update component, kept beside the application context once the first update prompt
 * builds it; null before that.
 */
var AppContextHolder.component: UpdateComponent?
    get() = updateComponent
    set(value) {
        updateComponent = value
    }
