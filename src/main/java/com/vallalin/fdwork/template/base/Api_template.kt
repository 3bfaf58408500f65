package com.vallalin.fdwork.template.base

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Provide compatible Function for Intent.getParcelableArrayListExtra
 * */
inline fun <reified T : Parcelable> Intent.getPArrayListExtra(name: String): java.util.ArrayList<T>? = if (Build.VERSION.SDK_INT >= 33) {
    getParcelableArrayListExtra(name, T::class.java)
} else {
    @Suppress("DEPRECATION")
    getParcelableArrayListExtra(name)
}

/**
 * Provide compatible Function for Intent.getParcelableExtra
 * */
inline fun <reified T : Parcelable> Intent.getPNotNullExtra(name: String): T = if (Build.VERSION.SDK_INT >= 33) {
    // Falls back to a new T built from its no-arg constructor. A T without one throws instead of
    // returning null.
    getParcelableExtra(name, T::class.java) ?: T::class.java.getDeclaredConstructor().newInstance()
} else {
    @Suppress("DEPRECATION")
    getParcelableExtra(name) ?: T::class.java.getDeclaredConstructor().newInstance()
}

/**
 * Provide compatible Function for Intent.getParcelableExtra
 * */
inline fun <reified T : Parcelable> Intent.getPExtra(name: String): T? {
    if (Build.VERSION.SDK_INT >= 33) return getParcelableExtra(name, T::class.java)
    @Suppress("DEPRECATION")
    return getParcelableExtra(name)
}

/**
 * Provide compatible Function for Bundle.getParcelable
 * */
inline fun <reified T : Parcelable> Bundle.getPExtra(name: String): T? = if (Build.VERSION.SDK_INT >= 33) {
    getParcelable(name, T::class.java)
} else {
    @Suppress("DEPRECATION")
    getParcelable(name)
}

/**
 * Registers a receiver to be run in the main activity thread. The <var>receiver</var> will be called with any broadcast Intent that matches <var>filter</var>, in the main application thread.
 *
 * For Android 13 or above supporting.
 *
 *  @param receiver The BroadcastReceiver to handle the broadcast.
 *  @param name      The filter to match against.
 *  @param exported  Whether or not the receiver should be exported.
 *  @param notExported true if the receiver should not be exported.
 *  */
fun Context.registerReceiverApi(receiver: BroadcastReceiver, name: String, exported: Boolean = false, notExported: Boolean = false) {
    // Validate that exported, notExported, visibleToInstantApps cannot be set multiple times
    var flags = if (exported) Context.RECEIVER_EXPORTED else if (notExported) Context.RECEIVER_NOT_EXPORTED else 1 // 1 is from RECEIVER_VISIBLE_TO_INSTANT_APPS=0x1
    // Resulting flags: exported gives RECEIVER_EXPORTED; otherwise notExported gives
    // RECEIVER_NOT_EXPORTED; otherwise RECEIVER_VISIBLE_TO_INSTANT_APPS, to which the step below
    // adds RECEIVER_EXPORTED. exported wins if both are true.
    val filter = IntentFilter(name)
    require(!(flags and Context.RECEIVER_VISIBLE_TO_INSTANT_APPS != 0 && flags and Context.RECEIVER_NOT_EXPORTED != 0)) {
        "Cannot specify both RECEIVER_VISIBLE_TO_INSTANT_APPS and RECEIVER_NOT_EXPORTED"
    }
    // Instant-app visibility implies an exported receiver.
    if (flags and Context.RECEIVER_VISIBLE_TO_INSTANT_APPS != 0) {
        flags = flags or Context.RECEIVER_EXPORTED
    }
    require(!(flags and Context.RECEIVER_EXPORTED == 0 && flags and Context.RECEIVER_NOT_EXPORTED == 0)) {
        "One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required"
    }
    require(!(flags and Context.RECEIVER_EXPORTED != 0 && flags and Context.RECEIVER_NOT_EXPORTED != 0)) {
        "Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED"
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, flags)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        registerReceiver(receiver, filter, flags)
    } else {
        // Before API 26 the flags overload does not exist, so not-exported is approximated by
        // requiring senders to hold a package-scoped permission. A null scheduler runs the
        // receiver on the main thread.
        if ((flags and Context.RECEIVER_NOT_EXPORTED) != 0) {
            registerReceiver(receiver, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        } else {
            registerReceiver(receiver, filter, null, null)
        }
    }
}

/**
 * Provide compatible Function for Bundle.getParcelableArrayList
 * */
inline fun <reified T : Parcelable> Bundle.getPArrayListExtra(name: String): java.util.ArrayList<T>? = if (Build.VERSION.SDK_INT >= 33) {
    getParcelableArrayList(name, T::class.java)
} else {
    @Suppress("DEPRECATION")
    getParcelableArrayList(name)
}

/**
 * Return the information about application package.
 * */
fun Context.commonAppInfo(): ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // GET_META_DATA fills ApplicationInfo.metaData.
    packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
} else {
    @Suppress("DEPRECATION")
    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
}

/**
 * Return the set of activities capable of being performed by an intent.
 * */
fun Context.commonIntentActivities(intent: Intent): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // Below API 33 no flags are passed, so metadata is requested only on 33 and above.
    packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
} else {
    @Suppress("DEPRECATION")
    packageManager.queryIntentActivities(intent, 0)
}

/**
 * Return overall information about the package.
 * */
fun Context.commonPackageInfo(): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // Signatures are requested only on API 33 and above; below that, flags are 0.
    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES.toLong()))
} else {
    @Suppress("DEPRECATION")
    packageManager.getPackageInfo(packageName, 0)
}

/**
 * Return the pending intent flags for notification.
 * */
fun commonPendingIntentFlags(): Int {
    // From API 31 every PendingIntent must state its mutability. FLAG_UPDATE_CURRENT is not added
    // on that path, so an existing matching PendingIntent keeps its extras.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The definition of FLAG_IMMUTABLE is 1<<26.
        // FLAG_IMMUTABLE is used to make the PendingIntent effectively immutable.
        PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
}
