package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.hMargin
import app.config.form.ViewListModel
import app.form.ComposeNavigator
import java.util.LinkedHashMap
import app.usecase.FlexFormViewModel

/**
 * Card cell content: a row holding the row's check box and the flex card.
 */
internal class ComposeTablesComposeTableCellCardClosure2(
    private val vm: ViewListModel,
    private val vmExpand: FlexFormViewModel,
    private val tableModel: ModelFlex,
    private val request: State<Map<*, *>?>,
    private val index: Int,
    private val modifier: Modifier,
    private val flexItems: State<List<*>?>,
    private val vmNav: ComposeNavigator,
    private val containerConfigJson: ModelConfigJson,
    private val padding: Float,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, v: Int) {
        if ((v and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val companion = Modifier

        val initialRow = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
        val initialRowKey = composer.compoundKeyHash
        val currentProvidablesRow = composer.currentCompositionLocalMap

        val spacerRow = composer.materializeModifier(companion)

        val constructor = ComposeUiNode.Constructor
        val applier = composer.applier
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }

        val updater = Updater<ComposeUiNode>(composer)
        updater.set(initialRow, ComposeUiNode.SetMeasurePolicy)
        updater.set(currentProvidablesRow, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != initialRowKey) {
            composer.updateRememberedValue(initialRowKey)
            composer.apply(initialRowKey, setCompositeKeyHash)
        }
        updater.set(spacerRow, ComposeUiNode.SetModifier)

        val bundleRow = request.value
        ComposeTableCheckBox(
            null,
            vm,
            vmExpand,
            tableModel,
            bundleRow ?: LinkedHashMap<Any?, Any?>(),
            index,
            tableModel.enabled,
            composer,
            0,
            1,
        )

        CommonFlexCard(
            modifier.padding(end = hMargin(composer, 0)),
            null,
            null,
            vm,
            vmNav,
            containerConfigJson,
            flexItems.value,
            null,
            false,
            false,
            false,
            false,
            padding,
            0.dp,
            0f,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            composer,
            905969664,
            3078,
            0,
            4180102,
        )

        composer.endNode()
    }
}
