/*
 * Reads and writes RequestInfo as JSON text held in a string primitive, also accepting an inline
 * object when reading. Mapping is done by a freshly built Gson without custom adapters, so this
 * adapter does not recurse into itself. Both methods lock on the adapter instance.
 */
package app.json.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonParseException
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.vallalin.fdwork.model.request.RequestInfo
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.ParseException

class RequestInfoAdapter: JsonDeserializer<RequestInfo>, JsonSerializer<RequestInfo> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): RequestInfo? {

        synchronized(this) {

            try {

                val gson = Gson()

                return if (jsonElement is JsonObject) {

                    // An inline object is mapped field by field onto RequestInfo.
                    gson.fromJson(jsonElement, TypeToken.get(RequestInfo::class.java))
                } else {

                    // the value arrived as an escaped JSON string, unwrap it before parsing
                    val value = jsonElement.toString().replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}")
                        .let { if (jsonElement.isJsonPrimitive) jsonElement.asString else it }

                    // For a string primitive asString yields the unescaped text, so "{\"k\":3}"
                    // parses as {"k":3}; a JSON null becomes the text null and returns null.
                    gson.fromJson(value, RequestInfo::class.java)
                }
            }
            catch (e: ParseException) {

                throw JsonParseException(e)
            }
        }
    }

    override fun serialize(form: RequestInfo, type: Type, jsonSerializationContext: JsonSerializationContext): JsonPrimitive {

        synchronized(this) {

            val gson = Gson()

            // The output is the instance's JSON text as a string value, e.g. "{\"k\":3}", which
            // deserialize reads back through its string branch.
            return JsonPrimitive(gson.toJson(form))
        }
    }
}
