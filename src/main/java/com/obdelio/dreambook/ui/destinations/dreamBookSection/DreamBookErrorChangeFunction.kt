/*
 * Adapts the view model's onErrorChange into a function value, forwarding each error type,
 * including null, unchanged.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import com.obdelio.dreambook.application.chat.ErrorType

internal class DreamBookErrorChangeFunction(
    private val viewModel: DreamBookViewModel,
) : (ErrorType?) -> Unit {
    override fun invoke(type: ErrorType?) {
        return viewModel.onErrorChange(type)
    }
}
