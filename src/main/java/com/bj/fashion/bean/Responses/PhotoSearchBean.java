/*
 * Payload of the picture upload (ResponseClass<PhotoSearchBean>): url is where the server stored
 * the uploaded picture, used for photo search and as an after-sale proof picture.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class PhotoSearchBean extends General {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
