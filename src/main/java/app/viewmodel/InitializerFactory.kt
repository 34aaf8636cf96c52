/*
 * Creates a ViewModel by finding the registered initializer whose class equals the requested one
 * and calling it with the given extras. The one-argument create passes Empty extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class InitializerFactory(
    vararg initializers: ClassInitializer,
) : ViewModelProvider.Factory {

    private val initializers: Array<out ClassInitializer> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)

    fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: ViewModel? = null
        // The loop does not stop at a match, so with duplicate registrations the last one wins. No
        // match leaves null, which throws below.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer(extras) as? T
            }
        }

        @Suppress("UNCHECKED_CAST")
        return viewModel as T?
            ?: throw IllegalArgumentException(
                "No initializer set for given class " +
                        modelClass.name
            )
    }
}
