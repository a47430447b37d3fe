package com.obdelio.dreambook.ui.utils.formatters

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obdelio.dreambook.R
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Currency

/**
 * Dates as day.month.year, e.g. 05.03.2024.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

/**
 * Prices in the given ISO 4217 currency, in the device locale.
 */
fun currencyFormatter(currencyCode: String): NumberFormat =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }

/**
 * Numbers with as many fraction digits as the given value carries.
 */
fun numberFormatter(number: BigDecimal): NumberFormat =
    NumberFormat.getNumberInstance().apply { maximumFractionDigits = number.scale().coerceAtLeast(0) }

/**
 * The word "month" in the form that goes with the count (1 month_1, 2-4 month_2, 5-20 month_3, ...).
 */
@Composable
fun formatAsMonthWordEnding(count: Int): String = stringResource(
    when {
        count % 100 in 11..14 -> R.string.month_3
        count % 10 == 1 -> R.string.month_1
        count % 10 in 2..4 -> R.string.month_2
        else -> R.string.month_3
    }
)
