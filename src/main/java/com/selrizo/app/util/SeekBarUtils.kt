/*
 * Maps between two parallel arrays, seek bar progress points and integer values, matched by index.
 * Each lookup snaps its input to the nearest index and then reads either array at that index, so
 * both arrays must be non-empty and the same length. Construction throws on an empty array.
 */
package com.selrizo.app.util

import kotlin.math.abs

class SeekBarUtils(
    val values: IntArray,
    val progressPoints: FloatArray
) {
    /**
     * The range runs from the first element to the last, so the clamping below only holds when
     * both arrays are ascending.
     */
    private val valueRange = IntRange(values[0], values.last())
    private val progressRange = progressPoints[0]..progressPoints.last()

    // Values outside the range clamp to the first or last index
    var findClosestProgressPointIndex = { value: Float ->
        if(progressRange.contains(value)){
            val distances = progressPoints.map { abs(it - value) }
            val shortestDistance = distances.min()
            // indexOf returns the first minimum, so ties go to the lower index: with points 0,
            // 0.5, 1 and value 0.25, the result is 0.
            distances.indexOf(shortestDistance)
        } else {
            if (value < progressPoints[0]) 0 else progressPoints.lastIndex
        }
    }

    var closestProgressPoint = { value: Float ->
        progressPoints[findClosestProgressPointIndex(value)]
    }

    /**
     * At the last index this returns the last point again rather than reading past the end.
     */
    var nextProgressPoint = { index: Int ->
        if (index == progressPoints.lastIndex) progressPoints.last() else progressPoints[index + 1]
    }

    var previousProgressPoint = { index: Int ->
        if (index != 0) progressPoints[index - 1] else progressPoints[0]
    }

    var progressPointToFrequency = {value: Float ->
        values[findClosestProgressPointIndex(value)]
    }

    var progressPointAt = {index: Int ->
        progressPoints[index]
    }

    // Values outside the range clamp to the first or last index
    var findClosestValueIndex = { value: Int ->
        if(valueRange.contains(value)){
            val distances = values.map { abs(it - value) }
            val shortestDistance = distances.min()
            distances.indexOf(shortestDistance)
        } else {
            if (value >= values[0]) values.lastIndex else 0
        }
    }

    var closestValue = { value: Int ->
        values[findClosestValueIndex(value)]
    }

    var nextValue = { index: Int ->
        if (index == values.lastIndex) values.last() else values[index + 1]
    }

    var previousValue = { index: Int ->
        if (index != 0) values[index - 1] else values[0]
    }

    var valueAt = {index: Int ->
        values[index]
    }

    fun valueToProgressPoint(target: Int): Float {
        return progressPoints[findClosestValueIndex(target)]
    }
}
