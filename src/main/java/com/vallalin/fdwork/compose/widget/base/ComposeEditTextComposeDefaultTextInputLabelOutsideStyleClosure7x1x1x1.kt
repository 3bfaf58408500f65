/*
 * Refills the suggestions map from the response rows, then updates model.notifier on the p_2.a
 * context.
 */
package com.vallalin.fdwork.compose.widget.base

import N5.G_2
import S5.p_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import d0.v_2
import kotlinx.coroutines.withContext

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x1(
	private val suggestions: v_2<String, MutableList<String>>,
	private val model: ModelFlex,
) {

	@Throws(Throwable::class)
	suspend operator fun invoke(self: G_2, data: List<Map<String, Any>>) {
		// Clearing first means words missing from this response lose their old suggestions.
		suggestions.clear()
		data.forEach {
			// toBoolean is true only for the text "true" in any case, so a missing or other value
			// keeps the row eligible.
			val isOk = it.getFieldValue("isOk")?.toString()?.toBoolean() == true
			val word = it.getFieldValue("word")?.toString()
			val contents = it.getFieldValue("suggestions")

			if (!isOk && !word.isNullOrEmpty() && contents is MutableList<*>) {
				suggestions.put(word, contents.map { item -> "$item" }.toMutableList())
			}
		}

		withContext(p_2.a) {
			// The argument is true only when d() returns false; true or null gives false.
			model.notifier.i(model.notifier.d() == false)
		}
	}
}
