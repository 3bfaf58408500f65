package com.vallalin.fdwork.template.repo

/**
 * An empty callback as placeholder
 * */
object RepoTemplateCheckAndProceedClosure : (Any?) -> Unit {
    /**
     * Takes any value and does nothing with it.
     */
    override fun invoke(value: Any?) {}
}
