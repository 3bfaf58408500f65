package app.json.adapter

import app.context.JsonContext
import app.dispatch.DispatchException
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

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonContext): Date? {

        synchronized(this) {

            return try {

                jsonElement.asStringOrNull()?.convertDate()
            }
            catch (e: ParseException) {

                throw DispatchException(e, 4)
            }
        }
    }

    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonContext): JsonPrimitive {

        synchronized(this) {

            return Calendar.getInstance().let {

                it.time = date
                it.set(Calendar.MILLISECOND, 0)

                JsonPrimitive(dateTimeFormat.format(it.time))
            }
        }
    }
}
