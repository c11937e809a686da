/*
 * One configured image entry: the picture in three densities (ldpi, mdpi, hdpi), whether it is
 * enabled, its type, and a value that the server sends either as plain text or as a JSON object.
 * Gson cannot pick between the two shapes on its own, so ListItemDeserializer reads the entry
 * and calls the matching setValue overload.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.LocalBean.ValueBean;

public class ListItem {

    private String ldpi;
    private String mdpi;
    private String hdpi;
    private boolean enable;
    private String type;
    /**
     * Either a String or a ValueBean, whichever the server sent under "value".
     */
    private Object value;

    public String getLdpi() {
        return ldpi;
    }

    public void setLdpi(String ldpi) {
        this.ldpi = ldpi;
    }

    public String getMdpi() {
        return mdpi;
    }

    public void setMdpi(String mdpi) {
        this.mdpi = mdpi;
    }

    public String getHdpi() {
        return hdpi;
    }

    public void setHdpi(String hdpi) {
        this.hdpi = hdpi;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The text form of value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The object form of value.
     */
    public void setValue(ValueBean value) {
        this.value = value;
    }
}
