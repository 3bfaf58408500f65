/*
 * Provides chip composables: a pill-shaped "Add" chip, a removable selection chip and a wrapping
 * group of selection chips. The group keeps its own snapshot list of chips, which a launched
 * effect builds from originList, and renders one ComposeSelectionChips per entry. Each entry gets
 * the same model, enabled flag, disabled-id set and unselect callback. Each selection chip places
 * an avatar slot, a label and a close icon through a ConstraintSet keyed by three layout ids.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.convertToId
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.spacerFlow
import theme.ThemeColors as GlobalColor

/**
 * Pill-shaped "Add" chip whose background, icon tint and text colour animate whenever enabled
 * flips, and whose click is ignored while disabled.
 */
@Composable
fun ComposeChipsAdd(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Background colour animates from the theme background when enabled to disabledFill when
    // disabled.
    val animBackgroundColor by animateColorAsState(
        targetValue = when {
            enabled -> MaterialTheme.colorScheme.background
            else -> GlobalColor.disabledFill
        },
        label = "animColor"
    )
    // One colour is shared by the icon tint and the label, so both fade together between primary
    // and onSurface.
    val animColor by animateColorAsState(
        targetValue = when {
            enabled -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.onSurface
        },
        label = "animColor"
    )
    val focus = LocalFocusManager.current

    Row(
        modifier = Modifier
            .then(modifier)
            .clip(RoundedCornerShape(50))
            .background(color = animBackgroundColor, shape = RoundedCornerShape(50))
            .clickable(enabled = enabled) {
                // Focus is cleared before onClick runs, so an open text field loses focus and its
                // keyboard before the callback acts.
                focus.clearFocus()
                onClick.invoke()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_add),
            contentDescription = "chipLawyerAdd",
            modifier = Modifier.size(resize(12, 375)),
            tint = animColor
        )

        SpacerInnerHorizontal(width = resize(5, 375))

        ComposeBodyText(
            text = "Add",
            fontSize = 12,
            screenWidth = 375,
            color = animColor,
        )
    }
}

@Composable
fun <T : Any> ComposeSelectionChips(
    modifier: Modifier = Modifier,
    model: ModelFlex? = null,
    action: T,
    textName: String?,
    enabled: Boolean = true,
    disableIdSet: Set<String>? = null,
    onUnSelected: (T) -> Boolean = ComposeChipsComposeSelectionChipsClosure,
) {
    val radii = resize(30)

    // a chip whose id is listed in disableIdSet can't be unselected
    val stateEnabled = enabled && disableIdSet?.contains(action.convertToId(model?.selectType)) != true

    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.labelMedium) {
        val topMargin = resize(2)
        val bottomMargin = resize(2)
        val btnMargin = resize(10)
        // The order matters: ids[0], ids[1] and ids[2] tag the avatar, label and close icon, and
        // the constraint closure receives the same array.
        val ids = arrayOf("avatar", "text", "btn")

        val checkConstraint = ConstraintSet(
            remember(ids, btnMargin, topMargin, bottomMargin) {
                ComposeChipsComposeSelectionChipsCheckConstraintClosure2x1x1(ids, btnMargin, topMargin, bottomMargin)
            }
        )

        val avatarSize = resize(40)

        // The chip background switches at once between primary and Disabled; unlike the Add chip,
        // it does not animate.
        val backgroundColor =
            if (stateEnabled) MaterialTheme.colorScheme.primary else GlobalColor.Disabled

        ConstraintLayout(
            constraintSet = checkConstraint,
            modifier = Modifier
                .then(modifier)
                .background(color = backgroundColor, shape = RoundedCornerShape(radii))
        ) {
            // Empty box of fixed avatarSize that reserves the avatar slot in the constraint
            // layout.
            Box(
                modifier = Modifier
                    .layoutId(ids[0])
                    .size(avatarSize)
            )

            Text(
                text = action.toString(),
                modifier = Modifier.layoutId(ids[1])
            )

            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_icon_close),
                contentDescription = null,
                modifier = Modifier
                    .layoutId(ids[2])
                    .clickable(enabled = stateEnabled) {
                        onUnSelected.invoke(action)
                    }
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T : Any> ComposeSelectionChipsGroup(
    modifier: Modifier = Modifier,
    model: ModelFlex,
    isEmptyContent: Boolean = false,
    textName: String? = null,
    enabled: Boolean = true,
    disableIdSet: Set<String>? = null,
    selectedList: Set<T>? = null,
    originList: List<T>? = selectedList?.toMutableList(),
    onUnSelected: (T) -> Boolean = ComposeChipsComposeSelectionChipsGroupClosure,
) {
    // Snapshot state list that the group draws from; it starts empty on the first composition, so
    // nothing shows until the effect below fills it.
    val currentChips = remember { mutableStateListOf<T>() }

    val spacerFlow = spacerFlow()

    // The effect restarts whenever selectedList, originList, textName or model.keyPermission
    // changes, handing currentChips and originList to the closure.
    LaunchedEffect(
        selectedList, originList, textName, model.keyPermission,
        block = ComposeChipsComposeSelectionChipsGroupClosure2x1(currentChips, originList)
    )

    // With no chips the row is skipped unless isEmptyContent asks for an empty FlowRow to still
    // take part in layout.
    if (currentChips.isEmpty().not() || isEmptyContent) {
        // FlowRow wraps chips onto new lines and uses the same spacerFlow gap between columns and
        // between rows.
        FlowRow(
            modifier = Modifier.then(modifier),
            horizontalArrangement = Arrangement.spacedBy(spacerFlow),
            verticalArrangement = Arrangement.spacedBy(spacerFlow),
        ) {
            currentChips.map { chip ->
                ComposeSelectionChips(
                    model = model,
                    action = chip,
                    textName = textName,
                    enabled = enabled,
                    disableIdSet = disableIdSet,
                    onUnSelected = onUnSelected
                )
            }
        }
    }
}
