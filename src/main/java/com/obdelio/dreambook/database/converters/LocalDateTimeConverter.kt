/*
 * Room converters that store LocalDateTime columns as ISO local date-time text and parse them
 * back; a null value stays null in both directions.
 */
package com.obdelio.dreambook.database.converters

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class LocalDateTimeConverter {

    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @TypeConverter
    fun fromTimestamp(timestamp: String?): LocalDateTime? {
        // Stored text that is not in ISO local date-time form makes parse throw.
        return timestamp?.let { LocalDateTime.parse(it, formatter) }
    }

    @TypeConverter
    fun dateToTimestamp(time: LocalDateTime?): String? {
        return time?.let { formatter.format(it) }
    }
}
