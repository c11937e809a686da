/*
 * Plain stand-in for the Qiyu (NetEase) customer-service chat SDK, a hosted service that is not
 * rebuilt here; written from this app's calls, not the SDK's code. A handler for one SDK
 * event; since this stand-in raises no events, it asks nothing of its implementers.
 */
package com.qiyukf.unicorn.api.event;

public interface UnicornEventBase {
}
