package com.selrizo.app

import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.util.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    @Test
    fun connectLoadsTheDeviceSettings() {
        StandInSubwoofer.all()[0].volume = 37
        val main = AppDriver.connect(AppDriver.start().get())
        assertEquals(StandInSubwoofer.all()[0].address, BLECentral.sharedInstance.activePeripheral.device.address)
        assertEquals(37, SubWoofer.sharedInstance.volume)
    }
}
