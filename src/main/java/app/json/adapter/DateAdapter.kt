/*
 * Converts Date values to and from JSON strings for Gson: reading hands a string primitive to
 * convertDate, and writing clears the milliseconds and formats with the shared dateTimeFormat.
 * Both directions lock on the adapter instance, so one instance runs one call at a time.
 */
package app.json.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonParseException
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.vallalin.fdwork.template.base.dateTimeFormat
import com.vallalin.fdwork.template.repo.convertDate
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class DateAdapter: JsonDeserializer<Date>, JsonSerializer<Date> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date? {

        synchronized(this) {

            return try {

                // Any non-primitive element, such as an object or array, yields null instead of an
                // error.
                jsonElement.takeIf { it.isJsonPrimitive }?.asString?.convertDate()
            }
            catch (e: ParseException) {

                throw JsonParseException(e)
            }
        }
    }

    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonPrimitive {

        synchronized(this) {

            return Calendar.getInstance().let {

                it.time = date
                // With milliseconds cleared, 10:15:30.789 and 10:15:30.000 reach the formatter as
                // the same instant.
                it.set(Calendar.MILLISECOND, 0)

                JsonPrimitive(dateTimeFormat.format(it.time))
            }
        }
    }
}
