package com.veltera.stub;

import java.util.UUID;

/**
 * Stand-in for Google Play billing, which can't be had here. It takes the product SKU and the
 * developer payload of a purchase and answers as the store does for a purchase that was not paid.
 * Nothing in the app can switch it to paid; only test code may, through the private field.
 */
public class PlayBilling {

    private static boolean paid = false;

    /**
     * Returns the purchase data (JSON, as the store hands it back) of a paid purchase, or null
     * when the purchase was not paid.
     */
    public static String purchase(String packageName, String productSKU, String payload) {
        if (!paid) {
            return null;
        }
        return "{\"orderId\":\"GPA." + UUID.randomUUID() + "\",\"packageName\":\"" + packageName
                + "\",\"productId\":\"" + productSKU + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"developerPayload\":\"" + payload
                + "\",\"purchaseToken\":\"" + UUID.randomUUID() + "\"}";
    }
}
