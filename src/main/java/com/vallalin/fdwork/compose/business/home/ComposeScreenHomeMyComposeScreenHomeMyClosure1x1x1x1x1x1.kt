/*
 * Wraps the redirect card as a lazy-list item lambda, passing the group and screen width unchanged
 * to ComposeHomeCardRedirect.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * The LazyItemScope receiver is not used inside the body.
 */
internal fun ComposeScreenHomeMyComposeScreenHomeMyClosure1x1x1x1x1x1(
        groupChildren: List<ModelFlex>,
        screenWidth: Int,
): @Composable LazyItemScope.() -> Unit = {

            ComposeHomeCardRedirect(
                    groupChildren,
                    screenWidth = screenWidth,
            )
        }
