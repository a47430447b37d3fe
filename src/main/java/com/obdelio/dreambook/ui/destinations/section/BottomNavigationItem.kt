package com.obdelio.dreambook.ui.destinations.section

/**
 * Tabs shown in the bottom navigation bar
 */
internal enum class BottomNavigationItem {
    /**
     * Declaration order fixes each entry's ordinal, so reordering changes ordinals.
     */
    DreamBook,
    History,
    Settings
}
