/*
 * Shows the workflow actions for a flow as a row of tappable buttons with extra actions moved into
 * a popup or bottom sheet. ComposeFlowActions has rememberFlowActions fill cacheActions. A keyed
 * effect then reads the screen config, optionally keeps only the actions whose names the config
 * lists, and hands the result to popupActions on the main dispatcher. The old design splits that
 * list into up to baseCnt inline buttons plus an overflow icon whose popup,
 * ComposePopupFlowActions, holds the rest. The new design instead shows a single "MoreOperations"
 * cell next to a bottom sheet of every action.
 */
package com.vallalin.fdwork.compose.widget.actions

import theme.ThemeColors
import app.action.FieldNameConstants
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.handler.pages.rememberFlowActions
import com.vallalin.fdwork.compose.popup.ComposeBasePopup
import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.ComposeBottomSheetActions
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.splitToHashSet
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.lazy.LazyListState as D_2

@Composable
fun ComposeFlowActions(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    flex: ModelFlex?,
    designWidth: Int = 375,
    index: Int = 0,
    listState: D_2? = null,
    function: (FlowActionDto) -> Unit = {}
) {
    // Returning before any remember means a null flex composes nothing and keeps no state, so a
    // later non-null flex starts with empty lists.
    if (flex == null) return

    // cacheActions receives everything rememberFlowActions loads, and popupActions receives only
    // what passes the config restriction; the old design renders from popupActions alone.
    val cacheActions = remember { mutableStateListOf<FlowActionDto>() }
    val popupActions = remember { mutableStateListOf<FlowActionDto>() }
    // Holds the config's permission code, which later picks a relabelled button and is one of the
    // keys that makes the old design regroup.
    var code by remember { mutableStateOf<String?>(null) }

    rememberFlowActions(viewModel, flex, cacheActions)

    // Restrict the shown actions to the component names listed in the config, if any
    LaunchedEffect(cacheActions.size, cacheActions.joinToString { it.name ?: it.displayName ?: "" }) {
        // A missing "config" entry or one that is not a ModelConfigJson gives a null config, which
        // means no restriction and a null permission code.
        val config = viewModel?.configJsonMap?.get("config") as? ModelConfigJson
        val restrictWorkflowComponentNames = config?.restrictWorkflowComponentNames

        code = config?.permissionCode

        if (restrictWorkflowComponentNames.isNullOrEmpty()) {
            withContext(
                Dispatchers.Main,
                ComposeFlowActionsComposeFlowActionsClosure4x1x1(popupActions, cacheActions)
            )
        } else {
            // If the split set is null or empty, nothing is handed over and popupActions keeps
            // whatever it held before; the filter keeps the original order of cacheActions.
            restrictWorkflowComponentNames.splitToHashSet()
                ?.takeIf { it.isNotEmpty() }
                ?.let { names ->
                    val filterActions = cacheActions.filter { it.name in names }

                    withContext(
                        Dispatchers.Main,
                        ComposeFlowActionsComposeFlowActionsClosure4x1x3x2x1(popupActions, filterActions)
                    )
                }
        }
    }

    ComposeFlowActionsOldDesign(
        modifier = modifier,
        popupActions = popupActions,
        permissionCode = code,
        designWidth = designWidth,
        index = index,
        listState = listState,
        function = function
    )
}

@SuppressLint("MutableCollectionMutableState")
@Composable
fun ComposeFlowActionsNewDesign(
    modifier: Modifier = Modifier,
    popupActions: List<FlowActionDto>,
    designWidth: Int = 375,
    index: Int = 0,
    listState: D_2? = null,
    function: (FlowActionDto) -> Unit = {}
) {
    // Both remembered sets here sit in state holders; showRandomActions is seeded from
    // FieldNameConstants.reviewActions.
    val showPairedItems = remember {
        mutableStateOf(
            setOf(
                "Edit",
                "Pass",
                "NoConflict",
            )
        )
    }

    val showRandomActions = remember {
        mutableStateOf(FieldNameConstants.reviewActions.toHashSet())
    }

    // Updated with the row's measured pixel width on every size change.
    val widthState = remember { mutableIntStateOf(0) }

    // Drives the bottom sheet's visibility; dismissing the sheet resets it to false.
    val flag = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    if (popupActions.isNotEmpty()) {
        // Used as the height of every cell in the row.
        val mSpaceWidth = resize(35, designWidth)

        BaseDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(resize(1)),
            color = ThemeColors.dividerColor
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    // The width is measured before the caller's modifier is applied, because that
                    // modifier is chained after this step with then.
                    widthState.intValue = it.width
                }
                .then(modifier),
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(mSpaceWidth)
                    .clickable {
                        // Each tap starts a fresh coroutine in the composition's scope and gives
                        // the closure the list state, the item index and the visibility flag.
                        scope.launch(
                            block = ComposeFlowActionsComposeFlowActionsNewDesignClosure3x2x1x1x1(
                                listState,
                                index,
                                flag
                            )
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                ComposeBaseText(
                    textKey = "MoreOperations",
                    color = MaterialTheme.colorScheme.primary
                )
            }

            // The sheet receives the full action list; null names become the string "null" in
            // actionMap through toString.
            ComposeBottomSheetActions(
                actions = popupActions,
                actionMap = popupActions.map { it.name.toString() }.toMutableSet(),
                visible = flag.value,
                onAction = function,
                onDismiss = {
                    flag.value = false
                },
            )
        }
    }
}

