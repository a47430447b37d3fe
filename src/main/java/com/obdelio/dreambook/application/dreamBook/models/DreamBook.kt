/*
 * Holds one Moshi-parsed dream book entry together with its per-locale texts.
 */
package com.obdelio.dreambook.application.dreamBook.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DreamBook(
    @Json(name = "color")
    val color: String,
    @Json(name = "icon_url_android")
    val iconUrl: String,
    @Json(name = "is_locked")
    val isLocked: Boolean,
    @Json(name = "promt_name")
    val promptName: String,
    @Json(name = "localizations")
    val localizations: List<LocaleDreamBook>,
    @Json(name = "system_context")
    val prompt: String,
) : Serializable
