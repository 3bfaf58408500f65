/*
 * Handles one press of a button in a table cell's button group. When actionName is exactly "Add",
 * it sets selection mode on vmExpand and launches a block holding the BringIntoViewRequester. For
 * a card-type table it then dispatches on the response action's name; for any other table it
 * appends a row built from the table's single add action and selects it. Last, if a list state is
 * present, it launches a block with the view model, table model and list state. Any other
 * actionName goes straight to the same name dispatch, where View and Edit start coroutines on the
 * main dispatcher, AddArgs runs the append-and-select step on a second view model, and Delete arms
 * a confirmation dialog. The shared state is each view model's filteredItems list, selectedSet
 * value and isSelectionMode flag; all are changed synchronously before invoke returns.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.relocation.BringIntoViewRequester

import api.ApiService

import com.google.gson.Gson as JsonParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.actionflow.ActionRequestRunner

import android.content.Context

import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.arrangeConfigMap
import com.vallalin.fdwork.view_model.BaseViewModel

import app.form.ComposeNavigator

import app.usecase.FlexFormViewModel

import app.config.form.ConfigFormModel

import androidx.compose.foundation.lazy.LazyListState as CardInnerModel

/**
 * Implements () -> Unit, so the instance itself can be handed over as the click callback, and
 * invoke reads nothing but these constructor values. The values form two parallel groups. The
 * un-suffixed ones (vmExpand, gson, context, sauryKeyMap, tableModel) feed the direct Add append
 * path. The Inlined-suffixed ones feed the action-name dispatch and the AddArgs path, so a change
 * to one path's configuration has to go through its own group. A null scopeFocus, listState,
 * vmSubExpandInlined or modelAlertDialogInlined makes the step that needs it do nothing.
 */
