/*
 * Plain stand-in for the ShareSDK (Mob) share service, a hosted service that is not rebuilt here;
 * written from this app's calls, not the SDK's code.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
