/*
 * Stand-in for the app's backend, used by the tests and the README's start command (not the real
 * server). This file: the shape of the seed data file (data/backend-seed.json), read once at start
 * with Gson. The seed uses its own plain camelCase names; Views turns it into the JSON the app
 * reads.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

final class Seed {
    String currency = "RUB";
    City city;
    JsonObject config;
    Terms terms;
    List<Kitchen> kitchens = new ArrayList<>();
    List<Tag> tags = new ArrayList<>();
    List<Promo> promoCodes = new ArrayList<>();
    int friendPromoAmount;
    Tips tips = new Tips();
    Bonus bonus = new Bonus();
    List<NewsItem> news = new ArrayList<>();
    List<NewsItem> promos = new ArrayList<>();
    List<Rest> restaurants = new ArrayList<>();

    static final class City {
        int id;
        String name;
        double lat;
        @SerializedName("long") double lng;
        double radiusKm;
    }

    static final class Terms {
        Doc customerAgreement;
        Doc personalDataConsent;
    }

    static final class Doc {
        String title;
        String text;
    }

    static final class Kitchen {
        String id;
        String name;
        String icon;
    }

    static final class Tag {
        String id;
        String name;
        String image;
    }

    static final class Promo {
        String code;
        int amount;
        int restaurantId;
    }

    static final class Tips {
        int min;
        int max = 20;
        @SerializedName("default") int dflt = 10;
    }

    static final class Bonus {
        int welcome;
        int accrualPercent;
        List<Level> levels = new ArrayList<>();
    }

    static final class Level {
        String name;
        String color;
        double from;
    }

    static final class NewsItem {
        String id;
        String date;
        String title;
        String subtitle;
        String text;
        String image;
        String action;
        String actionText;
        String actionId;
    }

    static final class Types {
        boolean booking;
        boolean export;
        boolean visit;
        boolean delivery;
    }

    static final class Rest {
        int id;
        String name;
        String description;
        double lat;
        @SerializedName("long") double lng;
        String address;
        String image;
        String avatar;
        String logotype;
        double rating;
        int reviewCount;
        String startTime;
        String finishTime;
        String kitchenClosingTime;
        String deliveryStartTime;
        String deliveryFinishTime;
        Types types = new Types();
        List<String> kitchens = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        double minimalOrder;
        double deliveryMinimalOrder;
        double paidDelivery;
        double minPaidDelivery;
        int exportInterval;
        int bookingInterval;
        int deliveryInterval;
        int deliveryTime;
        int maxDeliveryTime;
        int deliveryRadiusKm;
        String deliveryColor;
        String deliveryDescription;
        String paymentGateway;
        int payCash;
        int payCard;
        String contactPhone;
        String tgAddress;
        String waPhone;
        List<Category> categories = new ArrayList<>();
        List<Product> products = new ArrayList<>();
    }

    static final class Category {
        int id;
        String name;
        String icon;
        List<Category> children = new ArrayList<>();
    }

    static final class Product {
        int id;
        List<Integer> categories = new ArrayList<>();
        String name;
        String image;
        double price;
        double oldPrice;
        String weight;
        int weightGrams;
        int caloricity;
        String ingredients;
        String additionalFields;
        boolean active = true;
        boolean combination;
        List<ModGroup> modifications = new ArrayList<>();
    }

    static final class ModGroup {
        int id;
        String name;
        boolean mandatory;
        boolean multiple;
        List<ModItem> items = new ArrayList<>();
    }

    static final class ModItem {
        int id;
        String name;
        double price;
    }
}
