/*
 * Holds the shutdown flag and two optional subtitles, filled by Gson; @Keep stops shrinking from
 * renaming the fields Gson matches.
 */
package app.quarato.`in`.myapplication.booking

import androidx.annotation.Keep

@Keep
data class BelnorenShutdownConfig ( val shouldShutdown : Boolean, val subtitle1  : String?, val subtitle2 : String?)
