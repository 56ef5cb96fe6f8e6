/*
 * Holds an empty callback, so invoking it does nothing and returns Unit.
 */
package app.com.brochill.feed.adapter

internal val CentralizedAdShowAdCallback: () -> Unit = {}
