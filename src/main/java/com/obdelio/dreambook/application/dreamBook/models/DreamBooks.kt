/*
 * Top-level parsed payload: the categories array of DreamBook entries plus one Period.
 */
package com.obdelio.dreambook.application.dreamBook.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DreamBooks(
    @Json(name = "categories")
    val dreamBooks: List<DreamBook>,
    @Json(name = "period")
    val period: Period
) : Serializable
