/*
 * Configures one Gson setup and adds helpers that turn JSON and date text into objects.
 * baseGsonBuilder filters fields, registers the custom adapters and sets the naming and number
 * rules. getGson builds a fresh Gson from that builder on each call, and convertUriParamsToMap
 * calls it again for each nested value. convertDate picks one parser by the string's shape, and
 * its SimpleDateFormat paths go through parse, which turns failures into null.
 */
package com.vallalin.fdwork.template.repo

import app.json.adapter.DateAdapter
import app.json.adapter.FormActionsAdapter
import app.json.adapter.RequestActionsAdapter
import app.json.adapter.RequestInfoAdapter
import app.json.adapter.ResponseTypeAdapterFactory

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.SearchView

import androidx.lifecycle.MutableLiveData as X_2

import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.FormActions
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.template.base.getDateFormat
import com.vallalin.fdwork.template.base.getDateTimeSecondsFormat
import com.vallalin.fdwork.template.base.getHmsFormat
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalQuery
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.koin.android.ext.android.get

/**
 * Configure settings of gson, including annotation [Expose]
 * Views' attributes and resources are not necessary, then ignored
 * */
private fun baseGsonBuilder() : GsonBuilder {
    // Snake-case naming maps a field such as requestId to the key request_id. With LONG_OR_DOUBLE,
    // an untyped number becomes Long when it is integral (5 gives 5L) and Double otherwise.
    return GsonBuilder().apply {
        setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                // The strategy applies to reading and writing alike. A field with Expose is
                // skipped only when deserialize is false, and its serialize flag is never
                // consulted.
                return f.getAnnotation(Expose::class.java)?.let {
                    !it.deserialize
                } ?: run { when (f.declaredClass.kotlin) {
                    // A field without Expose is skipped when its declared type equals one of these
                    // classes exactly, so subclasses do not match.
                    SimpleDateFormat::class,
                    DecimalFormat::class,
                    ColorStateList::class,
                    X_2::class,
                    View::class,
                    AbsListView::class,
                    ListView::class,
                    SearchView::class -> true
                    else -> when(f.name) {
                        "mPendingCheckForTap",
                        "mHasPerformedLongPress",
                        "mTouchSlop",
                        "mPendingCheckForLongPress",
                        "mPaint",
                        "mHandler",
                        "mMinWidth",
                        "mContext",
                        "mPerformClick",
                        "mLayoutMode",
                        "mThreshold",
                        "mAccessibilityDelegate",
                        "mMaxWidth",
                        "mMaxHeight",
                        "mMinHeight" -> true
                        else -> false
                    }
                } }
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }
        })
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .registerTypeAdapter(FormActions::class.java, FormActionsAdapter())
            .registerTypeAdapter(RequestActions::class.java, RequestActionsAdapter())
            .registerTypeAdapter(RequestInfo::class.java, RequestInfoAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .registerTypeAdapterFactory(ResponseTypeAdapterFactory())
    }
}

/**
 * Only the first branch whose test passes is tried, and a failed parse returns null.
 */
fun String.convertDate() : Date? {
    val isoDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Resources.getSystem().configuration.locales[0] ?: Locale.getDefault())
    }
    val utcDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Resources.getSystem().configuration.locales[0] ?: Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }
    // Any string containing a plus sign comes here. A trailing offset such as +05:30 becomes
    // +0530, so the numeric Z pattern can read it.
    return if (contains("+")) {
        replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2").parse(utcDateFormat)
    } else if (length == 10){
        parse(getDateFormat())
    } else if (length == 19) {
        parse(getDateTimeSecondsFormat())
    } else if (Pattern.matches("\\d{2}:\\d{2}:\\d{2}", this)) {
        parse(getHmsFormat())
    } else if (contains("/")) {
        SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss",
            Locale.getDefault()
        ).let { parse(it) }
    } else {
        // From API 26, parseBest tries a zoned result first and then a local one, which is placed
        // in the system default zone, and any error yields null. On older versions, a trailing Z
        // becomes .000Z when the string has no dot, so that isoDateFormat's millisecond pattern
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runCatching {
                DateTimeFormatter.ISO_DATE_TIME.parseBest(
                    this,
                    TemporalQuery { ZonedDateTime.from(it) },
                    TemporalQuery { LocalDateTime.from(it) }
                ).let {
                    if (it is ZonedDateTime) it.toInstant()
                    else (it as LocalDateTime).atZone(ZoneId.systemDefault()).toInstant()
                }.let { Date.from(it) }
            }.getOrNull()
        } else {
            (if (!this.contains(".")) replace(
                "Z", ".000Z"
            ) else this).parse(isoDateFormat)
        }
    }
}

/**
 * A ParseException becomes null. Parsing may stop early and leave trailing characters unread.
 */
private fun String.parse(df: SimpleDateFormat) : Date? {
    return runCatching { df.parse(this) }.getOrNull()
}

/**
 * Null JSON or an empty object gives null instead of a map.
 */
fun String.convertUriParamsToMap() : Map<String, Any?>? =
    (getGson().fromJson(this, HashMap::class.java) as HashMap<String, Any?>?)?.takeIf { it.isNotEmpty() }?.apply {
        // String values that wholly look like a JSON object or array are parsed again and replace
        // themselves. Overwriting an existing key leaves the map's structure unchanged, so the
        // iteration is not disturbed.
        for ((key, value) in entries) {
            if (value is String) {
                if (Regex("\\{.*\\}").matches(value)) {
                    put(key.toString(), getGson().fromJson(value, HashMap::class.java))
                } else if (Regex("\\[.*\\]").matches(value)) {
                    put(key.toString(), getGson().fromJson(value, List::class.java))
                }
            }
        }
    }

/**
 * fromJson Array with generic
 * */
@Throws(JSONException::class)
inline fun <reified T> Gson.fromJson(str: String?) : ArrayList<T>? {
    // Null or empty input gives null and "[]" gives an empty list. Non-array text makes JSONArray
    // throw.
    if (str.isNullOrEmpty()) return null
    val ret = ArrayList<T>()
    val array = JSONArray(str)
    for (i in 0 until array.length()) {
        val v = array.get(i).toString()
        // T::class.java drops any type arguments that T itself has.
        ret.add(fromJson(v, T::class.java))
    }
    return ret
}

inline fun <reified T> Gson.fromJsonList(str: String?) : List<T>? {
    if (str.isNullOrEmpty()) return null
    // The TypeToken subclass keeps the full List<T> type because T is reified.
    return this.fromJson<List<T>>(str, object : TypeToken<List<T>>(){}.type)
}

/**
 * Obtaining [Gson] built from the base builder
 * */
fun getGson(): Gson {
    // Nothing is cached: each call builds a new builder and a new Gson.
    return baseGsonBuilder()
        .create()
}

/**
 * Provide gson from the Koin scope when available, else a default [Gson]
 * */
fun Context.provideGson() : Gson
    = if (this is ComponentCallbacks) get<Gson>() else Gson()

/**
 * Deserialize json to [HashMap] with generic key and value types
 * */
inline fun <reified T, reified R> Gson.fromJson(json : String) : HashMap<T, R> =
    this.fromJson<HashMap<T, R>>(json, object : TypeToken<HashMap<T, R>>(){}.type)