@SuppressLint("MutableCollectionMutableState")
@Composable
fun ComposeFlowActionsOldDesign(
    modifier: Modifier = Modifier,
    popupActions: List<FlowActionDto>,
    permissionCode: String? = null,
    designWidth: Int = 375,
    index: Int = 0,
    baseCnt: Int = 3,
    listState: D_2? = null,
    function: (FlowActionDto) -> Unit = {}
) {
    // groupBase holds the inline buttons and groupMore holds the overflow; both are rebuilt
    // together by the effect below.
    val groupBase = remember { mutableStateListOf<FlowActionDto>() }
    val groupMore = remember { mutableStateListOf<FlowActionDto>() }

    // Actions whose names are in this set are drawn in the error color, both inline and in the
    // popup.
    val showPairedItems = remember {
        mutableStateOf(FieldNameConstants.reviewActions.toHashSet())
    }

    LaunchedEffect(
        popupActions.size,
        popupActions.joinToString { it.name ?: it.displayName ?: "" },
        permissionCode
    ) {
        // Clearing first keeps reruns from appending duplicates to the previous grouping.
        groupBase.clear()
        groupMore.clear()
        // The last base slot keeps its action only when all actions fit; otherwise it moves to the popup
        popupActions.forEachIndexed { position, action ->
            if (position in 0..(baseCnt - 2)) {
                groupBase.add(action)
            } else if (position == baseCnt - 1) {
                if (popupActions.size == baseCnt) {
                    groupBase.add(action)
                } else {
                    groupMore.add(action)
                }
            } else {
                groupMore.add(action)
            }
        }
    }

    if (groupBase.isNotEmpty()) {
        val mSpaceWidth = resize(35, designWidth)

        BaseDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(resize(1)),
            color = ThemeColors.dividerColor
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
        ) {
            groupBase.mapIndexed { position, item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(mSpaceWidth)
                        .clickable {
                            // Inline buttons call the handler directly, with no popup step.
                            function(item)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    var displayName = item.displayName

                    // When the display name equals this literal and the permission code names the
                    // confirmed conflict history table, the other literal label is shown instead;
                    // the action object itself stays unchanged.
                    if (displayName == "\u64a4\u56de\u5229\u51b2" &&
                        permissionCode == "Business.Conflict.ConflictList.Confirmedconflicthistorytable"
                    ) {
                        displayName = "\u64a4\u56de\u5ba1\u6279"
                    }

                    ComposeBaseText(
                        text = displayName,
                        color = if (item.name in showPairedItems.value) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.primary
                        },
                        textAlign = TextAlign.Center
                    )
                }

                BaseDivider(
                    modifier = Modifier
                        .width(resize(1, designWidth))
                        .height(mSpaceWidth),
                    color = ThemeColors.dividerColor,
                    size = groupBase.size,
                    index = position
                )
            }

            if (groupMore.isNotEmpty()) {
                // Because these are remembered inside the groupMore branch, they are dropped
                // whenever groupMore becomes empty, so the popup reopens hidden and unmeasured.
                val scope = rememberCoroutineScope()

                val widthState = remember { mutableIntStateOf(0) }

                val popupVisible = remember { mutableStateOf(false) }

                BaseDivider(
                    modifier = Modifier
                        .width(resize(1, designWidth))
                        .height(mSpaceWidth),
                    color = ThemeColors.dividerColor
                )

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(mSpaceWidth)
                        .onSizeChanged {
                            // The measured width of the overflow cell is passed to the popup as
                            // its width.
                            widthState.intValue = it.width
                        }
                        .clickable {
                            // Launches the closure with the list state, index and popupVisible;
                            // dismissing the popup is what sets popupVisible back to false.
                            scope.launch(
                                block = ComposeFlowActionsComposeFlowActionsOldDesignClosure5x1x3x2x1x1(
                                    listState,
                                    index,
                                    popupVisible
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_operation_more),
                        contentDescription = "OperationMore",
                        modifier = Modifier.size(resize(15, designWidth)),
                        tint = MaterialTheme.colorScheme.onSecondary
                    )
                }

                // permissionCode and the colour set are forwarded so popup items can follow the
                // same labelling and colouring rules as the inline buttons.
                ComposePopupFlowActions(
                    visible = popupVisible.value,
                    spaceWidth = mSpaceWidth,
                    width = widthState.intValue,
                    permissionCode = permissionCode,
                    setReturnOrDelete = showPairedItems.value,
                    groupMore = groupMore,
                    onDismissRequest = {
                        popupVisible.value = false
                    },
                    onItemClick = function
                )
            }
        }
    }
}

/**
 * Composes nothing while visible is false. Otherwise it anchors a popup at the top end, shifted
 * down by spaceWidth (the row height), and builds its content from a closure given the overflow
 * actions, sizes, callbacks, permission code and colour set. designWidth is not passed by the old
 * design, so its default of 375 applies there.
 */
@Composable
fun ComposePopupFlowActions(
    visible: Boolean,
    spaceWidth: Dp,
    width: Int,
    permissionCode: String? = null,
    designWidth: Int = 375,
    setReturnOrDelete: Set<String>,
    groupMore: List<FlowActionDto>,
    onDismissRequest: () -> Unit = {},
    onItemClick: (FlowActionDto) -> Unit = {}
) {
    if (visible) {
        ComposeBasePopup(
            alignment = Alignment.TopEnd,
            offsetY = spaceWidth,
            onDismissRequest = onDismissRequest,
            content = { ComposeFlowActionsComposePopupFlowActionsClosure3(
                groupMore,
                spaceWidth,
                width,
                onDismissRequest,
                onItemClick,
                designWidth,
                permissionCode,
                setReturnOrDelete
            ).invoke() }
        )
    }
}
