/*
 * Adds the rows of a configured description screen to a lazy list, one block per visible entry of
 * configJsonFlex. Each entry pairs a header ModelFlex with its child ModelFlex list, and the type
 * of the first child picks which composer emits the items: remarks, files, tables, titles,
 * lawyers, related parties, results, audit progress, workflows, fee rates, or a generic expandable
 * card. The expand models and expand flags in vmExpandSet and vmExpandState are handed down so
 * that sections share selection state by key. In the generic case, a nested config is loaded by
 * path and backed by its own ViewListModel.
 */
package com.vallalin.fdwork.compose.widget.lazy_list

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.compose.widget.base.CommonTitleWithBtnGroup
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.compose.widget.base.ComposeExpandTitleWithBtnGroup
import com.vallalin.fdwork.compose.widget.base.composeAuditProgress
import com.vallalin.fdwork.compose.widget.base.composeFiles
import com.vallalin.fdwork.compose.widget.base.composeLiChongResults
import com.vallalin.fdwork.compose.widget.base.composeWorkflows
import com.vallalin.fdwork.compose.widget.base.text.composeRemark
import com.vallalin.fdwork.compose.related_party.composeCaseRelatedParties
import com.vallalin.fdwork.compose.widget.case_lawyer.composeCaseLawyerAllocation
import com.vallalin.fdwork.compose.widget.case_lawyer.composeCaseLawyerList
import com.vallalin.fdwork.compose.widget.financial.composeFeeRate
import com.vallalin.fdwork.compose.widget.table.composeLazyColumnTables
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeyContent
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import app.usecase.FlexFormViewModel as ExpandModel
import app.config.form.ViewListModel
import app.form.ComposeNavigator
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.HashSet

/**
 * Runs while the LazyListScope is being built, so each branch only registers sticky headers and
 * items. Their bodies compose later, when the list shows them.
 */
