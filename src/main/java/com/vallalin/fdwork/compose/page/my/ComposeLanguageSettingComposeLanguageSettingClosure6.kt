/*
 * Renders the language choices as a pull-to-refresh list of rows, one per map in the snapshot
 * list, so adding or removing entries recomposes the list. Each row reads its enabled flag and
 * display name from the map with getFieldValue, and highlights itself when a derived state built
 * from the map and the shared default-language state marks it as default. Tapping the row or
 * toggling its check box passes that row's map to checkChanged. The refresh spinner follows
 * fetchingDelegate, while pulling only asks the view model for the FETCHING refresh state.
 */
package com.vallalin.fdwork.compose.page.my

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.vMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import app.state.RefreshState

/**
 * Composable lambda that renders pull-to-refresh content
 * for the language selection screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeLanguageSettingComposeLanguageSettingClosure6(
    private val vmScaffold: BaseViewModel,
    private val pullToRefreshState: PullToRefreshState,
    private val fetchingDelegate: State<Boolean>,
    private val checkChanged: (Map<String, Any?>) -> Unit,
    private val languages: SnapshotStateList<Map<String, Any?>>,
    private val defaultLanguageIdDelegate: MutableState<String?>,
) : @Composable (Int) -> Unit {

    @Composable
    override fun invoke(page: Int) {
        // The same pullToRefreshState and fetchingDelegate go to both the box and its custom
        // indicator, so the box and the spinner read one refresh state.
        PullToRefreshBox(
            isRefreshing = fetchingDelegate.value,
            onRefresh = { vmScaffold.updateRefreshState(RefreshState.FETCHING) },
            modifier = Modifier.fillMaxSize(1f),
            state = pullToRefreshState,
            indicator = ComposeLanguageSettingComposeLanguageSettingClosure6x2(pullToRefreshState, fetchingDelegate),
            content = {
                LazyColumn(
                    contentPadding = PaddingValues(
                        horizontal = hMargin(),
                        vertical = vMargin()
                    )
                ) {
                    // Indices come from the current snapshot list, and the corner and divider
                    // logic below compares them with languages.size at composition time.
                    itemsIndexed(languages) { index, language ->
                        val isDefault by remember(defaultLanguageIdDelegate.value, language) {
                            // The remember keys include the current default id, so the derived
                            // state is rebuilt whenever the default changes or the row is bound to
                            // a different map.
                            derivedStateOf(
                                ComposeLanguageSettingComposeLanguageSettingIsDefaultClosure6x3x1x1x1x2x1(
                                    language,
                                    defaultLanguageIdDelegate
                                )
                            )
                        }
                        // The value is stringified and parsed with String.toBoolean, which ignores
                        // case: "TRUE" gives true, "yes" or "1" gives false, and a missing field
                        // gives false, so the row is disabled.
                        val enabled = getFieldValue(language, "isEnabled")?.toString()?.toBoolean() ?: false
                        // Only the first and last rows get rounded corners
                        val topStart = if (index == 0) commonCardRadii() else 0.dp
                        val topEnd = if (index == 0) commonCardRadii() else 0.dp
                        // With a single language, index 0 is also size - 1, so that row gets all
                        // four corners rounded.
                        val bottomStart = if (index == languages.size - 1) commonCardRadii() else 0.dp
                        val bottomEnd = if (index == languages.size - 1) commonCardRadii() else 0.dp
                        // RoundedCornerShape takes its corners in the order topStart, topEnd,
                        // bottomEnd, bottomStart, which is why the last two variables are swapped
                        // here.
                        val shape = RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
                        // Clipping comes before background and clickable, so both the fill and the
                        // press ripple stay inside the rounded shape.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .height(resize(60, 375))
                                .clip(shape)
                                .background(MaterialTheme.colorScheme.surface, shape)
                                .clickable(
                                    enabled = enabled,
                                    onClick = remember(checkChanged, language) {
                                        // Keyed on checkChanged and the map, so the click handler
                                        // is only recreated when one of them changes; the check
                                        // box below gets its own handler built from the same two
                                        // values.
                                        ComposeLanguageSettingComposeLanguageSettingClosure6x3x1x1x1x1x1(
                                            checkChanged,
                                            language
                                        )
                                    }
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SpacerInnerHorizontal()
                            // Weight 1f lets the name take the remaining width, which pushes the
                            // check box to the end of the row.
                            ComposeBodyText(
                                modifier = Modifier.weight(1f),
                                text = getFieldValue(language, "displayName")?.toString(),
                                color = if (isDefault) {
                                    // The default language is drawn in the primary color.
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    // Every other row uses the normal on-surface text color.
                                    MaterialTheme.colorScheme.onSurface
                                },
                            )
                            // This uses the same enabled flag as the row's clickable, so a
                            // disabled language ignores both taps on the row and taps on the box.
                            ComposeCircleCheckBox(
                                enabled = enabled,
                                checked = isDefault,
                                onCheckChange = remember(checkChanged, language) {
                                    ComposeLanguageSettingComposeLanguageSettingClosure6x3x1x1x1x2x1x1(
                                        checkChanged,
                                        language
                                    )
                                },
                            )
                            // Matches the leading spacer, so the content is inset equally on both
                            // sides.
                            SpacerInnerHorizontal()
                        }
                        // The divider receives the list size and this row's index, the same inputs
                        // the corner logic uses.
                        DashedDivider(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = resize(15, 375)),
                            size = languages.size,
                            index = index,
                        )
                    }
                }
            },
        )
    }
}
