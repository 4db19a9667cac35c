package picker

/**
 * The listener that the adapter's picker list (MultiViewAdapter kind 6) keeps for its entries; the
 * adapter holds it and its rows' clicks go through PositionClickListener, which hands it the chosen entry.
 */
interface PickerListener : keywordevents.KeywordListener
