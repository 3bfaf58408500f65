/*
 * Emits one clickable card per item of gridStatistics, in list order. Each card is a row holding a
 * coloured bar, a label from placeholderKey and a bold value from content. invoke either skips or
 * walks the list inside two replace groups, building each card's modifier, a remembered click
 * handler and a row node. ColorPack, looked up by placeholderKey, gives the colours, sizes are
 * design values scaled with screenWidth, and getId's result becomes each card's layoutId.
 */
package com.vallalin.fdwork.compose.business.home

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.ComposeSpacesKt
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.View_templateKt
import gson.Gson
import layout.Arrangement
import layout.rowMeasurePolicy
import app.form.ComposeNavigator
import outline.NodeSetup
import runtime.Composer
import runtime.State
import runtime.Updater
import shape.RoundedCornerShape
import snapshots.SnapshotStateList
import theme.ColorPack
import y.q_2

class ComposeHomepageMainComposeGroupHomeWorkHoursInvokeInlinedConstraintLayoutClosure3x3x1x6(
    private val gridStatistics: SnapshotStateList<ModelFlex>,
    private val getId: (ModelFlex) -> Any,
    private val screenWidth: Int,
    private val columnCnt: Int,
    private val padding: Dp,
    private val vmNav: ComposeNavigator,
    private val gson: Gson,
    private val workDate: State<*>,
) : (Composer, Int) -> Unit {

    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, no input changed,
        // so the previous output is kept and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // These two groups close in reverse order after the loop, and any added start needs a
        // matching end or the composer's group structure breaks.
        composer.startReplaceGroup(77345933)
        composer.startReplaceGroup(2495495)
        gridStatistics.forEachIndexed { index, flex ->
            val colorPack = ColorPack.fromKey(flex.placeholderKey)
            // Padding example with columnCnt 2: indexes 0, 2 and 4 get start padding and 1, 3 and
            // 5 get end padding, so only the grid's outer edges get a gap. With 3 columns, indexes
            // 2 and 5 get neither, and a columnCnt of 0 throws ArithmeticException. The background
            // comes after the padding, so it fills only the inner area.
            val cardModifier = Modifier
                .layoutId(getId(flex))
                .width(View_templateKt.resize(155, screenWidth, composer, 6, 0))
                .height(View_templateKt.resize(40, screenWidth, composer, 6, 0))
                .padding(
                    start = if (index % columnCnt == 0) padding else 0.dp,
                    end = if (index % columnCnt == 1) padding else 0.dp,
                )
                .background(colorPack.backgroundColor, RoundedCornerShape(View_templateKt.commonCardRadii(composer, 0)))
            // Remembered click handler, recreated when one of its inputs changes
            composer.startReplaceGroup(1508988415)
            // Uses or rather than ||, so every changed call runs and records its current input;
            // short-circuiting would skip recording the later inputs and misalign these checks on
            // the next pass.
            val invalid = composer.changedInstance(vmNav) or composer.changedInstance(gson) or
                composer.changed(workDate) or composer.changedInstance(flex)
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, as on an item's first composition.
            if (invalid || onClick == Composer.Empty) {
                onClick = ComposeHomepageMainComposeGroupHomeWorkHoursClosure3x3x1x1x1x1x1(vmNav, gson, flex, workDate)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            val rowModifier = cardModifier.clickable(onClick = onClick as () -> Unit)
            // Row node hosting the colour bar and the two labels
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(composer, rowModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // startReusableNode opens the row that endNode closes after its children. A new node
            // is created while inserting; otherwise the node already at this position is reused
            // and only updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setCompositeKeyHash = NodeSetup.applyMeasurePolicy(nodeCompanion, composer, measurePolicy, composer, localMap)
            // The key hash is written for new nodes, and otherwise only when the stored value
            // differs.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                NodeSetup.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, nodeCompanion.SetModifier)
            // The bar spans the card height and rounds only its start corners with the card
            // radius, so it sits flush with the card's rounded start edge.
            val barModifier = Modifier
                .width(View_templateKt.resize(4, screenWidth, composer, 6, 0))
                .height(View_templateKt.resize(40, screenWidth, composer, 6, 0))
            val barShape = RoundedCornerShape(
                topStart = View_templateKt.commonCardRadii(composer, 0),
                bottomStart = View_templateKt.commonCardRadii(composer, 0),
            )
            q_2.a(barModifier.background(colorPack.accentColor, barShape), composer, 0)
            ComposeSpacesKt.SpacerInnerHorizontal_kHDZbjc(View_templateKt.resize(7, screenWidth, composer, 6, 0), composer,
                0, 0)
            require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
            // Weight 1 gives the label all the row width left after the bar, spacers and value,
            // which pushes the value toward the end.
            ComposeBaseTextKt.ComposeBodyText_guOHX10(Modifier.then(LayoutWeightElement(1.0f.coerceAtMost(
                Float.MAX_VALUE))), flex.placeholderKey, null, null, null, null, null, null, false, false, 12,
                0.0f, screenWidth, 0L, 0, 0, false, false, false, null, null, null, null, null, null, null,
                composer, 0, 6, 0, 67103740)
            ComposeBaseTextKt.ComposeBodyText_guOHX10(null, flex.content.toString(), null, null, null, null,
                null, null, false, false, 13, 0.0f, screenWidth, 0L, 0, 0, false, false, false, null, null,
                FontWeight.Bold, null, null, null, null, composer, 0, 6, 48, 65006589)
            // The trailing spacer keeps the bold value off the card's end edge.
            ComposeSpacesKt.SpacerInnerHorizontal_kHDZbjc(View_templateKt.resize(10, screenWidth, composer, 6, 0),
                composer, 0, 0)
            composer.endNode()
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()
    }
}
