/*
 * Parses a product JSON string into id, type, status code and serializedDocid, and rejects input
 * whose type is missing or empty. Equality and hashing use only the raw JSON text, so objects with
 * the same fields but different key order or whitespace are unequal.
 */
package com.android.billingclient.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnfetchedProduct {
    private final String json;
    private final String productId;
    private final String productType;
    private final int statusCode;
    private final String serializedDocid;

    UnfetchedProduct(String jsonString) throws JSONException {
        this.json = jsonString;

        // Malformed JSON throws JSONException here, before the type check.
        JSONObject jsonObject = new JSONObject(this.json);
        this.productId = jsonObject.optString("productId");
        this.productType = jsonObject.optString("type");
        // A missing statusCode gives 0, and optInt also gives 0 for a value it cannot convert.
        this.statusCode = jsonObject.has("statusCode") ? jsonObject.optInt("statusCode") : 0;
        // optString returns an empty string for a missing key, so an absent "type" also throws
        // here.
        if (TextUtils.isEmpty(this.productType)) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        } else {
            this.serializedDocid = jsonObject.optString("serializedDocid");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof UnfetchedProduct)) {
            return false;
        } else {
            UnfetchedProduct unfetchedProduct = (UnfetchedProduct) object;
            return TextUtils.equals(this.json, unfetchedProduct.json);
        }
    }

    @Override
    public int hashCode() {
        return this.json.hashCode();
    }

    @Override
    public String toString() {
        // The output leaves out serializedDocid and the raw JSON.
        return "UnfetchedProduct{productId='" + this.productId + "', productType='" + this.productType + "', statusCode=" + this.statusCode + "}";
    }
}
