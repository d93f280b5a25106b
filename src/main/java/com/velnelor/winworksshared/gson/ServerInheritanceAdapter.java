/*
 * Converts between the server's typed JSON and local subclasses. When reading, it cuts the server
 * tag under "__type", such as "Task:#AutoShopWebService", at the colon and places the short name
 * in a package folder from TypeFolderMap. The context then deserializes the same JSON as that
 * class. When writing, it emits the object's own fields after a "__type" tag built from the simple
 * class name and the server suffix.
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
import java.util.HashMap;
import java.util.Map;

class ServerInheritanceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    private final static String CLASSNAME = "__type";
    private final static String ServerTypeNamePostFix = ":#AutoShopWebService";
    public final static String LocalTypeNamePrefix = "com.velnelor.winworksshared.";
    public final static String LocalTypeNamePrefix_old = "com.velnelor.winworksmobile.";     //backwards compatability


    /**
     * Maps short server type names to the subpackage, with trailing dot, that holds the local
     * class.
     */
    private static final Map<String, String> TypeFolderMap = new HashMap<String, String>();
    static {
        TypeFolderMap.put("WorkOrder", "work_order.");
        TypeFolderMap.put("Task", "job.");
        TypeFolderMap.put("Sublet", "job.");
        TypeFolderMap.put("Recommendation", "history.");

    }

    public ServerInheritanceAdapter() {}

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement prim = jsonObject.get(CLASSNAME);
        String type_id = prim.getAsString();
        // Example: "Task:#AutoShopWebService" gives "Task", which becomes
        // com.velnelor.winworksshared.job.Task.
        String type_name = type_id.split(":")[0];

        // A name missing from TypeFolderMap inserts the text "null", so Class.forName fails and a
        // JsonParseException is thrown.
        String className = LocalTypeNamePrefix + TypeFolderMap.get(type_name) + type_name;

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
        JsonObject workingObject = (JsonObject) returnValue;

        // A fresh object is built so that "__type" is written before the copied fields.
        JsonObject returnObject = new JsonObject();

        Class myClassType = jsonElement.getClass();

        // A Sublet instance, for example, is tagged "Sublet:#AutoShopWebService".
        returnObject.addProperty(CLASSNAME, "" + myClassType.getSimpleName() + ServerTypeNamePostFix);


        for (Map.Entry<String, JsonElement> entry : workingObject.entrySet()) {
            returnObject.add(entry.getKey(), entry.getValue());
        }

        return returnObject;
    }
}
