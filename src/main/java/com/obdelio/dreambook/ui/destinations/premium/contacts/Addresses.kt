/*
 * Holds compile-time contact targets. Non-premium and premium users each get a separate mail and
 * messenger target, and both groups share one social profile link.
 */
package com.obdelio.dreambook.ui.destinations.premium.contacts

object Addresses {

    const val NonPremiumMailAddress = "support@vendor.example"
    const val NonPremiumTelegramAddress = "https://t.me/Vendor_Support"

    const val PremiumMailAddress = "support.vip@vendor.example"
    const val PremiumTelegramAddress = "https://t.me/Vendor"

    const val InstagramAddress = "https://instagram.com/vendor.apps?igshid=IGSHID_PLACEHOLDER"
}
