/*
 * Adapts a lambda into a LiveData Observer, forwarding each emitted value.
 */
package com.selteza.project.pmkisan.activity

import androidx.lifecycle.Observer

class LiveDataObserver<T>(private val onChanged: (T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        onChanged.invoke(t)
    }
}
