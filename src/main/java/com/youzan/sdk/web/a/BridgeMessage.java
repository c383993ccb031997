/*
 * Parses one JSON message from page script into a method name and, when the first declared
 * argument type is string, the first argument value. The raw text is kept for toString, equals and
 * hashCode. Parsing happens once in the constructor, and isParsed reports whether it finished
 * without an exception.
 */
package com.youzan.sdk.web.a;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js 消息体 * 结构：
 * {"type":0,
 * "file":"",
 * "method":"getUserInfo",
 * "baseScriptUrl":"",
 * "callbackId":0,
 * "types":["string"],
 * "args":["appGetUserInfoCallBack"]
 * }
 */
public final class BridgeMessage {

    /**
     * Stays false on null input or on any parse exception; methodName and stringArg then stay
     * null.
     */
    private boolean parsed = false;

    private String methodName;

    private String rawJson;
    private String stringArg;

    public BridgeMessage(String jsonObject) {
        this.parse(jsonObject);
    }

    public boolean isParsed() {
        return parsed;
    }

    private void setParsed(boolean parsed) {
        this.parsed = parsed;
    }

    public String getMethodName() {
        return methodName;
    }

    private void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getStringArg() {
        return stringArg;
    }

    private void setStringArg(String stringArg) {
        this.stringArg = stringArg;
    }

    /**
     * 解析参数
     *
     * @param jsonObject Json
     */
    private void parse(String jsonObject) {
        this.rawJson = jsonObject;
        if (jsonObject != null) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(jsonObject);
                // getJSONArray and getString throw when types, args or method is missing, so all
                // three are required for the message to count as parsed.
                JSONArray argsType = object.getJSONArray("types");
                JSONArray argsVal = object.getJSONArray("args");
                setMethodName(object.getString("method"));
                // Example: types ["string"] with args ["appGetUserInfoCallBack"] gives stringArg
                // appGetUserInfoCallBack; types ["number"] leaves it null even when args has a
                // value.
                String firstType = argsType.length() > 0 ? argsType.getString(0) : null;
                if ("string".equalsIgnoreCase(firstType) && argsVal.length() > 0) {
                    setStringArg(argsVal.optString(0));
                }
                setParsed(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 原始JSON
     *
     * @return 原始JSON
     */
    @Override
    public String toString() {
        return this.rawJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BridgeMessage message = (BridgeMessage) o;

        // Equality and hash depend only on the raw text, so two messages built from identical JSON
        // are equal whether or not they parsed.
        return rawJson != null ? rawJson.equals(message.rawJson) : message.rawJson == null;

    }

    @Override
    public int hashCode() {
        return rawJson != null ? rawJson.hashCode() : 0;
    }

}
