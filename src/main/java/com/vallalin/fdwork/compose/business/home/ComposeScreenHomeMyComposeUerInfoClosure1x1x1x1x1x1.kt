package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.MutableState

import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo

/**
 * Each call overwrites the cached state, so the latest info received always wins.
 */
internal fun ComposeScreenHomeMyComposeUerInfoClosure1x1x1x1x1x1(
        cacheUserInfo: MutableState<ResponseCurrentUserInfo?>,
): suspend (ResponseCurrentUserInfo) -> Unit = { info ->

        // Stores the received user info in the cached state
        cacheUserInfo.value = info
    }
