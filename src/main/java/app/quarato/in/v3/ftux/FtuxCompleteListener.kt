/*
 * Callback through which a feature tour reports that it has finished.
 */
package app.quarato.`in`.v3.ftux

interface FtuxCompleteListener {
    fun onComplete(ftux: Ftux)
}