internal class ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1(
    private val actionName: String?,
    private val scopeFocus: CoroutineScope?,
    private val vmExpand: FlexFormViewModel,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val gson: JsonParser,
    private val tableModel: ModelFlex?,
    private val action: ResponseAction,
    private val listState: CardInnerModel?,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val viewModel: BaseViewModel,
    private val scopeDoActionInlined: CoroutineScope,
    private val vmSubExpandInlined: FlexFormViewModel?,
    private val contextInlined: Context,
    private val sauryKeyMapInlined: HashMap<String, String>,
    private val gsonInlined: JsonParser,
    private val tableModelInlined: ModelFlex?,
    private val vmNavInlined: ComposeNavigator?,
    private val modelAlertDialogInlined: ModelAlertDialog?,
    private val apiInlined: ApiService,
    private val redirectPreviewConfigJsonInlined: ModelConfigJson?,
    private val getRequestDataInlined: () -> Map<String, Any?>,
    private val redirectPreviewPathInlined: String?,
    private val redirectEditConfigJsonInlined: ModelConfigJson?,
    private val redirectEditPathInlined: String?,
    private val repoModelInlined: ActionRequestRunner,
    private val vmInlined: ConfigFormModel,
    private val requestParamsInlined: Map<String, Any?>?,
    private val vmExpandInlined: FlexFormViewModel,
    private val indexInlined: Int,
) : () -> Unit {
    // invoke runs on the caller's thread and finishes every list, set and flag change before it
    // returns; only the blocks handed to launch run as coroutines of scopeFocus or
    // scopeDoActionInlined. The suppression covers the unchecked casts below. These are the raw
    // Gson map to MutableMap<String, Any?>, elements to Map<Any, Any> and results to
    // Collection<Any>. At run time each of these checks only the raw type, never the key or value
    // types.
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The subject is compared with equals, so only the exact text "Add" takes the first
        // branch. A null actionName, "add" or "Add " goes to the else branch, which skips
        // selection mode, the focus launch, the vmExpand append and the list-state launch.
        when (actionName) {
            "Add" -> {
                // Skipped when scopeFocus is null. This launch is issued before the state changes
                // below. Whether its block runs before or after them depends on the dispatcher of
                // scopeFocus, because no context is passed here.
                scopeFocus?.launch(
                    block =
                        ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1x1(
                            bringIntoViewRequester,
                        ),
                )

                // Set on vmExpand on every Add press, before the table type is checked, so card
                // tables also enter selection mode even though this branch appends nothing to
                // vmExpand for them.
                vmExpand.isSelectionMode.value = true

                when {
                    // String.matches with a Regex needs the whole string to match, so "card.*"
                    // accepts any tableType that starts with lower-case "card", such as "card" or
                    // "cardList", but not "Card" or "myCard". A null tableModel or tableType makes
                    // the left side null, which is not equal to true, so the else branch runs.
                    tableModel?.tableType?.matches("card.*".toRegex()) == true -> {
                        when {
                            // Each name test here is a whole-string match of a pattern with no
                            // special characters, so it acts as an exact comparison: "View"
                            // matches, "ViewAll" does not. A null name becomes "" and matches
                            // nothing, so the press then has only the effects above. The tests run
                            // top to bottom and the first match wins.
                            action.name.orEmpty().matches("View".toRegex()) -> {
                                // The block is started on Dispatchers.Main whatever context
                                // scopeDoActionInlined carries. It gets the preview config and
                                // preview path. getRequestDataInlined is passed without being
                                // called, so the request data is produced only if and when the
                                // block calls it.
                                scopeDoActionInlined.launch(
                                    Dispatchers.Main,
                                    block =
                                        ComposeTablesComposeTableCellFormClosure14x1x1x2x1(
                                            vmNavInlined,
                                            gsonInlined,
                                            apiInlined,
                                            contextInlined,
                                            redirectPreviewConfigJsonInlined,
                                            tableModelInlined,
                                            getRequestDataInlined,
                                            redirectPreviewPathInlined,
                                        ),
                                )
                            }

                            // A Preview name stops here, and this press does nothing beyond the
                            // selection and focus steps already taken.
                            action.name.orEmpty().matches("Preview".toRegex()) -> {}

                            // AddArgs works on vmSubExpandInlined and tableModelInlined, not on
                            // vmExpand and tableModel. When vmSubExpandInlined is null the whole
                            // branch does nothing, and no row is appended anywhere.
                            action.name.orEmpty().matches("AddArgs".toRegex()) -> {
                                vmSubExpandInlined?.apply {
                                    // refreshCard is a local function declared inside apply, so
                                    // the unqualified isSelectionMode, filteredItems and
                                    // selectedSet it touches are members of vmSubExpandInlined. It
                                    // is defined here and called once at the end of this apply
                                    // block on each AddArgs press.
                                    fun refreshCard() {
                                        // Selection mode on the sub view model is switched on
                                        // first, even when the table-type check below leads to no
                                        // row being added.
                                        isSelectionMode.value = true

                                        when {
                                            // For a tableModelInlined whose tableType matches
                                            // "card.*" this branch is empty, so the press only
                                            // sets selection mode. A null model or a null type is
                                            // not equal to true and goes to the else branch.
                                            tableModelInlined?.tableType?.matches("card.*".toRegex()) ==
                                                true -> {
                                            }

                                            else -> {
                                                // This is let, not ?.let, so the block also runs
                                                // when tableModelInlined is null. actions is then
                                                // null, and the empty-row branch further down still
                                                // appends a row.
                                                tableModelInlined?.addActions.let { actions ->

                                                    if (!actions.isNullOrEmpty()) {
                                                        when {
                                                            // Only a single add action is handled. With two or
                                                            // more, this when has no matching branch, so nothing
                                                            // is appended and the selection stays as it was.
                                                            actions.size == 1 -> {
                                                                // EXPLANATION: 为了在没进行配置时也不会导致崩溃
                                                                val result = actions.first().params?.let {
                                                                    // runCatching turns an exception from malformed JSON
                                                                    // into a failure, and getOrNull maps that failure to
                                                                    // null, so a bad config does not throw out of the
                                                                    // click handler.
                                                                    runCatching {
                                                                        // Parsing into the raw Map class lets Gson choose
                                                                        // its own map type and read JSON numbers as Double,
                                                                        // so "id": 7 in the params arrives as 7.0.
                                                                        gsonInlined.fromJson(
                                                                            it,
                                                                            Map::class.java,
                                                                        )
                                                                    }
                                                                }?.getOrNull()
                                                                    ?: run {
                                                                        // The fallback row is an empty map. It has no keys
                                                                        // to take an id from, so its selection id is always
                                                                        // its position.
                                                                        val new =
                                                                            hashMapOf<Any, Any>()

                                                                        // newList is a new list holding the current rows
                                                                        // followed by the new one. Because it is a separate
                                                                        // list, clearing filteredItems below does not empty
                                                                        // it.
                                                                        val newList =
                                                                            ArrayList<Any?>().apply {
                                                                                addAll(filteredItems)
                                                                                // A HashMap is a Map, not a Collection, so this test
                                                                                // is false and the map is appended as one element by
                                                                                // add.
                                                                                if (new is Collection<*>) {
                                                                                    addAll(new as Collection<Any>)
                                                                                } else {
                                                                                    add(new)
                                                                                }
                                                                            }

                                                                        // idIndex is the row count before the append, which
                                                                        // is the new row's index in newList. With 4 existing
                                                                        // rows the new row sits at index 4, and the fallback
                                                                        // id is "4".
                                                                        val idIndex =
                                                                            filteredItems.size

                                                                        if (new !is Collection<*>) {
                                                                            // Keys are tried in the order null, "id", "hash",
                                                                            // "value". The first key whose value prints as a
                                                                            // non-empty string supplies the id. The empty map
                                                                            // holds none of them, so each lookup gives null,
                                                                            // firstOrNull gives null, and the id falls back to
                                                                            // idIndex as text.
                                                                            val itemId =
                                                                                arrayOf<Any?>(
                                                                                    null,
                                                                                    "id",
                                                                                    "hash",
                                                                                    "value",
                                                                                )
                                                                                    .firstOrNull { key ->
                                                                                        !new[key]?.toString()
                                                                                            .isNullOrEmpty()
                                                                                    }
                                                                                    ?.let {
                                                                                        new[it]
                                                                                            ?.toString()
                                                                                    } ?: idIndex.toString()

                                                                            // The current set is copied, the id is added, and
                                                                            // the copy is written back as a new value, so the
                                                                            // held set object is not mutated. When
                                                                            // selectedSet.value is null the chain stops and no
                                                                            // set is created, so the row is appended but not
                                                                            // selected. Adding an id that is already present
                                                                            // leaves the contents as they were.
                                                                            selectedSet.value
                                                                                ?.toMutableSet()
                                                                                ?.apply {
                                                                                    add(itemId)
                                                                                }?.let {
                                                                                    selectedSet.value = it
                                                                                }
                                                                        } else {
                                                                            val idSet =
                                                                                (new as Collection<Any?>)
                                                                                    .mapNotNull { current ->
                                                                                        current?.let { item ->
                                                                                            when {
                                                                                                item is ResponseAction -> {
                                                                                                    item.condition
                                                                                                }

                                                                                                item is Map<*, *> -> {
                                                                                                    (item as Map<Any, Any>)
                                                                                                        .let { map ->
                                                                                                            arrayOf<Any?>(
                                                                                                                null,
                                                                                                                "id",
                                                                                                                "hash",
                                                                                                                "value",
                                                                                                            )
                                                                                                                .firstOrNull { key ->
                                                                                                                    !map[key]?.toString().isNullOrEmpty()
                                                                                                                }?.let {
                                                                                                                    map[it]?.toString()
                                                                                                                }
                                                                                                        }
                                                                                                }

                                                                                                else -> {
                                                                                                    null
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }

                                                                            selectedSet.value
                                                                                ?.toMutableSet()
                                                                                ?.apply {
                                                                                    addAll(idSet)
                                                                                }?.let {
                                                                                    selectedSet.value = it
                                                                                }
                                                                        }

                                                                        // Clearing and refilling keeps the same
                                                                        // filteredItems object, so anything holding a
                                                                        // reference to it sees the appended row, with the
                                                                        // old rows first in their old order.
                                                                        filteredItems.clear()
                                                                        filteredItems.addAll(newList)
                                                                        // return@let leaves the let lambda started on
                                                                        // addActions. Both let and run are inline, so this
                                                                        // return is allowed from inside run. It skips
                                                                        // arrangeConfigMap and the second append below.
                                                                        return@let
                                                                    }

                                                                // The parsed params, cast to MutableMap<String,
                                                                // Any?>, go to arrangeConfigMap with the table's
                                                                // configJsonMap, Gson, context and sauryKeyMap. The
                                                                // !! cannot fail here, because a non-empty actions
                                                                // list can only come from a non-null
                                                                // tableModelInlined. A non-null return is copied
                                                                // into a new HashMap, so the row does not share the
                                                                // returned map object.
                                                                val doneResult =
                                                                    arrangeConfigMap(
                                                                        current =
                                                                            result as MutableMap<String, Any?>,
                                                                        configMap =
                                                                            tableModelInlined!!.configJsonMap,
                                                                        gson = gsonInlined,
                                                                        context =
                                                                            contextInlined,
                                                                        sauryKeyMap =
                                                                            sauryKeyMapInlined,
                                                                    )?.let { HashMap(it) }

                                                                // If arrangeConfigMap returns null, nothing is
                                                                // appended and the selection is left alone; the
                                                                // selection mode set above stays on.
                                                                if (doneResult != null) {
                                                                    // As in the fallback, the list is built as the old
                                                                    // rows plus the result before anything is cleared,
                                                                    // so the clear below cannot lose the old rows.
                                                                    val newList =
                                                                        ArrayList<Any?>()
                                                                            .apply {
                                                                                addAll(
                                                                                    filteredItems,
                                                                                )
                                                                                if (doneResult is
                                                                                    Collection<*>
                                                                                ) {
                                                                                    addAll(
                                                                                        doneResult as Collection<
                                                                                            Any
                                                                                        >,
                                                                                    )
                                                                                } else {
                                                                                    add(
                                                                                        doneResult,
                                                                                    )
                                                                                }
                                                                            }

                                                                    // The position before the append is the fallback id.
                                                                    // With 2 rows present, a result map with no usable
                                                                    // key is selected as "2" and sits at index 2.
                                                                    val idIndex =
                                                                        filteredItems.size

                                                                    if (doneResult !is
                                                                        Collection<*>
                                                                    ) {
                                                                        // Worked case: for a result holding "id" as "",
                                                                        // "hash" as "a1" and "value" as "v", the "id" value
                                                                        // prints as empty and is skipped, "hash" prints "a1"
                                                                        // and wins, so the id is "a1". A value of 0 under
                                                                        // "id" prints "0", which is non-empty, so it would
                                                                        // be taken.
                                                                        val itemId =
                                                                            arrayOf<Any?>(
                                                                                null,
                                                                                "id",
                                                                                "hash",
                                                                                "value",
                                                                            )
                                                                                .firstOrNull { key ->
                                                                                    !doneResult[key]?.toString()
                                                                                        .isNullOrEmpty()
                                                                                }
                                                                                ?.let {
                                                                                    doneResult[
                                                                                        it]
                                                                                        ?.toString()
                                                                                } ?: idIndex.toString()

                                                                        // Same copy, add and write-back as the fallback. A
                                                                        // null set value means the row is appended but not
                                                                        // selected.
                                                                        selectedSet.value
                                                                            ?.toMutableSet()
                                                                            ?.apply {
                                                                                add(itemId)
                                                                            }?.let {
                                                                                selectedSet.value =
                                                                                    it
                                                                            }
                                                                    } else {
                                                                        val idSet = (doneResult as Collection<Any?>).mapNotNull { current ->
                                                                            current?.let { item ->
                                                                                when {
                                                                                    item is ResponseAction -> {
                                                                                        item.condition
                                                                                    }

                                                                                    item is Map<*, *> -> {
                                                                                        (item as Map<Any, Any>)
                                                                                            .let { map ->
                                                                                                arrayOf<Any?>(
                                                                                                    null,
                                                                                                    "id",
                                                                                                    "hash",
                                                                                                    "value",
                                                                                                )
                                                                                                    .firstOrNull { key ->
                                                                                                        !map[key]?.toString().isNullOrEmpty()
                                                                                                    }?.let {
                                                                                                        map[it]?.toString()
                                                                                                    }
                                                                                            }
                                                                                    }

                                                                                    else -> {
                                                                                        null
                                                                                    }
                                                                                }
                                                                            }
                                                                        }

                                                                        selectedSet.value
                                                                            ?.toMutableSet()
                                                                            ?.apply {
                                                                                addAll(idSet)
                                                                            }?.let {
                                                                                selectedSet.value =
                                                                                    it
                                                                            }
                                                                    }

                                                                    // The rows are replaced after the selection update,
                                                                    // and both finish before invoke returns.
                                                                    filteredItems.clear()
                                                                    filteredItems.addAll(newList)
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // EXPLANATION: 为了在没进行配置时也不会导致崩溃
                                                        val new = hashMapOf<Any, Any>()

                                                        // With no add actions, or with a null
                                                        // tableModelInlined, an empty map row is appended,
                                                        // the same way as the parse fallback above.
                                                        val newList =
                                                            ArrayList<Any?>().apply {
                                                                addAll(filteredItems)
                                                                if (new is Collection<*>) {
                                                                    addAll(new as Collection<Any>)
                                                                } else {
                                                                    add(new)
                                                                }
                                                            }

                                                        // Example: an empty list gives idIndex 0, so the
                                                        // first empty row appended this way is selected as
                                                        // "0" and the next press's row as "1".
                                                        val idIndex = filteredItems.size

                                                        if (new !is Collection<*>) {
                                                            // The empty map yields no value under null, "id",
                                                            // "hash" or "value", so the id is the position text.
                                                            val itemId =
                                                                arrayOf<Any?>(null, "id", "hash", "value")
                                                                    .firstOrNull { key ->
                                                                        !new[key]?.toString()
                                                                            .isNullOrEmpty()
                                                                    }
                                                                    ?.let {
                                                                        new[it]?.toString()
                                                                    } ?: idIndex.toString()

                                                            // The same null rule applies: with no current set
                                                            // the row stays unselected.
                                                            selectedSet.value?.toMutableSet()?.apply {
                                                                add(itemId)
                                                            }?.let {
                                                                selectedSet.value = it
                                                            }
                                                        } else {
                                                            val idSet =
                                                                (new as Collection<Any?>).mapNotNull { current ->
                                                                    current?.let { item ->
                                                                        when {
                                                                            item is ResponseAction -> {
                                                                                item.condition
                                                                            }

                                                                            item is Map<*, *> -> {
                                                                                (item as Map<Any, Any>)
                                                                                    .let { map ->
                                                                                        arrayOf<Any?>(
                                                                                            null,
                                                                                            "id",
                                                                                            "hash",
                                                                                            "value",
                                                                                        )
                                                                                            .firstOrNull { key ->
                                                                                                !map[key]?.toString().isNullOrEmpty()
                                                                                            }?.let {
                                                                                                map[it]?.toString()
                                                                                            }
                                                                                    }
                                                                            }

                                                                            else -> {
                                                                                null
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                            selectedSet.value?.toMutableSet()?.apply {
                                                                addAll(idSet)
                                                            }?.let {
                                                                selectedSet.value = it
                                                            }
                                                        }

                                                        // The list is refilled in place after the selection
                                                        // update, so vmSubExpandInlined keeps the same
                                                        // filteredItems object.
                                                        filteredItems.clear()
                                                        filteredItems.addAll(newList)
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Called once per AddArgs press; all of its effects are on
                                    // vmSubExpandInlined.
                                    refreshCard()
                                }
                            }

                            // Edit first records the target on the navigation back stack, then
                            // starts the edit block.
                            action.name.orEmpty().matches("Edit".toRegex()) -> {
                                // The two saved-state keys are written on the current back stack
                                // entry before the launch, so they are already in place when the
                                // launched block runs. A null navigator, controller or entry skips
                                // the writes, but the launch below still happens. A null
                                // keyPermission is stored as null.
                                vmNavInlined?.navController?.currentBackStackEntry?.savedStateHandle?.apply {
                                    set("composeBackStackTarget", tableModelInlined?.keyPermission)
                                    set("composeBackStackTargetType", "edit")
                                }

                                // Started on Dispatchers.Main with the edit config and edit path
                                // instead of the preview ones. getRequestDataInlined is again
                                // passed without being called.
                                scopeDoActionInlined.launch(
                                    Dispatchers.Main,
                                    block =
                                        ComposeTablesComposeTableCellFormClosure14x1x1x2x3(
                                            vmNavInlined,
                                            gsonInlined,
                                            apiInlined,
                                            contextInlined,
                                            redirectEditConfigJsonInlined,
                                            tableModelInlined,
                                            getRequestDataInlined,
                                            redirectEditPathInlined,
                                        ),
                                )
                            }

                            // Delete makes no request here; it only sets up the dialog. A null
                            // dialog model makes this press do nothing.
                            action.name.orEmpty().matches("Delete".toRegex()) -> {
                                modelAlertDialogInlined?.apply {
                                    // The dialog is marked open first, and the fields below are
                                    // filled in the same call, so all of them are set before
                                    // invoke returns.
                                    openAlertDialog.value = true
                                    // keyContent is taken from the pressed action's hintTextKey,
                                    // so each response action can carry its own key for the
                                    // dialog.
                                    keyContent = action.hintTextKey
                                    // Assigned false on every press, so a value left on the same
                                    // dialog object by an earlier press is overwritten.
                                    onConfirmDismiss = false
                                    // onConfirmation is replaced on each press, so when one dialog
                                    // object serves several rows, the latest press decides which
                                    // index and models it holds. It also receives
                                    // modelAlertDialogInlined itself, together with
                                    // vmExpandInlined, requestParamsInlined and the runner.
                                    onConfirmation =
                                        ComposeTablesComposeTableCellFormClosure14x1x1x2x4x1(
                                            tableModelInlined,
                                            getRequestDataInlined,
                                            scopeDoActionInlined,
                                            gsonInlined,
                                            repoModelInlined,
                                            vmInlined,
                                            requestParamsInlined,
                                            vmExpandInlined,
                                            indexInlined,
                                            modelAlertDialogInlined,
                                        )
                                }
                            }
                        }
                    }

                    else -> {
                        // The direct Add path uses the un-suffixed group (tableModel, gson,
                        // context, sauryKeyMap) and writes to vmExpand. Because this is let and
                        // not ?.let, a null tableModel still reaches the empty-row branch at the
                        // end.
                        tableModel?.addActions.let { actions ->

                            if (!actions.isNullOrEmpty()) {
                                when {
                                    // Exactly one add action is needed. With two or more, this
                                    // when matches nothing, and vmExpand gets no row and no
                                    // selection change.
                                    actions.size == 1 -> {
                                        // EXPLANATION: 为了在没进行配置时也不会导致崩溃
                                        val result = actions.first().params?.let {
                                            // Missing params and a parse failure both give null
                                            // through getOrNull and lead to the empty-row
                                            // fallback. Only a parsed map reaches
                                            // arrangeConfigMap.
                                            runCatching { gson.fromJson(it, Map::class.java) }
                                        }?.getOrNull()
                                            ?: run {
                                                // The fallback row is an empty map, so its selection
                                                // id is its position.
                                                val new = hashMapOf<Any, Any>()

                                                // Snapshot of vmExpand.filteredItems with the new
                                                // row appended, taken before the list is cleared
                                                // below.
                                                val newList =
                                                    ArrayList<Any?>().apply {
                                                        addAll(vmExpand.filteredItems)
                                                        // An empty HashMap is not a Collection, so it is
                                                        // appended as one row.
                                                        if (new is Collection<*>) {
                                                            addAll(new as Collection<Any>)
                                                        } else {
                                                            add(new)
                                                        }
                                                    }

                                                // Position of the new row in newList. With 5
                                                // existing rows the fallback id is "5".
                                                val idIndex = vmExpand.filteredItems.size

                                                if (new !is Collection<*>) {
                                                    // With an empty map, each key in the order null,
                                                    // "id", "hash", "value" looks up null, so the
                                                    // position text is used.
                                                    val itemId =
                                                        arrayOf<Any?>(null, "id", "hash", "value")
                                                            .firstOrNull { key ->
                                                                !new[key]?.toString()
                                                                    .isNullOrEmpty()
                                                            }?.let { new[it]?.toString() }
                                                            ?: idIndex.toString()

                                                    // Copy, add and write back. If
                                                    // vmExpand.selectedSet.value is null, the row is
                                                    // appended but stays unselected.
                                                    vmExpand.selectedSet.value?.toMutableSet()
                                                        ?.apply {
                                                            add(itemId)
                                                        }?.let {
                                                            vmExpand.selectedSet.value = it
                                                        }
                                                } else {
                                                    val idSet =
                                                        (new as Collection<Any?>).mapNotNull { current ->
                                                            current?.let { item ->
                                                                when {
                                                                    item is ResponseAction -> {
                                                                        item.condition
                                                                    }

                                                                    item is Map<*, *> -> {
                                                                        (item as Map<Any, Any>)
                                                                            .let { map ->
                                                                                arrayOf<Any?>(
                                                                                        null,
                                                                                        "id",
                                                                                        "hash",
                                                                                        "value",
                                                                                    )
                                                                                    .firstOrNull { key ->
                                                                                        !map[key]
                                                                                            ?.toString()
                                                                                            .isNullOrEmpty()
                                                                                    }
                                                                                    ?.let {
                                                                                        map[it]
                                                                                            ?.toString()
                                                                                    }
                                                                            }
                                                                    }

                                                                    else -> {
                                                                        null
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    vmExpand.selectedSet.value?.toMutableSet()
                                                        ?.apply {
                                                            addAll(idSet)
                                                        }?.let {
                                                            vmExpand.selectedSet.value = it
                                                        }
                                                }

                                                // Refilled in place, so vmExpand keeps the same list
                                                // object with the old rows first.
                                                vmExpand.filteredItems.clear()
                                                vmExpand.filteredItems.addAll(newList)
                                                // Leaves the let block, so arrangeConfigMap is not
                                                // called for a missing or unparseable config.
                                                return@let
                                            }

                                        // The !! on tableModel holds, because a non-empty actions
                                        // list can only come from a non-null tableModel. A
                                        // non-null result is copied into a new HashMap.
                                        val doneResult =
                                            arrangeConfigMap(
                                                current = result as MutableMap<String, Any?>,
                                                configMap = tableModel!!.configJsonMap,
                                                gson = gson,
                                                context = context,
                                                sauryKeyMap = sauryKeyMap,
                                            )?.let { HashMap(it) }

                                        // A null from arrangeConfigMap appends nothing and leaves
                                        // the selection as it was; selection mode stays on.
                                        if (doneResult != null) {
                                            // The old rows are copied first so the clear further
                                            // down does not lose them.
                                            val newList =
                                                ArrayList<Any?>().apply {
                                                    addAll(vmExpand.filteredItems)
                                                    if (doneResult is Collection<*>) {
                                                        addAll(doneResult as Collection<Any>)
                                                    } else {
                                                        add(doneResult)
                                                    }
                                                }

                                            // The row count before the append is the new row's
                                            // index and its fallback id.
                                            val idIndex = vmExpand.filteredItems.size

                                            if (doneResult !is Collection<*>) {
                                                // Worked case: a result with null under "id" and ""
                                                // under "hash" has no usable value under those keys.
                                                // If "value" is "x" the id is "x"; with nothing
                                                // usable at all, the position text is used.
                                                val itemId =
                                                    arrayOf<Any?>(null, "id", "hash", "value")
                                                        .firstOrNull { key ->
                                                            !doneResult[key]?.toString()
                                                                .isNullOrEmpty()
                                                        }?.let { doneResult[it]?.toString() }
                                                        ?: idIndex.toString()

                                                // The selection is written back as a new set only
                                                // when a set already exists.
                                                vmExpand.selectedSet.value?.toMutableSet()?.apply {
                                                    add(itemId)
                                                }?.let {
                                                    vmExpand.selectedSet.value = it
                                                }
                                            } else {
                                                val idSet =
                                                    (doneResult as Collection<Any?>).mapNotNull { current ->
                                                        current?.let { item ->
                                                            when {
                                                                item is ResponseAction -> {
                                                                    item.condition
                                                                }

                                                                item is Map<*, *> -> {
                                                                    (item as Map<Any, Any>).let {
                                                                            map ->
                                                                        arrayOf<Any?>(
                                                                                null,
                                                                                "id",
                                                                                "hash",
                                                                                "value",
                                                                            )
                                                                            .firstOrNull {
                                                                                key ->
                                                                                !map[key]
                                                                                    ?.toString()
                                                                                    .isNullOrEmpty()
                                                                            }
                                                                            ?.let { map[it]?.toString() }
                                                                    }
                                                                }

                                                                else -> {
                                                                    null
                                                                }
                                                            }
                                                        }
                                                    }

                                                vmExpand.selectedSet.value?.toMutableSet()?.apply {
                                                    addAll(idSet)
                                                }?.let {
                                                    vmExpand.selectedSet.value = it
                                                }
                                            }

                                            // The append finishes before the list-state launch
                                            // below is issued.
                                            vmExpand.filteredItems.clear()
                                            vmExpand.filteredItems.addAll(newList)
                                        }
                                    }
                                }
                            } else {
                                // EXPLANATION: 为了在没进行配置时也不会导致崩溃
                                val new = hashMapOf<Any, Any>()

                                // The empty-actions or null-model case on vmExpand: an empty map
                                // row is added just like the parse fallback.
                                val newList =
                                    ArrayList<Any?>().apply {
                                        addAll(vmExpand.filteredItems)
                                        if (new is Collection<*>) {
                                            addAll(new as Collection<Any>)
                                        } else {
                                            add(new)
                                        }
                                    }

                                // Example: with 3 rows the empty row lands at index 3 and is
                                // selected as "3".
                                val idIndex = vmExpand.filteredItems.size

                                if (new !is Collection<*>) {
                                    // No key in the empty map holds a value, so firstOrNull finds
                                    // none and the position text is the id.
                                    val itemId =
                                        arrayOf<Any?>(null, "id", "hash", "value")
                                            .firstOrNull { key ->
                                                !new[key]?.toString().isNullOrEmpty()
                                            }
                                            ?.let { new[it]?.toString() } ?: idIndex.toString()

                                    // A null selectedSet value leaves the row unselected, and no
                                    // set is created.
                                    vmExpand.selectedSet.value?.toMutableSet()?.apply {
                                        add(itemId)
                                    }?.let {
                                        vmExpand.selectedSet.value = it
                                    }
                                } else {
                                    val idSet =
                                        (new as Collection<Any?>).mapNotNull { current ->
                                            current?.let { item ->
                                                when {
                                                    item is ResponseAction -> {
                                                        item.condition
                                                    }

                                                    item is Map<*, *> -> {
                                                        (item as Map<Any, Any>).let { map ->
                                                            arrayOf<Any?>(null, "id", "hash", "value")
                                                                .firstOrNull { key ->
                                                                    !map[key]?.toString().isNullOrEmpty()
                                                                }
                                                                ?.let { map[it]?.toString() }
                                                        }
                                                    }

                                                    else -> {
                                                        null
                                                    }
                                                }
                                            }
                                        }

                                    vmExpand.selectedSet.value?.toMutableSet()?.apply {
                                        addAll(idSet)
                                    }?.let {
                                        vmExpand.selectedSet.value = it
                                    }
                                }

                                // Clear and refill keep the same list object with the new row
                                // last.
                                vmExpand.filteredItems.clear()
                                vmExpand.filteredItems.addAll(newList)
                            }
                        }
                    }
                }

                // Skipped when listState is null, and also when scopeFocus is null. It is issued
                // after the rows and selection have changed, for card and non-card tables alike,
                // and receives viewModel, tableModel and the list state.
                listState?.let {
                    scopeFocus?.launch(
                        block =
                            ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1x2(
                                viewModel,
                                tableModel,
                                it,
                            ),
                    )
                }
            }

            else -> {
                // Any actionName other than exactly "Add" comes here. There is no selection mode
                // on vmExpand, no focus launch, no card-type check on tableModel and no list-state
                // launch, only the dispatch on the response action's name.
                when {
                    // Exact match on "View", because the pattern has no special characters. A null
                    // or empty name matches nothing in this when.
                    action.name.orEmpty().matches("View".toRegex()) -> {
                        // Same launch as in the card branch: the preview config and path, on
                        // Dispatchers.Main, with the request-data function passed without being
                        // called.
                        scopeDoActionInlined.launch(
                            Dispatchers.Main,
                            block =
                                ComposeTablesComposeTableCellFormClosure14x1x1x2x1(
                                    vmNavInlined,
                                    gsonInlined,
                                    apiInlined,
                                    contextInlined,
                                    redirectPreviewConfigJsonInlined,
                                    tableModelInlined,
                                    getRequestDataInlined,
                                    redirectPreviewPathInlined,
                                ),
                        )
                    }

                    // Preview does nothing on this path.
                    action.name.orEmpty().matches("Preview".toRegex()) -> {}

                    // AddArgs here still updates vmSubExpandInlined, but without the vmExpand
                    // selection mode or any focus or scroll launch that Add would add.
                    action.name.orEmpty().matches("AddArgs".toRegex()) -> {
                        vmSubExpandInlined?.apply {
                            // The local function resolves isSelectionMode, filteredItems and
                            // selectedSet against vmSubExpandInlined, the receiver of apply.
                            fun refreshCard() {
                                isSelectionMode.value = true

                                when {
                                    // A card-type tableModelInlined again leads to selection mode
                                    // only, with no row added.
                                    tableModelInlined?.tableType?.matches("card.*".toRegex()) ==
                                        true -> {
                                    }

                                    else -> {
                                        // let runs even for a null tableModelInlined, in which
                                        // case the empty-row branch appends a row.
                                        tableModelInlined?.addActions.let { actions ->

                                            if (!actions.isNullOrEmpty()) {
                                                when {
                                                    // A single add action is needed; two or more leave
                                                    // the list and selection as they were.
                                                    actions.size == 1 -> {
                                                        // EXPLANATION: 为了在没进行配置时也不会导致崩溃
                                                        val result = actions.first().params?.let {
                                                            // A parse exception is caught, and getOrNull turns
                                                            // it into null, which selects the fallback.
                                                            runCatching {
                                                                gsonInlined.fromJson(
                                                                    it,
                                                                    Map::class.java,
                                                                )
                                                            }
                                                        }?.getOrNull()
                                                            ?: run {
                                                                // The fallback appends an empty map, selected by its
                                                                // position.
                                                                val new = hashMapOf<Any, Any>()

                                                                // The new list copies the current rows before the
                                                                // new one is added, so the later clear keeps them.
                                                                val newList =
                                                                    ArrayList<Any?>().apply {
                                                                        addAll(filteredItems)
                                                                        if (new is Collection<*>) {
                                                                            addAll(new as Collection<Any>)
                                                                        } else {
                                                                            add(new)
                                                                        }
                                                                    }

                                                                // Example: with 6 rows the fallback row is selected
                                                                // as "6".
                                                                val idIndex = filteredItems.size

                                                                if (new !is Collection<*>) {
                                                                    // No key holds a value in the empty map, so the id
                                                                    // falls back to the position text.
                                                                    val itemId =
                                                                        arrayOf<Any?>(
                                                                            null,
                                                                            "id",
                                                                            "hash",
                                                                            "value",
                                                                        )
                                                                            .firstOrNull { key ->
                                                                                !new[key]?.toString()
                                                                                    .isNullOrEmpty()
                                                                            }?.let {
                                                                                new[it]?.toString()
                                                                            } ?: idIndex.toString()

                                                                    // The copy of the set gets the id and is written
                                                                    // back; a null value skips this, leaving the row
                                                                    // unselected.
                                                                    selectedSet.value?.toMutableSet()?.apply {
                                                                        add(itemId)
                                                                    }?.let {
                                                                        selectedSet.value = it
                                                                    }
                                                                } else {
                                                                    val idSet =
                                                                        (new as Collection<Any?>)
                                                                            .mapNotNull { current ->
                                                                                current?.let { item ->
                                                                                    when {
                                                                                        item is ResponseAction -> {
                                                                                            item.condition
                                                                                        }

                                                                                        item is Map<*, *> -> {
                                                                                            (item as Map<Any, Any>)
                                                                                                .let { map ->
                                                                                                    arrayOf<Any?>(
                                                                                                        null,
                                                                                                        "id",
                                                                                                        "hash",
                                                                                                        "value",
                                                                                                    )
                                                                                                        .firstOrNull { key ->
                                                                                                            !map[key]?.toString().isNullOrEmpty()
                                                                                                        }?.let {
                                                                                                            map[it]?.toString()
                                                                                                        }
                                                                                                }
                                                                                        }

                                                                                        else -> {
                                                                                            null
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }

                                                                    selectedSet.value?.toMutableSet()?.apply {
                                                                        addAll(idSet)
                                                                    }?.let {
                                                                        selectedSet.value = it
                                                                    }
                                                                }

                                                                // The list keeps its identity; only its contents are
                                                                // replaced, with the old rows first.
                                                                filteredItems.clear()
                                                                filteredItems.addAll(newList)
                                                                // Returns from the let lambda and skips
                                                                // arrangeConfigMap.
                                                                return@let
                                                            }

                                                        // The !! holds because a non-empty actions list came
                                                        // from a non-null tableModelInlined. The non-null
                                                        // result is copied into a HashMap.
                                                        val doneResult =
                                                            arrangeConfigMap(
                                                                current =
                                                                    result as MutableMap<String, Any?>,
                                                                configMap =
                                                                    tableModelInlined!!.configJsonMap,
                                                                gson = gsonInlined,
                                                                context = contextInlined,
                                                                sauryKeyMap = sauryKeyMapInlined,
                                                            )?.let { HashMap(it) }

                                                        // A null result means no row and no selection
                                                        // change.
                                                        if (doneResult != null) {
                                                            // The old rows are copied before the clear below so
                                                            // they survive it.
                                                            val newList =
                                                                ArrayList<Any?>().apply {
                                                                    addAll(filteredItems)
                                                                    if (doneResult is
                                                                        Collection<*>
                                                                    ) {
                                                                        addAll(
                                                                            doneResult as Collection<
                                                                                Any
                                                                            >,
                                                                        )
                                                                    } else {
                                                                        add(doneResult)
                                                                    }
                                                                }

                                                            // The count before the append gives both the new
                                                            // index and the fallback id.
                                                            val idIndex = filteredItems.size

                                                            if (doneResult !is Collection<*>) {
                                                                // The first key among null, "id", "hash" and "value"
                                                                // whose value prints non-empty gives the id. For
                                                                // example, "id" as "u9" gives "u9" even if "hash" is
                                                                // also set.
                                                                val itemId =
                                                                    arrayOf<Any?>(
                                                                        null,
                                                                        "id",
                                                                        "hash",
                                                                        "value",
                                                                    )
                                                                        .firstOrNull { key ->
                                                                            !doneResult[key]?.toString()
                                                                                .isNullOrEmpty()
                                                                        }
                                                                        ?.let {
                                                                            doneResult[
                                                                                it]
                                                                                ?.toString()
                                                                        } ?: idIndex.toString()

                                                                // The write-back happens only when a set already
                                                                // exists, and a repeated id leaves its contents
                                                                // unchanged.
                                                                selectedSet.value?.toMutableSet()?.apply {
                                                                    add(itemId)
                                                                }?.let {
                                                                    selectedSet.value =
                                                                        it
                                                                }
                                                            } else {
                                                                val idSet = (doneResult as Collection<Any?>).mapNotNull { current ->
                                                                    current?.let { item ->
                                                                        when {
                                                                            item is ResponseAction -> {
                                                                                item.condition
                                                                            }

                                                                            item is Map<*, *> -> {
                                                                                (item as Map<Any, Any>)
                                                                                    .let { map ->
                                                                                        arrayOf<Any?>(
                                                                                            null,
                                                                                            "id",
                                                                                            "hash",
                                                                                            "value",
                                                                                        )
                                                                                            .firstOrNull { key ->
                                                                                                !map[key]?.toString().isNullOrEmpty()
                                                                                            }?.let {
                                                                                                map[it]?.toString()
                                                                                            }
                                                                                    }
                                                                            }

                                                                            else -> {
                                                                                null
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                selectedSet.value?.toMutableSet()?.apply {
                                                                    addAll(idSet)
                                                                }?.let {
                                                                    selectedSet.value =
                                                                        it
                                                                }
                                                            }

                                                            // The replaced contents take effect before invoke
                                                            // returns.
                                                            filteredItems.clear()
                                                            filteredItems.addAll(newList)
                                                        }
                                                    }
                                                }
                                            } else {
                                                // EXPLANATION: 为了在没进行配置时也不会导致崩溃
                                                val new = hashMapOf<Any, Any>()

                                                // With no add actions, an empty row is appended to
                                                // vmSubExpandInlined.
                                                val newList =
                                                    ArrayList<Any?>().apply {
                                                        addAll(filteredItems)
                                                        if (new is Collection<*>) {
                                                            addAll(new as Collection<Any>)
                                                        } else {
                                                            add(new)
                                                        }
                                                    }

                                                // Example: with 0 rows the empty row is selected as
                                                // "0".
                                                val idIndex = filteredItems.size

                                                if (new !is Collection<*>) {
                                                    // An empty map has nothing under any key, so the
                                                    // position text is used.
                                                    val itemId =
                                                        arrayOf<Any?>(null, "id", "hash", "value")
                                                            .firstOrNull { key ->
                                                                !new[key]?.toString()
                                                                    .isNullOrEmpty()
                                                            }
                                                            ?.let { new[it]?.toString() }
                                                            ?: idIndex.toString()

                                                    // A null selectedSet value leaves the new row
                                                    // unselected.
                                                    selectedSet.value?.toMutableSet()?.apply {
                                                        add(itemId)
                                                    }?.let {
                                                        selectedSet.value = it
                                                    }
                                                } else {
                                                    val idSet =
                                                        (new as Collection<Any?>).mapNotNull { current ->
                                                            current?.let { item ->
                                                                when {
                                                                    item is ResponseAction -> {
                                                                        item.condition
                                                                    }

                                                                    item is Map<*, *> -> {
                                                                        (item as Map<Any, Any>).let { map ->
                                                                            arrayOf<Any?>(
                                                                                    null,
                                                                                    "id",
                                                                                    "hash",
                                                                                    "value",
                                                                                )
                                                                                .firstOrNull { key ->
                                                                                    !map[key]
                                                                                        ?.toString()
                                                                                        .isNullOrEmpty()
                                                                                }
                                                                                ?.let { map[it]?.toString() }
                                                                        }
                                                                    }

                                                                    else -> {
                                                                        null
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    selectedSet.value?.toMutableSet()?.apply {
                                                        addAll(idSet)
                                                    }?.let {
                                                        selectedSet.value = it
                                                    }
                                                }

                                                // Refilled in place so holders of filteredItems see
                                                // the new row.
                                                filteredItems.clear()
                                                filteredItems.addAll(newList)
                                            }
                                        }
                                    }
                                }
                            }

                            // Runs the append-and-select step once on vmSubExpandInlined.
                            refreshCard()
                        }
                    }

                    // Edit without Add: the saved-state keys are written, then the edit block is
                    // launched, as in the card branch.
                    action.name.orEmpty().matches("Edit".toRegex()) -> {
                        // A null navigator chain skips the key writes, but the launch below still
                        // runs.
                        vmNavInlined?.navController?.currentBackStackEntry?.savedStateHandle?.apply {
                            set("composeBackStackTarget", tableModelInlined?.keyPermission)
                            set("composeBackStackTargetType", "edit")
                        }

                        // Started on Dispatchers.Main with the edit config and edit path.
                        scopeDoActionInlined.launch(
                            Dispatchers.Main,
                            block =
                                ComposeTablesComposeTableCellFormClosure14x1x1x2x3(
                                    vmNavInlined,
                                    gsonInlined,
                                    apiInlined,
                                    contextInlined,
                                    redirectEditConfigJsonInlined,
                                    tableModelInlined,
                                    getRequestDataInlined,
                                    redirectEditPathInlined,
                                ),
                        )
                    }

                    // Delete without Add only prepares the dialog; a null dialog model makes the
                    // press do nothing.
                    action.name.orEmpty().matches("Delete".toRegex()) -> {
                        modelAlertDialogInlined?.apply {
                            // The open flag and the fields below are all set in this call.
                            openAlertDialog.value = true
                            // The dialog key comes from the pressed action's hintTextKey.
                            keyContent = action.hintTextKey
                            // Reset on each press so an earlier value on the same dialog object
                            // does not carry over.
                            onConfirmDismiss = false
                            // The confirmation object from the latest press replaces any earlier
                            // one, together with this press's index and models.
                            onConfirmation =
                                ComposeTablesComposeTableCellFormClosure14x1x1x2x4x1(
                                    tableModelInlined,
                                    getRequestDataInlined,
                                    scopeDoActionInlined,
                                    gsonInlined,
                                    repoModelInlined,
                                    vmInlined,
                                    requestParamsInlined,
                                    vmExpandInlined,
                                    indexInlined,
                                    modelAlertDialogInlined,
                                )
                        }
                    }
                }
            }
        }
    }
}
