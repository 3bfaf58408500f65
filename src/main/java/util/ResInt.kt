package util

import android.annotation.SuppressLint
import android.content.Context

/** The id of the drawable named [key] (a function's `iconResKey`), or null when there is none. */
@SuppressLint("DiscouragedApi")
fun getResInt(context: Context, key: String?): Int? =
    key?.takeIf { it.isNotEmpty() }?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }?.takeIf { it != 0 }
