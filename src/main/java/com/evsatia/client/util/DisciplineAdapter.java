/*
 * A Gson deserializer that turns the nested JSON shape into a flat Discipline holding just an id
 * and a name. Gson calls deserialize for Discipline once this adapter is registered for that type.
 */
package com.evsatia.client.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsatia.client.profile.Discipline;

import java.lang.reflect.Type;

/**
 * Reads a discipline's id and takes its name from the nested skill object;
 * yields null when a field is missing.
 */
public class DisciplineAdapter implements JsonDeserializer<Discipline> {
    @Override
    public Discipline deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // A missing "skill", "id" or "name" key leads to a NullPointerException and a null result.
        try {
            JsonObject jsonObject = element.getAsJsonObject();
            // For input such as {"id": 7, "skill": {"name": "Design"}} this yields a Discipline
            // with id 7 and name Design.
            JsonObject skillObject = jsonObject.get("skill").getAsJsonObject();

            Discipline discipline = new Discipline();
            // The id is read from the outer object and the name from the inner skill object.
            discipline.id = jsonObject.get("id").getAsInt();
            discipline.name = skillObject.get("name").getAsString();
            return discipline;
        } catch (NullPointerException e) {
            return null;
        }
    }
}
