/*
 * Reads and writes notification data. The audit type is stored under composeProcessType, written
 * into a Bundle and read from an Intent with a default, and the notification id is taken from the
 * intent.
 */
package com.vallalin.fdwork.template.base

import android.content.Intent
import android.os.Bundle
import com.vallalin.fdwork.template.repo.getQueryParameterIgnoreCases

/**
 * 通知板块
 * > init
 * */
fun Intent.initAuditType(defaultType: String = "person"): String {
    return getStringExtra("composeProcessType") ?: defaultType
}

/**
 * Tries getUri's `id` query parameter, then the `id` extra, then the first item of the
 * comma-separated `ids` parameter. Empty values fall through to the next source.
 */
fun Intent.initNotificationID(): String? {
    return (getUri(this)?.getQueryParameterIgnoreCases("id").takeIf { !it.isNullOrEmpty() }
        ?: getStringExtra("id")).takeIf { !it.isNullOrEmpty() }
        ?: getUri(this)?.getQueryParameterIgnoreCases("ids")?.split(",")?.firstOrNull()
}

fun Bundle.setAuditType(
    type: String
) {
    putString("composeProcessType", type)
}
