/*
 * Remembers the network calls started on behalf of a tag (usually the screen or model that asked
 * for them) so that they can all be cancelled together when the tag goes away.
 */
package cn.bj.utillibrary.util.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RequestManager {

    private static final Map<Object, List<Call>> sCalls = new HashMap<>();

    /**
     * 记录一个属于 tag 的请求
     */
    public static synchronized void add(Object tag, Call call) {
        if (tag == null || call == null) {
            return;
        }
        List<Call> calls = sCalls.get(tag);
        if (calls == null) {
            calls = new ArrayList<>();
            sCalls.put(tag, calls);
        }
        calls.add(call);
    }

    /**
     * 取消 tag 下所有尚未完成的请求
     */
    public static synchronized void cancelAll(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> calls = sCalls.remove(tag);
        if (calls == null) {
            return;
        }
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
