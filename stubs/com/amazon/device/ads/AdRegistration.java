// Stand-in for the Amazon mobile ads SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.amazon.device.ads;

public final class AdRegistration {
    private static boolean logging;
    private static boolean testing;
    private static String appKey;

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
