/*
 * Dialog button handler that takes no action of its own when clicked.
 */
package com.selrizo.app.ui.activity

import android.content.DialogInterface

internal object DeviceNameNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
    }
}
