/*
 * A photo chosen for an after-sale request, passed between screens in a Serializable list
 * ("photo_list"); getUrl is the local path that is uploaded.
 */
package com.bj.fashion.view;

import java.io.Serializable;

public class MediaPhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public MediaPhoto() {
    }

    public MediaPhoto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
