/*
 * Mutable data holder for one scanned device's name, status, action and address.
 */
package com.selrizo.app.data.model

data class ScanningDeviceModel(
    var deviceName: String,
    var status:String,
    var action:String,
    var address:String
)
