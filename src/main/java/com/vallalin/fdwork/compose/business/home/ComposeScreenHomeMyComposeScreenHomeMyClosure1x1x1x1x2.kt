/*
 * Produces a lazy-list item showing one centered line of secondary text that names the app
 * followed by a fixed version number, with a small top padding scaled by resize from screenWidth.
 */
package com.vallalin.fdwork.compose.business.home

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeContentSecondaryText
import com.vallalin.fdwork.template.widget.resize

/**
 * The context serves only to read the app name string, which is looked up again each time the item
 * composes.
 */
internal fun ComposeScreenHomeMyComposeScreenHomeMyClosure1x1x1x1x2(
        screenWidth: Int,
        context: Context,
): @Composable LazyItemScope.() -> Unit = {

        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = resize(5, screenWidth)),
                contentAlignment = Alignment.Center
        ) {

            // Every hyphen in the name becomes a space before the suffix is appended, so an app
            // name of A-B-C renders as "A B C 1.0.179".
            ComposeContentSecondaryText(
                    text = context.getString(R.string.app_name).replace("-", " ") + " 1.0.179",
                    fontSize = 13,
                    screenWidth = screenWidth,
            )
        }
    }
