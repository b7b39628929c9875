/*
 * One stateless helper for building host addresses.
 */
package app.common;

/**
 * Small helpers for the API host addresses.
 */
public class Utils {

    /**
     * A host address in the form requests are built on: trimmed, with "http://" put in front when
     * it names no scheme, and without trailing slashes, so that paths such as "/l1" can be
     * appended. Null or blank gives "".
     */
    public static String normalize(String host) {
        if (host == null || host.trim().isEmpty()) {
            return "";
        }
        String url = host.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
