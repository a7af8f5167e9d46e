/*
 * Lazily builds one T from the first argument it receives, using double-checked locking. Later
 * arguments are ignored, and the creator is dropped after its single use.
 */
package app.quarato.`in`.utility

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
            instance ?: synchronized(this) {
                instance ?: creator!!(arg).also {
                    instance = it
                    creator = null
                }
            }
}
