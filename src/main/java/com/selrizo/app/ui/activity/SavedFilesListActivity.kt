/*
 * Lists saved state files and lets the user either pick one or delete files. After the adapter is
 * built, the view model's file-list LiveData is observed to fill SavedFilesAdapter, and the
 * adapter reports taps back through ItemSelectionListener. A selection is returned to the caller
 * as a RESULT_OK intent carrying the StateFile. A delete request first asks for confirmation, then
 * removes the file and its row. The menu's edit item switches the adapter's edit mode.
 */
package com.selrizo.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseActivity
import com.selrizo.app.databinding.ActivitySavedFilesListBinding
import com.selrizo.app.ui.adapter.SavedFilesAdapter
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.ui.viewmodel.SavedFilesListActivityViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateFile
import com.selrizo.app.util.dialogTwoButton
import com.selrizo.app.util.removeFile
import com.selrizo.app.util.shortCustomToast
import com.selrizo.app.util.Constants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.android.synthetic.main.activity_saved_files_list.*

class SavedFilesListActivity: BaseActivity<ActivitySavedFilesListBinding, SavedFilesListActivityViewModel>(), SavedFilesAdapter.ItemSelectionListener {

    // Assigned in onPostCreate; because it is lateinit, reading it earlier throws.
    private lateinit var adapter: SavedFilesAdapter

    override fun getViewModel(): SavedFilesListActivityViewModel {
        return SavedFilesListActivityViewModel(this)
    }

    override fun getBindingVariable(): Int {
        return BR.savedListVM
    }

    override fun getLayout(): Int {
        return R.layout.activity_saved_files_list
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = ""

        // The back arrow is tinted white in the dark theme and with the dark text colour
        // otherwise; with no preference manager the untinted arrow stays.
        ACIPreferenceManager.getInstance(this)?.let {
            if (it.themeMode) {
                val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
                upArrow?.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP)
                actionBar?.setHomeAsUpIndicator(upArrow)
            }else{
                val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
                upArrow?.setColorFilter(ContextCompat.getColor(this, R.color.color_text_dark), PorterDuff.Mode.SRC_ATOP)
                actionBar?.setHomeAsUpIndicator(upArrow)
            }
        }

        adapter = SavedFilesAdapter(this)
        rvSavedFiles.layoutManager = LinearLayoutManager(this)
        rvSavedFiles.adapter = adapter
        rvSavedFiles.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // The observer is tied to this activity's lifecycle; null emissions are skipped, so the
        // list keeps its last contents.
        mViewModel.getFilesList(this).observe(this, Observer { it ->
                it?.let {
                    adapter.setList(it)
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the edit item is handled here, but every item, including this one, is still passed
        // to super.
        if (item?.itemId == R.id.mnu_edit) {
            adapter.toggleEditMode()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemSelected(stateFile: StateFile) {
        // The StateFile goes in as a parcel extra, so the caller reads it back under
        // Constants.PARCEL_STATE_FILE; onBackPressed then finishes the activity with this result.
        val intent = Intent()
        intent.putExtra(Constants.PARCEL_STATE_FILE, stateFile)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    override fun onItemDelete(stateFile: StateFile) {
        // Deletion happens only when the dialog's positive action fires; the negative action
        // leaves the file as it is.
        this@SavedFilesListActivity.dialogTwoButton(
                getString(R.string.app_name),
                getString(R.string.delete_file_conf_message),
                getString(R.string.no), getString(R.string.yes),object :
                DialogActionsInterface {
                override fun onPositiveAction() {
                    deleteSelectedFile(stateFile)
                }

                override fun onNegativeAction() {

                }
            })
    }

    private fun deleteSelectedFile(stateFile: StateFile) {
        try {
            // The row is removed only when removeFile reports success, which keeps the list in
            // step with storage; on false a toast is shown and the row stays.
            if (removeFile(stateFile)) {
                (rvSavedFiles.adapter as SavedFilesAdapter).removeItem(stateFile)
            } else {
                this@SavedFilesListActivity.shortCustomToast(
                        getString(R.string.unable_to_delete)
                )
            }
        } catch (e: Exception) {
            // Any exception is printed and sent to Crashlytics instead of propagating.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed finishes the activity with the back transition before super handles the up
        // navigation.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.back_in,R.anim.back_out)
    }
}