@OptIn(ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
fun LazyListScope.composeLazyDescConfigJson(
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    gson: Gson,
    visibleSet: HashSet<String>? = null,
    configJsonFlex: List<Pair<ModelFlex, List<ModelFlex>>>? = null,
    listState: LazyListState? = null,
    vmExpandSet: SnapshotStateMap<String, ExpandModel>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) {
    // An entry is kept only when visibleSet exists and holds the header's keyPermission. With a
    // null visibleSet or null configJsonFlex nothing is added. For example, with visibleSet {"a"}
    // and headers "a" and "b", only "a" is rendered. The map result is discarded; it is used only
    // for the items it adds.
    configJsonFlex?.filter { visibleSet?.contains(it.first.keyPermission) == true }?.map { model ->
        when (model.second.firstOrNull()?.type ?: 8) {
            // 备注
            2 -> {
                // Passes the first child as the remark model and its content as text for the right
                // bracket. The title falls back to "Remark" and the permission key to "na".
                composeRemark(
                    viewModel = viewModel,
                    model = model.second.firstOrNull(),
                    title = model.first.keyTitle ?: "Remark",
                    unit = model.first.roundBracketTitle ?: model.first.placeholderSupplementKey,
                    rightBracketParams = model.second.firstOrNull()?.content?.toString(),
                    keyPermission = model.first.keyPermission ?: "na"
                )
            }
            // 文件
            7 -> {

                // content is accepted either as a list or as a single value wrapped into a
                // one-element list. Elements whose "id" field is null or empty are dropped. For
                // example, [{id:""},{id:"7"}] leaves only the second entry. The result is then
                // cast unchecked to a list of maps.
                composeFiles(
                    viewModel = viewModel,
                    fileModel = model.second.firstOrNull(),
                    gson = gson,
                    files = (model.second.firstOrNull()?.content as? MutableList<*>
                        ?: model.second.firstOrNull()?.content?.let { mutableListOf(it) })
                        ?.filter { getFieldValue(it, "id")?.toString().isNullOrEmpty().not() }
                        ?.toMutableList() as MutableList<Map<String, Any>>?,
                    keyPermission = model.second.firstOrNull()?.keyPermission ?: "attachments",
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }
            // 列表
            11, 36 -> {
                // Types 11 and 36 share the table composer, which receives only the first child
                // and the expand state.
                composeLazyColumnTables(
                    viewModel,
                    vmNav,
                    model.second.firstOrNull(),
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }
            // 标题
            19 -> {
                // A title header is added only when a view model is present, and visibility is
                // checked here again before the sticky header is registered.
                if (viewModel != null) {
                    val modelTitle = model.first
                    if (visibleSet?.contains(modelTitle.keyPermission) == true) {
                        stickyHeader {
                            // The translucent background keeps the pinned title readable over rows
                            // scrolling beneath it.
                            CommonTitleWithBtnGroup(
                                modifier = Modifier.background(MaterialTheme.colorScheme.background.copy(0.7f)),
                                title = modelTitle.keyTitle,
                                unit = modelTitle.roundBracketTitle ?: modelTitle.placeholderSupplementKey,
                                verticalPadding = semiVMargin(),
                            )
                        }
                    }
                }
            }
            // 案件负责人列表
            21 -> {
                // Receives the whole header/children pair, so the lawyer list decides for itself
                // which children to show.
                composeCaseLawyerList(
                    viewModel = viewModel,
                    visibleSet = visibleSet,
                    configJsonFlex = model,
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }
            // 关联方
            39 -> {
                // Only visibility and the pair are passed; no view model or expand state is handed
                // over.
                composeCaseRelatedParties(visibleSet = visibleSet, configJsonFlex = model)
            }
            // 利冲结果
            47,
            38 -> {
                // Types 47 and 38 render through the same results composer.
                composeLiChongResults(
                    viewModel = viewModel,
                    vmNav = vmNav,
                    visibleSet = visibleSet,
                    item = model,
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }
            // 标题与卡片
            26 -> {
                // The title is reused as the card item's content type, so cards with the same
                // title can share composition slots.
                val keyTitle = model.first.keyTitle

                // The visibility check sits inside the header body, so an empty header slot is
                // still registered when the permission is absent.
                stickyHeader {
                    if (visibleSet?.contains(model.first.keyPermission) == true) {
                        CommonTitleWithBtnGroup(
                            modifier = Modifier.background(MaterialTheme.colorScheme.background.copy(0.7f)),
                            title = model.first.keyTitle,
                            unit = model.first.roundBracketTitle,
                            verticalPadding = semiVMargin(),
                        )
                    }
                }

                // The card item has no key; only its content type is set.
                item(
                    contentType = keyTitle
                ) {
                    // A missing view model returns from the item lambda before the card is
                    // composed, leaving the item empty.
                    if (visibleSet.isNullOrEmpty().not() && visibleSet?.contains(model.first.keyPermission) == true) {
                        ComposeCommonCard(
                            content = ComposeLazyDescConfigJsonComposeLazyDescConfigJsonClosure2x4x1(viewModel ?: return@item, model)
                        )
                    }
                }
            }
            // 案件负责人分派
            50 -> {
                // Follows the same calling pattern as the lawyer list, with allocation-specific
                // rendering.
                composeCaseLawyerAllocation(
                    viewModel = viewModel,
                    visibleSet = visibleSet,
                    configJsonFlex = model,
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }
            // 子项附件
            53 -> {
                // Attachments live in the children of the first child, one group per child.
                val currentFlex = model.second.firstOrNull()
                val children = currentFlex?.children
                // Each child whose content is a list produces its own file section. Children with
                // any other content type are skipped.
                children?.map { flex ->
                    val attachments = flex.content as? MutableList<*>
                    if (attachments != null) {
                        // Both the parent flex and the child group are passed, so the file section
                        // knows which group it belongs to.
                        composeFiles(
                            viewModel = viewModel,
                            fileModel = currentFlex,
                            fileGroupChildModel = flex,
                            gson = gson,
                            files = attachments as MutableList<Map<String, Any>>,
                            keyPermission = model.second.firstOrNull()?.keyPermission ?: "attachments",
                            vmExpandSet = vmExpandSet,
                            vmExpandState = vmExpandState
                        )
                    }
                }
            }
            // 审批进度
            54 -> {
                // Audit progress also gets the navigator, in addition to the shared expand state.
                composeAuditProgress(
                    viewModel = viewModel,
                    vmNav = vmNav,
                    visibleSet = visibleSet,
                    item = model,
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }
            // 工作流
            37 -> {
                // Workflows use the same parameter set as audit progress.
                composeWorkflows(
                    viewModel = viewModel,
                    vmNav = vmNav,
                    visibleSet = visibleSet,
                    item = model,
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }
            // 费率
            67 -> {
                // The fee rate composer receives the full pair as configJsonFlex.
                composeFeeRate(
                    viewModel = viewModel,
                    vmNav = vmNav,
                    visibleSet = visibleSet,
                    configJsonFlex = model,
                    vmExpandSet = vmExpandSet,
                    vmExpandState = vmExpandState
                )
            }

            // 通用类型
            else -> {
                // This branch is also reached when the first child is missing or has no type,
                // because the type defaults to 8.
                val flex = model.first

                // The expand key derived from the header looks up the shared expand model. The
                // same model drives both the header buttons and the card below.
                val keyExpand = initKeyExpand(flex)
                val vmExpand = vmExpandSet?.get(keyExpand)

                // A stable key keeps the header's identity when entries are added or removed.
                val keyStickyHeader = initKeyStickyHeader(flex)
                stickyHeader(
                    key = keyStickyHeader,
                    content = {
                        if (visibleSet.isNullOrEmpty().not() && visibleSet?.contains(flex.keyPermission) == true && flex.showTitle) {
                            // isSelectionMode is collected as Compose state, so toggling it
                            // recomposes the header buttons. The value is null when no expand
                            // model is registered for this key.
                            val selectionMode = vmExpand?.isSelectionMode?.collectAsState()

                            // The header needs a non-empty visibleSet, the header permission, and
                            // showTitle all to be true.
                            ComposeExpandTitleWithBtnGroup(
                                title = flex.keyTitle,
                                unit = flex.roundBracketTitle ?: flex.placeholderSupplementKey,
                                listState = mutableListOf(1),
                                vmExpand = vmExpand,
                                vmExpandState = selectionMode,
                                showBtnRectMulti = true,
                                verticalPadding = semiVMargin(),
                                isShowGroupBtnAnimation = false
                            )
                        }
                    }
                )

                // A non-empty path means the content is described by a separate config loaded at
                // runtime.
                val path = flex.path
                val keyCell = initKeyContent(flex)
                item(
                    key = keyCell,
                    contentType = flex.keyTitle
                ) {
                    // The item body is shown only while selection mode is true. With no expand
                    // model the state stays null and the item renders nothing.
                    val selectionMode = vmExpand?.isSelectionMode?.collectAsState()

                    if (visibleSet.isNullOrEmpty().not() && (selectionMode?.value == true)) {
                        val content = flex.content
                        // Without a path or content, the children already held in the pair are
                        // drawn with the screen's own view model.
                        if (path.isNullOrEmpty() || content == null) {
                            CommonFlexCard(
                                model = viewModel,
                                items = model.second,
                                listState = listState
                            )
                        } else {
                            // The context is captured here because it is one of the parameters for
                            // the nested view model.
                            val context = LocalContext.current

                            // The config is resolved from the path. Nothing is drawn until it
                            // yields views.
                            val configJson by rememberConfigJson(path = path)
                            val configJsonFlex = configJson?.views
                            configJsonFlex?.let {
                                // The parameter factory is remembered on context, content and
                                // views, so it is rebuilt only when one of them changes.
                                val bundle = remember(context, content, it) {
                                    {
                                        // The view model expects a HashMap. A HashMap is passed as
                                        // is, any other Map is copied, and anything else becomes
                                        // an empty map.
                                        val hashMap = when (content) {
                                            is HashMap<*, *> -> {
                                                content
                                            }

                                            is Map<*, *> -> {
                                                HashMap(content)
                                            }

                                            else -> hashMapOf<Any, Any>()
                                        }

                                        parametersOf(context, hashMap, it)
                                    }
                                }
                                // Keying by keyCell gives each cell its own ViewListModel instance
                                // instead of sharing one of this type.
                                val configModel = koinViewModel<ViewListModel>(
                                    key = keyCell,
                                    parameters = bundle
                                )

                                // The parent key is set again on every recomposition of this item,
                                // before the views are read.
                                configModel.setKeyParent(flex.keyPermission)

                                // The views flow is collected as state, so changes in the nested
                                // model recompose the card.
                                val items = configModel.viewsFlow().collectAsState().value

                                CommonFlexCard(
                                    model = configModel,
                                    items = items,
                                    listState = listState
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
