/*
 * Sets up process-wide services and the translation texts. onCreate plants the logger, starts
 * Koin, builds Fresco on Koin's OkHttpClient, and then loads the keymap on an IO coroutine.
 * Translations come from .po files under assets/languages: scanPoFiles walks the folders,
 * loadPoFile collects msgid/msgstr pairs into a map keyed by msgid, and loadKeymap hands the
 * filled map to LocaleUtils and languageFlow. setAuthToken builds a SignalR hub connection and
 * posts it to requestQueue, which MainActivity observes. refreshUserConfig re-declares three Koin
 * definitions.
 */
package com.vallalin.fdwork

import android.app.Application
import android.content.Context
import android.content.res.AssetManager

import androidx.multidex.MultiDex

import androidx.compose.runtime.snapshots.SnapshotStateMap as w_2

import com.vallalin.fdwork.template.repo.selectBaseUrl
import com.vallalin.fdwork.template.widget.setFieldValue

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.DownsampleMode

import app.di2.KoinStarter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.MutableLiveData as b_2

import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnection as o

import com.vallalin.fdwork.model.response.signal.ModelSignalR

import timber.log.Timber as a_2

import main.AppLogger

import okhttp3.OkHttpClient

import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import app.di2.KoinDefinitionDispatcher
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named

import app.action.LocaleUtils
import app.action.ScreenScale

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.regex.Pattern

class MainApplication: Application() {

  var localeOverride: Boolean = false

  val languageStore = b_2<String?>(null)
  val requestQueue = b_2<o?>(null)

  // Reports a download's failure to the page that started it
  var localeStore: ((Throwable) -> Unit)? = null

  val settingsStore = w_2<String, ModelSignalR>()

  companion object {

    @JvmStatic
    fun loadPoFile(assetManager: AssetManager, fileName: String, properties: HashMap<String, HashMap<String, String>>, language: String) {
      // Reads the whole asset as text and matches pairs whose msgstr line directly follows the
      // msgid line; "." does not cross newlines. For example, msgid "ok" followed by msgstr "OK"
      // gives key ok and value OK.
      assetManager.open(fileName)
          .use { inputStream ->
            BufferedReader(InputStreamReader(inputStream)).use { reader ->

              val pattern = Pattern.compile("msgid \"(.*)\".*\nmsgstr \"(.*)\"")
              val text = reader.readText()
              val matcher = pattern.matcher(text)

              while (matcher.find()) {
                val key = matcher.group(1)
                val value = matcher.group(2)

                if (key != null && value != null) {
                  // The inner map is created on the first occurrence only. Later files add to it,
                  // so one msgid gathers texts from every file that defines it, each stored under
                  // the name passed as language.
                  if (properties[key] == null) {
                    properties[key] = hashMapOf()
                  }

                  properties[key].setFieldValue(language, value)
                }
              }
            }
          }
    }
  }

  fun setAuthToken(token: String) {
    // The hub URL is the selected base URL joined directly to "signalr", and the token goes into
    // the Authorization header unchanged. postValue may be called off the main thread; observers
    // receive the value once it is dispatched to the main thread.
    val connection = HubConnectionBuilder.create(selectBaseUrl(this) + "signalr").withHeaders(hashMapOf("Authorization" to token)).build()
    requestQueue.postValue(connection)
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // MultiDex is installed in attachBaseContext, before onCreate runs the rest of startup.
    MultiDex.install(this)
  }

  /**
   * A listed name counts as a folder when listing it returns entries; otherwise it is treated as a
   * file. With targetLanguage "zh-CN", everything from the hyphen is dropped, so any .po file
   * whose name contains "zh" loads. A null targetLanguage loads every .po file.
   */
  fun scanPoFiles(folder: String, targetLanguage: String?, properties: HashMap<String, HashMap<String, String>>) {
    val asset = assets

    try {

      // Recursively list all .po files in the assets directory
      val files = asset.list(folder)

      files?.forEach { fileName ->
        val path = "$folder/$fileName"

        val subFiles = asset.list(path)

        if (subFiles?.isNotEmpty() == true) {
          scanPoFiles(path, targetLanguage, properties)
        } else if (fileName.endsWith(".po") && (targetLanguage == null || fileName.contains(targetLanguage.replace("-.*".toRegex(), "")))) {

          // Example: "languages/web2/pages/order/en.po" loses its prefix, then "/en.po", and gives
          // "order". "languages/base/en.po" becomes "languages/base" and then "base".
          val filePath = path.replace("(?i)languages/web2/(pages|src)/".toRegex(), "")
          var prop = filePath.replace(("(?i)languages/?" + "\\w+-?\\w+(-\\w+)?.po$").toRegex(), "")

          prop = prop.replace(("/?" + "\\w+_?\\w+.po$").toRegex(), "")
          prop = prop.replace(("(?i)languages/base").toRegex(), "base")

          a_2.d("properties ============================ $prop")
          loadPoFile(asset, path, properties, prop)
        }
      }
    } catch (e: IOException) {
      // Each recursive call has its own try, so an IOException stops only the scan of the folder
      // it happened in, and parent folders continue.
      e.printStackTrace()
    }
  }

