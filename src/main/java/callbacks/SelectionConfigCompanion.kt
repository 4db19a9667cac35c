package callbacks

/**
 * The companion of SelectionConfig (SelectionConfig.Companion): the selection kinds and their
 * factories are reached through Selection.
 */
class SelectionConfigCompanion
