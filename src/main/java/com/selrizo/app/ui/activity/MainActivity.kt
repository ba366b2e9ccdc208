/*
 * Runs the app's main screen: a toolbar with a side drawer menu, a fragment area that opens on a
 * legal or volume screen, and a bottom sheet that lists Bluetooth LE devices. Scanning starts when
 * the sheet expands or the Bluetooth switch is turned on. Results arrive through the shared
 * CallbackContext `scan`, whose callback appends peripherals to scanningDeviceList and hands that
 * list to ScanningDeviceAdapter. Tapping a row dispatches on the row's action text to connect or
 * disconnect through BLECentral.sharedInstance, and a loading dialog with a timeout shows a
 * failure toast if it is not closed in time. A long toolbar press toggles a preference flag that
 * shows or hides the install menu group, and StateManager state such as device name overrides and
 * install mode is saved to storage.
 */
package com.selrizo.app.ui.activity

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.selrizo.app.BR
import com.selrizo.app.BuildConfig
import com.selrizo.app.R
import com.selrizo.app.base.BaseActivity
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.bluetooth.CallbackContext
import com.selrizo.app.bluetooth.Peripheral
import com.selrizo.app.data.model.ScanningDeviceModel
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.databinding.ActivityMainBinding
import com.selrizo.app.ui.adapter.ScanningDeviceAdapter
import com.selrizo.app.ui.fragment.LegalFragment
import com.selrizo.app.ui.fragment.VolumeFragment
import com.selrizo.app.ui.viewmodel.MainActivityViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.dialogSingleButton
import com.selrizo.app.util.shortCustomToast
import com.selrizo.app.util.hideKeyboard
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.concurrent.Callable

import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.doAsync
import org.json.JSONException

