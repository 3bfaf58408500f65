/*
 * Wraps Gson's next adapter for Map and ResponseCommon in a reading-mode NestedValueAdapter;
 * getDelegateAdapter skips this factory, so the wrapped adapter is never this wrapper again.
 */
package app.json.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.vallalin.fdwork.model.response.ResponseCommon
import com.google.gson.reflect.TypeToken

class ResponseTypeAdapterFactory: TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        // Matching is by exact raw class, so a HashMap or a ResponseCommon subclass gets null and
        // Gson moves on to its other factories.
        return when (type.rawType) {

            Map::class.java, ResponseCommon::class.java -> gson.getDelegateAdapter(this@ResponseTypeAdapterFactory, type) as TypeAdapter<Any>
            else -> null
        }?.run {

            NestedValueAdapter(this, gson, type).run {

                this as TypeAdapter<T>
            }
        }
    }
}
