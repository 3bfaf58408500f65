/*
 * Adds one footer item to a lazy list and picks what it shows from the pagination flag, the items
 * and the refresh state. With items present and more to load, it plays a loading animation and,
 * after 200 ms, asks the caller for more data through refreshData(false). With no items it shows
 * an empty-data hint. Otherwise it shows "NoMore".
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoData
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.state.RefreshState

fun LazyListScope.itemListOfBottom(
    viewModel: BaseViewModel? = null,
    isPagination: Boolean = true,
    items: List<*>? = null,
    refreshState: RefreshState?,
    currentTab: ModelFlex? = null,
    minHeight: Int = 100,
    emptyMarginTop: Int = 166,
    refreshData: (Boolean) -> Unit,
    noDataContentBottom: @Composable () -> Unit = {}
) {
    // With no view model the key is null, so the list falls back to its default key.
    item(
        key = viewModel?.toString()
    ) {

        // A fixed value passed to resize for the minimum height, the hint width and the hint's top
        // spacer.
        val screenWidth = 375

        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .heightIn(min = minHeight.resize(screenWidth)),
            contentAlignment = Alignment.Center
        ) {

            val scopeFetching = rememberCoroutineScope()

            // With 10 items and NO_MORE this is skipped and "NoMore" shows. Turning pagination off
            // shows "NoMore" even with no items.
            if (isPagination && (items.isNullOrEmpty() || (refreshState != RefreshState.NO_MORE))) {

                if (!items.isNullOrEmpty()) {

                    // Keyed on items, so each new list reruns the check.
                    LaunchedEffect(items) {

                        // A NORMAL state shows the animation without fetching.
                        if (refreshState != RefreshState.NORMAL && refreshState != RefreshState.NO_MORE) {

                            // This runs in the remembered scope, not the effect's, so a change of
                            // items cancels neither the delay nor the call.
                            scopeFetching.launch(Dispatchers.IO) {

                                delay(200)

                                withContext(Dispatchers.Main) {

                                    refreshData(false)
                                }
                            }
                        }
                    }

                    val composition = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.anim_list_loading)
                    )

                    val progress = rememberLottieAnimatable()

                    // Keyed on Unit, so the animation starts once and does not restart when items
                    // change.
                    LaunchedEffect(Unit) {

                        progress.animate(composition.value)
                    }

                    LottieAnimation(
                        composition = composition.value,
                        modifier = Modifier.size(200.resize()),
                        contentScale = ContentScale.Fit
                    )
                } else if (!items.isNullOrEmpty()) {
                    // Already covered by the branch above, so nothing is shown here.
                } else {

                    ComposeNoData(
                        textKey = if (currentTab != null && currentTab.placeholderKey.isNullOrEmpty()) {
                            "Sorry, 没有权限访问此页面."
                        } else "CurrentNoData",
                        modifier = Modifier.width(200.resize(screenWidth)),
                        addon1 = {
                            SpacerInnerVertical(height = emptyMarginTop.resize(screenWidth))
                        },
                        addon2 = noDataContentBottom
                    )
                }
            } else {

                ComposeContentText(text = "NoMore")
            }
        }
    }
}
