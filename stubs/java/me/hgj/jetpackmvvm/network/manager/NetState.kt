// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network.manager

/**
 * A change of the phone's network: [isSuccess] is true when a usable network is available.
 */
class NetState(val isSuccess: Boolean = true)
