/*
 * Holds one locale's titles and body text for an article, decoded from the JSON keys named in each
 * @Json annotation.
 */
package com.obdelio.dreambook.application.article.models

import com.squareup.moshi.Json
import java.io.Serializable

data class LocaleArticleInfo(
    @Json(name = "body_text") val bodyText: String,
    @Json(name = "first_title") val firstTitle: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "second_title") val secondTitle: String
) : Serializable
