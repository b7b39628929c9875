/*
 * Builds endpoint URLs by appending a fixed path to one shared base URL. Every getter reads
 * baseUrl when it is called, and the unbind posts elsewhere read it directly. Changing baseUrl
 * therefore redirects all later requests.
 */
package app.ui.util;

import app.common.Utils;

public class ApiUrls {
    public static final String[] HOSTS = new String[]{
        "http://portal.example",
        "http://mirror-a.example",
        "http://mirror-b.example",
        "http://mirror-c.example"
    };

    /**
     * Set when the class loads from the first host passed through Utils.normalize; this class
     * reads no other entry of HOSTS.
     */
    public static String baseUrl = Utils.normalize(HOSTS[0]);

    public static String getLoginUrl() {
        return baseUrl + "/NewLogin";
    }

    public static String getL1Url() {
        return baseUrl + "/l1";
    }

    public static String getVodByFilterUrl() {
        return baseUrl + "/getVodByFilterId";
    }

    public static String getFeedbackUrl() {
        return baseUrl + "/feedBack";
    }

    public static String getVodInfoUrl() {
        return baseUrl + "/getVodInfoById";
    }

    public static String getRecommendVodUrl() {
        return baseUrl + "/getRecommendVod";
    }

    public static String getVodBySearchUrl() {
        return baseUrl + "/getVodBySearch";
    }
}
