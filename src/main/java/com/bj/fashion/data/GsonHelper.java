/*
 * Builds the Gson used to read server replies. It knows ListItem, whose "value" field arrives
 * either as plain text or as a JSON object, and reads it with ListItemDeserializer; everything
 * else is read the default way.
 */
package com.bj.fashion.data;

import com.bj.fashion.bean.Responses.ListItem;
import com.bj.fashion.bean.Responses.ListItemDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    private static Gson sCustomGson;

    public static synchronized Gson getCustomGson() {
        if (sCustomGson == null) {
            sCustomGson = new GsonBuilder()
                    .registerTypeAdapter(ListItem.class, new ListItemDeserializer())
                    .create();
        }
        return sCustomGson;
    }
}
