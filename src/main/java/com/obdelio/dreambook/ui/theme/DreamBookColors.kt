/*
 * Holds the app's thirteen theme colors, each backed by Compose snapshot state, so a composable
 * reading a color subscribes to later changes of it. Colors change only through updateColorsFrom,
 * which rewrites this instance in place instead of swapping objects. copy gives a detached
 * instance with its own state holders.
 */
package com.obdelio.dreambook.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class DreamBookColors(
    white: Color,
    bg: Color,
    card: Color,
    primary: Color,
    secondary: Color,
    placeholder: Color,
    divider: Color,
    accent: Color,
    locked: Color,
    overlay: Color,
    destructive: Color,
    tabInactive: Color,
    textField: Color
) {
    /**
     * Every property has a private setter, so code outside this class can change a color only
     * through updateColorsFrom.
     */
    var white by mutableStateOf(white)
        private set

    var bg by mutableStateOf(bg)
        private set

    var card by mutableStateOf(card)
        private set

    var primary by mutableStateOf(primary)
        private set

    var secondary by mutableStateOf(secondary)
        private set

    var placeholder by mutableStateOf(placeholder)
        private set

    var divider by mutableStateOf(divider)
        private set

    var accent by mutableStateOf(accent)
        private set

    var locked by mutableStateOf(locked)
        private set

    var overlay by mutableStateOf(overlay)
        private set

    var destructive by mutableStateOf(destructive)
        private set

    var textField by mutableStateOf(textField)
        private set

    var tabInactive by mutableStateOf(tabInactive)
        private set

    /**
     * Builds a new instance from the current values; later updates to either instance leave the
     * other unchanged.
     */
    fun copy(): DreamBookColors = DreamBookColors(
        white = white,
        bg = bg,
        card = card,
        primary = primary,
        secondary = secondary,
        placeholder = placeholder,
        divider = divider,
        accent = accent,
        locked = locked,
        overlay = overlay,
        destructive = destructive,
        tabInactive = tabInactive,
        textField = textField
    )

    /**
     * Each assignment is a separate state write; with the default structural equality policy,
     * writing an equal Color invalidates nothing, so only readers of changed colors recompose.
     */
    fun updateColorsFrom(other: DreamBookColors) {
        white = other.white
        bg = other.bg
        card = other.card
        primary = other.primary
        secondary = other.secondary
        placeholder = other.placeholder
        divider = other.divider
        accent = other.accent
        locked = other.locked
        overlay = other.overlay
        destructive = other.destructive
        tabInactive = other.tabInactive
        textField = other.textField
    }

    /**
     * Builds debug text from the current state values; the raw string keeps the source indentation
     * in its output.
     */
    override fun toString(): String {
        return """SaldoColors(
            white=$white,
            bg=$bg,
            card=$card,
            primary=$primary,
            secondary=$secondary,
            placeholder=$placeholder,
            divider=$divider,
            accent=$accent,
            locked=$locked,
            overlay=$overlay,
            destructive=$destructive,
            tabInactive=$tabInactive
        )"""
    }


}
