package gifprocessing

/** Hears of each new trim selection. */
interface TrimDataListener {
    fun publish(data: TrimSelection)
}
