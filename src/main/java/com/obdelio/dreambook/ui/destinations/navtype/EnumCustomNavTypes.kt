/*
 * Builds a Compose Destinations navigation type so that PremiumReminderType enum values can be
 * passed as route arguments.
 */
package com.obdelio.dreambook.ui.destinations.navtype

import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

val premiumReminderTypeEnumNavType = DestinationsEnumNavType(
    PremiumReminderType::class.java
)
