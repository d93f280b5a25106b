/*
 * Lets a declared base type round-trip through stored JSON by tagging each serialized object with
 * its concrete class name under "__type". Serialize lets the context build the object's JSON and
 * then adds the tag. Deserialize reads the tag, maps the older package prefix from
 * ServerInheritanceAdapter onto the current one, loads the class and hands the same JSON back to
 * the context for that class.
 */
package com.velnelor.winworksshared.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class LocalInheritanceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    private final static String CLASSNAME = "__type";

    public LocalInheritanceAdapter() {}

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The input must be a JSON object that carries "__type", or this throws before any class
        // lookup.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement prim = jsonObject.get(CLASSNAME);
        String className = prim.getAsString();
        // Names saved under the older package prefix are moved to the current one, e.g.
        // com.velnelor.winworksmobile.job.Task becomes com.velnelor.winworksshared.job.Task.
        if (className.contains(ServerInheritanceAdapter.LocalTypeNamePrefix_old)) {
            className = className.replace(ServerInheritanceAdapter.LocalTypeNamePrefix_old, ServerInheritanceAdapter.LocalTypeNamePrefix);
        }

        Class<?> klass = null;
        try {
            klass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new JsonParseException(e.getMessage());
        }
        return jsonDeserializationContext.deserialize(jsonElement, klass);
    }

    @Override
    public JsonElement serialize(T jsonElement, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonElement returnValue = jsonSerializationContext.serialize(jsonElement);
        Class myClassType = jsonElement.getClass();
        JsonObject returnObject = (JsonObject)returnValue;
        returnObject.addProperty(CLASSNAME, myClassType.getCanonicalName());
        return returnValue;
    }
}
