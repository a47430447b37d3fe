package com.obdelio.dreambook.ui.destinations.premium.premiumReminder

/**
 * Перечисление всех видов напоминалок, которые отображаются пользователю
 */

enum class PremiumReminderType {
    /**
     * Declaration order fixes each constant's ordinal and its position in values().
     */
    TOKENS_INFO,
    TOKENS_ENDED,
    LOCKED_DREAM_BOOK
}
