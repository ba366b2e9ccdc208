package com.selrizo.app.util

/**
 * Value tables of the screens. Each table is parallel to its progress points (gauge fractions).
 */
object ValueUtils {

    /**
     * n ascending gauge fractions from 0.04 to 0.96, so the ± guards (< 0.04, > 0.96) never stop a
     * step before the first or last value.
     */
    private fun progressPoints(n: Int) = FloatArray(n) { (0.04 + 0.92 * it / (n - 1)).toFloat() }

    // The device's raw volume levels.
    val volumeValues = IntArray(101) { it }
    val volumeProgressPoints = progressPoints(volumeValues.size)

    // Hz, the same table as BLECommand.crossoverValues: the device sends and gets an index into it.
    val crossOverValues = intArrayOf(42, 45, 49, 52, 55, 58, 61, 64, 67, 69, 72, 75, 77, 80, 85, 90, 95, 100, 110, 120, 130, 140, 150, 180, 200, 250, 300, 500)
    val crossOverProgressPoints = progressPoints(crossOverValues.size)

    // Feet 5..20: index i is sent as i * 51.1867 + 1, which the device reports back as i + 5.
    fun getDelayValues() = IntArray(16) { it + 5 }
    fun getDelayProgressPoints() = progressPoints(16)

    // Degrees 0..360 step 15, the same table as BLECommand.phaseValues.
    fun getPhaseValues() = IntArray(25) { it * 15 }
    fun getPhaseProgressPoints() = progressPoints(25)

    // Input trims in dB, -6..6; index 6 is 0 dB.
    fun getRcaValues() = IntArray(13) { it - 6 }
    fun getHlValues() = IntArray(13) { it - 6 }
    fun getXlrValues() = IntArray(13) { it - 6 }

    // Manual EQ: Hz 20..200, gain dB -12..3, Q as BLECommand.qValues; the device gets the indices.
    val freqValues = IntArray(181) { it + 20 }
    val gainValues = IntArray(16) { it - 12 }
    val qValues = floatArrayOf(0.5f, 0.7f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 5.0f, 6.0f)

    // Tone generator: Hz 20..130 and volume 0..39.
    fun getToneFreqValues() = IntArray(111) { it + 20 }
    fun getToneVolumeValues() = IntArray(40) { it }

    // Auto EQ: microphone calibration on Analyzer's scale, dB = (x - 205) / 5.
    val fixedMultiplier = 1.0
    val useFlatMicArray = false
    val flatMicArray = IntArray(42) { 205 }
    val androidMicArray = Constants.VALUE_TABLE
}
