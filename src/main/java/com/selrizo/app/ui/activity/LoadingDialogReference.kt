/*
 * Bound property reference to a MainActivity's loadingDialog that reads and writes that field
 * through get and set. Its name, owner and getter signature describe the property as declared in
 * MainActivity.
 */
package com.selrizo.app.ui.activity

import android.app.AlertDialog
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LoadingDialogReference(activity: MainActivity): MutablePropertyReference0(activity) {
    /**
     * A null value or any value that is not an AlertDialog makes the cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as MainActivity).loadingDialog = value as AlertDialog
    }

    override val name: String
        get() = "loadingDialog"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MainActivity::class.java)
    }

    override fun getSignature(): String {
        return "getLoadingDialog()Landroid/app/AlertDialog;"
    }

    override fun get(): Any? {
        return (this.receiver as MainActivity).loadingDialog
    }
}
