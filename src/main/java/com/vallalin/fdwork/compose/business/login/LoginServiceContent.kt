package com.vallalin.fdwork.compose.business.login

import android.content.Context
import app.action.LocaleUtils

/**
 * The page the login agreement dialog shows above its "I have read and agree to the terms of service and the privacy
 * policy" check box: the privacy policy in the user's language (the same asset page as My > Privacy policy).
 */
internal fun LocaleUtils.readServiceContent(context: Context): String = privacyUrl(context)
