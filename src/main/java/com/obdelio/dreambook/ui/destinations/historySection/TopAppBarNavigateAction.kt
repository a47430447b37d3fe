/*
 * Wraps the delete-history dialog navigation callback as a Function0 that only forwards the call.
 */
package com.obdelio.dreambook.ui.destinations.historySection

private class TopAppBarNavigateAction(
    private val navigateToDeleteHistoryAlertDialog: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        navigateToDeleteHistoryAlertDialog()
    }
}
