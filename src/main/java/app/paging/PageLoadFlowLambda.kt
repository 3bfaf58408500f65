/*
 * Flow-builder body that emits exactly one value: the result of api.loadPage for the captured path
 * and parameters.
 */
package app.paging

import kotlinx.coroutines.flow.FlowCollector

class PageLoadFlowLambda(

	private val RequestDispatcher: RequestDispatcher,

	private val path: String,

	private val finalParams: Map<String, Any?>

) : suspend (FlowCollector<Any?>) -> Unit {

	override suspend operator fun invoke(p1: FlowCollector<Any?>) {
		p1.emit(RequestDispatcher.api.loadPage(path, finalParams))
	}

}
