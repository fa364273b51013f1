/*
 * One process-wide bus. The serialised PublishSubject delivers each post only to observers
 * subscribed at that moment, on the posting thread, and ofType filters by class, subclasses
 * included.
 */
package com.pridanix.ktea.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Event bus on RxJava 2: post any object, observe the ones of a class.
 */
class RxBus private constructor() {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        @JvmField
        val BUS = RxBus()
    }
}
