/*
 * Pairs a ViewModel class with the function that builds it from extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

internal class ClassInitializer(
    val clazz: Class<*>,
    val initializer: (extras: CreationExtras) -> ViewModel,
)
