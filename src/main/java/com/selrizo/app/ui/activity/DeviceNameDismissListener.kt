/*
 * Dialog button handler that closes the dialog whichever button was pressed.
 */
package com.selrizo.app.ui.activity

import android.content.DialogInterface

internal object DeviceNameDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
