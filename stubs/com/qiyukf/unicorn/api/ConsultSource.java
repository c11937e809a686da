/*
 * Plain stand-in for the Qiyu (NetEase) customer-service chat SDK, a hosted service that is not
 * rebuilt here; written from this app's calls, not the SDK's code. Where a chat was opened
 * from, with an optional product card; only kept.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;
    public ProductDetail productDetail;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
