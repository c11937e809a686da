/*
 * Builds a ListItem from a JSON object for Gson, copying the image, enable and type keys directly
 * and reading value as either a plain string or a nested ValueBean, depending on its JSON shape.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.LocalBean.ValueBean;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ListItemDeserializer implements JsonDeserializer<ListItem>{
    @Override
    public ListItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject listItem = json.getAsJsonObject();

        ListItem item = new ListItem();
        // There is no presence check: a missing key makes get return null, so the chained getter
        // throws and deserialization of the whole item fails.
        item.setMdpi(listItem.get("mdpi").getAsString());
        item.setLdpi(listItem.get("ldpi").getAsString());
        item.setHdpi(listItem.get("hdpi").getAsString());
        item.setEnable(listItem.get("enable").getAsBoolean());
        item.setType(listItem.get("type").getAsString());

        JsonElement content = listItem.get("value"); // value 字段有时为string，有时为json
        if (content.isJsonPrimitive() && content.getAsJsonPrimitive().isString()) {
            item.setValue(content.getAsString()); // 当为字符串时，直接设置为字符串值
        } else {
            item.setValue((ValueBean) context.deserialize(content, ValueBean.class)); // 当为json字段时，则手动解析成ValueBean对象
        }

        return item;
    }
}
