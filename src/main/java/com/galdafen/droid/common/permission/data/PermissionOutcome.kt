package com.galdafen.droid.common.permission.data

/** The outcome of checking one permission: granted, partly granted or denied. */
typealias PermissionOutcome = PermissionResult.PermissionOutcome
