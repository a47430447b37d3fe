/*
 * Pairs a unit string with an integer value, parsed from the period object.
 */
package com.obdelio.dreambook.application.dreamBook.models

import com.squareup.moshi.Json
import java.io.Serializable

data class Period(
    @Json(name = "unit")
    val unit: String,
    @Json(name = "value")
    val value: Int
) : Serializable
