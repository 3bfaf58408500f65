/*
 * Renders one row of a lazy list as a composable function object: an optional header card with a
 * dashed divider below it, then a card built from the row's item. The item yields an id, either a
 * ResponseAction's condition or a map entry. With the path and index, initKeyCell turns that id
 * into a key. The key selects a Koin view model created from the context, the item as a HashMap
 * and the views of the config loaded for the path. Only that model's last view is drawn, and every
 * row but the last is followed by a spacer.
 */
package com.vallalin.fdwork.compose.related_party

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.compose.widget.base.ComposeCardOrContent
import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyCell
import com.vallalin.fdwork.template.widget.semiHMargin
import app.config.form.ViewListModel as FlexCardViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal class ComposeCaseRelatedPartiesComposeBottomSheetRelatedPartiesClosure3x1x1x2x1(
    private val vmCard: FlexCardViewModel?,
    private val tableModel: ModelFlex,
    private val path: String?,
    private val index: Int,
    private val item: Any?,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        // The header and divider appear only when a card view model was passed in; with null the
        // row starts directly with the item card.
        vmCard?.let { vm ->
            val list by vm.viewsFlow().collectAsStateWithLifecycle()
            // The same collected view list is passed as both content and border.
            ComposeCardOrContent(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .padding(semiHMargin()),
                model = vm,
                content = list,
                border = list,
                showDivider = false,
                expandable = false,
                horizontalPadding = hMargin(),
                verticalPadding = 0.dp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = hMargin()),
                verticalAlignment = Alignment.Top
            ) {
                DashedDivider(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // A map item contributes the value of the first key whose entry is not empty
        val condition = when (item) {
            is ResponseAction -> item.condition
            is Map<*, *> -> listOf(null, "id", "hash", "value")
                .firstOrNull { !item[it]?.toString().isNullOrEmpty() }
                ?.let { item[it]?.toString() }
            else -> null
        }

        // This key is also the view model key below, so rows whose table key, path, index and id
        // agree share one view model instance. For example, the map {"id": "7"} gives the id "7".
        val keyPermission =
            initKeyCell(
                keyPermission = tableModel.keyPermission,
                path = path,
                index = index,
                id = condition,
                parentKeyPermission = tableModel.parentKeyPermission
            )

        // A HashMap item is reused as is, any other Map is copied into a new HashMap, and other
        // items give null. The casts assume String keys but are not checked.
        val hashMap = when (item) {
            is HashMap<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                item as HashMap<String, Any?>
            }
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                HashMap(item as Map<String, Any?>)
            }
            else -> null
        }

        // The item card is drawn only when the table content is a MutableList; its size decides
        // the trailing spacer.
        when (val data = tableModel.content) {
            is MutableList<*> -> {

                val context: Context = LocalContext.current

                val configJson by rememberConfigJson(path = path)

                val configs = configJson?.views

                // When the config or its views are null, the row shows nothing beyond the optional
                // header.
                configs?.let { configList ->

                    val vm = koinViewModel<FlexCardViewModel>(
                        key = keyPermission
                    ) {
                        // These parameters are used only when no view model exists yet for this
                        // key; later recompositions get the stored instance.
                        parametersOf(
                            context,
                            hashMap,
                            configList
                        )
                    }

                    // This runs on every composition, not only when the view model is first
                    // created.
                    vm.pendingInit = false

                    val list by vm.viewsFlow().collectAsStateWithLifecycle()

                    // Only the final view is shown: a list of three views shows the third, an
                    // empty list shows nothing, and null passes through as null.
                    CommonFlexCard(
                        modifier = Modifier.background(MaterialTheme.colorScheme.background),
                        vmTable = vm,
                        content = list?.takeLast(1)?.toMutableList(),
                        showDivider = false,
                        expandable = false,
                        horizontalPadding = hMargin(),
                        verticalPadding = 0.dp
                    )

                    // The spacer goes only between rows. With four content entries, indexes 0 to 2
                    // get one and index 3 does not.
                    if (index < data.size - 1) {
                        SpacerInnerVertical(hMargin())
                    }
                }
            }
        }
    }
}
