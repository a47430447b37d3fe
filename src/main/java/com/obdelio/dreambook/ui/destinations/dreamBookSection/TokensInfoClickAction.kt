/*
 * Opens the premium reminder bottom sheet in its TOKENS_INFO mode, as a Function0 that clickable
 * can take.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType

internal class TokensInfoClickAction(
    private val navigateToPremiumReminderBottomSheet: (PremiumReminderType) -> Unit
) : Function0<Unit> {
  override fun invoke() {
    navigateToPremiumReminderBottomSheet(PremiumReminderType.TOKENS_INFO)
  }
}
