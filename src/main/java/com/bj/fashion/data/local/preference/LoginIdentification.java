/*
 * Builds the three login request parameters, signature, timestamp and memberId, from values held
 * by PreferenceManager. Both methods run the same steps: add the stored timestamp offset to the
 * current formatted time, read the member ID and token, and sign their concatenation with MD5;
 * they differ only in the map type they return.
 */
package com.bj.fashion.data.local.preference;

import cn.bj.utillibrary.util.MD5;
import cn.bj.utillibrary.util.TimestampUtils;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 类描述：生成登录三要素
 */

public class LoginIdentification {

    /**
     * Returns a HashMap, so each of the three keys can appear only once.
     */
    public Map<String, String> getLoginThreeElements() {

        Map<String, String> requestHashMap = new HashMap<>();

        Long tsLong =  PreferenceManager.getTimestamp();
        String tsTime = TimestampUtils.formatTimestamp(TimestampUtils.getTimestamp());

        // Long.parseLong throws NumberFormatException unless the formatted time is all digits;
        // with a stored value of 25 and a parsed time of 1000, the timestamp becomes "1025".
        Long time = Long.parseLong(tsTime);
        Long result = tsLong + time;
        String timestamp = String.valueOf(result);
        String memberId = String.valueOf(PreferenceManager.getMemberId());
        // Hashes token, timestamp and member ID joined with no separator, so token "abc",
        // timestamp "1025" and member ID 7 give MD5 of "abc10257".
        String signature = MD5.MD5Encode(PreferenceManager.getToken() + timestamp + memberId);
        requestHashMap.put("signature", signature);
        requestHashMap.put("timestamp", timestamp);
        requestHashMap.put("memberId", memberId);

        return requestHashMap;
    }

    public IdentityHashMap<String, String> getLoginThreeElementsArray() {

        // IdentityHashMap compares keys by reference rather than equals, so a caller can later add
        // entries whose key text repeats one of these three.
        IdentityHashMap<String, String> requestHashMap = new IdentityHashMap<String, String>();

        Long tsLong =  PreferenceManager.getTimestamp();
        String tsTime = TimestampUtils.formatTimestamp(TimestampUtils.getTimestamp());

        Long time = Long.parseLong(tsTime);

        Long result = tsLong + time;
        String timestamp = String.valueOf(result);
        String memberId = String.valueOf(PreferenceManager.getMemberId());
        String signature = MD5.MD5Encode(PreferenceManager.getToken() + timestamp + memberId);
        requestHashMap.put("signature", signature);
        requestHashMap.put("timestamp", timestamp);
        requestHashMap.put("memberId", memberId);

        return requestHashMap;
    }

}
