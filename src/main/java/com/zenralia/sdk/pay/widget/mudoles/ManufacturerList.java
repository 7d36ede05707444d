/*
 * Reads the glasses catalogue that ZenraliaSDK.GetGlassesList returns as a JSON array, and builds
 * a tree from it. Each manufacturer holds its products and each product holds its glasses, of
 * which only the Key string is kept. One instance is cached per language. Any JSONException stops
 * parsing, and the entries added before it remain.
 */
package com.zenralia.sdk.pay.widget.mudoles;

import com.cyveto.zenralia.ZenraliaSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 眼镜厂商列表：厂商 - 产品 - 眼镜，读自VR SDK的眼镜目录（JSON）
 */
public class ManufacturerList {
    private static ManufacturerList instance = null;

    private final String mLang;
    public List<Manufacturer> mManufaturerList = new ArrayList<>();

    public static ManufacturerList getInstance(String lang) {
        // Asking with another language replaces the cached list. Switching back and forth between
        // two languages therefore re-reads the catalogue every time.
        if (instance == null || !instance.mLang.equals(lang)) {
            instance = new ManufacturerList(lang);
        }
        return instance;
    }

    private ManufacturerList(String lang) {
        mLang = lang;
        try {
            // The catalogue as a whole must be a JSON array. If it is not, the constructor throws
            // at once and the list stays empty.
            JSONArray manufacturers = new JSONArray(ZenraliaSDK.GetGlassesList(lang));
            for (int i = 0; i < manufacturers.length(); i++) {
                mManufaturerList.add(new Manufacturer(manufacturers.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // The list keeps what was parsed before the failure. If manufacturer 2 has no
            // "Products", manufacturers 0 and 1 remain and every later one is skipped.
            e.printStackTrace();
        }
    }

    public static class Manufacturer {
        public List<Product> mProductList = new ArrayList<>();

        Manufacturer(JSONObject json) throws JSONException {
            // Throws if "Products" is missing or is not an array. The exception ends the outer
            // loop, so this manufacturer is not added.
            JSONArray products = json.getJSONArray("Products");
            for (int i = 0; i < products.length(); i++) {
                mProductList.add(new Product(products.getJSONObject(i)));
            }
        }
    }

    public static class Product {
        public List<Glass> mGlassList = new ArrayList<>();

        Product(JSONObject json) throws JSONException {
            JSONArray glasses = json.getJSONArray("Glasses");
            for (int i = 0; i < glasses.length(); i++) {
                mGlassList.add(new Glass(glasses.getJSONObject(i)));
            }
        }
    }

    public static class Glass {
        public String mKey;

        Glass(JSONObject json) throws JSONException {
            // Throws if "Key" is missing, which drops the whole manufacturer that contains this
            // glass.
            mKey = json.getString("Key");
        }
    }
}
