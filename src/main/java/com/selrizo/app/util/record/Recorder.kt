/*
 * Captures short bursts of microphone audio, turns each read buffer into an amplitude through
 * AudioCalculator, and emits those values as an RxJava stream. start builds a cold Observable that
 * opens, reads and releases its own AudioRecord on every subscription. The observe and calibrate
 * methods average those values over time windows and deliver the results to callbacks on the main
 * thread. recordFlag is shared between the read loop and stop, so stop only takes effect at the
 * next buffer read of a running subscription.
 */
package com.selrizo.app.util.record

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.util.Log

import com.selrizo.app.util.Constants

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class Recorder(context: Context) {
    /**
     * Cleared by stop and checked once per read; the loop sets it back to true when it quits, so a
     * later subscription is not stopped at once.
     */
    private var recordFlag: Boolean = true
    private val audioCalculator: AudioCalculator = AudioCalculator()
    /**
     * Caps the number of buffer reads per subscription, so a start stream emits at most 15 values
     * even if stop is never called.
     */
    private var maxLoops: Int = 15
    private var recordSource: Int = MediaRecorder.AudioSource.VOICE_RECOGNITION

    /**
     * Receives the whole batch of averaged values in one call.
     */
    interface CalibrationResultCallBack {
        fun onResultReceived(frequencyList: ArrayList<Int>)
    }

    /**
     * Receives averaged values one at a time; onResultCompleted does nothing by default, so
     * subclasses override it only when they need the end signal.
     */
    abstract class CalibrationCallBack {
        open fun onResultCompleted() {}
        abstract fun onResultReceived(frequency: Int)
    }

    init {
        recordFlag = true
        recordSource = MediaRecorder.AudioSource.VOICE_RECOGNITION

        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val property = am.getProperty(AudioManager.PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED)
        // UNPROCESSED is used only when the property is reported and the device runs API N or
        // later; otherwise VOICE_RECOGNITION stays.
        if((property != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            recordSource = MediaRecorder.AudioSource.UNPROCESSED
        }
    }

    fun start(frequency:Int): Observable<Int> {

        return Observable.create {
            emitter: ObservableEmitter<Int> ->
            recordFlag = true

            val sampleRate: Int
            val bufferSize: Int
            val sampleRates = intArrayOf(44100, 22050, 11025, 16000, 8000)
            // Buffer size is the last valid minimum buffer size among the candidate rates
            var valid = 8000
            // Each positive result overwrites valid, so array order decides: 8000 comes last, so
            // its minimum size wins whenever it is supported, and the 8000-byte fallback survives
            // only if no rate gives a positive size.
            for (rate: Int in sampleRates) {
                val minBufferSize =  AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT)
                if (minBufferSize > 0 && minBufferSize != AudioRecord.ERROR_BAD_VALUE) {
                    valid = minBufferSize
                }
            }
            // Recording always runs at 8000 Hz, whichever rate produced the buffer size.
            sampleRate = Constants.SAMPLE_RATE
            bufferSize = valid

            var recorder: AudioRecord? = AudioRecord(recordSource,
                sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize);
            if (recorder?.state === AudioRecord.STATE_UNINITIALIZED) {
                Log.i("RECORD", "Failed to Start recording")
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("recorder Not initialized"))
                    emitter.onComplete()
                }
                recorder?.release()
                return@create
            } else
                Log.i("RECORD", "Started recording")

            val buffer: ByteArray = ByteArray(bufferSize)
            recorder?.startRecording();
            var loops = 0;
            // The loop ends when the subscriber has gone (so a finished recording does not run on
            // into the next tone through the shared calculator), when a read returns zero or a
            // negative error code, when recorder is null, or after maxLoops reads.
            while (!emitter.isDisposed && (recorder?.read(buffer, 0, buffer.size) ?: 0) > 0 && loops < maxLoops) {
                loops++;
                if(!recordFlag){
                    Log.d("RECORD", "Quit by break")
                    recordFlag = true
                    break
                }
                audioCalculator.setCurrentFrequency(frequency)
                val amplitude:Int = audioCalculator.getAmplitude(buffer)
                // Zero amplitudes are dropped, so fewer than maxLoops values may be emitted.
                if(amplitude != 0 && !emitter.isDisposed) {
                    Log.d("RECORD", "Emitting amplitude "+amplitude+" for frequency "+frequency)
                    emitter.onNext(amplitude)
                } else {
                    Log.d("RECORD", "Skipping Emit of "+amplitude+" for frequency "+frequency)
                }
                Log.d("RECORD", "End of read.  Total loops = ${loops} Buffer size = ${buffer.size}")
            }
            recorder?.stop();
            if(recorder != null) {
                recorder.release();
                Log.e("RECORD", "Stopped and released");
            }

            // Completing lets downstream buffer operators flush their last partial group.
            emitter.onComplete()
        }
    }


    /**
     * Only sets the flag; the running loop sees it at its next read, then stops and releases the
     * recorder.
     */
    fun stop() {
        recordFlag = false
    }

    /**
     * Times are in milliseconds. Empty windows average to NaN, which toInt turns into 0, so the
     * filter drops them; the averages are grouped into lists of durationInMillis /
     * intervalInMillis items (5000 / 1000 = 5 with defaults), and first keeps only the first list,
     * or an empty one if none forms. Integer division gives 0 when duration is below interval, and
     * buffer needs a positive count.
     */
    fun observeCalibrationResult(frequency: Int, intervalInMillis: Int = 1000, durationInMillis: Int = 5000): Single<ArrayList<Int>> {

        return start(frequency)
            .buffer(intervalInMillis.toLong(), TimeUnit.MILLISECONDS)
            .filter{ it.average().toInt() != 0 }
            .map { it.average().toInt() }
            .buffer(durationInMillis / intervalInMillis)
            .map {
                val list = ArrayList<Int>()
                for (item in it){
                    // Copies only Int items into a fresh ArrayList.
                    if(item is Int){
                        list.add(item)
                    }
                }
                Log.d("RECORD", "Build array it :" + list.size)
                return@map list
            }
            .first(ArrayList<Int>())
    }

    /**
     * Emits one truncated average per window (0 for an empty window) and take stops after duration
     * / interval values, disposing the recording stream.
     */
    fun observeCalibration(frequency: Int, intervalInSeconds: Int = 1, durationInSeconds: Int = 5): Observable<Int> {

        return start(frequency)
            .buffer(intervalInSeconds.toLong(), TimeUnit.SECONDS)
            .map { it.average().toInt() }
            .take((durationInSeconds / intervalInSeconds).toLong())
    }


    /**
     * subscribeOn moves the blocking read loop to the io scheduler, while observeOn delivers the
     * single result list on the main thread.
     */
    fun calibrate(frequency: Int, callBack: CalibrationResultCallBack, intervalInSeconds: Int = 1, durationInSeconds: Int = 5): Disposable {
        return observeCalibrationResult(frequency, intervalInSeconds * 1000, durationInSeconds * 1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe ({
                freqArray: ArrayList<Int> ->
                callBack.onResultReceived(freqArray)
            },{
                it -> Log.e("ERROR", it.message.toString())
            })

    }

    /**
     * Each average is forwarded, errors are only logged, and completion reaches onResultCompleted.
     */
    fun calibrate(frequency: Int, callBack: CalibrationCallBack, intervalInSeconds: Int = 1, durationInSeconds: Int = 5): Disposable {
        return observeCalibration(frequency, intervalInSeconds, durationInSeconds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe ({
                freq: Int ->
                callBack.onResultReceived(freq)
            },{
                it -> Log.e("ERROR", it.message.toString())
            }, {
                callBack.onResultCompleted();
            })
    }

    /**
     * Unlike observeCalibration there is no take, so values keep coming until start completes
     * through maxLoops, stop or a failed read.
     */
    fun calibrateRaw(frequency: Int, callBack: CalibrationCallBack, intervalInSeconds: Int = 1): Disposable {
        return start(frequency)
            .buffer(intervalInSeconds.toLong(), TimeUnit.SECONDS)
            .map { it.average().toInt() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                freq: Int ->
                callBack.onResultReceived(freq)
            },{
                it -> Log.e("ERROR", it.message.toString())
            }, {
                callBack.onResultCompleted();
            })
    }
}