/**
 * Receives device-row taps through ScanningDeviceAdapter.ItemClickListener and taps on the device
 * name label and its edit icon through View.OnClickListener; view references such as sb_on,
 * rv_devices and bottomSheet come from the synthetic activity_main import.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainActivityViewModel>(),
    ScanningDeviceAdapter.ItemClickListener, View.OnClickListener {

    companion object {
        /**
         * Name of the private SharedPreferences file that holds the install-feature flag stored
         * under IS_INSTALL_FEATURE_ENABLE_KEY.
         */
        const val INSTALL_FEATURE_PREF = "INSTALL FEATURE"
        const val IS_INSTALL_FEATURE_ENABLE_KEY = "IS_ENABLED"
        /**
         * Inclusive bounds used by isValidName: a 3-character name is accepted, while 2 or 16
         * characters are rejected.
         */
        private const val MINIMUM_DEVICE_NAME_LENGTH = 3
        private const val MAXIMUM_DEVICE_NAME_LENGTH = 15
        /**
         * Degrees the bottom-sheet arrow turns over a full slide: slideOffset 0 gives 0°, 0.5
         * gives 90° and 1 gives 180°.
         */
        private const val ROTATION_OFFSET = 180
        /**
         * Set in onCreate and compared in showFeatureAvailabilityDialog to pick the app name; it
         * stays empty until onCreate runs.
         */
        var PACKAGE_NAME: String = ""
    }

    /**
     * Assigned only in getViewModel; bindViews, onToolBarClick and onToolBarLongPressed read it,
     * so that call must have happened before them.
     */
    private lateinit var mainActivityViewModel: MainActivityViewModel
    internal lateinit var drawerLayout: DrawerLayout
    private lateinit var ivToolbar: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Backing list for the device rows, created in initBottomSheet; rows are mutated in place by
     * setScanningDeviceState, setScanningDeviceName and disconnectDevice, followed by an adapter
     * refresh.
     */
    private lateinit var scanningDeviceList: ArrayList<ScanningDeviceModel>
    private lateinit var that: Context
    /**
     * When false, the toolbar navigation click neither opens nor closes the drawer.
     */
    var drawerIsEnabled = true
    /**
     * One CallbackContext reused for every scan; startScanning replaces its callback before each
     * BLECommand.startScan call.
     */
    var scan = CallbackContext()
    internal lateinit var loadingDialog: AlertDialog
    /**
     * Guard for showLoadingDialog: a new dialog is built only while this is true; showing one sets
     * it to false and closeLoadingDialog sets it back to true.
     */
    internal var loadingDialogClosed = true
    internal var Tag: String = "BLECommand"

    /**
     * Captured once when the activity is built; getEditedName and saveEditedName read and write
     * its deviceNames map keyed by device address.
     */
    private var appState = StateManager.appState

    override fun getBindingVariable(): Int {
        return BR.mainActivityVM
    }

    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    override fun getViewModel(): MainActivityViewModel {
        // Builds a new view model on every call and keeps it in mainActivityViewModel for later
        // use.
        mainActivityViewModel = MainActivityViewModel(this)
        return mainActivityViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before onPostCreate so showFeatureAvailabilityDialog can match the running
        // package.
        PACKAGE_NAME = application.packageName
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // toolbar and drawerLayout must be assigned before setSideDrawer, which passes both to
        // ActionBarDrawerToggle.
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)

        bindViews()

        setSideDrawer()
        val preferenceManager = ACIPreferenceManager.getInstance(this)
        if (preferenceManager != null) {
            // A LegalFragment is shown first only when the build enables the EULA and the user has
            // not yet read it; otherwise the volume screen opens. If getInstance returns null, no
            // fragment is set.
            if (BuildConfig.enableEula && !preferenceManager.eulaRead) {
                setFragment(LegalFragment(), null, false)
            } else {
                setFragment(VolumeFragment(), null, false)
            }

        }
        // Creates scanningDeviceList and the adapter, so it has to run before showScanning and
        // addFakeDevices below.
        initBottomSheet()
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Paired with unregisterReceiver in onDestroy; adapter on/off changes are routed to
        // onBluetoothOn and onBluetoothOff.
        registerReceiver(mBluetoothBroadcastReceiver, filter)
        // Starts the switch in the same position as the system Bluetooth adapter, which is off
        // when the device has no adapter.
        sb_on.isChecked = getBluetoothInitialStatus()
        if (sb_on.isChecked) {
            showScanning()
            addFakeDevices()
        }
        tv_device_name.setOnClickListener(this)
        iv_change_device_name.setOnClickListener(this)

        // On first launch the flag is written as false, so the install menu group starts hidden.
        if (!pref.contains(IS_INSTALL_FEATURE_ENABLE_KEY))
            pref.edit().putBoolean(IS_INSTALL_FEATURE_ENABLE_KEY, false).commit()
        if (!pref.contains(IS_INSTALL_FEATURE_ENABLE_KEY)) return
        // The default of true only applies if the key is absent, which the lines above rule out.
        if (pref.getBoolean(IS_INSTALL_FEATURE_ENABLE_KEY, true)) {
            setMenuGroupVisibility(true)
        } else {
            setMenuGroupVisibility(false)
        }
        setMenuOptions()
    }

    /**
     * Returns false when the device has no Bluetooth adapter, so callers treat that the same as
     * Bluetooth being off.
     */
    private fun getBluetoothInitialStatus() : Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null) {
            return adapter.isEnabled
        }
        return false
    }

    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(bottomSheet)
        // The arrow toggles the sheet: any state other than expanded goes to expanded, and
        // expanded goes to collapsed.
        iv_down_arrow.setOnClickListener {
            isSwiped = false
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> isSwiped = true
                    else -> {
                    }
                }
                Log.e("onStateChanged","onStateChanged:$newState")
                // Every expansion, whether from the arrow or a drag, starts a new scan through
                // startScanning.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    startScanning()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Keeps the arrow turned in step with the sheet's slide position.
                iv_down_arrow.rotation = slideOffset * ROTATION_OFFSET
            }
        })

        scanningDeviceList = ArrayList<ScanningDeviceModel>()
        rv_devices.layoutManager = LinearLayoutManager(this)
        rv_devices.adapter = ScanningDeviceAdapter(this)

        addFakeDevices()

        // Turning the switch on asks BLECentral to enable Bluetooth and starts a scan at once;
        // turning it off only asks BLECentral to disable Bluetooth.
        sb_on.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                sb_on.text = getString(R.string.on)
                BLECentral.sharedInstance.enableBluetooth(this,null)
                startScanning()
            } else {
                sb_on.text = getString(R.string.off)
                BLECentral.sharedInstance.disableBluetooth(this,null)
            }
        }

    }
    private var isSwiped = true
    /**
     * Main-thread handler that holds the pending loading-dialog timeout;
     * removeCallbacksAndMessages(null) drops every pending timeout on it.
     */
    var progressWindowTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Created on first access, so the SharedPreferences file is opened only when the flag is first
     * read.
     */
    val pref: SharedPreferences by lazy {
        getSharedPreferences(INSTALL_FEATURE_PREF, Context.MODE_PRIVATE)
    }



    /**
     * Matches rows by address against uuid and updates every match. "Connect" and "Disconnect"
     * also set a matching status line, while any other state changes only the action text. For
     * example, setScanningDeviceState(addr, "Disconnect") gives that row the action "Disconnect"
     * and the status "Disconnect from this device".
     */
    fun setScanningDeviceState(uuid: String, state: String) {
        for (item in scanningDeviceList) {
            if (item.address.equals(uuid)) {
                Log.d("MainActivity", "Changing action button from ${item.action} to ${state}")
                item.action = state
                if (state == "Connect") {
                    item.status = "Connect to this device"
                } else if (state == "Disconnect") {
                    item.status = "Disconnect from this device"
                }
                (rv_devices.adapter as ScanningDeviceAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * Renames every row whose address equals uuid and refreshes the list, so the bottom sheet
     * shows a name saved by saveEditedName.
     */
    fun setScanningDeviceName(uuid: String, name: String) {
        for (item in scanningDeviceList) {
            if (item.address.equals(uuid)) {
                item.deviceName = name
                (rv_devices.adapter as ScanningDeviceAdapter).notifyDataSetChanged()
            }
        }
    }



    private fun startScanning() {
        Log.d("onStateChanged","Do scan here")

        // This code treats status -1 as one discovered peripheral, 0 as scan stopped, and any
        // other value as failure.
        scan.callback = object : Callable<Unit> {
            override fun call(): Unit? {
                Log.d(Tag, "Result = " + scan.description)
                if (scan.status == -1) {
                    var peripheral: Peripheral? = null
                    try {
                        // Looks up the peripheral using the result's "id" field. A missing field
                        // throws JSONException, which is printed and leaves peripheral null, so no
                        // row is added.
                        peripheral = BLECentral.sharedInstance.peripherals.get(scan.jsonResult.get("id"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (peripheral != null) {
                        Log.d(Tag, "Peripheral found" + getEditedName(peripheral.device))
                        // Each found peripheral becomes a row offering "Connect", labelled with
                        // the user's saved name when there is one.
                        scanningDeviceList.add(ScanningDeviceModel(getEditedName(peripheral.device), "Connect to this device", "Connect", peripheral.device.address))
                        (rv_devices.adapter as ScanningDeviceAdapter).setList(scanningDeviceList)
                    }


                } else if (scan.status == 0) {
                    Log.d(Tag, "Scan stopped")
                    hideScanning()
                    showRescanOption()
                } else {
                    Log.d(Tag, "Failed to find anything")
                    hideScanning()
                    showRescanOption()
                }
                return null
            }
            }

            // A connected active peripheral is kept as the only starting row, with a Disconnect
            // action, and new scan results are appended after it.
            if (BLECentral.sharedInstance.activePeripheral != null && BLECentral.sharedInstance.activePeripheral.isConnected()) {
                scanningDeviceList.clear()
                scanningDeviceList.add(ScanningDeviceModel(getEditedName(BLECentral.sharedInstance.activePeripheral.device), "Disconnect from this device", "Disconnect", BLECentral.sharedInstance.activePeripheral.device.address))
                (rv_devices.adapter as ScanningDeviceAdapter).setList(scanningDeviceList)
                showScanning()
                BLECommand.startScan(this, scan)
            } else {
                // With nothing connected, the list and the adapter are both emptied before the new
                // scan starts.
                scanningDeviceList.clear()
                (rv_devices.adapter as ScanningDeviceAdapter).clearList()
                (rv_devices.adapter as ScanningDeviceAdapter).notifyDataSetChanged()
                showScanning()
                BLECommand.startScan(this, scan)
            }
    }

    private fun showRescanOption() {
        (rv_devices.adapter as ScanningDeviceAdapter).showRescanOption()
    }


    /**
     * Flips the install-feature flag. When the flag is true, it returns to the volume screen,
     * hides the menu group, turns install mode off in SubWoofer and StateManager, and stores
     * false. When the flag is false, it does the reverse and stores true. A dialog reports the new
     * state in both cases.
     */
    private fun onToolBarLongPressed() {

        if(!pref.contains(IS_INSTALL_FEATURE_ENABLE_KEY)) return

        if (pref.getBoolean(IS_INSTALL_FEATURE_ENABLE_KEY, true)) {
            mainActivityViewModel.openVolumeScreen()
            setMenuGroupVisibility(false)
            showFeatureAvailabilityDialog(false)
            SubWoofer.sharedInstance.installMode = false
            StateManager.appState.SubWooferState.installMode = false
            pref.edit().putBoolean(IS_INSTALL_FEATURE_ENABLE_KEY, false).commit()
        } else {
            setMenuGroupVisibility(true)
            SubWoofer.sharedInstance.installMode = true
            StateManager.appState.SubWooferState.installMode = true
            showFeatureAvailabilityDialog(true)
            pref.edit().putBoolean(IS_INSTALL_FEATURE_ENABLE_KEY, true).commit()
        }

        // The changed install mode is written to storage on a background thread.
        doAsync {
            StateManager.saveState(this@MainActivity.applicationContext)
        }
    }

    /**
     * Reads modelOptionsState as a string of characters. Index 1 equal to '0' hides port tune, and
     * index 2 equal to '0' hides input selection; shorter strings or other characters leave the
     * row visible. For example, "110" shows port tune and hides input selection.
     */
    fun setMenuOptions() {
        val modelOptions = StateManager.appState.modelOptionsState.state
        if (modelOptions.length > 0 && modelOptions.get(0) == '0') {
        } else {
        }
        // Reduces to: an active peripheral exists and is connected. Otherwise both rows are hidden
        // whatever modelOptions says.
        if (BLECentral.sharedInstance.activePeripheral != null && (BLECentral.sharedInstance.activePeripheral == null || BLECentral.sharedInstance.activePeripheral.isConnected)) {
            if (modelOptions.length > 1 && modelOptions.get(1) == '0') {
                findViewById<View>(R.id.ll_port_tune).visibility = View.GONE
            } else {
                findViewById<View>(R.id.ll_port_tune).visibility = View.VISIBLE
            }
            if (modelOptions.length > 2 && modelOptions.get(2) == '0') {
                findViewById<View>(R.id.ll_input_selection).visibility = View.GONE
            } else {
                findViewById<View>(R.id.ll_input_selection).visibility = View.VISIBLE
            }
        } else {
            findViewById<View>(R.id.ll_port_tune).visibility = View.GONE
            findViewById<View>(R.id.ll_input_selection).visibility = View.GONE
        }
        // Also refreshes the drawer icon, which depends on the same connection check.
        setMenuState()
    }

    private fun onToolBarClick() {
        mainActivityViewModel.openVolumeScreen()
    }

    /**
     * Sets the whole install menu group. The setMenuOptions call that follows can then change port
     * tune and input selection again based on connection state and modelOptions.
     */
    private fun setMenuGroupVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE

        findViewById<View>(R.id.ll_cross_over).visibility = visibility
        findViewById<View>(R.id.ll_phase).visibility = visibility
        findViewById<View>(R.id.ll_delay).visibility = visibility
        findViewById<View>(R.id.ll_input_selection).visibility = visibility
        findViewById<View>(R.id.ll_tone_sweep).visibility = visibility
        findViewById<View>(R.id.ll_manual_eq).visibility = visibility
        findViewById<View>(R.id.ll_auto_eq).visibility = visibility
        findViewById<View>(R.id.ll_port_tune).visibility = visibility
        findViewById<View>(R.id.ll_settings).visibility = visibility

        setMenuOptions()
    }

    private fun bindViews() {
        // Looks the view up through the view model's activity reference, so getViewModel must
        // already have run.
        ivToolbar = mainActivityViewModel.mainActivity.findViewById(R.id.iv_toolbar)

        // A press held longer than 4 seconds toggles the install features
        ivToolbar.setOnTouchListener(object : View.OnTouchListener {
            // Time of the last ACTION_DOWN, kept per listener and compared on ACTION_UP.
            var startTime: Long = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> startTime = System.currentTimeMillis()

                    MotionEvent.ACTION_UP -> {
                        val duration = System.currentTimeMillis() - startTime
                        // A hold of up to 4000 ms counts as a click and opens the volume screen;
                        // 4001 ms or more toggles install features. Returning true consumes every
                        // touch, and other actions such as cancel are ignored.
                        if (duration <= 4000) {
                            onToolBarClick()
                        } else {
                            onToolBarLongPressed()
                        }
                    }
                }
                return true
            }


        })

        val preferenceManager = ACIPreferenceManager.getInstance(this)
        if (preferenceManager != null) {
            // The dark Bluetooth icon is used when themeMode is true; if the preference manager is
            // null, the layout's icon is left as is.
            if (preferenceManager.themeMode) {
                findViewById<ImageView>(R.id.iv_bluetooth)
                    .setImageResource(R.drawable.ic_bluetooth_dark)
            } else {
                findViewById<ImageView>(R.id.iv_bluetooth).setImageResource(R.drawable.ic_bluetooth)
            }
        }
    }

    private fun showFeatureAvailabilityDialog(state: Boolean) {
        val message =
            getString(if (state) R.string.features_available else R.string.features_not_available)
        // Chooses the dialog title from the running package name, and uses an empty title for any
        // package not listed.
        val appName = when {
            PACKAGE_NAME == "com.selrizo.app" -> getString(R.string.aci)
            PACKAGE_NAME == "com.mkprofessional.app" -> getString(R.string.mk_professional)
            PACKAGE_NAME == "com.nortekproficient.app" -> getString(R.string.proficient)
            PACKAGE_NAME == "com.speakercraft.app" -> getString(R.string.speaker_craft)
            else -> ""
        }
        dialogSingleButton(
            appName, message,
            getString(R.string.ok),
            FeatureAvailabilityDialogActions())
    }


    /**
     * Replaces the content of frame_layout. A null bundle clears the fragment's arguments, and the
     * back-stack entry uses the fragment class's simple name when requested.
     */
    internal fun setFragment(fragment: Fragment, bundle: Bundle?, isAddToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        fragment.arguments = bundle
        transaction.replace(R.id.frame_layout, fragment)
        if (isAddToBackStack)
            transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
        invalidateOptionsMenu()
    }

    fun setMenuState() {

        // The drawer icon is menu_off unless a connected active peripheral exists, in which case
        // it is menu_on.
        val menuOff = ResourcesCompat.getDrawable(resources, R.drawable.menu_off, theme)
        var drawerIcon = menuOff

        if (BLECentral.sharedInstance.activePeripheral != null && (BLECentral.sharedInstance.activePeripheral == null || BLECentral.sharedInstance.activePeripheral.isConnected)) {
            val menuOn = ResourcesCompat.getDrawable(resources, R.drawable.menu_on, theme)
            drawerIcon = menuOn
        }

        // scaleIt needs a BitmapDrawable; any other drawable type makes its cast throw.
        if (drawerIcon != null) drawerIcon = this@MainActivity.scaleIt(drawerIcon)

        actionBarDrawerToggle.setHomeAsUpIndicator(drawerIcon)
        actionBarDrawerToggle.syncState()
    }

    /**
     * Returns a new drawable holding a filtered copy of the bitmap scaled to 50×24 pixels, leaving
     * the source bitmap as it is.
     */
    fun scaleIt(dr: Drawable): Drawable? {
        val bitmap = (dr as BitmapDrawable).bitmap
        return BitmapDrawable(
            resources, Bitmap.createScaledBitmap(
                bitmap, 50, 24, true
            )
        )
    }

    /**
     * Sets up the toolbar as the action bar with a toggle whose built-in indicator is turned off,
     * so the icon from setMenuState is shown instead. Taps on that icon are handled by the
     * navigation listener below.
     */
    private fun setSideDrawer() {

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        actionBarDrawerToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.openDrawer,
            R.string.closeDrawer
        ) {}

        actionBarDrawerToggle.isDrawerIndicatorEnabled = false

        // actionBarDrawerToggle must be assigned before this call, because setMenuState sets its
        // indicator.
        setMenuState()

        actionBarDrawerToggle.toolbarNavigationClickListener = View.OnClickListener {
            if (drawerIsEnabled) {
                // Opens the start drawer, or closes it if it is already showing, but only while
                // drawerIsEnabled is true.
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        }
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
    }


    override fun onStop() {
        super.onStop()
        // State is saved off the main thread each time the activity stops.
        doAsync {
            StateManager.saveState(this@MainActivity.applicationContext)
        }
    }

    fun showScanning() {
        scanningNotification.visibility = View.VISIBLE
    }

    fun hideScanning() {
        scanningNotification.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerReceiver call in onPostCreate. Any loading dialog is then dismissed
        // and its timeout cancelled.
        unregisterReceiver(mBluetoothBroadcastReceiver)
        closeLoadingDialog()
    }

    /**
     * Dispatches on the row's action, ignoring case. "connected" and "disconnect" both disconnect,
     * and unknown actions do nothing.
     */
    override fun onItemClick(scanningDeviceModel: ScanningDeviceModel) {
        when (scanningDeviceModel.action.toLowerCase()) {
            "connect" -> connectDevice(scanningDeviceModel)
            "rescan" -> startScanning()
            "pair" -> pairDevice(scanningDeviceModel)
            "connected" -> disconnectDevice(scanningDeviceModel)
            "disconnect" -> disconnectDevice(scanningDeviceModel)
        }

    }

    private fun alreadyConnectedDevice(scanningDeviceModel: ScanningDeviceModel) {

    }

    /**
     * Acts only when the address maps to a known peripheral whose command queue is empty. It then
     * disconnects, clears the active peripheral, marks the address's SubWoofer uninitialized, and
     * turns the row back to "Connect". A busy peripheral only logs a message.
     */
    private fun disconnectDevice(scanningDeviceModel: ScanningDeviceModel) {
        val peripheral = BLECentral.sharedInstance.peripherals[scanningDeviceModel.address]

        if (peripheral != null && peripheral.commandQueueIsEmpty()) {
            peripheral.disconnect(false)
            BLECentral.sharedInstance.setActivePeripheral(null)
            setMenuOptions()
            BLECommand.sharedInstance.allocateSubWoofer(peripheral.device.name, peripheral.device.address).initialized = false
            scanningDeviceModel.action = "Connect"
            scanningDeviceModel.status = "Connect to this device"
            (rv_devices.adapter as ScanningDeviceAdapter).notifyDataSetChanged()
        } else if (peripheral != null) {
            if (!peripheral.commandQueueIsEmpty()) {
                Log.d("ConnectDevice", "Skipping connect request - device is busy...")
            }
        }
    }

    /**
     * Connects straight away when nothing is active or the tapped device is already the active
     * one. If a different peripheral is active, it is disconnected first. An unknown address does
     * nothing.
     */
    private fun connectDevice(scanningDeviceModel: ScanningDeviceModel) {
        // Connect to this item
        val peripheral = BLECentral.sharedInstance.peripherals[scanningDeviceModel.address]

        if (peripheral != null) {
            if (BLECentral.sharedInstance.activePeripheral != null && BLECentral.sharedInstance.activePeripheral.device.address.compareTo(peripheral.device.address) != 0) {
                // Disconnect from active peripheral if in use, then when that is completed, connect to the chosen one
                disconnectCurrentDeviceAndThenConnect(BLECentral.sharedInstance.activePeripheral, peripheral)
            } else {
                connectDevice(peripheral)
            }
        }
    }
    /**
     * Disconnects the active peripheral and connects to the newly selected one; the disconnect
     * callback connects to the new peripheral once the GATT server reports the disconnect.
     */
    private fun disconnectCurrentDeviceAndThenConnect(activePeripheral: Peripheral, newPeripheral: Peripheral) {
        // The callback fires on the old peripheral's connection changes, and only state 0 triggers
        // the connection to newPeripheral.
        activePeripheral.setCallbackContextTo(object : Callable<Any> {
            @Throws(Exception::class)
            override fun call(): Any {
                if (activePeripheral.connect.state == 0) {
                    Log.i(
                        "DisconnectDevice",
                        "-----------------------------------Disconnected from GATT server:" + activePeripheral.connect.description + "-----------------------------------"
                    )
                    setScanningDeviceState(activePeripheral.device.address, "Connect")
                    BLECentral.sharedInstance.setActivePeripheral(null)
                    Log.d("ConnectDevice", "Connect to new device at ${newPeripheral.device.address}")
                    connectDevice(newPeripheral)
                }
                return Unit
            }
        })

        // The row, the active peripheral and the menus are reset right away; the new connection
        // waits for the callback above.
        activePeripheral.disconnect(false)
        BLECommand.sharedInstance.allocateSubWoofer(activePeripheral.device.name, activePeripheral.device.address).initialized = false
        setScanningDeviceState(activePeripheral.device.address, "Connect")
        BLECentral.sharedInstance.setActivePeripheral(null)
        setMenuOptions()
    }

    /**
     * Builds a horizontal layout with an indeterminate spinner and a 20sp black message, padded by
     * 30 px. The dialog is made non-cancelable at the end, which overrides the builder's
     * setCancelable(true).
     */
    fun setProgressDialog(context: Context, message: String): AlertDialog {

        val llPadding = 30
        val ll = LinearLayout(context)
        ll.orientation = LinearLayout.HORIZONTAL
        ll.setPadding(llPadding, llPadding, llPadding, llPadding)
        ll.gravity = Gravity.CENTER
        var llParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam

        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, llPadding, 0)
        progressBar.layoutParams = llParam

        llParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = message
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = llParam

        ll.addView(progressBar)
        ll.addView(tvText)

        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setView(ll)

        val dialog = builder.create()
        // The window is resized to wrap its content only when the dialog has a window.
        if (dialog.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = layoutParams
        }
        dialog.setCancelable(false)
        return dialog

    }

    fun closeLoadingDialog() {
        // The body runs through runOnUiThread, so BLE callbacks on other threads can call this. It
        // does nothing if no dialog was ever created.
        runOnUiThread {
            if (this::loadingDialog.isInitialized) {
                loadingDialog.dismiss()
                progressWindowTimeoutHandler.removeCallbacksAndMessages(null)
                loadingDialogClosed = true
            }
        }
    }

    /**
     * If checkForDevice is true and no peripheral is active, it shows a toast instead. Otherwise
     * it opens a dialog unless one is already open, and arms a timeout of (startDelay + delay)
     * seconds that closes the dialog and shows failureText. For example, 0 + 30 gives 30000 ms.
     */
    fun showLoadingDialog(text: String, failureText: String, delay: Int, checkForDevice: Boolean, startDelay: Int) {
        if (BLECentral.sharedInstance.activePeripheral == null && checkForDevice) {
            shortCustomToast(R.string.no_device_connected)
        } else {
            runOnUiThread {
                if (loadingDialogClosed) {
                    loadingDialog = setProgressDialog(this, text)
                    loadingDialog.show()
                    // Cancels any earlier timeout so only the one for this dialog can fire.
                    progressWindowTimeoutHandler.removeCallbacksAndMessages(null)
                    progressWindowTimeoutHandler.postDelayed({
                        closeLoadingDialog()
                        shortCustomToast(failureText)
                    }, (startDelay + delay) * 1000L)
                    loadingDialogClosed = false
                }
            }
        }
    }

    private val mBluetoothBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            // A missing extra gives BluetoothAdapter.ERROR, which matches neither branch below.
            val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                if (state == BluetoothAdapter.STATE_OFF) {
                    this@MainActivity.onBluetoothOff()
                } else if (state == BluetoothAdapter.STATE_ON) {
                    // Bluetooth on
                    this@MainActivity.onBluetoothOn()
                }
            }
        }
    }

    /**
     * Mirrors the system switching Bluetooth off: the switch is unchecked, the banner is hidden,
     * and emulator rows and the rescan row are removed.
     */
    private fun onBluetoothOff() {
        sb_on.isChecked = false
        hideScanning()
        removeFakeDevices()
        (rv_devices.adapter as ScanningDeviceAdapter).removeRescanViewIfAdded()
    }

    /**
     * Mirrors the system switching Bluetooth on. Emulator rows are added again, but no scan starts
     * until the sheet expands or the switch listener fires.
     */
    private fun onBluetoothOn() {
        sb_on.isChecked = true
        showScanning()
        addFakeDevices()
    }


    /**
     * Stops scanning, opens a 30-second loading dialog and sends the firmware status command.
     * After 3 s it collapses the sheet and, if the dialog is still open, replaces it with one that
     * times out after 28 s (1 + 27) and requires an active peripheral, about 31 s in total.
     */
    private fun connectDevice(peripheral: Peripheral) {
        BLECentral.sharedInstance.stopScan()
        hideScanning()

        showLoadingDialog("Loading settings from subwoofer..", "Unable to load settings from subwoofer. Close app and try again.", 30, false, 0)
        Handler(Looper.getMainLooper()).postDelayed({
            // Collapse the device list and restart the loading dialog if it is still open
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // If the dialog has already closed, only the collapse above takes effect.
            if (loadingDialogClosed) return@postDelayed
            (BLECentral.sharedInstance.mActivity as MainActivity).closeLoadingDialog()
            (BLECentral.sharedInstance.mActivity as MainActivity).showLoadingDialog("Loading settings from subwoofer..", "Unable to load settings from subwoofer. Close app and try again.", 27, true, 1)
        }, 3000)
        BLECommand.sharedInstance.sendCommand(peripheral, BLECommand.Constants.Status.firmware.toByteArray(), true, true)
        if (peripheral.device != null) {
            tv_device_name.text = getEditedName(peripheral.device)
        }
        // The row is switched to "Disconnect" straight away, before any reply to the firmware
        // command.
        setScanningDeviceState(peripheral.device.address, "Disconnect")
    }

    /**
     * Returns the saved name for the device's address when there is one, falling back to the
     * device's own name if the stored value is null. The first time an address is seen, its
     * current device name is stored in the map.
     */
    private fun getEditedName(device: BluetoothDevice): String {
        val address = device.address.toString()
        if (appState.deviceNames.map.containsKey(address)) {
            return appState.deviceNames.map[address] ?: device.name
        } else {
            appState.deviceNames.map[address] = device.name
        }
        return device.name
    }


    private fun pairDevice(scanningDeviceModel: ScanningDeviceModel) {
    }

    /**
     * When BLECentral reports an emulator and Bluetooth is on, seven fixed rows are appended. The
     * list is handed to the adapter in every case.
     */
    private fun addFakeDevices() {
        if (BLECentral.isEmulator()) {
            if (getBluetoothInitialStatus()) {
                scanningDeviceList.add(
                    ScanningDeviceModel(
                        "Scanfob-489759",
                        "Pair with this device",
                        "Pair",
                        "123"
                    )
                )
                scanningDeviceList.add(
                    ScanningDeviceModel(
                        "neon765765",
                        "Paired but not connected",
                        "Connect",
                        "456"
                    )
                )
                scanningDeviceList.add(
                    ScanningDeviceModel(
                        "neon765765",
                        "Paired but not connected",
                        "Connect",
                        "789"
                    )
                )
                scanningDeviceList.add(
                    ScanningDeviceModel(
                        "neon765765",
                        "Paired but not connected",
                        "Connect",
                        "1123"
                    )
                )
                scanningDeviceList.add(
                    ScanningDeviceModel(
                        "neon765765",
                        "Paired but not connected",
                        "Connect",
                        "1415"
                    )
                )
                scanningDeviceList.add(
                    ScanningDeviceModel(
                        "neon765765",
                        "Paired but not connected",
                        "Connect",
                        "1617"
                    )
                )
                scanningDeviceList.add(
                    ScanningDeviceModel(
                        "neon765765",
                        "Paired but not connected",
                        "Connect",
                        "1819"
                    )
                )
            }
        }
        (rv_devices.adapter as ScanningDeviceAdapter).setList(scanningDeviceList)

    }

    /**
     * Clears the adapter list only on an emulator where the Bluetooth adapter now reports off.
     */
    private fun removeFakeDevices() {
        if (BLECentral.isEmulator()) {
            if (!getBluetoothInitialStatus()) {
                (rv_devices.adapter as ScanningDeviceAdapter).clearList()
            }
        }
    }

    override fun onClick(v: View?) {
        // The name editor opens only while a peripheral is active; taps at other times are
        // ignored.
        if (BLECentral.sharedInstance != null && BLECentral.sharedInstance.activePeripheral != null) {
            when (v?.id) {
                R.id.tv_device_name -> { openDeviceNameEditDialog() }
                R.id.iv_change_device_name -> { openDeviceNameEditDialog() }
            }
        }
    }



    private fun openDeviceNameEditDialog() {
        // Uses the dark dialog style only when themeMode is true; a null preference manager gives
        // the light style.
        val themeMode = ACIPreferenceManager.getInstance(this)?.themeMode
        val style =
            if (themeMode != null && themeMode) R.style.AlertDialogDarkTheme else R.style.AlertDialogLightTheme

        val dialogLayout: View =
            layoutInflater.inflate(R.layout.edit_device_name_dialog, null)
        val etDeviceName = dialogLayout.findViewById<EditText>(R.id.etDeviceName)
        etDeviceName.setText(tv_device_name.text)
        // Places the cursor after the current name so typing appends to it.
        etDeviceName.setSelection(etDeviceName.getText().length)

        val dialog = AlertDialog.Builder(this, style)
            .setTitle(R.string.app_name)
            .setMessage(R.string.edit_device_name)
            .setView(dialogLayout)
            .setPositiveButton(R.string.save) { _, _ -> }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setCancelable(false)
            .create()

        // The dialog is not shown while the activity is finishing. getButton is still called
        // below.
        if (!this@MainActivity.isFinishing) {
            dialog.show()
        }

        // Replaces the default handler so the dialog stays open on an invalid name
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val editedName: String = etDeviceName.text.toString()
            // A valid name is saved only if a peripheral with an address is still active at tap
            // time; otherwise a toast says no device is connected. The dialog is dismissed either
            // way unless the activity is finishing.
            if (isValidName(editedName)) {
                val peripheral = BLECentral.sharedInstance?.activePeripheral
                val address = peripheral?.device?.address

                if (BLECentral.sharedInstance == null ||BLECentral.sharedInstance.activePeripheral == null ||
                    peripheral == null || address == null) {
                    shortCustomToast(R.string.no_device_connected)
                }
                else {
                    saveEditedName(address, editedName)
                    dialog.dismiss()
                }

                if (!this@MainActivity.isFinishing) {
                    dialog.dismiss()
                }
            } else {
                // On an invalid name the dialog stays open and a toast explains the length rule.
                shortCustomToast(R.string.device_name_validation)
            }
        }

        etDeviceName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Done hides the keyboard. Returning true consumes every editor action, so none
                // reaches the default handler.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    this@MainActivity.hideKeyboard()
                }
                return true // consume.
            }

        })
    }

    /**
     * The raw text is checked without trimming, so three spaces pass. For example, "AB" fails and
     * "Sub1" passes.
     */
    private fun isValidName(editedName: String): Boolean {
        return if (TextUtils.isEmpty(editedName)) {
            false
        } else {
            editedName.length in MINIMUM_DEVICE_NAME_LENGTH..MAXIMUM_DEVICE_NAME_LENGTH
        }
    }

    /**
     * Updates the address-to-name map, the toolbar label and the matching list row, then saves the
     * state on the calling thread, unlike the background saves used elsewhere.
     */
    private fun saveEditedName(address: String, editedName: String) {
        appState.deviceNames.map[address] = editedName
        tv_device_name.text = editedName
        setScanningDeviceName(address, editedName)
        StateManager.saveState(applicationContext)
    }

}
