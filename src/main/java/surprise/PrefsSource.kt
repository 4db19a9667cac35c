package surprise

/** A source of the preferences that surprise-text state is kept in. */
interface PrefsSource
