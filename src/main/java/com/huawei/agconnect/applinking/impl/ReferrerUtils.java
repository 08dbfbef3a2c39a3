/*
 * Static helpers for referrer and link strings: a country-to-region index, a parser that turns a
 * referrer query string into a key/value map, and a query-parameter lookup on a URL. The parser
 * and the lookup catch decoding and opaque-URI errors and return an empty or partial map, or null.
 */
package com.huawei.agconnect.applinking.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.agconnect.common.api.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class ReferrerUtils {

    /**
     * CN and any unlisted or null country all map to "0"; for example, SG gives "3".
     */
    public static String regionIndex(String country) {
        if ("CN".equals(country)) {
            return "0";
        }
        if ("DE".equals(country)) {
            return "1";
        }
        if ("RU".equals(country)) {
            return "2";
        }
        if ("SG".equals(country)) {
            return "3";
        }
        return "0";
    }

    public static HashMap<String, String> parseReferrer(String referer) {
        HashMap<String, String> params = new HashMap<>();
        if (referer != null) {
            try {
                // The whole string is decoded once before splitting and each key and value again
                // afterwards, so an escaped %26 in the raw text splits items here, while a
                // double-escaped %2526 ends up as a literal & inside a value.
                referer = URLDecoder.decode(referer, "UTF-8");
                String[] splits = referer.split("&");
                for (String item : splits) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }

                    String regex = "=";
                    // Items without = but with - use - as the separator, so agc_click_id-abc
                    // parses like agc_click_id=abc.
                    if (!item.contains("=") && item.contains("-")) {
                        regex = "-";
                    }

                    // Only the first two pieces are kept: a=b=c stores a→b, an item with no
                    // separator or an empty value (flag, a=) is dropped, and a repeated key keeps
                    // its last value.
                    String[] kv = item.split(regex);
                    if (kv.length > 1) {
                        params.put(URLDecoder.decode(kv[0], "UTF-8"),
                                URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                Logger.e("AppLinkingSDK", "decode referrer fail : " + referer);
            } catch (IllegalArgumentException e1) {
                Logger.e("AppLinkingSDK", "decode referrer illegal fail", e1);
            }
        }
        return params;
    }

    public static String queryParam(String urlString, String key) {
        if (urlString == null || key == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(urlString);
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
