package com.selrizo.app.util.record

import com.selrizo.app.util.Constants
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Measures the level of the tone at the current frequency in a buffer of 16-bit little-endian PCM
 * samples (mono, Constants.SAMPLE_RATE) with a Goertzel filter. The amplitude is the tone's peak
 * in sample units (a full-scale sine gives about 32767); 0 means no reading.
 */
class AudioCalculator {
    private var frequency = 0

    fun setCurrentFrequency(frequency: Int) {
        this.frequency = frequency
    }

    fun getAmplitude(buffer: ByteArray): Int {
        val n = buffer.size / 2
        val coeff = 2 * cos(2 * PI * frequency / Constants.SAMPLE_RATE)
        var s1 = 0.0
        var s2 = 0.0
        for (i in 0 until n) {
            val sample = (buffer[2 * i].toInt() and 0xFF) or (buffer[2 * i + 1].toInt() shl 8)
            val s0 = sample + coeff * s1 - s2
            s2 = s1
            s1 = s0
        }
        val power = s1 * s1 + s2 * s2 - coeff * s1 * s2
        return (2 * sqrt(power.coerceAtLeast(0.0)) / n).roundToInt()
    }
}
