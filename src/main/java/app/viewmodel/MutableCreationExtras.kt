/*
 * Editable extras that start with a copy of another instance's entries. set writes only to this
 * map, and get returns null for keys that are absent.
 */
package app.viewmodel

public class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        data.putAll(initialExtras.data)
    }

    public override operator fun <T> get(key: Key): T? {
        @Suppress("UNCHECKED_CAST")
        return data[key] as? T
    }

    public operator fun <T> set(key: Key, t: T?) {
        data[key] = t
    }
}
