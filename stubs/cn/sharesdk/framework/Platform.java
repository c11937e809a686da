/*
 * Plain stand-in for the ShareSDK (Mob) share service, a hosted service that is not rebuilt here;
 * written from this app's calls, not the SDK's code. A share target; this
 * stand-in has none, so callbacks get null.
 */
package cn.sharesdk.framework;

public abstract class Platform {
}
