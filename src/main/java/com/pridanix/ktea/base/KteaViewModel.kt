/*
 * Adds lazily created LiveData for error and success text to every view model. KteaJobs guards its
 * job list with a lock, so jobs can be added from any thread.
 */
package com.pridanix.ktea.base

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import kotlinx.coroutines.Job

/**
 * View model base: requests started here are collected in [jobs] (`jobs + job`) and cancelled
 * when the model is cleared.
 */
open class KteaViewModel : ViewModel() {

    val jobs = KteaJobs()

    val errorLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val successLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    override fun onCleared() {
        jobs.cancelAll()
        super.onCleared()
    }
}

/**
 * The running jobs of a view model; `+` adds a job (and drops the finished ones).
 */
class KteaJobs {
    private val list = mutableListOf<Job>()

    operator fun plus(job: Job): KteaJobs {
        synchronized(list) {
            // Finished jobs are pruned on each add, so the list holds only jobs that were still
            // running at the last add.
            list.removeAll { it.isCompleted }
            list.add(job)
        }
        return this
    }

    fun cancelAll() {
        // Copies and empties the list under the lock, then cancels outside it. A job added after
        // this call is not cancelled.
        val running = synchronized(list) { list.toList().also { list.clear() } }
        running.forEach { it.cancel() }
    }
}
