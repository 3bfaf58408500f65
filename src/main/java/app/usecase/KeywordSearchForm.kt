/*
 * Wraps a keyword search in a form model that merges the given value when constructed and hands
 * itself and that value to onUpdate on each updateForm.
 */
package app.usecase

import android.content.Context
import app.form.FormViewModel
import com.vallalin.fdwork.MainActivity

internal class KeywordSearchForm(
    mActivity: MainActivity,
    val keySearchTitle: String,
    val keywordsQuery: String,
    private val formValue: Any?,
    private val onUpdate: ((KeywordSearchForm, Any?) -> Unit)?
) : FormViewModel(mActivity, formValue) {

    override fun updateForm(context: Context) {
        onUpdate?.invoke(this, formValue)
    }

    val filterSet: HashSet<String> = hashSetOf("keyWord", "filter")

    /**
     * filterSet is declared above, so it is already set when mergeInfo runs.
     */
    init {
        mergeInfo(this, formValue, false)
    }
}
