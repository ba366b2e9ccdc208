/*
 * Dialog action callbacks whose positive and negative handlers both do nothing, for dialogs
 * needing no follow-up.
 */
package com.selrizo.app.ui.activity

import com.selrizo.app.ui.interfaces.DialogActionsInterface

class FeatureAvailabilityDialogActions internal constructor() : DialogActionsInterface {
    override fun onPositiveAction() {
    }

    override fun onNegativeAction() {
    }
}
