/*
 * Reports connectivity in two ways: a cold flow that emits Available or Unavailable as system
 * network callbacks fire for internet-capable networks, and isOnline, a one-off check of the
 * active network's transports. Each collection of networkStatus registers its own callback and
 * unregisters it when that collection stops.
 */
package com.obdelio.dreambook.application.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusTracker(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        // Emitted before the callback is registered, so a collector always gets a first value at
        // once; if a network is already up, onAvailable follows and replaces it.
        trySend(NetworkStatus.Unavailable)

        val networkStatusCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                try {
                    trySend(NetworkStatus.Available)
                } catch (ex: Exception) {
                    // Retry the send after a short delay
                    launch {
                        delay(1000)
                        trySend(NetworkStatus.Available)
                    }
                }
            }

            override fun onUnavailable() {
                try {
                    trySend(NetworkStatus.Unavailable)
                } catch (ex: Exception) {
                    // Retry the send after a short delay
                    launch {
                        delay(1000)
                        trySend(NetworkStatus.Unavailable)
                    }
                }
            }

            override fun onLost(network: Network) {
                trySend(NetworkStatus.Unavailable)
            }
        }

        // Only networks with the internet capability trigger these callbacks.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkStatusCallback,
        )
        connectivityManager.activeNetwork

        // Suspends until the collector cancels, then unregisters the callback; callbackFlow
        // requires this call, and without it the callback would stay registered.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkStatusCallback)
        }
    }

    fun isOnline(): Boolean {
        // A null active network gives null capabilities, so the result falls through to false; the
        // returns inside apply leave isOnline directly.
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.apply {
            // True only for cellular, Wi-Fi or Ethernet transports; any other transport, such as a
            // VPN-only network, gives false.
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
            return false
        }
        return false
    }
}
