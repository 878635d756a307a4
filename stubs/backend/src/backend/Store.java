/*
 * Stand-in for the app's backend, used by the tests and the README's start command (not the real
 * server). This file: the state, kept in memory and seeded from data/backend-seed.json, and the
 * rules that change it (sign-in codes and tokens, profiles, carts and their totals, orders,
 * likes, addresses, bookings, short links, bonus points). Callers hold the Store's lock.
 */
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Store {
    static final int BOOKING = 10, EXPORT = 20, VISIT = 30, DELIVERY = 40;
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    static final int CODE_ATTEMPTS = 5;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern BDATE = Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}$");

    final Seed seed;
    final ZoneId zone = ZoneId.systemDefault();
    final Map<Integer, Seed.Rest> restaurants = new LinkedHashMap<>();
    final Map<Integer, Seed.Product> products = new LinkedHashMap<>();
    final Map<Integer, Integer> productRestaurant = new HashMap<>();
    final Map<Integer, Seed.Category> categories = new HashMap<>();
    final Map<Integer, Integer> categoryRestaurant = new HashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, PendingCode> codes = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Share> shares = new HashMap<>();
    final Map<String, Booking> bookings = new HashMap<>();
    final List<Map<String, String>> events = new ArrayList<>();
    final List<String[]> panelPushTokens = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1, nextOrderId = 1, nextAddressId = 1, nextBonusId = 1;

    static final class User {
        int id;
        String phone = "";
        String name = "";
        String email = "";
        String avatar = "";
        boolean push = true;
        int sex;
        String bdate = "";
        int tipsDefault;
        int cityId;
        int selectedAddressId;
        final List<Address> addresses = new ArrayList<>();
        final Set<Integer> likedProducts = new LinkedHashSet<>();
        final Set<Integer> likedRestaurants = new LinkedHashSet<>();
        final List<BonusEntry> bonus = new ArrayList<>();
        final List<String> pushTokens = new ArrayList<>();

        boolean registered() {
            return !phone.isEmpty();
        }
    }

    static final class Address {
        int id;
        double lat, lng;
        String address = "", flat = "", intercom = "", porch = "", floor = "";

        Address copy() {
            Address a = new Address();
            a.id = id; a.lat = lat; a.lng = lng; a.address = address;
            a.flat = flat; a.intercom = intercom; a.porch = porch; a.floor = floor;
            return a;
        }
    }

    static final class BonusEntry {
        int id;
        ZonedDateTime date;
        String title;
        int sum;
    }

    static final class PendingCode {
        String code;
        long expiresAt;
        int attempts;
    }

    static final class Line {
        int id;
        int productId;
        int quantity;
        List<Integer> mods = new ArrayList<>();

        Line copy() {
            Line l = new Line();
            l.id = id; l.productId = productId; l.quantity = quantity; l.mods = new ArrayList<>(mods);
            return l;
        }
    }

    static final class Cart {
        String key;
        Integer ownerId;
        int restaurantId;
        int cartType;
        int tipsPercent;
        String promoCode = "";
        int promoAmount;
        String promoMessage = "";
        int bonusApplied;
        int nextLineId = 1;
        final List<Line> lines = new ArrayList<>();
    }

    static final class Totals {
        double full, promoDiscount, cost, tips, delivery;
        int bonus, count, weight;
    }

    static final class Order {
        int id;
        String number;
        int userId;
        int restaurantId;
        List<Line> lines = new ArrayList<>();
        String type;
        int persons;
        ZonedDateTime visitAt, statusChangeAt;
        double cost, tips;
        String comment = "", name = "", phone = "", email = "", tableNumber = "", response = "";
        String status = "created";
        String paymentMethod = "";
        boolean paid;
        int bonusSpent;
        Address deliveryAddress;
        Map<String, Object> review;
        final List<Map<String, Object>> invitations = new ArrayList<>();
    }

    static final class Share {
        String code, target, id, title;
        int restaurantId;
        List<Line> lines = new ArrayList<>();
    }

    static final class Booking {
        int userId, restaurantId, persons;
        String name, status;
        ZonedDateTime visitAt, statusChangeAt;
    }

    Store(Seed seed) {
        this.seed = seed;
        for (Seed.Rest r : seed.restaurants) {
            restaurants.put(r.id, r);
            for (Seed.Product p : r.products) {
                products.put(p.id, p);
                productRestaurant.put(p.id, r.id);
            }
            indexCategories(r.id, r.categories);
        }
    }

    private void indexCategories(int restId, List<Seed.Category> list) {
        for (Seed.Category c : list) {
            categories.put(c.id, c);
            categoryRestaurant.put(c.id, restId);
            indexCategories(restId, c.children);
        }
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(zone).withNano(0);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    // ---- users, codes and tokens ----

    static String phoneDigits(String phone) {
        if (phone == null) throw ApiError.invalid("phone", "Enter your phone number");
        String digits = phone.replaceAll("[\\s()+\\-]", "");
        if (!digits.matches("\\d{10,15}")) throw ApiError.invalid("phone", "Enter a valid phone number");
        return digits;
    }

    String sendCode(String phone) {
        String digits = phoneDigits(phone);
        PendingCode pc = new PendingCode();
        pc.code = String.valueOf(10000 + random.nextInt(90000));
        pc.expiresAt = System.currentTimeMillis() + CODE_LIFETIME_MS;
        codes.put(digits, pc);
        return pc.code;
    }

    User checkCode(String phone, String code) {
        String digits = phoneDigits(phone);
        PendingCode pc = codes.get(digits);
        if (pc == null) throw ApiError.invalid("code", "Request a code for this phone number first");
        if (System.currentTimeMillis() > pc.expiresAt) {
            codes.remove(digits);
            throw ApiError.invalid("code", "The code has expired, request a new one");
        }
        if (code == null || !code.trim().equals(pc.code)) {
            if (++pc.attempts >= CODE_ATTEMPTS) codes.remove(digits);
            throw ApiError.invalid("code", "Wrong code");
        }
        codes.remove(digits);
        for (User u : users.values()) if (u.phone.equals(digits)) return u;
        User u = newUser();
        u.phone = digits;
        if (seed.bonus.welcome > 0) addBonus(u, "Welcome bonus", seed.bonus.welcome);
        return u;
    }

    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.tipsDefault = seed.tips.dflt;
        u.cityId = seed.city.id;
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = randomHex(16);
        tokens.put(t, u.id);
        return t;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** A guest's cart, likes and addresses go over to the account it signs in to. */
    void mergeGuest(User guest, User into) {
        if (guest == null || guest == into || guest.registered()) return;
        into.likedProducts.addAll(guest.likedProducts);
        into.likedRestaurants.addAll(guest.likedRestaurants);
        for (Address a : guest.addresses) into.addresses.add(a);
        if (guest.selectedAddressId != 0) into.selectedAddressId = guest.selectedAddressId;
        Cart gc = cartOfUser(guest.id);
        if (gc != null) adoptCart(gc, into);
        tokens.values().removeIf(id -> id == guest.id);
        users.remove(guest.id);
    }

    /** Gives an unowned or guest cart to a user whose own cart is empty or missing. */
    void adoptCart(Cart c, User u) {
        Cart own = cartOfUser(u.id);
        if (own == c) return;
        if (c.lines.isEmpty()) return;
        if (own != null) {
            if (!own.lines.isEmpty()) return;
            carts.remove(own.key);
        }
        c.ownerId = u.id;
    }

    void deleteUser(User u) {
        tokens.values().removeIf(id -> id == u.id);
        Cart c = cartOfUser(u.id);
        if (c != null) carts.remove(c.key);
        users.remove(u.id);
    }

    void addBonus(User u, String title, int sum) {
        BonusEntry e = new BonusEntry();
        e.id = nextBonusId++;
        e.date = now();
        e.title = title;
        e.sum = sum;
        u.bonus.add(0, e);
    }

    int bonusBalance(User u) {
        int s = 0;
        for (BonusEntry e : u.bonus) s += e.sum;
        return s;
    }

    double paidTotal(User u) {
        double s = 0;
        for (Order o : orders.values()) if (o.userId == u.id && o.paid) s += o.cost;
        return s;
    }

    int bonusLevel(User u) {
        double paid = paidTotal(u);
        int level = 0;
        for (int i = 0; i < seed.bonus.levels.size(); i++) if (paid >= seed.bonus.levels.get(i).from) level = i;
        return level;
    }

    String friendCode(User u) {
        return "FRIEND" + u.id;
    }

    void editProfile(User u, Map<String, String> f) {
        String name = f.containsKey("name") ? f.get("name").trim() : u.name;
        if (name.length() > 64) throw ApiError.invalid("name", "The name is too long");
        if (f.containsKey("phone") && !f.get("phone").isEmpty()
                && !phoneDigits(f.get("phone")).equals(u.phone)) {
            throw ApiError.invalid("phone", "A new phone number is confirmed by signing in with it");
        }
        int cityId = u.cityId;
        if (f.containsKey("city_id")) {
            cityId = parseInt("city_id", f.get("city_id"));
            if (cityId != seed.city.id) throw ApiError.invalid("city_id", "Unknown city");
        }
        String email = f.containsKey("email") ? f.get("email").trim() : u.email;
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) throw ApiError.invalid("email", "Enter a valid e-mail");
        boolean push = u.push;
        if (f.containsKey("push_notifications")) {
            String v = f.get("push_notifications");
            if (!v.equals("0") && !v.equals("1")) throw ApiError.invalid("push_notifications", "Must be 0 or 1");
            push = v.equals("1");
        }
        int sex = f.containsKey("sex") ? parseInt("sex", f.get("sex")) : u.sex;
        if (sex < 0 || sex > 2) throw ApiError.invalid("sex", "Must be 0, 1 or 2");
        String bdate = f.containsKey("bdate") ? f.get("bdate").trim() : u.bdate;
        if (!bdate.isEmpty()) {
            if (!BDATE.matcher(bdate).matches()) throw ApiError.invalid("bdate", "Use the form yyyy-mm-dd");
            String[] p = bdate.split("-");
            try {
                LocalDate d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
                if (d.isAfter(LocalDate.now(zone))) throw ApiError.invalid("bdate", "The birthday is in the future");
            } catch (java.time.DateTimeException e) {
                throw ApiError.invalid("bdate", "No such date");
            }
        }
        int tips = f.containsKey("tips_default") ? parseInt("tips_default", f.get("tips_default")) : u.tipsDefault;
        checkTips("tips_default", tips);
        u.name = name;
        u.cityId = cityId;
        u.email = email;
        u.push = push;
        u.sex = sex;
        u.bdate = bdate;
        u.tipsDefault = tips;
        if (f.containsKey("avatar")) u.avatar = f.get("avatar").trim();
    }

    void checkTips(String field, int tips) {
        if (tips < seed.tips.min || tips > seed.tips.max) {
            throw ApiError.invalid(field, "Tips go from " + seed.tips.min + " to " + seed.tips.max + "%");
        }
    }

    static int parseInt(String field, String v) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(field, field + " must be a whole number");
        }
    }

    // ---- catalogue ----

    Seed.Rest restaurant(int id) {
        Seed.Rest r = restaurants.get(id);
        if (r == null) throw ApiError.notFound("Restaurant " + id + " not found");
        return r;
    }

    Seed.Product product(int id) {
        Seed.Product p = products.get(id);
        if (p == null) throw ApiError.notFound("Product " + id + " not found");
        return p;
    }

    static boolean allows(Seed.Rest r, int type) {
        switch (type) {
            case BOOKING: return r.types.booking;
            case EXPORT: return r.types.export;
            case VISIT: return r.types.visit;
            case DELIVERY: return r.types.delivery;
            default: return false;
        }
    }

    static int typeCode(String type) {
        switch (type == null ? "" : type) {
            case "booking": return BOOKING;
            case "export": return EXPORT;
            case "visit": return VISIT;
            case "delivery": return DELIVERY;
            default: return 0;
        }
    }

    static String typeName(int code) {
        switch (code) {
            case BOOKING: return "booking";
            case VISIT: return "visit";
            case DELIVERY: return "delivery";
            default: return "export";
        }
    }

    /** The first type a restaurant serves, in the app's order: booking, visit, delivery, export. */
    static int firstType(Seed.Rest r) {
        for (int t : new int[]{BOOKING, VISIT, DELIVERY, EXPORT}) if (allows(r, t)) return t;
        return EXPORT;
    }

    boolean isOpen(Seed.Rest r) {
        LocalTime now = LocalTime.now(zone);
        LocalTime s = LocalTime.parse(r.startTime), f = LocalTime.parse(r.finishTime);
        return s.isBefore(f) ? !now.isBefore(s) && now.isBefore(f) : !now.isBefore(s) || now.isBefore(f);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    boolean delivers(Seed.Rest r, double lat, double lng) {
        return r.types.delivery && distanceKm(r.lat, r.lng, lat, lng) <= r.deliveryRadiusKm;
    }

    /** The category and every category below it. */
    Set<Integer> categoryTree(int id) {
        Set<Integer> out = new LinkedHashSet<>();
        Seed.Category c = categories.get(id);
        if (c != null) collect(c, out);
        return out;
    }

    private void collect(Seed.Category c, Set<Integer> out) {
        out.add(c.id);
        for (Seed.Category ch : c.children) collect(ch, out);
    }

    int likeCount(int restaurantId) {
        int n = 0;
        for (User u : users.values()) if (u.likedRestaurants.contains(restaurantId)) n++;
        return n;
    }

    // ---- carts ----

    Cart cartOfUser(int userId) {
        for (Cart c : carts.values()) if (c.ownerId != null && c.ownerId == userId) return c;
        return null;
    }

    Cart newCart(String key, User owner) {
        Cart c = new Cart();
        c.key = key == null || key.isEmpty() ? randomHex(12) : key;
        c.ownerId = owner == null ? null : owner.id;
        c.tipsPercent = owner == null ? seed.tips.dflt : owner.tipsDefault;
        carts.put(c.key, c);
        return c;
    }

    /**
     * A signed-in caller's cart is the user's; otherwise the one named by the Cart header, made
     * when the header names none yet. A signed-in user with an empty cart takes over the anonymous
     * cart the header names.
     */
    Cart cartFor(User user, String cartHeader, boolean create) {
        Cart byHeader = cartHeader == null || cartHeader.isEmpty() ? null : carts.get(cartHeader);
        if (user != null) {
            if (byHeader != null && byHeader.ownerId == null) adoptCart(byHeader, user);
            Cart c = cartOfUser(user.id);
            if (c == null && create) c = newCart(null, user);
            return c;
        }
        if (byHeader != null && byHeader.ownerId == null) return byHeader;
        if (!create) return null;
        return newCart(byHeader == null ? cartHeader : null, null);
    }

    double unitPrice(Line l) {
        Seed.Product p = products.get(l.productId);
        double v = p.price;
        for (Seed.ModGroup g : p.modifications) for (Seed.ModItem i : g.items) if (l.mods.contains(i.id)) v += i.price;
        return v;
    }

    /**
     * A delivery cart also carries the restaurant's delivery fee (the app reads it as cart product
     * 2), free once the dishes cost the restaurant's delivery threshold; the fee is in the full
     * cost and the cost, and not in the tips.
     */
    Totals totals(Cart c) {
        Totals t = totals(c.lines, c.promoAmount, c.bonusApplied, c.tipsPercent);
        if (c.cartType != DELIVERY || c.lines.isEmpty()) return t;
        Seed.Rest r = restaurants.get(c.restaurantId);
        t.delivery = t.cost < r.deliveryMinimalOrder ? r.paidDelivery : 0;
        t.full = round2(t.full + t.delivery);
        t.cost = round2(t.cost + t.delivery);
        return t;
    }

    Totals totals(List<Line> lines, int promoPercent, int bonus, int tipsPercent) {
        Totals t = new Totals();
        for (Line l : lines) {
            t.full += unitPrice(l) * l.quantity;
            t.count += l.quantity;
            t.weight += products.get(l.productId).weightGrams * l.quantity;
        }
        t.full = round2(t.full);
        t.promoDiscount = round2(t.full * promoPercent / 100.0);
        t.bonus = (int) Math.max(0, Math.min(bonus, Math.floor(t.full - t.promoDiscount)));
        t.cost = round2(t.full - t.promoDiscount - t.bonus);
        t.tips = round2(t.cost * tipsPercent / 100.0);
        return t;
    }

    /** Checks chosen modifier ids against the product's groups and returns them sorted. */
    static List<Integer> checkMods(Seed.Product p, List<Integer> chosen) {
        List<Integer> out = new ArrayList<>();
        Set<Integer> left = new LinkedHashSet<>(chosen == null ? Collections.emptyList() : chosen);
        for (Seed.ModGroup g : p.modifications) {
            int n = 0;
            for (Seed.ModItem i : g.items) {
                if (left.remove(i.id)) {
                    out.add(i.id);
                    n++;
                }
            }
            if (g.mandatory && n == 0) throw ApiError.invalid("modifications", "Choose " + g.name.toLowerCase(Locale.ROOT) + " for " + p.name);
            if (!g.multiple && n > 1) throw ApiError.invalid("modifications", "Only one " + g.name.toLowerCase(Locale.ROOT) + " can be chosen for " + p.name);
        }
        if (!left.isEmpty()) throw ApiError.invalid("modifications", "Modifier " + left.iterator().next() + " does not belong to " + p.name);
        Collections.sort(out);
        return out;
    }

    /**
     * Adds a product line or changes its quantity. With setQuantity 1 the quantity is the line's new
     * quantity, otherwise it is added to it; a line that drops to 0 goes away.
     */
    void addToCart(Cart c, int productId, int quantity, int setQuantity, List<Integer> mods, int cartItemId, int cartType, int delivery) {
        Seed.Product p = product(productId);
        if (setQuantity == 1 && quantity == 0 && (mods == null || mods.isEmpty())) {
            // Setting 0 without modifiers takes the line (or every line of the product) out.
            if (cartItemId > 0 || c.lines.stream().anyMatch(l -> l.productId == productId)) removeFromCart(c, productId, 0, cartItemId);
            return;
        }
        if (!p.active) throw ApiError.conflict(p.name + " is not available now");
        int restId = productRestaurant.get(productId);
        if (!c.lines.isEmpty() && c.restaurantId != restId) {
            throw ApiError.conflict("The cart holds dishes from " + restaurants.get(c.restaurantId).name + ". Clear it to order from another restaurant");
        }
        List<Integer> sorted = checkMods(p, mods);
        Line line = null;
        if (cartItemId > 0) {
            line = lineById(c, cartItemId);
            if (line.productId != productId) throw ApiError.invalid("cart_item_id", "Cart line " + cartItemId + " holds another product");
        }
        Line same = null;
        for (Line l : c.lines) if (l != line && l.productId == productId && l.mods.equals(sorted)) same = l;
        boolean merge = line != null && !line.mods.equals(sorted) && same != null;
        int base = merge ? line.quantity + same.quantity : line != null ? line.quantity : same != null ? same.quantity : 0;
        int next = setQuantity == 1 ? quantity : base + quantity;
        if (next < 0) throw ApiError.invalid("quantity", "The quantity cannot go below zero");
        if (next > 99) throw ApiError.invalid("quantity", "At most 99 of one dish");
        if (merge) {
            c.lines.remove(line);
            line = same;
        } else if (line != null) {
            line.mods = sorted;
        } else {
            line = same;
        }
        if (line == null && next > 0) {
            line = new Line();
            line.id = c.nextLineId++;
            line.productId = productId;
            line.mods = sorted;
            c.lines.add(line);
        }
        if (line != null) {
            line.quantity = next;
            if (next == 0) c.lines.remove(line);
        }
        if (!c.lines.isEmpty()) {
            Seed.Rest r = restaurants.get(restId);
            c.restaurantId = restId;
            int wanted = cartType != 0 ? cartType : delivery == 1 ? DELIVERY : c.cartType;
            if (allows(r, wanted)) c.cartType = wanted;
            else if (!allows(r, c.cartType)) c.cartType = firstType(r);
        }
        afterChange(c);
    }

    Line lineById(Cart c, int id) {
        for (Line l : c.lines) if (l.id == id) return l;
        throw ApiError.notFound("Cart line " + id + " not found");
    }

    /**
     * Takes a product out: one line, or every line of it. setquantity is the same flag as on add,
     * and the app's removals all send it as 1.
     */
    void removeFromCart(Cart c, int productId, int setQuantity, int cartItemId) {
        product(productId);
        if (setQuantity < 0) throw ApiError.invalid("setquantity", "The quantity cannot go below zero");
        List<Line> targets = new ArrayList<>();
        if (cartItemId > 0) {
            Line l = lineById(c, cartItemId);
            if (l.productId != productId) throw ApiError.invalid("cart_item_id", "Cart line " + cartItemId + " holds another product");
            targets.add(l);
        } else {
            for (Line l : c.lines) if (l.productId == productId) targets.add(l);
        }
        if (targets.isEmpty()) throw ApiError.notFound("Product " + productId + " is not in the cart");
        c.lines.removeAll(targets);
        afterChange(c);
    }

    void clearCart(Cart c) {
        c.lines.clear();
        afterChange(c);
    }

    private void afterChange(Cart c) {
        if (c.lines.isEmpty()) {
            c.restaurantId = 0;
            c.promoCode = "";
            c.promoAmount = 0;
            c.promoMessage = "";
            c.bonusApplied = 0;
        } else if (c.bonusApplied > 0) {
            c.bonusApplied = totals(c).bonus;
        }
    }

    void setCartType(Cart c, int type) {
        if (type != BOOKING && type != EXPORT && type != VISIT && type != DELIVERY) {
            throw ApiError.invalid("cart_type", "Cart type must be 10, 20, 30 or 40");
        }
        if (c.restaurantId != 0) {
            Seed.Rest r = restaurants.get(c.restaurantId);
            if (!allows(r, type)) throw ApiError.invalid("cart_type", r.name + " does not serve " + typeName(type) + " orders");
        }
        c.cartType = type;
    }

    void applyPromo(Cart c, User user, String code) {
        String k = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        if (k.isEmpty()) throw ApiError.invalid("code", "Enter a promo code");
        if (c.lines.isEmpty()) throw ApiError.invalid("code", "Add dishes to the cart first");
        int amount = -1;
        for (Seed.Promo p : seed.promoCodes) {
            if (p.code.equalsIgnoreCase(k)) {
                if (p.restaurantId != 0 && p.restaurantId != c.restaurantId) {
                    throw ApiError.invalid("code", "The code " + p.code + " works only at " + restaurants.get(p.restaurantId).name);
                }
                amount = p.amount;
            }
        }
        if (amount < 0) {
            for (User u : users.values()) {
                if (u.registered() && friendCode(u).equals(k)) {
                    if (user != null && user.id == u.id) throw ApiError.invalid("code", "Your own code is for your friends");
                    amount = seed.friendPromoAmount;
                }
            }
        }
        if (amount < 0) throw ApiError.invalid("code", "Promo code " + k + " not found");
        c.promoCode = k;
        c.promoAmount = amount;
        c.promoMessage = "Promo code " + k + " gives " + amount + "% off";
        afterChange(c);
    }

    void applyBonus(Cart c, User u, String amountText) {
        int amount = parseInt("bonus", amountText);
        if (amount < 0) throw ApiError.invalid("bonus", "The amount cannot be negative");
        if (amount > bonusBalance(u)) throw ApiError.invalid("bonus", "You have " + bonusBalance(u) + " bonus points");
        if (c.lines.isEmpty() && amount > 0) throw ApiError.invalid("bonus", "Add dishes to the cart first");
        c.bonusApplied = amount;
        afterChange(c);
    }

    void setTips(Cart c, int percent) {
        checkTips("amount", percent);
        c.tipsPercent = percent;
    }

    // ---- addresses ----

    Address saveAddress(User u, double lat, double lng, String flat, String intercom, String porch, String floor, String text, int addressId) {
        if (text == null || text.trim().isEmpty()) throw ApiError.invalid("address", "Enter the address");
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180 || (lat == 0 && lng == 0)) {
            throw ApiError.invalid("lat", "The address has no valid coordinates");
        }
        Address a = null;
        if (addressId > 0) {
            for (Address x : u.addresses) if (x.id == addressId) a = x;
        }
        if (a == null) {
            a = new Address();
            a.id = nextAddressId++;
            u.addresses.add(a);
        }
        a.lat = lat;
        a.lng = lng;
        a.address = text.trim();
        a.flat = nz(flat);
        a.intercom = nz(intercom);
        a.porch = nz(porch);
        a.floor = nz(floor);
        u.selectedAddressId = a.id;
        return a;
    }

    void deleteAddress(User u, String idText) {
        int id = parseInt("id", idText);
        boolean removed = u.addresses.removeIf(a -> a.id == id);
        if (!removed) throw ApiError.notFound("Address " + id + " not found");
        if (u.selectedAddressId == id) u.selectedAddressId = u.addresses.isEmpty() ? 0 : u.addresses.get(u.addresses.size() - 1).id;
    }

    Address selectedAddress(User u) {
        if (u == null) return null;
        for (Address a : u.addresses) if (a.id == u.selectedAddressId) return a;
        return null;
    }

    static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    // ---- orders ----

    static ZonedDateTime parseDateTime(String field, String v) {
        if (v == null || v.trim().isEmpty()) throw ApiError.invalid(field, "Choose the time");
        try {
            return OffsetDateTime.parse(v.trim(), DATE_TIME).toZonedDateTime();
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(v.trim()).toZonedDateTime();
            } catch (DateTimeParseException e2) {
                throw ApiError.invalid(field, "Use the form yyyy-MM-ddTHH:mm:ss+hhmm");
            }
        }
    }

    Order createOrder(User u, Cart c, Map<String, String> f) {
        if (!u.registered()) throw ApiError.forbidden("Sign in with your phone number to place an order");
        if (c == null || c.lines.isEmpty()) throw ApiError.invalid("cart", "The cart is empty");
        Seed.Rest r = restaurants.get(c.restaurantId);
        int type = typeCode(f.get("type"));
        if (type == 0) throw ApiError.invalid("type", "Order type must be booking, export, visit or delivery");
        if (!allows(r, type)) throw ApiError.invalid("type", r.name + " does not serve " + typeName(type) + " orders");
        ZonedDateTime visitAt = parseDateTime("visit_at", f.get("visit_at"));
        if (visitAt.isBefore(now().minusMinutes(5))) throw ApiError.invalid("visit_at", "This time has already passed");
        String personsText = nz(f.get("persons"));
        int persons = personsText.isEmpty() ? 1 : parseInt("persons", personsText);
        if (persons < 1 || persons > 50) throw ApiError.invalid("persons", "Persons go from 1 to 50");
        String table = nz(f.get("table_number"));
        if (type == VISIT && table.isEmpty()) throw ApiError.invalid("table_number", "Enter the table number");
        Totals t = totals(c);
        double minimum = type == DELIVERY ? r.deliveryMinimalOrder : r.minimalOrder;
        if (t.cost - t.delivery < minimum) throw ApiError.invalid("cart", "The minimum order at " + r.name + " is " + (int) minimum);
        Address delivery = null;
        if (type == DELIVERY) {
            String text = nz(f.get("address"));
            Address saved = null;
            for (Address a : u.addresses) if (!text.isEmpty() && a.address.equalsIgnoreCase(text)) saved = a;
            if (saved == null && text.isEmpty()) saved = selectedAddress(u);
            if (saved == null) throw ApiError.invalid("address", "Save the delivery address first");
            if (!delivers(r, saved.lat, saved.lng)) throw ApiError.invalid("address", r.name + " does not deliver to " + saved.address);
            delivery = saved.copy();
            if (!nz(f.get("apartment")).isEmpty()) delivery.flat = nz(f.get("apartment"));
            if (!nz(f.get("code")).isEmpty()) delivery.intercom = nz(f.get("code"));
            if (!nz(f.get("ladder_lumber")).isEmpty()) delivery.porch = nz(f.get("ladder_lumber"));
            if (!nz(f.get("floor")).isEmpty()) delivery.floor = nz(f.get("floor"));
        }
        String email = nz(f.get("email"));
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) throw ApiError.invalid("email", "Enter a valid e-mail");
        Order o = new Order();
        o.id = nextOrderId++;
        o.number = r.id + "-" + String.format("%04d", o.id);
        o.userId = u.id;
        o.restaurantId = r.id;
        for (Line l : c.lines) o.lines.add(l.copy());
        o.type = typeName(type);
        o.persons = persons;
        o.visitAt = visitAt.withZoneSameInstant(zone);
        o.cost = t.cost;
        o.tips = t.tips;
        o.comment = nz(f.get("comment"));
        o.name = nz(f.get("name")).isEmpty() ? u.name : nz(f.get("name"));
        o.phone = u.phone;
        o.email = email;
        o.tableNumber = table;
        o.deliveryAddress = delivery;
        o.bonusSpent = t.bonus;
        o.statusChangeAt = now();
        if (t.bonus > 0) addBonus(u, "Paid for order " + o.number, -t.bonus);
        orders.put(o.id, o);
        c.lines.clear();
        afterChange(c);
        return o;
    }

    Order order(User u, String idText) {
        int id;
        try {
            id = Integer.parseInt(idText);
        } catch (NumberFormatException e) {
            throw ApiError.notFound("Order " + idText + " not found");
        }
        Order o = orders.get(id);
        if (o == null || o.userId != u.id) throw ApiError.notFound("Order " + idText + " not found");
        return o;
    }

    static boolean isFinal(String status) {
        return status.equals("completed") || status.equals("rejected") || status.equals("auto_rejected")
                || status.equals("auto_rejected_twice") || status.startsWith("canceled");
    }

    static boolean awaitsPayment(String status) {
        return status.equals("created") || status.equals("error_pay");
    }

    void setStatus(Order o, String status) {
        o.status = status;
        o.statusChangeAt = now();
    }

    Order cancelOrder(Order o) {
        if (o.paid || !(awaitsPayment(o.status) || o.status.equals("validation") || o.status.equals("validation_twice"))) {
            throw ApiError.conflict("Order " + o.number + " can no longer be cancelled");
        }
        setStatus(o, "canceled_by_user");
        if (o.bonusSpent > 0) addBonus(users.get(o.userId), "Returned for cancelled order " + o.number, o.bonusSpent);
        return o;
    }

    /** Puts the order's dishes that are still on sale into the user's cart, in place of its content. */
    int repeatOrder(Order o, Cart c) {
        c.lines.clear();
        afterChange(c);
        Seed.Rest r = restaurants.get(o.restaurantId);
        for (Line l : o.lines) {
            Seed.Product p = products.get(l.productId);
            if (p == null || !p.active) continue;
            Line n = l.copy();
            n.id = c.nextLineId++;
            c.lines.add(n);
        }
        if (c.lines.isEmpty()) throw ApiError.conflict("None of the dishes of order " + o.number + " are on sale now");
        c.restaurantId = r.id;
        int type = typeCode(o.type);
        c.cartType = allows(r, type) ? type : firstType(r);
        return c.lines.size();
    }

    Order payOffline(Order o, String method) {
        Seed.Rest r = restaurants.get(o.restaurantId);
        if (method.equals("cash") && r.payCash == 0) throw ApiError.invalid("payment", r.name + " does not take cash");
        if (method.equals("card_courier") && r.payCard == 0) throw ApiError.invalid("payment", r.name + " does not take cards on delivery");
        if (!awaitsPayment(o.status)) throw ApiError.conflict("Order " + o.number + " is not waiting for payment");
        o.paymentMethod = method;
        setStatus(o, "validation");
        return o;
    }

    void checkPayable(Order o) {
        if (o.paid || !awaitsPayment(o.status)) throw ApiError.conflict("Order " + o.number + " is not waiting for payment");
    }

    /** The payment page was shown without a payment: billing answers unpaid. */
    void paymentFailed(Order o) {
        if (!o.paid && awaitsPayment(o.status)) setStatus(o, "error_pay");
    }

    void markPaid(Order o) {
        if (o.paid) return;
        o.paid = true;
        o.paymentMethod = "online";
        setStatus(o, "paid");
        int accrual = (int) Math.floor(o.cost * seed.bonus.accrualPercent / 100.0);
        if (accrual > 0) addBonus(users.get(o.userId), "Earned for order " + o.number, accrual);
    }

    Object review(Order o, int all, int speed, int staff, int quality, String comment) {
        if (!(o.paid || o.status.equals("completed"))) throw ApiError.conflict("Order " + o.number + " can be rated once it is paid");
        if (o.review != null) throw ApiError.conflict("Order " + o.number + " is already rated");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("all", checkRate("all", all));
        m.put("speed", checkRate("speed", speed));
        m.put("staff", checkRate("staff", staff));
        m.put("quality", checkRate("quality", quality));
        m.put("comment", nz(comment));
        o.review = m;
        return m;
    }

    private static int checkRate(String field, int v) {
        if (v < 1 || v > 5) throw ApiError.invalid(field, "Rates go from 1 to 5");
        return v;
    }

    Order joinOrder(Order o, User u, Cart c, String name, String comment) {
        if (isFinal(o.status) || o.paid) throw ApiError.conflict("Order " + o.number + " is closed");
        if (c == null || c.lines.isEmpty()) throw ApiError.invalid("cart", "The cart is empty");
        if (c.restaurantId != o.restaurantId) throw ApiError.conflict("The cart holds dishes from another restaurant");
        Totals t = totals(c);
        for (Line l : c.lines) {
            Line n = l.copy();
            n.id = 1000 * (o.invitations.size() + 1) + l.id;
            o.lines.add(n);
        }
        o.cost = round2(o.cost + t.cost);
        Map<String, Object> inv = new LinkedHashMap<>();
        inv.put("user_id", u.id);
        inv.put("name", nz(name).isEmpty() ? u.name : nz(name));
        inv.put("comment", nz(comment));
        o.invitations.add(inv);
        c.lines.clear();
        afterChange(c);
        return o;
    }

    // ---- bookings and short links ----

    Booking book(User u, Seed.Rest r, String name, int persons, String visitAt) {
        if (!r.types.booking) throw ApiError.invalid("restaurant_id", r.name + " does not take bookings");
        if (persons < 1 || persons > 50) throw ApiError.invalid("persons", "Persons go from 1 to 50");
        ZonedDateTime at = parseDateTime("visit_at", visitAt);
        if (at.isBefore(now())) throw ApiError.invalid("visit_at", "This time has already passed");
        Booking b = new Booking();
        b.userId = u.id;
        b.restaurantId = r.id;
        b.name = nz(name).isEmpty() ? u.name : nz(name);
        b.persons = persons;
        b.visitAt = at.withZoneSameInstant(zone);
        b.status = "validation_booking";
        b.statusChangeAt = now();
        bookings.put(u.id + ":" + r.id, b);
        return b;
    }

    Booking booking(User u, int restaurantId) {
        return u == null ? null : bookings.get(u.id + ":" + restaurantId);
    }

    Share share(String target, String id, Cart cart) {
        Share s = new Share();
        s.code = randomHex(4);
        s.target = target;
        s.id = id;
        switch (target) {
            case "product": {
                Seed.Product p = product(parseInt("id", id));
                s.restaurantId = productRestaurant.get(p.id);
                s.title = p.name + " at " + restaurants.get(s.restaurantId).name;
                break;
            }
            case "restaurant": {
                Seed.Rest r = restaurant(parseInt("id", id));
                s.restaurantId = r.id;
                s.title = r.name;
                break;
            }
            case "cart": {
                if (cart == null || cart.lines.isEmpty()) throw ApiError.invalid("id", "The cart is empty");
                s.restaurantId = cart.restaurantId;
                for (Line l : cart.lines) s.lines.add(l.copy());
                s.title = totals(cart).count + " dishes from " + restaurants.get(cart.restaurantId).name;
                break;
            }
            case "promocode": {
                s.title = "Promo code " + id;
                break;
            }
            default:
                throw ApiError.notFound("Nothing to share as " + target);
        }
        shares.put(s.code, s);
        return s;
    }
}
