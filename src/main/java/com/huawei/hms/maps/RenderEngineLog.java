/*
 * Shapes log input. Tags become "RenderEngine_" plus the name, or "RenderEngine" for null, and
 * messages are cut to 512 characters. warn, debug and the two throwable variants compute both
 * values and return nothing, while info and verbose have empty bodies.
 */
package com.huawei.hms.maps;

/**
 * 渲染引擎日志类，当前不输出日志
 */
public class RenderEngineLog {
    private static String buildTag(String tagName) {
        if (null == tagName) {
            return "RenderEngine";
        }

        return new StringBuilder(64).append("RenderEngine")
                .append("_")
                .append(tagName)
                .toString();
    }

    private static String truncateMessage(String message) {
        if (null == message) {
            return "";
        }

        // Example: a 600-character message keeps its first 512 characters, and null becomes an
        // empty string.
        if (message.length() > 512) {
            return message.substring(0, 512);
        }

        return message;
    }

    public static void warn(String tagName, String message) {
        buildTag(tagName);
        truncateMessage(message);
    }

    public static void debug(String tagName, String message) {
        buildTag(tagName);
        truncateMessage(message);
    }

    public static void info(String tagName, String message) {
    }

    public static void verbose(String tagName, String message) {
    }

    public static void warnWithThrowable(String tagName, String message, Throwable throwable) {
        buildTag(tagName);
        truncateMessage(message);
    }

    public static void errorWithThrowable(String tagName, String message, Throwable throwable) {
        buildTag(tagName);
        truncateMessage(message);
    }
}
