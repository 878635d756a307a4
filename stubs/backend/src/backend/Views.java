/*
 * Stand-in for the app's backend, used by the tests and the README's start command (not the real
 * server). This file: turns the stored state into the JSON the app reads, with the field names of
 * the app's models (app/model, as Gson reads them; models the app reads but does not define, such
 * as CartProduct or SearchResult, get plain camelCase names of the properties the app uses). Every
 * time field gets a value, since the app's time adapters fail on a JSON null.
 */
package backend;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Views {
    private final Store s;
    private final String root;

    Views(Store store, String root) {
        this.s = store;
        this.root = root;
    }

    /** Lists here are ArrayLists: Gson 2.8 cannot write the JDK's immutable list classes. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Seed images written "img:NAME" are drawn by the stand-in itself at ROOT/img/NAME.png. */
    String url(String v) {
        if (v == null) return "";
        return v.startsWith("img:") ? root + "img/" + v.substring(4) + ".png" : v;
    }

    Map<String, Object> price(double value) {
        return obj("value", Store.round2(value), "currency", s.seed.currency);
    }

    String dateTime(ZonedDateTime t) {
        return Store.DATE_TIME.format(t);
    }

    static Map<String, Object> flags(Seed.Types t) {
        return obj("booking", t.booking, "export", t.export, "visit", t.visit, "delivery", t.delivery);
    }

    Map<String, Object> category(Seed.Category c) {
        List<Object> children = new ArrayList<>();
        for (Seed.Category ch : c.children) children.add(category(ch));
        return obj("id", c.id, "name", c.name, "icon", url(c.icon), "children", children);
    }

    List<Object> productCategories(Seed.Product p) {
        List<Object> out = new ArrayList<>();
        for (int id : p.categories) {
            Seed.Category c = s.categories.get(id);
            if (c != null) out.add(obj("id", c.id, "name", c.name, "icon", url(c.icon), "children", new ArrayList<>()));
        }
        return out;
    }

    List<Object> modGroups(Seed.Product p, List<Integer> selected) {
        List<Object> out = new ArrayList<>();
        for (Seed.ModGroup g : p.modifications) {
            List<Object> items = new ArrayList<>();
            for (Seed.ModItem i : g.items) {
                items.add(obj("id", i.id, "name", i.name, "price", price(i.price), "selected", selected.contains(i.id)));
            }
            out.add(obj("product_modification_group_id", g.id, "name", g.name, "mandatory_choice", g.mandatory,
                    "multiple_choice", g.multiple, "items", items));
        }
        return out;
    }

    /** app.model.Product (and LikedProduct, which the app reads as the same JSON). */
    Map<String, Object> product(Seed.Product p, Store.User user, Store.Cart cart) {
        int inCart = 0;
        if (cart != null) for (Store.Line l : cart.lines) if (l.productId == p.id) inCart += l.quantity;
        return obj(
                "id", p.id,
                "categories", productCategories(p),
                "restaurantId", s.productRestaurant.get(p.id),
                "name", p.name,
                "image", url(p.image),
                "image_small", url(p.image),
                "price", price(p.price),
                "weight", p.weight,
                "total_weight", p.weightGrams,
                "quantity_in_cart", inCart,
                "additional_fields", p.additionalFields == null ? "" : p.additionalFields,
                "caloricity", p.caloricity,
                "ingredients", p.ingredients,
                "like", user != null && user.likedProducts.contains(p.id),
                "active", p.active,
                "combination", p.combination,
                "modifications", modGroups(p, Collections.emptyList()),
                "product_price", price(p.oldPrice > 0 ? p.oldPrice : p.price));
    }

    /** CartProduct: one cart or order line; price is the unit price with the chosen modifiers. */
    Map<String, Object> cartProduct(Store.Line l) {
        Seed.Product p = s.products.get(l.productId);
        return obj(
                "id", p.id,
                "cartItemId", l.id,
                "restaurantId", s.productRestaurant.get(p.id),
                "name", p.name,
                "image", url(p.image),
                "categories", productCategories(p),
                "price", price(s.unitPrice(l)),
                "originalPrice", price(p.price),
                "weight", p.weight,
                "totalWeight", p.weightGrams * l.quantity,
                "quantity", l.quantity,
                "additionalFields", p.additionalFields == null ? "" : p.additionalFields,
                "ingredients", p.ingredients,
                "active", p.active,
                "combination", p.combination,
                "isGift", false,
                "modifications", modGroups(p, l.mods));
    }

    List<Object> cartProducts(List<Store.Line> lines) {
        List<Object> out = new ArrayList<>();
        for (Store.Line l : lines) out.add(cartProduct(l));
        return out;
    }

    String tagNames(Seed.Rest r) {
        List<String> names = new ArrayList<>();
        for (Seed.Tag t : s.seed.tags) if (r.tags.contains(t.id)) names.add(t.name);
        return String.join(", ", names);
    }

    String kitchenNames(Seed.Rest r) {
        List<String> names = new ArrayList<>();
        for (Seed.Kitchen k : s.seed.kitchens) if (r.kitchens.contains(k.id)) names.add(k.name);
        return String.join(", ", names);
    }

    /** app.model.RestaurantShort */
    Map<String, Object> restaurantShort(Seed.Rest r, Store.User user, double distanceKm) {
        return obj(
                "id", r.id,
                "lat", r.lat,
                "long", r.lng,
                "name", r.name,
                "image", url(r.image),
                "newlogotype", url(r.logotype),
                "address", r.address,
                "rating", r.rating,
                "status", s.isOpen(r) ? "open" : "closed",
                "start_time", r.startTime,
                "finish_time", r.finishTime,
                "minimal_order", price(r.minimalOrder),
                "liked_count", s.likeCount(r.id),
                "like", user != null && user.likedRestaurants.contains(r.id),
                "intellect_search", kitchenNames(r),
                "restaurant_rating", (int) Math.round(r.rating),
                "delivery_interval", r.deliveryInterval,
                "booking_interval", r.bookingInterval,
                "distance", Store.round2(distanceKm),
                "tags", tagNames(r),
                "type", flags(r.types));
    }

    Map<String, Object> bookingShort(Store.Booking b) {
        if (b == null) return null;
        return obj("name", b.name, "persons", b.persons, "visit_at", dateTime(b.visitAt), "status", b.status);
    }

    Map<String, Object> bookingInfo(Store.Booking b) {
        return obj("status", b.status, "name", b.name, "status_change_at", dateTime(b.statusChangeAt),
                "persons", b.persons, "visit_at", dateTime(b.visitAt));
    }

    /** app.model.RestaurantInfo (also what the app calls Restaurant). */
    Map<String, Object> restaurantInfo(Seed.Rest r, Store.User user) {
        List<Object> liked = new ArrayList<>();
        List<Object> likedBy = new ArrayList<>();
        if (user != null) {
            for (int id : user.likedProducts) {
                Seed.Product p = s.products.get(id);
                if (p != null && s.productRestaurant.get(id) == r.id) liked.add(product(p, user, null));
            }
        }
        for (Store.User u : s.users.values()) if (u.likedRestaurants.contains(r.id) && !u.avatar.isEmpty()) likedBy.add(u.avatar);
        List<Object> cats = new ArrayList<>();
        for (Seed.Category c : r.categories) cats.add(category(c));
        Map<String, Object> m = obj(
                "id", r.id,
                "lat", r.lat,
                "long", r.lng,
                "name", r.name,
                "image", url(r.image),
                "avatar", url(r.avatar),
                "logotype", url(r.logotype),
                "address", r.address,
                "type", flags(r.types),
                "rating", r.rating,
                "review_count", r.reviewCount,
                "status", s.isOpen(r) ? "open" : "closed",
                "status_text", s.isOpen(r) ? "Open until " + r.finishTime : "Opens at " + r.startTime,
                "start_time", r.startTime,
                "finish_time", r.finishTime,
                "kitchen_closing_time", r.kitchenClosingTime,
                "export_interval", r.exportInterval,
                "booking_interval", r.bookingInterval,
                "minimal_order", price(r.minimalOrder),
                "liked_count", s.likeCount(r.id),
                "like", user != null && user.likedRestaurants.contains(r.id),
                "liked_products", liked,
                "description", r.description,
                "booking", bookingShort(s.booking(user, r.id)),
                "liked", likedBy,
                "categories", cats,
                "delivery_status", r.types.delivery);
        m.putAll(obj(
                "delivery_interval", r.deliveryInterval,
                "delivery_minimal_order", price(r.deliveryMinimalOrder),
                "paid_delivery", price(r.paidDelivery),
                "min_paid_delivery", price(r.minPaidDelivery),
                "max_delivery_time", r.maxDeliveryTime,
                "delivery_time", r.deliveryTime,
                "delivery_start_time", r.deliveryStartTime,
                "delivery_finish_time", r.deliveryFinishTime,
                "city_id", s.seed.city.id,
                "delivery_desc", r.deliveryDescription,
                "payment_gateway", r.paymentGateway,
                "contact_phone", r.contactPhone,
                "tg_address", r.tgAddress,
                "wa_phone", r.waPhone,
                "restaurant_rating", (int) Math.round(r.rating),
                "pay_cash", r.payCash,
                "pay_card", r.payCard,
                "delivery_radius", r.deliveryRadiusKm,
                "delivery_color", r.deliveryColor,
                "delivery_area", new ArrayList<>()));
        return m;
    }

    /** app.model.RestaurantInCart; its type is RestaurantType, the same flags as OrderTypeFlags. */
    Map<String, Object> restaurantInCart(Seed.Rest r, Store.User user) {
        ZonedDateTime today = s.now();
        ZonedDateTime closing = today.with(java.time.LocalTime.parse(r.kitchenClosingTime));
        if (closing.isBefore(today.with(java.time.LocalTime.parse(r.startTime)))) closing = closing.plusDays(1);
        return obj(
                "id", r.id,
                "lat", r.lat,
                "long", r.lng,
                "name", r.name,
                "image", url(r.image),
                "address", r.address,
                "type", flags(r.types),
                "rating", r.rating,
                "review_count", r.reviewCount,
                "status", s.isOpen(r) ? "open" : "closed",
                "start_time", r.startTime,
                "finish_time", r.finishTime,
                "extreme_export_time", dateTime(closing.minusMinutes(r.exportInterval)),
                "extreme_boooking_time", dateTime(closing.minusMinutes(r.bookingInterval)),
                "minimal_order", price(r.minimalOrder),
                "delivery_minimal_order", price(r.deliveryMinimalOrder),
                "liked_count", s.likeCount(r.id),
                "booking", bookingShort(s.booking(user, r.id)));
    }

    Map<String, Object> userAddress(Store.Address a) {
        return obj("id", a.id, "lat", String.valueOf(a.lat), "long", String.valueOf(a.lng), "address", a.address,
                "flat", a.flat, "intercom", a.intercom, "porch", a.porch, "floor", a.floor);
    }

    static Map<String, Object> noAddress() {
        return obj("id", 0, "lat", "0", "long", "0", "address", "", "flat", null, "intercom", null, "porch", null, "floor", null);
    }

    /** app.model.Cart */
    Map<String, Object> cart(Store.Cart c) {
        Store.Totals t = s.totals(c);
        Store.User owner = c.ownerId == null ? null : s.users.get(c.ownerId);
        Seed.Rest r = c.restaurantId == 0 ? null : s.restaurants.get(c.restaurantId);
        List<Object> promotions = new ArrayList<>();
        if (!c.promoCode.isEmpty()) {
            promotions.add(obj("id", 1, "description", "Promo code " + c.promoCode + ": -" + c.promoAmount + "% (" + price(t.promoDiscount).get("value") + ")"));
        }
        if (t.bonus > 0) promotions.add(obj("id", 2, "description", "Bonus points: -" + t.bonus));
        List<Object> recommended = new ArrayList<>();
        if (r != null) {
            for (Seed.Category cat : r.categories) {
                Set<Integer> tree = s.categoryTree(cat.id);
                boolean used = false;
                for (Store.Line l : c.lines) for (int id : s.products.get(l.productId).categories) if (tree.contains(id)) used = true;
                if (!used) recommended.add(category(cat));
            }
        }
        Store.Address delivery = c.cartType == Store.DELIVERY ? s.selectedAddress(owner) : null;
        List<Object> products = cartProducts(c.lines);
        // The delivery fee goes as cart product 2, the way the cart screen looks for it.
        if (c.cartType == Store.DELIVERY && r != null) {
            products.add(obj("id", 2, "cartItemId", 0, "restaurantId", r.id, "name", "Delivery", "image", "",
                    "categories", new ArrayList<>(), "price", price(t.delivery), "originalPrice", price(t.delivery),
                    "weight", "", "totalWeight", 0, "quantity", 1, "additionalFields", "", "ingredients", "",
                    "active", true, "combination", false, "isGift", false, "modifications", new ArrayList<>()));
        }
        return obj(
                "restaurant", r == null ? null : restaurantInCart(r, owner),
                "products", products,
                "promotions", promotions,
                "recommended_categories", recommended,
                "count", t.count,
                "cost", price(t.cost),
                "full_cost", price(t.full),
                "tips_max", s.seed.tips.max,
                "tips_min", s.seed.tips.min,
                "tips_percent", c.tipsPercent,
                "tips_cost", price(t.tips),
                "weight", t.weight,
                "invitationId", "",
                "key", c.key,
                "promo_code", obj("code", c.promoCode, "amount", c.promoCode.isEmpty() ? 0 : c.promoAmount),
                "delivery", delivery == null ? null : userAddress(delivery),
                "bonus", t.bonus > 0 ? obj("bonus_points", t.bonus, "bonus_text", t.bonus + " bonus points pay for this order") : null,
                "promo_message", c.promoMessage,
                "cart_type", c.cartType,
                "type", r == null ? flags(new Seed.Types()) : flags(r.types));
    }

    Map<String, Object> city() {
        Seed.City c = s.seed.city;
        return obj("id", c.id, "name", c.name, "lat", c.lat, "long", c.lng);
    }

    /** app.model.Profile */
    Map<String, Object> profile(Store.User u) {
        List<Object> addresses = new ArrayList<>();
        for (Store.Address a : u.addresses) addresses.add(userAddress(a));
        int balance = s.bonusBalance(u);
        int level = s.bonusLevel(u);
        Seed.Level lv = s.seed.bonus.levels.isEmpty() ? null : s.seed.bonus.levels.get(level);
        return obj(
                "id", u.id,
                "name", u.name,
                "avatar", u.avatar,
                "phone", u.phone,
                "push_notifications", u.push,
                "email", u.email,
                "city", city(),
                "need_confirm", false,
                "tips_default", u.tipsDefault,
                "tips_max", s.seed.tips.max,
                "tips_min", s.seed.tips.min,
                "promo_code", u.registered() ? obj("code", s.friendCode(u), "amount", s.seed.friendPromoAmount) : null,
                "group", u.registered() ? 1 : 30,
                "address", addresses,
                "bonus_points", balance,
                "max_bonus_points", balance,
                "bonus_accounts", new ArrayList<>(List.of(obj("name", "Bonus points", "amount", balance))),
                "bonus_level", level,
                "discount_card", u.registered() ? String.format("%08d", u.id) : "",
                "bonus_level_name", lv == null ? "" : lv.name,
                // Hex without "#": the profile and home screens parse "#" + this value.
                "bonus_level_color", lv == null ? "" : lv.color.replace("#", ""),
                "sex", u.sex,
                "bdate", u.bdate);
    }

    static String statusText(Store.Order o) {
        switch (o.status) {
            case "created": return "Waiting for payment";
            case "error_pay": return "Payment failed";
            case "validation": return "Waiting for the restaurant";
            case "paid": return "Paid";
            case "canceled_by_user": return "Cancelled by you";
            default: return o.status;
        }
    }

    static String appStatus(Store.Order o) {
        if (o.status.startsWith("canceled") || o.status.contains("rejected")) return "canceled";
        if (o.status.equals("paid") || o.status.equals("approved")) return "approved";
        return o.status;
    }

    Map<String, Object> deliveryParams(Store.Order o) {
        return obj("deliveryAddress", o.deliveryAddress == null ? noAddress() : userAddress(o.deliveryAddress));
    }

    /** app.model.Order */
    Map<String, Object> order(Store.Order o) {
        Seed.Rest r = s.restaurants.get(o.restaurantId);
        Store.User u = s.users.get(o.userId);
        return obj(
                "id", String.valueOf(o.id),
                "restaurant", restaurantShort(r, u, 0),
                "items", cartProducts(o.lines),
                "refunded_items", new ArrayList<>(),
                "type", o.type,
                "persons", o.persons,
                "visit_at", dateTime(o.visitAt),
                "cost", price(o.cost),
                "comment", o.comment,
                "name", o.name,
                "response", o.response,
                "phone", o.phone,
                "number", o.number,
                "status", o.status,
                "status_change_at", dateTime(o.statusChangeAt),
                "payment", o.paid ? "paid" : "unpaid",
                "review", o.review != null,
                "invitations", o.invitations,
                "delivery", deliveryParams(o),
                "app_status", appStatus(o),
                "reviews", o.review,
                "tips_cost", price(o.tips));
    }

    /** app.model.OrderListItem */
    Map<String, Object> orderListItem(Store.Order o) {
        Seed.Rest r = s.restaurants.get(o.restaurantId);
        return obj(
                "id", String.valueOf(o.id),
                "number", o.number,
                "restaurant", restaurantInfo(r, s.users.get(o.userId)),
                "visit_at", dateTime(o.visitAt),
                "persons", o.persons,
                "cost", price(o.cost),
                "type", o.type,
                "status", o.status,
                "status_description", statusText(o),
                "status_change_at", dateTime(o.statusChangeAt),
                "app_status", appStatus(o),
                "delivery", deliveryParams(o));
    }

    Map<String, Object> news(Seed.NewsItem n) {
        return obj("id", n.id, "date", n.date, "title", n.title, "subtitle", n.subtitle, "text", n.text,
                "image", url(n.image), "action", n.action, "action_text", n.actionText, "action_id", n.actionId);
    }

    Map<String, Object> bonusItem(Store.BonusEntry e) {
        return obj("id", String.valueOf(e.id), "date", dateTime(e.date), "title", e.title, "sum", e.sum, "cur", s.seed.currency);
    }

    Map<String, Object> shareLink(Store.Share sh) {
        String link = root + "s/" + sh.code;
        return obj("short_link", link, "qr_image", link + "/qr.svg", "qr_image_raster", link + "/qr.svg",
                "message", sh.title, "uuid", sh.code);
    }
}
