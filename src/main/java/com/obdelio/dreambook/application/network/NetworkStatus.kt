/*
 * Two-state connectivity value emitted by NetworkStatusTracker's flow to its collectors.
 */
package com.obdelio.dreambook.application.network

sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Unavailable : NetworkStatus()
}
