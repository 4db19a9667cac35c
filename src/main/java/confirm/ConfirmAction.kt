package confirm

/** An action that asks first: its [type] picks the question, [onConfirm] runs on yes. */
class ConfirmAction(@JvmField val type: Int, @JvmField val context: Any, @JvmField val onConfirm: Runnable)
