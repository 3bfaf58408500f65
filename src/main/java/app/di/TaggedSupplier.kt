package app.di

import android.app.Activity
import android.os.Environment
import android.view.View
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.core.view.WindowCompat
import app.config.form.ConfigFormModel
import app.config.form.ConfigViewModel
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.business.login.createViewModelParams
import com.vallalin.fdwork.compose.list.computeDragThreshold
import com.vallalin.fdwork.compose.search.requestFocusAndReturnTrue
import com.vallalin.fdwork.compose.widget.status.hasStatusColor
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.room.databases.DaoFunctionDB_Impl
import com.vallalin.fdwork.template.config_json.buildRequestParams
import com.vallalin.fdwork.template.repo.convertUriParamsToMap
import dao.FunctionDao_Impl
import java.io.File

// Produces one of several values, chosen by [kind], from [target].
class TaggedSupplier(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Each kind casts the target to one type. A mismatched target throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // The file name is fixed, so each capture overwrites the previous photo in the app's
        // pictures directory.
        0 -> File(
            ((target as MainActivity)).getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "tempPhotoTake.jpg"
        )
        // kinds 1-4 (swipe/sheet state values, title-size lerp, snackbar dismiss) were library code merged by the
        // minifier, not the app's.
        5 -> if (!((target as () -> Float).invoke() >= 1.0f)) 0.3f else 1.0f
        6 -> FunctionDao_Impl(target as DaoFunctionDB_Impl)
        7 -> {
            val view = target as View
            // Only a view whose context is itself an Activity changes the window. Any other
            // context leaves everything unchanged and still returns Unit.
            if (view.context is Activity) {
                val window = (view.context as Activity).window
                val transparent = Color.Transparent.toArgb()
                window.statusBarColor = transparent
                window.navigationBarColor = transparent
                // With transparent bars the content shows behind them, so the status icons are set
                // to their light-background appearance to stay visible.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
            }
            Unit
        }
        // kind 8 named a list model and collector that are not in the tree; nothing constructs it
        9 -> (target as ConfigViewModel).navigator.getStringParam(null, "composeUriParams")?.let { uriParams ->
            uriParams.convertUriParamsToMap()
        }
        // kind 10 (in-memory SQLite connection) was library code merged by the minifier, not the app's.
        11 -> createViewModelParams(target as ConfigFormModel)
        12 -> computeDragThreshold(target as Density)
        13 -> requestFocusAndReturnTrue(target as FocusRequester)
        14 -> hasStatusColor(target as ModelConfigJson)
        15 -> buildRequestParams(target as Map<*, *>)
        // kinds 16-18 and the else branch (framework SQLite open helper, Koin service scope, time source, Koin
        // scope) were library code merged by the minifier, not the app's.
        else -> throw IllegalArgumentException("kind $kind")
    }
}
