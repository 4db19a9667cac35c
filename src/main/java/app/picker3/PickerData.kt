package app.picker3

/**
 * The picker's launch data as the picker tab reads it: the [IntentData] that FilePickerActivity
 * receives under IntentData.INTENT_DATA and hands to MediaPickerFragment.
 */
typealias PickerData = IntentData
