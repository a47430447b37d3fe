/*
 * The three states a purchase can be in: canceled, confirmed or pending.
 */
package com.obdelio.dreambook.core.models

enum class PurchaseStatus {
    CANCELED,
    CONFIRMED,
    PENDING
}
