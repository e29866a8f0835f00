/*
 * Holds only static string constants, with no state or logic; other classes read them directly.
 */
package com.jalrotro.xjx.config;

/**
 * Keys of the outside services and the request signing key.
 * (Placeholders: the real keys are not part of the source.)
 */
public class KeyConfig {

    /** Appended to the phone number before StringUtil.encrypt (MD5) when asking for an SMS code. */
    public static final String signKey = "xjx-sign-key";

    /** Bairong (device fingerprint) */
    public static final String BAIRONG_KEY = "bairong-key";
    /**
     * Merchant id paired with the device-fingerprint key above.
     */
    public static final String merchantIdM = "bairong-merchant";

    /** Moxie (data authorization) */
    public static final String MOXIE_API_KEY = "moxie-api-key";
    /**
     * The test counterparts of the key and of the user-id prefix sit next to the regular values.
     */
    public static final String MOXIE_API_KEY_TEST = "moxie-api-key-test";
    public static final String MOXIE_USER_ID_PREFIX = "xjx_";
    public static final String MOXIE_USER_ID_PREFIX_TEST = "xjx_test_";
}
