package app.quarato.`in`.common_res.extension

import android.content.Context
import android.util.TypedValue

fun getDimen(context: Context, dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

fun dpTopixel(dp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
