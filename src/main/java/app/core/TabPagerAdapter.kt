package app.core

/**
 * A pooled key that AbstractHelper's key pool (kind 6) takes back for reuse once its user is done
 * with it; the pool keeps at most 20.
 */
interface TabPagerAdapter
