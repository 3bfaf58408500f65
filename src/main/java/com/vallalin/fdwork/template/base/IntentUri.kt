package com.vallalin.fdwork.template.base

import android.content.Intent
import android.net.Uri

/** The link the [intent] was opened with (a notification's deep link, whose query carries the record's `id`/`ids`). */
internal fun getUri(intent: Intent): Uri? = intent.data
