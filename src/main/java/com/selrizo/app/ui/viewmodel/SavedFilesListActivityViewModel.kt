/*
 * Loads the saved state files once and hands them to the screen through LiveData. getFilesList
 * starts a load only while the LiveData has no value, and returns the same holder the load later
 * posts into. loadFiles reads the files on an io thread and posts the list. Any read error is
 * logged and sent to Crashlytics instead of being thrown.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrizo.app.ui.activity.SavedFilesListActivity
import com.selrizo.app.util.StateFile
import com.selrizo.app.util.fetchAllFiles
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class SavedFilesListActivityViewModel(activity: SavedFilesListActivity) : ViewModel() {

    private var stateFilesList = MutableLiveData<ArrayList<StateFile>>()

    fun getFilesList(context: Context): MutableLiveData<ArrayList<StateFile>> {
        // Until the posted list arrives, the value stays null. Each call in that window creates a
        // new LiveData and starts another load.
        if (stateFilesList.value == null) {
            stateFilesList = MutableLiveData()
            loadFiles(context)
        }
        return stateFilesList
    }


    private fun loadFiles(context: Context) {

        try {
            Observable.create(ObservableOnSubscribe<ArrayList<StateFile>> {
                val list = context.fetchAllFiles()
                it.onNext(list)
                it.onComplete()
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(Consumer { list -> stateFilesList.postValue(list) }, Consumer { e ->
                    // A file that cannot be read fails the stream here, off the calling thread, so
                    // the catch below never sees it.
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                })
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
