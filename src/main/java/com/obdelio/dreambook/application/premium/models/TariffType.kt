package com.obdelio.dreambook.application.premium.models

/**
 * Тарифы платной подписки. googlePurchaseName is the base plan id in Google Play, where ids take
 * hyphens but no underscores; the backend names the same tariff with underscores.
 */
enum class TariffType(val googlePurchaseName: String) {
    Month("month"),
    ThreeMonth("three-months"),
    Year("year");

    /**
     * Name of the backend's in-app subscription (SBP payment) for this tariff
     */
    fun getSBPSubscribeName(): String = googlePurchaseName.replace('-', '_')
}
