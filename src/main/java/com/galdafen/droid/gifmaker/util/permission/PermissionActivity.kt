/*
 * An activity that adds window flags when it is created and, on a permission result, sorts each
 * requested permission into granted and denied lists by its result code.
 */
package com.galdafen.droid.gifmaker.util.permission

import android.os.Bundle

import java.util.LinkedList

import app.compat.CompatActivity

class PermissionActivity : CompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(8 or 16 or 32)
        throw NullPointerException()
    }

    override fun onDestroy() {
        super.onDestroy()
        throw NullPointerException()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val grantedPermission = LinkedList<String>()
        val deniedPermission = LinkedList<String>()
        var i = 0
        val len = permissions.size
        // Reads permissions and grantResults at the same index, so grantResults must be at least
        // as long as permissions; code 0 goes to the granted list, -1 or -2 to the denied one, any
        // other code to neither.
        while (i < len) {
            val permission = permissions[i]
            val result = grantResults[i]
            when (result) {
                0 -> grantedPermission.add(permission)
                -1, -2 -> deniedPermission.add(permission)
            }
            i++
        }
        throw NullPointerException()
    }
}
