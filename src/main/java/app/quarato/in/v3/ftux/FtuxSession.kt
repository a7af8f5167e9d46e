package app.quarato.`in`.v3.ftux

import android.content.Context

/**
 * FTUX session to maintain current session
 *
 */
object FtuxSession {
    /**
     * Held in memory only, so counts last as long as the process.
     */
    private val ftuxCountMap = LinkedHashMap<String, Int>()

    /**
     * utility to get number of ftux displayed in current session
     *
     * @param context
     * @return
     */
    fun getFtuxCount(context: Context): Int {
        return ftuxCountMap[getKey(context)] ?: 0
    }

    /**
     * utility to increase ftux count
     *
     * @param context
     */
    fun increaseCount(context: Context) {
        ftuxCountMap[getKey(context)] = getFtuxCount(context) + 1
    }

    /**
     * generate key for activity/fragment
     *
     * @param context
     * @return
     */
    private fun getKey(context: Context): String {
        // Keyed by class, so all instances of one activity class share a count. canonicalName is
        // null for anonymous and local classes.
        return context.javaClass.canonicalName ?: context.javaClass.simpleName
    }
}
