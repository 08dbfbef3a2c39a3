/*
 * Turns a JSON array of style rules into a URL query fragment. Each rule object can add a
 * mapFeature part, an options part and a paint color part, all built by buildStyleParam. The first
 * part of a rule starts with "&style=" and later parts with the encoded separator "%7c", with key
 * and value joined by "%3a". Feature and option values are matched case-insensitively against
 * fixed lists, and unknown values are left out.
 */
package com.huawei.hms.maps;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将地图样式json解析为url的style参数
 */
public class MapStyleParser {
    /**
     * 解析出设置style的Json字符串
     * @param styleContent 样式 json 字符串
     * @return 构建的url参数字符串
     */
    public static String buildStyleQuery(String styleContent) {
        StringBuilder urlParamBuilder = new StringBuilder();
        if (isBlank(styleContent)) {
            return urlParamBuilder.toString();
        }

        try {
            JSONArray jsonArray = new JSONArray(styleContent);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // isFirst resets for every rule, so each rule opens its own style parameter.
                // Example: {"mapFeature":"poi","options":"labels","paint":{"color":"#ff0000"}}
                // gives "&style=mapFeature%3apoi%7coptions%3alabels%7ccolor%3a0xff0000".
                boolean isFirst = true;

                // 解析mapFeature
                if (hasMapFeature(jsonObject)) {
                    urlParamBuilder.append(buildStyleParam(jsonObject, "mapFeature", isFirst));
                    isFirst = false;
                }
                if (hasKnownOptions(jsonObject)) {
                    urlParamBuilder.append(buildStyleParam(jsonObject, "options", isFirst));
                    isFirst = false;
                }
                // A rule with only a paint color gets "&style=" before the color, since isFirst is
                // still true.
                urlParamBuilder.append(buildPaintParam(jsonObject, isFirst));
            }
            return urlParamBuilder.toString();
        } catch (JSONException ignore) {
            // ignore
        }

        // Reached when the text is not a JSON array, which gives an empty result, or when an
        // element is not an object, which keeps the rules already processed.
        return urlParamBuilder.toString();
    }

    private static boolean isBlank(String param) {
        return param == null || param.isEmpty();
    }

    private static boolean isKnownFeature(String feature) {
        // Lower-casing makes the match case-insensitive, but the value written to the query keeps
        // its original case.
        switch (feature.toLowerCase(Locale.ENGLISH)) {
            case "":
            case "all":
            case "road":
            case "water":
            case "poi":
            case "administrative":
            case "landcover":
            case "transit":
            case "fog":
            case "road.highway":
            case "road.national":
            case "road.province":
            case "road.minor-road":
            case "road.city-arterial":
            case "road.sidewalk":
            case "road.highway.city":
            case "road.highway.country":
            case "poi.eating&drinking":
            case "poi.shopping":
            case "poi.public-service":
            case "poi.sports":
            case "poi.lodging":
            case "poi.natural":
            case "poi.tourism":
            case "poi.business":
            case "poi.leisure":
            case "poi.sports.outdoor":
            case "poi.sports.other":
            case "poi.health-care":
            case "poi.beauty":
            case "poi.automotive":
            case "administrative.capital":
            case "administrative.major-city":
            case "administrative.country":
            case "administrative.province":
            case "administrative.district":
            case "administrative.locality":
            case "landcover.human-made":
            case "landcover.natural":
            case "transit.rail-station":
            case "transit.bus-station":
            case "transit.airport":
            case "transit.railway":
            case "transit.ferry-terminal":
            case "transit.ferry-line":
            case "transit.other":
            case "landcover.parkland":
            case "landcover.attraction":
            case "landcover.business":
            case "landcover.college":
            case "landcover.hospital":
            case "landcover.human-made.building":
                return true;
            default:
                return false;
        }
    }

    private static String buildStyleParam(JSONObject jsonObject, String key, boolean isFirst) {
        StringBuilder urlParamBuilder = new StringBuilder();

        String param = "";
        // For mapFeature and options, "&" is encoded as "%26", as in "poi.eating&drinking", and an
        // empty value becomes "all". For color, "#" becomes "0x".
        switch (key) {
            case "saturation":
            case "lightness":
            case "weight":
                param = Integer.toString(jsonObject.optInt(key));
                if (isBlank(param)) {
                    param = Integer.toString(0);
                }
                break;
            case "visibility":
                param = Boolean.toString(jsonObject.optBoolean(key));
                if (isBlank(param)) {
                    param = Boolean.toString(true);
                }
                break;
            case "color":
                param = jsonObject.optString(key).replace("#", "0x");
                break;
            case "mapFeature":
            case "options":
                param = jsonObject.optString(key).replace("&", "%26");
                if (isBlank(param)) {
                    param = "all";
                }
                break;
            default:
                break;
        }
        // An empty value, such as a paint object without a color, adds nothing. Keys not listed
        // above end here too.
        if (isBlank(param)) {
            return urlParamBuilder.toString();
        }
        urlParamBuilder.append(isFirst ? "&style=" : "%7c")
                .append(key)
                .append("%3a")
                .append(param);

        return urlParamBuilder.toString();
    }

    private static boolean hasMapFeature(JSONObject jsonObject) {
        Object mapFeatureObj = jsonObject.opt("mapFeature");
        // Only a string value is checked. Numbers, objects or a missing key skip the mapFeature
        // part.
        if (mapFeatureObj instanceof String) {
            return isKnownFeature((String) mapFeatureObj);
        } else {
            return false;
        }
    }

    private static String buildPaintParam(JSONObject jsonObject, boolean isFirst) {
        String paintParam = "";
        try {
            // A missing or non-object paint is logged and adds an empty string.
            JSONObject paintJSONObject = jsonObject.getJSONObject("paint");
            paintParam = buildStyleParam(paintJSONObject, "color", isFirst);
        } catch (JSONException e) {
            RenderEngineLog.warn("JsonUtil", "parsePaintType Exception!");
        }
        return paintParam;
    }

    private static boolean hasKnownOptions(JSONObject jsonObject) {
        Object optionsObj = jsonObject.opt("options");
        if (optionsObj instanceof String) {
            switch (((String) optionsObj).toLowerCase(Locale.ENGLISH)) {
                case "all":
                case "labels":
                case "labels.text.fill":
                case "labels.text.stroke":
                case "labels.icon":
                case "geometry":
                case "geometry.fill":
                case "geometry.stroke":
                case "labels.text":
                case "":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Copies the stream to its end in 1 KB chunks and returns the bytes. On a read error it
     * returns an empty array and drops what was already read. The input stream is not closed here.
     */
    public static byte[] readStream(InputStream inputStream) {
        byte[] buffer = new byte[1024];
        int len;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
