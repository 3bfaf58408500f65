/*
 * Frames a single page. ComposeBasePage wraps a Material 3 Scaffold with a transparent top app
 * bar, whose back button pops the navigator's back stack, and places the content inside the
 * scaffold's padding. The content sits in a pull-to-refresh box bound to the view model's refresh
 * LiveData when refresh is enabled. Pulling only writes FETCHING into that state; whatever
 * observes the state does the loading and must later set another state to hide the indicator.
 * ComposableContainerBottomBar shows a raised surface around a bottom bar, and only while it is
 * enabled.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.form.ComposeNavigator
import app.state.RefreshState
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * A single page of the app: a top bar with a back button and the config's title ([pageDetail]'s pageNameKey,
 * else pageName), and [content] (page 0) below it; with [enableRefresh] the content can be pulled down to set
 * [vmScaffold]'s refresh state to FETCHING.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBasePage(
    navigator: ComposeNavigator?,
    pageDetail: ModelConfigJson? = null,
    enableRefresh: Boolean = false,
    vmScaffold: BaseViewModel? = null,
    content: @Composable (Int) -> Unit,
) {
    // The scaffold's inner padding is applied to the content below, so the content starts under
    // the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ComposeBaseText(textKey = pageDetail?.pageNameKey ?: pageDetail?.pageName, fontSize = 17, screenWidth = 375) },
                navigationIcon = {
                    IconButton(onClick = { navigator?.navController?.popBackStack() }) {
                        // The icon's size comes from resize with 12 at width 375, the same design
                        // width the title text is given.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                            contentDescription = "back",
                            modifier = Modifier.size(resize(12, 375)),
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        val modifier = Modifier.fillMaxSize().padding(innerPadding)
        // Pulling needs both the flag and a view model; otherwise a plain Box is used and there is
        // no pull gesture.
        if (enableRefresh && vmScaffold != null) {
            // observeAsState is null until the LiveData emits, and null is not FETCHING, so the
            // indicator starts hidden.
            val refreshState by vmScaffold.refreshState.observeAsState()
            // The indicator follows the LiveData alone, so it stays visible until the observer of
            // FETCHING moves the state on.
            PullToRefreshBox(
                isRefreshing = refreshState == RefreshState.FETCHING,
                onRefresh = { vmScaffold.updateRefreshState(RefreshState.FETCHING) },
                modifier = modifier,
            ) { content(0) }
        } else {
            // The content is always composed with page index 0, in both branches.
            Box(modifier) { content(0) }
        }
    }
}

/** The bar at a page's bottom (submit or batch actions), shown while [enabled] */
@Composable
fun ComposableContainerBottomBar(enabled: Boolean, bottomBar: @Composable () -> Unit) {
    // When the bar is disabled nothing is composed, so it takes no space at the page's bottom.
    if (enabled) Surface(shadowElevation = 3.dp) { bottomBar() }
}
