package com.galdafen.droid.picker.provider.vendor.pixabay.request.params

import androidx.annotation.Keep

/**
 * The categories Pixabay files its media under; [value] is what its "category" parameter takes.
 */
@Keep
enum class PixabayCategoryType(val value: String) {
    BACKGROUNDS("backgrounds"), FASHION("fashion"), NATURE("nature"), SCIENCE("science"),
    EDUCATION("education"), FEELINGS("feelings"), HEALTH("health"), PEOPLE("people"),
    RELIGION("religion"), PLACES("places"), ANIMALS("animals"), INDUSTRY("industry"),
    COMPUTER("computer"), FOOD("food"), SPORTS("sports"), TRANSPORTATION("transportation"),
    TRAVEL("travel"), BUILDINGS("buildings"), BUSINESS("business"), MUSIC("music");

    override fun toString(): String {
        return value
    }
}
