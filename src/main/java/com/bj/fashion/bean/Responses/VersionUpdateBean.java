/*
 * Payload of the version check (ResponseClass<VersionUpdateBean>): the newest version, its
 * download url and description, and status, which says whether the update is optional or forced.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class VersionUpdateBean extends General {

    private String status;
    private String version;
    private String url;
    private String description;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
