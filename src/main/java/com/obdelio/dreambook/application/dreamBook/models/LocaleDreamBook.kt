/*
 * Localized texts for a dream book; DreamBook holds a list of these, each tagged by its locale
 * string.
 */
package com.obdelio.dreambook.application.dreamBook.models

import com.squareup.moshi.Json
import java.io.Serializable

data class LocaleDreamBook(
    @Json(name = "first_message")
    val firstMessage: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "locale")
    val locale: String,
    @Json(name = "subtitle")
    val subtitle: String
) : Serializable
