/*
 * Collects class-and-initializer pairs in registration order and turns them into an
 * InitializerFactory. build copies the list, so later additions never reach a factory that is
 * already built.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

internal class InitializerBuilder {
    private val initializers = mutableListOf<ClassInitializer>()
    fun addInitializer(
        clazz: KClass<*>,
        initializer: (extras: CreationExtras) -> ViewModel
    ) {
        initializers += ClassInitializer(
            clazz.java,
            initializer
        )
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerFactory(*initializers.toTypedArray())
    }
}
