// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** The mall's data, read from the class path resource /products.json. */
final class Catalog {

    static final class Kind {
        int id;
        String name;
    }

    static final class Banner {
        String imageUrl;
        String linkUrl;
        long itemId;
    }

    static final class Quicklink {
        String title;
        int kindId;
        String page;
        String icon;
    }

    static final class Option {
        int optionId;
        String optionName;
    }

    static final class Spec {
        int specId;
        String specName;
        List<Option> options;
    }

    static final class Sku {
        long skuId;
        Map<String, Integer> spec;
        double price;
        int stock;
        transient Product product;

        /** The combination as the app matches it: "{1:11,2:21}", spec ids sorted as text. */
        String specJson() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Integer> e : new TreeMap<>(spec).entrySet()) {
                sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
            }
            return "{" + sb + "}";
        }

        /** Option names, space-separated, in spec order. */
        String specDesc() {
            StringBuilder sb = new StringBuilder();
            for (Spec s : product.specs) {
                Integer chosen = spec.get(String.valueOf(s.specId));
                for (Option o : s.options) {
                    if (chosen != null && chosen == o.optionId) {
                        sb.append(sb.length() == 0 ? "" : " ").append(o.optionName);
                    }
                }
            }
            return sb.toString();
        }
    }

    static final class Product {
        long itemId;
        int kindId;
        String name;
        double price;
        double marketPrice;
        List<String> images;
        List<String> detailImages;
        String saleInfo;
        List<Integer> periods;
        double freight;
        Double seckillPrice;
        List<Spec> specs;
        List<Sku> skus;
    }

    List<Kind> kinds;
    List<Banner> banners;
    List<Quicklink> quicklinks;
    List<Product> products;

    static Catalog load() {
        InputStream in = Catalog.class.getResourceAsStream("/products.json");
        if (in == null) {
            throw new IllegalStateException("products.json is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Catalog c = new Gson().fromJson(r, Catalog.class);
            for (Product p : c.products) {
                for (Sku s : p.skus) {
                    s.product = p;
                }
            }
            return c;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Product product(long itemId) {
        for (Product p : products) {
            if (p.itemId == itemId) {
                return p;
            }
        }
        throw ApiError.fail("商品不存在或已下架");
    }

    /** The sku by id, or else the product's first sku (the app may send an item id for a sku). */
    Sku sku(long skuId, long itemId) {
        for (Product p : products) {
            for (Sku s : p.skus) {
                if (s.skuId == skuId) {
                    return s;
                }
            }
        }
        return product(itemId).skus.get(0);
    }

    /** The product's sku whose combination matches specJson ("{1:11,2:21}" or JSON), else null. */
    Sku skuBySpec(Product p, String specJson) {
        if (specJson == null) {
            return null;
        }
        String want = specJson.replaceAll("[\\s\"{}]", "");
        for (Sku s : p.skus) {
            if (s.specJson().replaceAll("[{}]", "").equals(want)) {
                return s;
            }
        }
        return null;
    }

    List<Product> byKind(long kindId) {
        List<Product> out = new ArrayList<>();
        for (Product p : products) {
            if (kindId <= 0 || p.kindId == kindId) {
                out.add(p);
            }
        }
        return out;
    }

    static String dateAfterDays(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String today() {
        return dateAfterDays(0);
    }
}
