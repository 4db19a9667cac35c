package util

import com.galdafen.droid.common.permission.data.PermissionOutcome

/** Whether every outcome is granted, in full or in part. */
fun Iterable<PermissionOutcome>.isAllGranted(): Boolean = all { it.isGranted() }
