package export

/** Where an export is shared to. */
enum class ShareDestination {
    AMTV,
}
