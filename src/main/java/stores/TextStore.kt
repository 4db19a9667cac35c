package stores

/** A source of the surprise texts. */
interface TextStore
