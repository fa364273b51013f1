/*
 * Starts coroutines on the IO or main dispatcher in one file-wide scope that nothing here cancels;
 * callers keep the returned Job to stop a single task.
 */
package com.pridanix.ktea.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scope of the framework's coroutines; one failing job does not cancel the others.
 */
private val kteaScope = CoroutineScope(SupervisorJob())

/**
 * Runs block on the IO threads.
 */
fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = kteaScope.launch(Dispatchers.IO, block = block)

/**
 * Runs block on the main (UI) thread.
 */
fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = kteaScope.launch(Dispatchers.Main, block = block)

/**
 * Waits delayMillis off the UI thread, then runs block on the UI thread.
 */
fun asyncIO(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job = launchIO {
    delay(delayMillis)
    // Cancelling the returned job during the delay stops block from running. Once it has started,
    // the UI job is not a child of the returned job, so the join only makes the returned job
    // finish after block does.
    launchUI(block).join()
}
