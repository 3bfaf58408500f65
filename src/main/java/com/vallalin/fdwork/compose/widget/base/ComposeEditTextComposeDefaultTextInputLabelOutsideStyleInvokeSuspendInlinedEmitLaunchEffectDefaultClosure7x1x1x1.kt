/*
 * Picks one owner.b call from the ordinal of method and emits its single result to response.
 */
package com.vallalin.fdwork.compose.widget.base

import P2.L
import Q5.j_2
import com.vallalin.fdwork.model.response.ResponseCommon
import y2.o

class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleInvokeSuspendInlinedEmitLaunchEffectDefaultClosure7x1x1x1(
	private val method: o,
	private val owner: L,
	private val path: String,
	private val query: Map<String, Any>,
	private val request: Map<String, Any?>,
	private val requestArray: List<Any>,
) {

	@Throws(Throwable::class)
	suspend operator fun invoke(response: j_2<ResponseCommon?>) {
		// Ordinal 1 and any ordinal above 3 fall to j, which gets only path and request.
		val res = when (method.ordinal) {
			0 -> owner.b.n(path, query)
			2 -> owner.b.p(path, requestArray)
			3 -> owner.b.f(path, query, request)
			else -> owner.b.j(path, request)
		}

		response.emit(res)
	}
}
