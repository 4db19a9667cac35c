package selectionlistener

/**
 * A party that follows a selection manager's selection: a media fragment core registers itself
 * while its view exists (addListener in onViewCreated, removeListener in onDestroyView), so the
 * manager knows which cores share it.
 */
interface MediaSelectionListener