  /** The current language's tag, changed once its texts are loaded (texts on screen follow it). */
  val languageFlow = MutableStateFlow<String?>(null)

  /** Loads the current language's .po texts into the KOIN_KEYMAP map and LocaleUtils' cache. */
  fun loadKeymap() {
    val properties = get<HashMap<String, HashMap<String, String>>>(named("KOIN_KEYMAP"))
    // Only the bare language code (for example "en" for en-US) is passed to the scan, so files for
    // every region of that language match.
    val language = LocaleUtils.resolveLocale(this)
    // Clearing and refilling happen under the map's lock, so other code locking the same map never
    // sees it half-filled.
    synchronized(properties) {
      properties.clear()
      scanPoFiles("languages", language.language, properties)
    }
    // the same texts serve LocaleUtils.findLocalized
    LocaleUtils.currentLanguage = language.toString()
    LocaleUtils.localeCache[language.toString()] = properties
    // For Locale en_US, currentLanguage and the cache key are "en_US" while languageFlow gets
    // "en-US". Collectors are notified last, after the map and cache are filled.
    languageFlow.value = language.toLanguageTag()
  }

  public fun applyLocale() {
    loadKeymap()
    // The resolved locale is posted to languageStore only when localeOverride is true; otherwise
    // nothing more happens after the reload.
    val locale = LocaleUtils.resolveLocale(this).let { loc ->
      loc.takeIf { localeOverride }
    }

    locale?.let {
      LocaleUtils.currentLanguage = it.toString()
      languageStore.postValue(it.toString())
    }
  }

  /** After a sync: the settings, granted permissions and workflow actions that the screens inject are read again. */
  @OptIn(KoinInternalApi::class)
  @Suppress("UNCHECKED_CAST")
  fun refreshUserConfig() {
    // Each definition is rebuilt by calling the dispatcher with the root scope. allowOverride lets
    // it replace the one already declared under the same qualifier, and a result of another type
    // fails the cast.
    val koin = getKoin()
    val scope = koin.scopeRegistry.rootScope
    koin.declare(KoinDefinitionDispatcher(2)(scope, null) as Map<*, *>, named("setting"), allowOverride = true)
    koin.declare(KoinDefinitionDispatcher(3)(scope, null) as Map<*, *>, named("grantedPermissions"), allowOverride = true)
    koin.declare(KoinDefinitionDispatcher(4)(scope, null) as ModelFlowStateList, named("koin_config_flow_actions"), allowOverride = true)
  }

  override fun onCreate() {
    // The scale and the logger are set up before Koin starts, so log calls made during startup
    // already reach AppLogger.
    ScreenScale.initScale()
    a_2.plant(AppLogger())
    
    super.onCreate()

    startKoin(KoinStarter(this, 0) as KoinApplication.() -> Unit)

    // The client comes from Koin, so it can only be fetched after startKoin. Fresco then fetches
    // images over that same client.
    val client = get<OkHttpClient>()

    val builder = OkHttpImagePipelineConfigFactory.newBuilder(this, client)
    builder.setDownsampleMode(DownsampleMode.ALWAYS)

    val loader = builder.build()
    Fresco.initialize(this, loader)

    // Reading the assets happens off the main thread. Until loadKeymap finishes, languageFlow
    // stays null and the keymap has no texts from this load.
    CoroutineScope(Dispatchers.IO).launch {
      // The translation key map the screens inject as KOIN_KEYMAP
      loadKeymap()
    }
  }
}
