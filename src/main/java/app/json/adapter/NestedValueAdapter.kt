/*
 * Wraps a Gson adapter, with the constructor fixing the mode. In mode 0 a JSON object is gathered
 * into a map whose keys get a lower-cased first letter, then returned as that map or rewritten to
 * JSON for the wrapped adapter; arrays become lists of loosely typed values. In mode 1 writing
 * uses the adapter of the value's runtime class unless that adapter is only reflective. typeInfo
 * holds a TypeToken in mode 0 and a Type in mode 1, matching the casts below.
 */
package app.json.adapter

import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter as DelegatingTypeAdapter
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class NestedValueAdapter: TypeAdapter<Any> {

    private val mode: Int // 0: reads objects with lower-cased keys, 1: writes with the adapter of the runtime type
    private val delegate: TypeAdapter<Any>
    private val gson: Gson
    private val typeInfo: Any

    constructor(delegate: TypeAdapter<Any>, gson: Gson, typeInfo: TypeToken<*>) {

        mode = 0
        this.delegate = delegate
        this.gson = gson
        this.typeInfo = typeInfo
    }

    constructor(gson: Gson, delegate: TypeAdapter<Any>, typeInfo: Type) {

        mode = 1
        this.gson = gson
        this.delegate = delegate
        this.typeInfo = typeInfo
    }

    override fun read(`in`: JsonReader): Any? {

        return if (mode == 0) {

            when (`in`.peek()) {

                JsonToken.BEGIN_OBJECT -> {

                    `in`.beginObject()

                    var typeChecked = false

                    val map = mutableMapOf<String, Any?>().let {

                        while (`in`.hasNext()) {

                            var name = `in`.nextName()

                            if (name.isNotEmpty()) {

                                // Example: "UserName" becomes "userName" and an empty key stays
                                // empty; if two keys differ only in the first letter, such as "Id"
                                // and "id", the later one overwrites the earlier.
                                name = "${name[0].toString().lowercase()}${name.substring(1)}"
                            }

                            it[name] = readValue(`in`, gson)
                        }

                        `in`.endObject()

                        // only parameterized targets whose first argument is not Map are re-read by the delegate
                        typeChecked = (typeInfo as TypeToken<*>).type.let { type ->

                            if (type is ParameterizedType) {

                                type.actualTypeArguments.firstOrNull() == Map::class.java
                            }
                            else true
                        }

                        it
                    }

                    if (typeChecked) {

                        map
                    }
                    else {

                        // The round trip through JSON text lets the wrapped adapter build the
                        // target type from the renamed keys.
                        delegate.read(JsonReader(gson.toJson(map).reader()))
                    }
                }
                JsonToken.BEGIN_ARRAY -> {

                    // Array items go through readValue only, so they are never re-read by the
                    // delegate and keep their loose types.
                    `in`.beginArray()

                    val array = mutableListOf<Any?>().let {

                        while (`in`.hasNext()) {

                            it.add(readValue(`in`, gson))
                        }

                        `in`.endArray()

                        it
                    }

                    array
                }

                else -> delegate.read(`in`)
            }
        }
        else {

            delegate.read(`in`)
        }
    }

    override fun write(out: JsonWriter, value: Any?) {

        if (mode == 0) {

            delegate.write(out, value)
        }
        else {

            val type = typeInfo as Type

            // Only a plain class or a type variable is swapped for the runtime class; a
            // parameterized type such as List<String> stays as declared, and a null value keeps
            // the declared type.
            val mType = if (value != null && (type is Class<*> || type is TypeVariable<*>)) value.javaClass else type

            @Suppress("UNCHECKED_CAST")
            (if (mType !== type) gson.getAdapter(TypeToken.get(mType)) as TypeAdapter<Any> else delegate).apply {

                // When the runtime adapter is reflective, a custom adapter behind the delegate is
                // preferred over it; reflection is used only if the delegate, once unwrapped, is
                // reflective too.
                if (this is ReflectiveTypeAdapterFactory.Adapter<*, *>) {

                    if (checkTypeAdapterType(delegate) is ReflectiveTypeAdapterFactory.Adapter<*, *>) write(out, value) else delegate.write(out, value)
                }
                else write(out, value)
            }
        }
    }

    private fun checkTypeAdapterType(delegate: TypeAdapter<*>): TypeAdapter<*> {

        var mDelegate = delegate

        while (mDelegate is DelegatingTypeAdapter) {

            val tmp = mDelegate.serializationDelegate

            // Stops when a delegating adapter returns itself, which would otherwise loop forever.
            if (tmp === mDelegate) break

            mDelegate = tmp
        }

        return mDelegate
    }

    companion object {

        private fun readValue(reader: JsonReader, gson: Gson): Any? {

            return when (reader.peek()) {

                // Nested objects and arrays are requested from the same Gson as raw Map and List,
                // so whichever adapter that Gson picks for those types decides their shape.
                JsonToken.BEGIN_OBJECT -> gson.fromJson(reader, TypeToken.get(Map::class.java as Type))
                JsonToken.BEGIN_ARRAY -> gson.fromJson(reader, TypeToken.get(List::class.java as Type))
                JsonToken.STRING -> reader.nextString()
                // Every number becomes a Double, so 5 is read as 5.0.
                JsonToken.NUMBER -> reader.nextDouble()
                JsonToken.BOOLEAN -> reader.nextBoolean()
                JsonToken.NULL -> reader.nextNull().run { null }
                else -> throw IllegalStateException("Unexpected token: ${reader.peek()}")
            }
        }
    }
}
