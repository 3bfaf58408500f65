/*
 * Holds the state of a paged list form built from a request object and a process type, with every
 * value wrapped in an observable holder or snapshot list. Config models that arrive through
 * updateViewModel are applied to configJsonMap; any other value goes on to the base form model.
 */
package app.usecase

import android.content.Context
import app.form.BaseFormViewModel
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initConfigJson
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import action.ActionList

public class ConfigJsonFormModel(
    context: Context,
    mRequest: Any,
    private val processType: String
) : BaseFormViewModel(null, context) {

    public val requestData: ActionList<Any?> = ActionList(mRequest)
    public val itemList: MutableItemList<Any?> = MutableItemList<Any?>()

    public val pageNumber: ActionList<Int> = ActionList(0)
    public val pageSize: ActionList<Int> = ActionList(0)

    /** the list request: page, size, search text and filters */
    public val requestParams: ActionList<HashMap<String, Any?>> = ActionList(hashMapOf("page" to 1))
    /** the records loaded so far, and how many the server has in all */
    public val items: MutableItemList<Map<String, Any?>> = MutableItemList()
    /**
     * Nothing in this class updates the count, so it stays 0 until a caller sets it.
     */
    public var dataCount: Int = 0

    public override fun updateViewModel(value: Any?) {
        when (value) {
            is ModelConfigJson -> {
                // The context comes from refAct at call time.
                initConfigJson(configJsonMap = configJsonMap, model = value, context = refAct.get())
            }

            else -> super.updateViewModel(value)
        }
    }
}
