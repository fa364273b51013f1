package com.pridanix.ktea.base

import android.arch.lifecycle.MutableLiveData

/**
 * LiveData a view model posts to and screens observe.
 */
typealias KteaLiveData<T> = MutableLiveData<T>
