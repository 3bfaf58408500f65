package config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.gson.Gson
import com.vallalin.fdwork.model.config.ModelConfigJson

/** A page's config JSON from the assets, `config_json/page/my/<name>.json` (an empty config when there is none). */
@Composable
fun loadPageConfig(name: String): ModelConfigJson {
    val context = LocalContext.current
    return remember(name) {
        runCatching {
            context.assets.open("config_json/page/my/$name.json").bufferedReader().use {
                Gson().fromJson(it, ModelConfigJson::class.java)
            }
        }.getOrNull() ?: ModelConfigJson()
    }
}
