/*
 * Wraps a DestinationsNavigator as a separate type from RootNavigator, forwarding every call to
 * the wrapped one.
 */
package com.obdelio.dreambook.ui.navGraphs

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class SectionsNavigator(navigator: DestinationsNavigator) : DestinationsNavigator by navigator {

}
