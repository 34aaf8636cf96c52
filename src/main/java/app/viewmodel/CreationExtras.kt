/*
 * Holds keyed optional values passed to ViewModel initializers. Empty returns null for every key
 * without reading its map.
 */
package app.viewmodel

public abstract class CreationExtras {
    public interface Key
    private val extras: MutableMap<Key, Any?> = linkedMapOf()

    internal val data: MutableMap<Key, Any?>
        get() {
            return extras
        }

    public abstract operator fun <T> get(key: Key): T?

    public object Empty : CreationExtras() {
        override fun <T> get(key: Key): T? = null
    }
}
