package app.quarato.`in`.v3.common.extensions

/**
 * Adds the item as the newest entry: an item already present is moved to the end. Null is ignored.
 */
fun <T> LinkedHashSet<T>.addAggressively(item: T?) {
    if (item == null) return
    remove(item)
    add(item)
}

/** The items in order, joined by commas, e.g. "search,pin". */
fun <T> Collection<T>.printCommaSeparated(): String = joinToString(",")
