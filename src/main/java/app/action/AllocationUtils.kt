package app.action

import app.form.FormViewModel
import log.Logger as Logger2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helpers for member allocation ratios, spinner keys and lawyer role labels.
 */
internal object AllocationUtils {

	/**
	 * 리스트에 있는 맴버들의 역할 비율의 총합이 100이 되도록 분배징수
	 *
	 * @param model [BaseViewModel]의 context
	 * @param title 로그에 표시할 이름
	 * @param list 패치를 필요로 하는 리스트
	 * @param isForced 강제로 분배징수를 시도할 것인지
	 * */
	suspend fun distributeAllocationRatios(
		model: BaseViewModel,
		title: String,
		list: List<MutableMap<String, Any?>>,
		isForced: Boolean
	) {
		// Each ratio field is summed and balanced to 100 on its own.
		FieldNameConstants.allocationRateFields.forEach { str ->
			// 총합이 100이 아니면서 - 리스트가 1명 이상 있거나 + 강제 조정을 해야 할 때 수행
			var sumOfMember = 0.0
			// Missing or non-numeric values count as 0 in the sum.
			list.forEach { member ->
				sumOfMember += getFieldValue(member, str)?.toString()?.toDoubleOrNull() ?: 0.0
			}
			// && binds tighter than ||, so isForced alone is enough to redistribute, even when the
			// sum is already 100.
			if (sumOfMember != 100.0 && list.isNotEmpty() || isForced) {
				Logger2.log("sumOfMember ========================$title, $sumOfMember")
				// Even share rounded to two places by toBigDecimalUp; with 4 members each gets 25.
				val value = (100.0 / list.size).toBigDecimalUp(2)
				var sum = 0.0
				list.forEachIndexed { index, member ->
					member.setFieldValue(str, if (index == list.size - 1) 100 - sum else value)
					// Adds the value read back from the member, not the computed share.
					sum += getFieldValue(member, str)?.toString()?.toDoubleOrNull() ?: 0.0
				}
			}
			Logger2.log("value ========================$title, size = ${list.size}, number = $sumOfMember")
		}

		// Runs once, after every ratio field has been handled.
		withContext(Dispatchers.Main) {
			// the form re-reads the changed ratios
			model.validateForm()
		}
	}

	/** The case lawyers' call: the [members] of the group [key], spread evenly when [sizeChanged]. */
	@Suppress("UNCHECKED_CAST")
	@JvmName("distributeMemberRatios")
	suspend fun distributeAllocationRatios(
		viewModel: BaseViewModel,
		key: String,
		members: List<Map<String, Any?>>,
		sizeChanged: Boolean
	) = distributeAllocationRatios(viewModel, key, members.map { it as MutableMap<String, Any?> }, sizeChanged)

	/**
	 * [viewState]에서 특정 태그의 Spinner의 키값 가져오기<br/>
	 * 해당 기능은 [viewState]가 [FormViewModel]일 경우만 적용
	 *
	 * @param viewState 폼 상태
	 * @param obj key 값을 추출할 [ModelFlex]
	 * @param key key 값을 찾고자 할 태그
	 * @return 찾은 키값, 없을 경우 null
	 * */
	fun findSpinnerKey(
		viewState: BaseViewModel,
		obj: ModelFlex? = null,
		key: String? = obj?.tag
	): String? {
		// Any other view model has no flex groups to search, so the result is null.
		if (viewState !is FormViewModel) return null

		// 타입이 21인 첫 번째 그룹의 첫 항목에서 태그가 일치하는 뷰를 찾음
		return viewState.flexGroups
			.value
			?.firstOrNull { it.first.type == 21 }
			?.second
			?.firstOrNull()
			?.views
			?.firstOrNull { it.tag == key }
			?.let { initKeySpinner(it) }
	}

	/**
	 * 역할 코드 값을 스트링으로 변환<br/><br/>
	 *
	 * 패턴과 대응 코드:<br/>
	 * - InCharge = 主办合伙人 <br/>
	 * - CoWork 	= 协办律师 <br/>
	 * - ClientMgmt = 案源人 <br/>
	 * - Billing = 账单管理人 <br/>
	 * */
	fun getLawyerRoleLabel(
		data: Any? = null,
		role: Any? = getFieldValue(data, "lawyerRole")
	): String? {
		// An unknown or missing role gives null without a locale lookup.
		return when (role) {
			"InCharge" -> "\u4e3b\u529e\u5408\u4f19\u4eba"
			"CoWork" -> "\u534f\u529e\u5f8b\u5e08"
			"ClientMgmt" -> "\u6848\u6e90\u4eba"
			"Billing" -> "\u8d26\u5355\u7ba1\u7406\u4eba"
			else -> null
		}?.let { LocaleUtils.findLocalized(it) }
	}
}
