/*
 * Base record for pushed logs: an optional ext JSON object plus ten free-text slots, extra01 to
 * extra10, which subclasses and pushers fill with labelled values. Each slot's two-argument setter
 * turns a null or empty value into "" and, given a non-empty label, stores "label : value"; the
 * one-argument setters pass an empty label. toJsonObject writes ext as a string under "ext" and
 * each non-empty slot under "extra_01" to "extra_10". fromJsonObject reads them back through the
 * one-argument setters, so labelled text is restored as it was, not labelled twice. Subclasses
 * call both methods first and then add their own keys.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class PushLogExtDTO {
    /**
     * Kept as a JSONObject in memory but written as its string form and parsed back when read.
     */
    private JSONObject ext;
    /**
     * Slots are null until set; a setter never stores null, only "" or longer text.
     */
    private String extra01;
    private String extra02;
    private String extra03;
    private String extra04;
    private String extra05;
    private String extra06;
    private String extra07;
    private String extra08;
    private String extra09;
    private String extra10;

    /**
     * set()
     *
     * @param extra01 String
     */
    public void setExtra01(String fieldSuffix, String extra01) {
        // Example: setExtra01("Trace", "abc") stores "Trace : abc". setExtra01("Trace", null)
        // stores "Trace : ", which is non-empty and still serialized, and setExtra01("", null)
        // stores "".
        if (TextUtils.isEmpty(extra01)) {
            extra01 = "";
        }

        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra01 = extra01;
        } else {
            this.extra01 = fieldSuffix + " : " + extra01;
        }
    }

    /**
     * set()
     *
     * @param extra02 String
     */
    public void setExtra02(String fieldSuffix, String extra02) {
        if (TextUtils.isEmpty(extra02)) {
            extra02 = "";
        }

        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra02 = extra02;
        } else {
            this.extra02 = fieldSuffix + " : " + extra02;
        }
    }

    /**
     * set()
     *
     * @param extra03 String
     */
    public void setExtra03(String fieldSuffix, String extra03) {
        if (TextUtils.isEmpty(extra03)) {
            extra03 = "";
        }

        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra03 = extra03;
        } else {
            this.extra03 = fieldSuffix + " : " + extra03;
        }
    }

    /**
     * set()
     *
     * @param extra01 String
     */
    public void setExtra01(String extra01) {
        // With an empty label the stored text is exactly the value, or "" for null.
        setExtra01("", extra01);
    }

    /**
     * set()
     *
     * @param extra02 String
     */
    public void setExtra02(String extra02) {
        setExtra02("", extra02);
    }

    /**
     * set()
     *
     * @param extra03 String
     */
    public void setExtra03(String extra03) {
        setExtra03("", extra03);

    }

    /**
     * set()
     *
     * @param extra05 String
     */
     public void setExtra05(String extra05) {
        setExtra05("", extra05);
     }

     /**
     * set()
     *
     * @param extra06 String
     */
    public void setExtra06(String extra06) {
        setExtra06("", extra06);
    }

    /**
     * set()
     *
     * @param extra07 String
     */
    public void setExtra07(String extra07) {
        setExtra07("", extra07);
    }

    /**
     * set()
     *
     * @param extra08 String
     */
    public void setExtra08(String extra08) {
        setExtra08("", extra08);
    }

    /**
     * set()
     *
     * @param extra09 String
     */
    public void setExtra09(String extra09) {
        setExtra09("", extra09);
    }

    /**
     * set()
     *
     * @param extra10 String
     */
    public void setExtra10(String extra10) {
        setExtra10("", extra10);
    }

    /**
     * get()
     *
     * @return ext JSONObject
     */
    public JSONObject getExt() {
        // Returns the field itself, so changes made to the returned object appear in later
        // toJsonObject output.
        return ext;
    }

    /**
     * get()
     *
     * @return extra01 String
     */
    public String getExtra01() {
        return extra01;
    }

    /**
     * get()
     *
     * @return extra02 String
     */
    public String getExtra02() {
        return extra02;
    }

    /**
     * get()
     *
     * @return extra03 String
     */
    public String getExtra03() {
        return extra03;
    }

    /**
     * get()
     *
     * @return extra04 String
     */
    public String getExtra04() {
        return extra04;
    }

    /**
     * get()
     *
     * @return extra05 String
     */
    public String getExtra05() {
        return extra05;
    }

    /**
     * get()
     *
     * @return extra06 String
     */
    public String getExtra06() {
        return extra06;
    }

    /**
     * get()
     *
     * @return extra07 String
     */
    public String getExtra07() {
        return extra07;
    }

    /**
     * get()
     *
     * @return extra08 String
     */
    public String getExtra08() {
        // AccessTraceLogPusher collects this value from each raw record into the aggregate's
        // "accessCostTime" list.
        return extra08;
    }

    /**
     * get()
     *
     * @return extra09 String
     */
    public String getExtra09() {
        return extra09;
    }

    /**
     * get()
     *
     * @return extra10 String
     */
    public String getExtra10() {
        return extra10;
    }

    /**
     * Builds a new JSONObject on every call; subclasses add their keys to the returned object.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (this.ext != null) {
                // Stored as a nested string, not a nested object; fromJsonObject parses it back.
                jsonObject.put("ext", this.ext.toString());
            }
            // Empty slots are left out. A slot set with no value and no label holds "" and
            // therefore comes back unset after a round trip.
            if (!TextUtils.isEmpty(extra01)) {
                jsonObject.put("extra_01", extra01);
            }
            if (!TextUtils.isEmpty(extra02)) {
                jsonObject.put("extra_02", extra02);
            }
            if (!TextUtils.isEmpty(extra03)) {
                jsonObject.put("extra_03", extra03);
            }
            if (!TextUtils.isEmpty(extra04)) {
                jsonObject.put("extra_04", extra04);
            }
            if (!TextUtils.isEmpty(extra05)) {
                jsonObject.put("extra_05", extra05);
            }
            if (!TextUtils.isEmpty(extra06)) {
                jsonObject.put("extra_06", extra06);
            }
            if (!TextUtils.isEmpty(extra07)) {
                jsonObject.put("extra_07", extra07);
            }
            if (!TextUtils.isEmpty(extra08)) {
                jsonObject.put("extra_08", extra08);
            }
            if (!TextUtils.isEmpty(extra09)) {
                jsonObject.put("extra_09", extra09);
            }
            if (!TextUtils.isEmpty(extra10)) {
                jsonObject.put("extra_10", extra10);
            }
        } catch (JSONException e) {
            // Only logged; the object filled so far is still returned.
            LogM.d("PushLogExtDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    /**
     * set()
     *
     * @param ext JSONObject
     */
    public void setExt(JSONObject ext) {
        // A null argument removes "ext" from later JSON output.
        this.ext = ext;
    }

    /**
     * set()
     *
     * @param extra04 String
     */
    public void setExtra04(String fieldSuffix, String extra04) {
        // BusinessRecordLogPusher uses the labelled form with "Trace", which replaces any earlier
        // value.
        if (TextUtils.isEmpty(extra04)) {
            extra04 = "";
        }
        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra04 = extra04;
        } else {
            this.extra04 = fieldSuffix + " : " + extra04;
        }
    }

    /**
     * set()
     *
     * @param extra05 String
     */
    public void setExtra05(String fieldSuffix, String extra05) {
        if (TextUtils.isEmpty(extra05)) {
            extra05 = "";
        }
        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra05 = extra05;
        } else {
            this.extra05 = fieldSuffix + " : " + extra05;
        }
    }

    /**
     * set()
     *
     * @param extra06 String
     */
    public void setExtra06(String fieldSuffix, String extra06) {
        if (TextUtils.isEmpty(extra06)) {
            extra06 = "";
        }
        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra06 = extra06;
        } else {
            this.extra06 = fieldSuffix + " : " + extra06;
        }
    }

    /**
     * set()
     *
     * @param extra04 String
     */
    public void setExtra04(String extra04) {
        setExtra04("", extra04);

    }

    /**
     * set()
     *
     * @param extra07 String
     */
    public void setExtra07(String fieldSuffix, String extra07) {
        if (TextUtils.isEmpty(extra07)) {
            extra07 = "";
        }
        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra07 = extra07;
        } else {
            this.extra07 = fieldSuffix + " : " + extra07;
        }
    }

    /**
     * set()
     *
     * @param extra08 String
     */
    public void setExtra08(String fieldSuffix, String extra08) {
        // Used by ErrorTraceLogPusher for the trace and by AccessTraceLogPusher for
        // "accessCostTime". Each call replaces the slot's previous text.
        if (TextUtils.isEmpty(extra08)) {
            extra08 = "";
        }
        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra08 = extra08;
        } else {
            this.extra08 = fieldSuffix + " : " + extra08;
        }
    }

    /**
     * set()
     *
     * @param extra09 String
     */
    public void setExtra09(String fieldSuffix, String extra09) {
        // AccessTraceLogPusher stores the per-record cost list here under the "eachCostTimeList"
        // label.
        if (TextUtils.isEmpty(extra09)) {
            extra09 = "";
        }
        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra09 = extra09;
        } else {
            this.extra09 = fieldSuffix + " : " + extra09;
        }
    }

    /**
     * set()
     *
     * @param extra10 String
     */
    public void setExtra10(String fieldSuffix, String extra10) {
        if (TextUtils.isEmpty(extra10)) {
            extra10 = "";
        }
        if (TextUtils.isEmpty(fieldSuffix)) {
            this.extra10 = extra10;
        } else {
            this.extra10 = fieldSuffix + " : " + extra10;
        }
    }

    /**
     * Fills only keys that are present and not JSON null; all other fields keep their current
     * values.
     */
    public void fromJsonObject(JSONObject jsonObject) {
        try {
            // ext is read first, so an ext string that is not valid JSON makes the JSONObject
            // constructor throw, and the catch then skips every extra slot too.
            if (!jsonObject.isNull("ext")) {
                this.setExt(new JSONObject(jsonObject.getString("ext")));
            }
            if (!jsonObject.isNull("extra_01")) {
                // Read through the one-argument setters, so text such as "Trace : abc" is restored
                // exactly and not labelled again.
                this.setExtra01(jsonObject.getString("extra_01"));
            }
            if (!jsonObject.isNull("extra_02")) {
                this.setExtra02(jsonObject.getString("extra_02"));
            }
            if (!jsonObject.isNull("extra_03")) {
                this.setExtra03(jsonObject.getString("extra_03"));
            }
            if (!jsonObject.isNull("extra_04")) {
                this.setExtra04(jsonObject.getString("extra_04"));
            }
            if (!jsonObject.isNull("extra_05")) {
                this.setExtra05(jsonObject.getString("extra_05"));
            }
            if (!jsonObject.isNull("extra_06")) {
                this.setExtra06(jsonObject.getString("extra_06"));
            }
            if (!jsonObject.isNull("extra_07")) {
                this.setExtra07(jsonObject.getString("extra_07"));
            }
            if (!jsonObject.isNull("extra_08")) {
                this.setExtra08(jsonObject.getString("extra_08"));
            }
            if (!jsonObject.isNull("extra_09")) {
                this.setExtra09(jsonObject.getString("extra_09"));
            }
            if (!jsonObject.isNull("extra_10")) {
                this.setExtra10(jsonObject.getString("extra_10"));
            }
        } catch (JSONException e) {
            LogM.d("PushLogExtDTO", "fromJsonObject() json error");
        }
    }
}
