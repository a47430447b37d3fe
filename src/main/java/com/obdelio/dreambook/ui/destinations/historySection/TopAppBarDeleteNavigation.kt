/*
 * Turns the delete-history dialog navigation callback into a Function0 that forwards each call
 * unchanged.
 */
package com.obdelio.dreambook.ui.destinations.historySection

private class TopAppBarDeleteNavigation(
    private val navigateToDeleteHistoryAlertDialog: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        navigateToDeleteHistoryAlertDialog()
    }
}
