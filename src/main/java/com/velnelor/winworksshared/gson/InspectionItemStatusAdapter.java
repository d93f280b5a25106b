/*
 * Maps InspectionItemStatus to and from its enum ordinal. Serialize writes the ordinal as a JSON
 * number, and deserialize reads it back as text and indexes values(), so reordering the enum
 * constants changes what stored numbers mean.
 */
package com.velnelor.winworksshared.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.velnelor.winworksshared.inspections.InspectionItemStatus;

import java.lang.reflect.Type;

public class InspectionItemStatusAdapter implements JsonSerializer<InspectionItemStatus>, JsonDeserializer<InspectionItemStatus> {


    @Override
    public InspectionItemStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // A number 2 or a string "2" picks values()[2]; "2.5", "x" or an index past the end
            // land in the catch.
            int ordinal = Integer.parseInt(json.getAsString());

            InspectionItemStatus[] values = InspectionItemStatus.values();
            return values[ordinal];
        }
        catch(Exception e) {
            // unparsable or out-of-range values fall back to NotSet
        }

        return InspectionItemStatus.NotSet;
    }

    @Override
    public JsonElement serialize(InspectionItemStatus src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src.ordinal());
    }
}
