/*
 * Renders a selector field whose options come from a selection view model and a request
 * dispatcher. When the fetch state is FETCHING and a source URL is set, it sends one request with
 * the configured params plus maxIdNumber. Each option and selected item is mapped to an id and a
 * label through a when on modelFlex.selectType. The selection's labels go to updateFormStrIds and
 * displayName. selectIndex, isFirstSelected, maxIdNumber, displayName, enabled and scopeFetch are
 * all handed to the content built by ComposeCaseSerialIdComposeCaseSerialIdClosure5, so that
 * content shares this function's state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import kotlinx.coroutines.CoroutineScope
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToDisplayNameClosure31
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.config_json.arrangeConfigMap
import com.vallalin.fdwork.template.widget.initKeyRepo
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.view_model.BaseViewModel
import state.FetchState
import http.HttpMethod as RequestMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.paging.RequestDispatcher as RepoViewModel
import app.usecase.FormViewModel as SelectorViewModel

/**
 * The defaults resolve the selector and repo view models through Koin, keyed by initKeySpinner and
 * initKeyRepo on modelFlex. Each field therefore gets its own instances instead of sharing one
 * view model.
 */
@Composable
fun ComposeCaseSerialId(
	viewModel: BaseViewModel?,
	modelFlex: ModelFlex,
	vmSelector: SelectorViewModel = koinViewModel(key = initKeySpinner(modelFlex)),
	koinMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
	vmRepoImpl: RepoViewModel =
		koinViewModel(
			key = initKeyRepo(modelFlex, "serialId"),
			parameters = { parametersOf(null) },
		),
	index: Int = 0,
) {
	// The context is needed only to pass into the fetch block below.
	val context = LocalContext.current
	// dataCache is read directly rather than observed, so only the observed LiveData below make
	// this function recompose.
	val requestItems = vmSelector.dataCache
	val fetchState = vmSelector.fetchState.observeAsState()
	// Fetches and refreshes run in this scope, so they are cancelled when the composable leaves
	// the composition.
	val scopeFetch = rememberCoroutineScope()
	val selectionDataSet = vmSelector.selectedData.observeAsState()
	val selectionIds = vmSelector.selectedIds.observeAsState()

	// Position of the item whose id matches the first selected id, or -1
	val selectIndex: () -> Int =
		remember(selectionIds, requestItems, modelFlex) {
			{
				// This is null when nothing is selected, and in that case an item whose id also
				// comes out null counts as a match.
				val selectedId = selectionIds.value?.firstOrNull()
				// The index lookup returns -1 on an empty list or when no item matches.
				requestItems.indexOfFirst { item ->
					val selectType = modelFlex.selectType
					// The mapping picks the first key with a non-empty string value. For example,
					// with selectType "caseSerialId", the item {"sequenceNumber": "7"} gives "7".
					// In the default branch the null key is tried before "id", "hash" and "value".
					val id =
						when (item) {
							is ResponseAction -> item.condition
							is Map<*, *> ->
								when (selectType) {
									"caseContractList", "case", "nickName", "invoiceCaseClient" ->
										arrayOf("id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
									"actions" ->
										arrayOf("name", "value").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
									"comboBox" ->
										arrayOf("value", "id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
									"caseSerialId" ->
										arrayOf("sequenceNumber").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
									"enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(item))
									"currency" ->
										arrayOf("code", "value", "id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
									"hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(item))
									"organization" ->
										arrayOf("id", "officeId").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
									"employee" ->
										arrayOf("userId", "id")
											.firstOrNull {
												// For "employee", a key counts only if its value is
												// a String, Int, Long or Double that passes
												// isUsefulValue. Any other value type skips that
												// key.
												when (val value = item[it]) {
													is String -> value.isUsefulValue()
													is Int -> value.isUsefulValue()
													is Long -> value.isUsefulValue()
													is Double -> value.isUsefulValue()
													else -> false
												}
											}?.let { item[it]?.toString() }
									"entityNames" ->
										arrayOf("id", "name").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
									"actualControllers" -> item.toString()
									"polymerizationFlowState" ->
										arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(item))
									else ->
										arrayOf(null, "id", "hash", "value")
											.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
											?.let { item[it]?.toString() }
								}
							else -> null
						}
					// The ids are compared as strings, so a selected "7" does not match a numeric
					// 7 unless toString gives "7".
					id == selectedId
				}
			}
		}
	// Remembered without keys, so the value survives recomposition. It is also handed to the
	// array-path onSuccess and to the content.
	val maxIdNumber = remember { mutableIntStateOf(0) }

	// Also stores the id of the selected item as the current max id number
	val isFirstSelected =
		remember(selectionIds.value, requestItems.size) {
			// derivedStateOf computes lazily, so the write to maxIdNumber below happens only when
			// this state is read and found stale.
			derivedStateOf {
				// A position of -1 makes getOrNull return null, so maxIdNumber falls back to 0 and
				// the result is false.
				val position = selectIndex()
				// The selected item's id is parsed as an Int. With "7" the value becomes 7, while
				// a non-numeric id such as "A7" gives 0.
				maxIdNumber.intValue =
					requestItems
						.getOrNull(position)
						?.let { item ->
							val selectType = modelFlex.selectType
							// The mapping here must match the one in selectIndex, or the parsed id
							// would come from a different key than the one that was matched.
							when (item) {
								is ResponseAction -> item.condition
								is Map<*, *> ->
									when (selectType) {
										"caseContractList", "case", "nickName", "invoiceCaseClient" ->
											arrayOf("id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
										"actions" ->
											arrayOf("name", "value").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
										"comboBox" ->
											arrayOf("value", "id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
										"caseSerialId" ->
											arrayOf("sequenceNumber").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
										"enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(item))
										"currency" ->
											arrayOf("code", "value", "id").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
										"hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(item))
										"organization" ->
											arrayOf("id", "officeId").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
										"employee" ->
											arrayOf("userId", "id")
												.firstOrNull {
													// The same type filter as in selectIndex applies
													// here for "employee".
													when (val value = item[it]) {
														is String -> value.isUsefulValue()
														is Int -> value.isUsefulValue()
														is Long -> value.isUsefulValue()
														is Double -> value.isUsefulValue()
														else -> false
													}
												}?.let { item[it]?.toString() }
										"entityNames" ->
											arrayOf("id", "name").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
										"actualControllers" -> item.toString()
										"polymerizationFlowState" ->
											arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(item))
										else ->
											arrayOf(null, "id", "hash", "value")
												.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
												?.let { item[it]?.toString() }
									}
								else -> null
							}
						}?.toIntOrNull() ?: 0
				// This is true only when the selected item is the first in the list.
				position == 0
			}
		}
	// Computed on every recomposition and passed only to the content.
	val defineRules = handlerRules(modelFlex, index)
	// Stays null until the selection effect below finds a first selected item.
	val displayName = remember { mutableStateOf<String?>(null) }
	// Starts true and is only passed on to the content here.
	val enabled = remember { mutableStateOf(true) }

	// Keying on the boolean restarts the effect each time the state enters or leaves FETCHING. The
	// check inside then ensures only entry triggers a request.
	LaunchedEffect(modelFlex.selectSourceUrl, fetchState.value == FetchState.FETCHING) {
		val selectSourceUrl = modelFlex.selectSourceUrl
		// Without a source URL nothing is fetched, and the state stays whatever the selector view
		// model holds.
		if (selectSourceUrl != null && fetchState.value == FetchState.FETCHING) {
			// If selectParams is null, or arrangeConfigMap returns null, the params start as an
			// empty HashMap. Otherwise the arranged map is copied so it can take the extra entry.
			val params =
				modelFlex.selectParams?.let { selectParams ->
					@Suppress("UNCHECKED_CAST")
					val paramsMap = selectParams as Map<String, Any?>
					// The "info" entry of configJsonMap is passed only when it is a MutableMap;
					// any other value is passed as null.
					@Suppress("UNCHECKED_CAST")
					arrangeConfigMap(
						paramsMap,
						viewModel?.configJsonMap,
						viewModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>,
					)?.let { HashMap(it) }
				} ?: HashMap()
			// The value read here is the one current when the effect starts. Later changes to
			// maxIdNumber do not restart the effect.
			params["maxIdNumber"] = maxIdNumber.intValue
			// The whole method string must end in ARRAY: "GET_ARRAY" takes this branch, "POST"
			// does not. A null method becomes "" and falls to the else branch.
			if (Regex(".*ARRAY").matches(modelFlex.selectSourceMethod ?: "")) {
				// Any method containing GET is sent as GET; everything else, including an empty
				// method, is sent as POST.
				val method =
					if (Regex(".*GET.*").matches(modelFlex.selectSourceMethod ?: "")) RequestMethod.GET else RequestMethod.POST
				// Unlike the else branch, the array path's success handler also receives the item
				// list, modelFlex and maxIdNumber.
				val onSuccess = ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x1(requestItems, vmSelector, modelFlex, maxIdNumber)
				val onError = ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x2(vmSelector)
				// The request runs on Dispatchers.IO with an empty HashMap and an empty list
				// beside the params, plus the two flags true and false. These arguments are
				// identical in both branches; only the block class and the handlers differ.
				scopeFetch.launch(
					Dispatchers.IO,
					block =
						ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x1(
							method,
							vmRepoImpl,
							selectSourceUrl,
							HashMap<String, Any?>(),
							params,
							ArrayList<Any?>(),
							onError,
							true,
							context,
							onSuccess,
							false,
						),
				)
			} else {
				// The method is resolved from the same rule as in the array branch.
				val method =
					if (Regex(".*GET.*").matches(modelFlex.selectSourceMethod ?: "")) RequestMethod.GET else RequestMethod.POST
				// The success and error handlers on this path receive only the selector view
				// model.
				val onSuccess = ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x3(vmSelector)
				val onError = ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x4(vmSelector)
				// The block is launched in the same way as the array path.
				scopeFetch.launch(
					Dispatchers.IO,
					block =
						ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2(
							method,
							vmRepoImpl,
							selectSourceUrl,
							HashMap<String, Any?>(),
							params,
							ArrayList<Any?>(),
							onError,
							true,
							context,
							onSuccess,
							false,
						),
				)
			}
		}
	}

	// Runs when the selected ids change. It reads selectionDataSet, so a data-set change with
	// unchanged ids does not rerun it.
	LaunchedEffect(selectionIds.value) {
		// Labels are joined with ", ", and items that map to null are dropped. If the data set is
		// null, null is passed instead.
		modelFlex.updateFormStrIds?.invoke(
			selectionDataSet.value
				?.mapNotNull { item ->
					val selectType = modelFlex.selectType
					// For "client" and "case", the non-empty serialId and name are joined with
					// ":". For example, "C1" and "North" give "C1:North", and a missing serialId
					// leaves "North".
					when (item) {
						is ResponseAction -> item.displayName
						is String -> item
						is Map<*, *> ->
							when (selectType) {
								"caseContractList" ->
									arrayOf("title").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"client", "case" ->
									arrayOf("serialId", "name")
										.mapNotNull { item[it]?.toString()?.takeIf { value -> value.isNotEmpty() } }
										.joinToString(":")
								"actions" ->
									arrayOf("displayName", "description", "displayText")
										.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
										?.let { item[it]?.toString() }
								"comboBox" ->
									arrayOf("displayText", "name").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"caseFolders" ->
									arrayOf("crumbs", "folderName", "name")
										.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
										?.let { item[it]?.toString() }
								"caseSerialId" ->
									arrayOf("sequenceNumberStr").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"enum" -> arrayOf("description").joinToString(transform = ModelTemplateConvertToDisplayNameClosure31(item))
								"nickName" ->
									arrayOf("nickName").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"invoiceCaseClient" ->
									arrayOf("regName").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"currency" ->
									arrayOf("code", "value", "displayText", "name")
										.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
										?.let { item[it]?.toString() }
								"hourPay" ->
									arrayOf("rate").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"organization", "polymerizationFlowState" ->
									arrayOf("displayName").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"employee" ->
									arrayOf(
										"inChargeLawyerName",
										"confirmLawyerName",
										"lawyerName",
										"employeeName",
										"displayName",
										"userName",
										"name",
									).firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								"entityNames", "actualControllers" ->
									arrayOf("name").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
								else ->
									arrayOf("displayName", "displayText", "name")
										.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
										?.let { item[it]?.toString() }
							}
						else -> null
					}
				}?.joinToString(),
		)
		// Only the first selected item sets the shown label, through the same mapping as above; no
		// selection gives null.
		displayName.value =
			selectionDataSet.value?.firstOrNull()?.let { item ->
				val selectType = modelFlex.selectType
				// Label mapping per selectType: any change here should also be made in the
				// updateFormStrIds mapping above so the two stay in line.
				when (item) {
					is ResponseAction -> item.displayName
					is String -> item
					is Map<*, *> ->
						when (selectType) {
							"caseContractList" ->
								arrayOf("title").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"client", "case" ->
								arrayOf("serialId", "name")
									.mapNotNull { item[it]?.toString()?.takeIf { value -> value.isNotEmpty() } }
									.joinToString(":")
							"actions" ->
								arrayOf("displayName", "description", "displayText")
									.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
									?.let { item[it]?.toString() }
							"comboBox" ->
								arrayOf("displayText", "name").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"caseFolders" ->
								arrayOf("crumbs", "folderName", "name")
									.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
									?.let { item[it]?.toString() }
							"caseSerialId" ->
								arrayOf("sequenceNumberStr").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"enum" -> arrayOf("description").joinToString(transform = ModelTemplateConvertToDisplayNameClosure31(item))
							"nickName" ->
								arrayOf("nickName").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"invoiceCaseClient" ->
								arrayOf("regName").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"currency" ->
								arrayOf("code", "value", "displayText", "name")
									.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
									?.let { item[it]?.toString() }
							"hourPay" ->
								arrayOf("rate").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"organization", "polymerizationFlowState" ->
								arrayOf("displayName").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"employee" ->
								arrayOf(
									"inChargeLawyerName",
									"confirmLawyerName",
									"lawyerName",
									"employeeName",
									"displayName",
									"userName",
									"name",
								).firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							"entityNames", "actualControllers" ->
								arrayOf("name").firstOrNull { !item[it]?.toString().isNullOrEmpty() }?.let { item[it]?.toString() }
							else ->
								arrayOf("displayName", "displayText", "name")
									.firstOrNull { !item[it]?.toString().isNullOrEmpty() }
									?.let { item[it]?.toString() }
						}
					else -> null
				}
			}
	}

	// Before the LiveData holds a value, the box shows FETCHING. Refresh runs
	// ComposeCaseSerialIdComposeCaseSerialIdClosure4x1x1 on Dispatchers.Main in the same scope.
	ComposeFetchStateAnimBox(
		state = fetchState.value ?: FetchState.FETCHING,
		onClickRefresh = { scopeFetch.launch(Dispatchers.Main, block = ComposeCaseSerialIdComposeCaseSerialIdClosure4x1x1(vmSelector)) },
		content =
			{ ComposeCaseSerialIdComposeCaseSerialIdClosure5(
				selectionIds,
				modelFlex,
				koinMap,
				index,
				defineRules,
				selectIndex,
				requestItems,
				vmSelector,
				isFirstSelected,
				enabled,
				scopeFetch,
				maxIdNumber,
				displayName,
			).invoke() },
	)
}
