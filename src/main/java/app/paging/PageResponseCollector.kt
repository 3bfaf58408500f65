/*
 * Handles each page response. A failed response throws ApiException when a context is present. A
 * successful one reads dataCount and data, sets the shared noMoreFlag, advances page in
 * finalParams, reports the rows through metaUpdate, and for a ConfigJsonFormModel rebuilds
 * dataList on Main. Whenever emit does not throw, it ends by running RefreshStateLambda on Main,
 * which reads that same flag.
 */
package app.paging

import android.content.Context
import app.action.LocaleUtils
import app.usecase.ConfigJsonFormModel
import com.vallalin.fdwork.R
import com.vallalin.fdwork.exception.ApiException
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.util.ErrorFormatter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class PageResponseCollector(

	private val context: Context?,

	private val RequestDispatcher: RequestDispatcher,

	private val noMoreFlag: Ref.BooleanRef,

	private val scope: CoroutineScope,

	private val resultList: List<Any?>,

	private val finalParams: MutableMap<String, Any?>,

	private val metaUpdate: suspend (Boolean, List<HashMap<String, Any?>>, MutableMap<String, Any?>) -> Unit,

	private val isRefresh: Boolean

) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		// Any value that is not a ResponseCommon fails this cast with ClassCastException.
		val response = value as ResponseCommon

		// 非 200 状态码或业务错误抛异常（无 context 时仅更新刷新状态）
		if (response.success.not() || response.status != 200) {
			if (context != null) {
				// A non-empty server message wins; otherwise the message is formatted from the
				// status and a localized fallback string.
				throw ApiException(response.msg?.takeIf { it.isNotEmpty() } ?: ErrorFormatter.format(response.status, LocaleUtils.findLocalized(6, context.getString(R.string.HasError), null)))
			}
		} else {
			@Suppress("UNCHECKED_CAST")
			val map = (response.response ?: response.result) as HashMap<String, Any?>?
			if (map != null && scope.isActive) {
				// dataCount may arrive as a number or a string, so "12.6" rounds to 13, and an
				// unparsable value counts as 0.
				val totalCount = map["dataCount"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: 0
				val previousCount = resultList.size

				val responseList = map["data"] as? MutableList<*>
				if (responseList != null) {
					// 上报当前页数据到 ViewModel 更新 meta
					val hashList = responseList.mapNotNull { item ->
						@Suppress("UNCHECKED_CAST")
						(item as? MutableMap<String, Any?>)?.let { HashMap(it) }
					}
					val currentCount = previousCount + responseList.size
					// With 20 rows held, 10 new and a dataCount of 30, currentCount is 30 and
					// paging stops; a dataCount of 0 always stops it.
					noMoreFlag.element = currentCount >= totalCount

					// 自增 page
					val currentPage = getFieldValue(finalParams, "page")?.toString()?.toIntOrNull() ?: 0
					// A missing or non-integer page counts as 0, so the next request asks for page
					// 1.
					setFieldValue(finalParams, "page", currentPage + 1)

					metaUpdate(isRefresh, hashList, finalParams)

					if (RequestDispatcher.viewModel is ConfigJsonFormModel) {
						withContext(Dispatchers.Main) {
							RequestDispatcher.dataList.clear()
							RequestDispatcher.dataList.addAll(
								(RequestDispatcher.viewModel as ConfigJsonFormModel).configJsonMap
									.getOrDefault((RequestDispatcher.viewModel as ConfigJsonFormModel).configName, listOf())
									.toList()
							)
							(RequestDispatcher.viewModel as ConfigJsonFormModel).modifyDataList(RequestDispatcher.dataList, responseList, currentCount, totalCount)
						}
					}

				}
			}
		}
		// 在主线程更新刷新状态
		withContext(Dispatchers.Main, RefreshStateLambda(noMoreFlag, RequestDispatcher))
	}

}
