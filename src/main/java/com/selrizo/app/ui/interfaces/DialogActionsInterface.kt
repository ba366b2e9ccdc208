/*
 * Declares the two callbacks for a dialog's positive and negative actions.
 */
package com.selrizo.app.ui.interfaces

interface DialogActionsInterface {
    fun onPositiveAction()
    fun onNegativeAction()
}
