/*
 * Pairs an ads counter's current value with its maximum value.
 */
package com.obdelio.dreambook.database.dataStore

data class AdsCounter(val currentValue: Int, val maxValue: Int)
