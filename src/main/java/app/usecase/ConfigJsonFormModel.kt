package app.usecase

import android.content.Context
import app.form.BaseFormViewModel
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initConfigJson
import config.ConfigHolder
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

    public override fun updateViewModel(value: Any?) {
        when (value) {
            is ModelConfigJson -> {
                initConfigJson(configJsonMap = configJsonMap, configJson = value, context = refAct.get() as Context)
            }

            else -> super.updateViewModel(value)
        }
    }

    init {
        ConfigHolder()
    }
}
