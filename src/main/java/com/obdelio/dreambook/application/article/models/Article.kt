/*
 * Holds one decoded article, mapping each JSON key through its @Json name, with per-locale texts
 * in localizations; Serializable allows Java serialization.
 */
package com.obdelio.dreambook.application.article.models

import com.squareup.moshi.Json
import java.io.Serializable

data class Article(
    @Json(name = "id") val id: String,
    @Json(name = "color") val color: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "story_name") val articleName: String,
    @Json(name = "localizations") val localizations: List<LocaleArticleInfo>
) : Serializable
