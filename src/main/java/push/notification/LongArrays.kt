package push.notification

/** Whether this array is null or holds no element. */
fun LongArray?.isNullOrEmpty(): Boolean = this == null || isEmpty()
