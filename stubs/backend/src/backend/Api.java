/*
 * Stand-in for the app's backend, used by the tests and the README's start command (not the real
 * server). This file: the endpoints the app's jobs call (ApiService and PanelApiService), with
 * the paths, verbs, parameters and headers ApiService declares. Each one reads the request and
 * the stored state, changes the state through Store and answers through Views.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    interface Handler {
        Object handle(Req r);
    }

    /** An answer sent as it is, without the BaseResponse envelope. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        final String location;
        final Object json;

        Raw(int status, String contentType, byte[] body, String location, Object json) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
            this.json = json;
        }

        static Raw json(Object value) {
            return new Raw(200, null, null, null, value);
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8), null, null);
        }

        static Raw redirect(String url) {
            return new Raw(302, "text/html; charset=UTF-8", new byte[0], url, null);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** One request: its path parameters, query, headers and body, and the caller found from them. */
    final class Req {
        final String method;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, String> query;
        final Map<String, String> headers;
        final String rawBody;
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        String message = "";
        private JsonObject body;

        Req(String method, Map<String, String> query, Map<String, String> headers, String rawBody) {
            this.method = method;
            this.query = query;
            this.headers = headers;
            this.rawBody = rawBody == null ? "" : rawBody;
        }

        String header(String name) {
            String v = headers.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v.trim();
        }

        Store.User user() {
            return s.userByToken(header("Auth-Token"));
        }

        Store.User requireUser() {
            Store.User u = user();
            if (u == null) throw ApiError.unauthorized();
            return u;
        }

        Store.User requireRegistered() {
            Store.User u = requireUser();
            if (!u.registered()) throw ApiError.forbidden("Sign in with your phone number first");
            return u;
        }

        Store.Cart cart(boolean create) {
            return s.cartFor(user(), header("Cart"), create);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v.trim();
        }

        int qInt(String name, int dflt) {
            String v = q(name);
            return v.isEmpty() ? dflt : Store.parseInt(name, v);
        }

        double qDouble(String name) {
            String v = q(name);
            if (v.isEmpty()) return 0;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw ApiError.invalid(name, name + " must be a number");
            }
        }

        int pathInt(String name) {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw ApiError.notFound("No " + name + " " + path.get(name));
            }
        }

        boolean hasBody() {
            return !rawBody.trim().isEmpty();
        }

        JsonObject body() {
            if (body == null) {
                if (!hasBody()) throw ApiError.invalid("body", "The request has no JSON body");
                try {
                    JsonElement e = JsonParser.parseString(rawBody);
                    if (!e.isJsonObject()) throw ApiError.invalid("body", "The body must be a JSON object");
                    body = e.getAsJsonObject();
                } catch (JsonSyntaxException e) {
                    throw ApiError.invalid("body", "The body is not valid JSON");
                }
            }
            return body;
        }

        String str(String name) {
            JsonElement e = body().get(name);
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return e.getAsString();
            return e.toString();
        }

        String required(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) throw ApiError.invalid(name, name + " is required");
            return v.trim();
        }

        int bodyInt(String name, int dflt) {
            String v = str(name);
            return v == null || v.trim().isEmpty() ? dflt : Store.parseInt(name, v);
        }

        double bodyDouble(String name) {
            String v = required(name);
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw ApiError.invalid(name, name + " must be a number");
            }
        }

        boolean bodyBool(String name) {
            String v = required(name).toLowerCase(Locale.ROOT);
            if (v.equals("true") || v.equals("1")) return true;
            if (v.equals("false") || v.equals("0")) return false;
            throw ApiError.invalid(name, name + " must be true or false");
        }

        List<Integer> bodyInts(String name) {
            List<Integer> out = new ArrayList<>();
            JsonElement e = body().get(name);
            if (e == null || e.isJsonNull()) return out;
            if (!e.isJsonArray()) throw ApiError.invalid(name, name + " must be a list of ids");
            for (JsonElement x : (JsonArray) e) {
                try {
                    out.add(x.getAsInt());
                } catch (RuntimeException ex) {
                    throw ApiError.invalid(name, name + " must be a list of ids");
                }
            }
            return out;
        }

        Map<String, String> bodyMap() {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : body().entrySet()) {
                JsonElement v = e.getValue();
                m.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            return m;
        }

        /** One page of a list, 1-based as the app's "page" and "per-page" parameters count. */
        <T> List<T> page(List<T> all, int defaultPerPage) {
            int perPage = Math.max(1, Math.min(1000, qInt("per-page", defaultPerPage)));
            int page = Math.max(1, qInt("page", 1));
            int from = (page - 1) * perPage;
            responseHeaders.put("X-Pagination-Total-Count", String.valueOf(all.size()));
            responseHeaders.put("X-Pagination-Page-Count", String.valueOf((all.size() + perPage - 1) / perPage));
            responseHeaders.put("X-Pagination-Current-Page", String.valueOf(page));
            responseHeaders.put("X-Pagination-Per-Page", String.valueOf(perPage));
            if (from >= all.size()) return new ArrayList<>();
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final Store s;
    final Views v;
    private final BackendServer server;
    private final String root;

    Api(BackendServer server, Store store, Views views, String root) {
        this.server = server;
        this.s = store;
        this.v = views;
        this.root = root;
        authRoutes();
        profileRoutes();
        cartRoutes();
        catalogueRoutes();
        orderRoutes();
        otherRoutes();
    }

    private void on(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h));
    }

    /** Finds the route for a path below the server root ("v2/cart", "panel/v1/push", ...). */
    Object dispatch(String method, String path, Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), m.group(i + 1));
            return route.handler.handle(r);
        }
        if (pathKnown) throw new ApiError(405, method + " is not allowed on /" + path);
        throw ApiError.notFound("No endpoint /" + path);
    }

    // ---- sign-in ----

    private void authRoutes() {
        on("POST", "v2/auth/send-code", r -> {
            String phone = r.required("phone");
            String code = s.sendCode(phone);
            server.log("SMS code for " + phone + ": " + code);
            return Views.obj("phone", phone, "expires_in", Store.CODE_LIFETIME_MS / 1000);
        });
        on("POST", "v2/auth/check-code", r -> {
            Store.User caller = r.user();
            Store.User u;
            if (!r.hasBody()) {
                // getAuthToken: a new session for the caller, or a guest when there is none.
                u = caller != null ? caller : s.newUser();
            } else {
                u = s.checkCode(r.required("phone"), r.required("code"));
                if (caller != null) s.mergeGuest(caller, u);
                s.cartFor(u, r.header("Cart"), false);
                server.log("User " + u.id + " signed in with " + u.phone);
            }
            return Views.obj("token", s.issueToken(u), "city_id", String.valueOf(u.cityId), "terms", u.registered());
        });
        on("POST", "v2/auth/check-token", r -> r.user() != null);
        on("POST", "v2/push", r -> {
            Store.User u = r.requireUser();
            String token = r.required("token");
            String type = r.str("type") == null ? "fcm" : r.str("type");
            u.pushTokens.remove(type + ":" + token);
            u.pushTokens.add(type + ":" + token);
            return true;
        });
        on("POST", "panel/v1/push", r -> {
            String token = r.required("token");
            s.panelPushTokens.add(new String[]{r.header("Auth-Token"), token});
            server.log("Panel push token stored for panel session '" + r.header("Auth-Token") + "'");
            return true;
        });
    }

    // ---- profile and addresses ----

    private Store.User self(Req r) {
        Store.User u = r.requireUser();
        int id = r.pathInt("userId");
        if (id != 0 && id != u.id) throw ApiError.forbidden("This is another user's profile");
        return u;
    }

    private void profileRoutes() {
        on("GET", "v2/users/{userId}", r -> v.profile(self(r)));
        on("PATCH", "v2/users/{userId}", r -> {
            Store.User u = self(r);
            s.editProfile(u, r.bodyMap());
            return v.profile(u);
        });
        on("DELETE", "v2/users/0/delete", r -> {
            Store.User u = r.requireUser();
            s.deleteUser(u);
            server.log("User " + u.id + " deleted");
            return true;
        });
        on("GET", "v2/delivery", r -> {
            Store.User u = r.requireUser();
            Seed.Rest rest = s.restaurant(r.qInt("restaurant_id", 0));
            List<Object> out = new ArrayList<>();
            for (Store.Address a : u.addresses) if (s.delivers(rest, a.lat, a.lng)) out.add(v.userAddress(a));
            return out;
        });
        on("POST", "v2/delivery/add", r -> {
            Store.User u = r.requireUser();
            s.saveAddress(u, r.bodyDouble("lat"), r.bodyDouble("long"), r.str("apartment"), r.str("code"),
                    r.str("ladderNumber"), r.str("floor"), r.str("address"), r.bodyInt("address_id", 0));
            return true;
        });
        on("POST", "v2/delivery/delete", r -> {
            s.deleteAddress(r.requireUser(), r.required("id"));
            return true;
        });
        on("GET", "v2/bonus", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.BonusEntry e : u.bonus) out.add(v.bonusItem(e));
            return r.page(out, 20);
        });
        on("POST", "v2/analytics/get", r -> {
            Map<String, String> e = r.bodyMap();
            if (e.getOrDefault("event_name", "").isEmpty()) throw ApiError.invalid("event_name", "event_name is required");
            Store.User u = r.user();
            e.put("user_id", u == null ? "" : String.valueOf(u.id));
            s.events.add(e);
            r.message = "Event " + e.get("event_name") + " stored as #" + s.events.size();
            return null;
        });
    }

    // ---- cart ----

    private void cartRoutes() {
        on("GET", "v2/cart", r -> v.cart(r.cart(true)));
        on("POST", "v2/cart", r -> {
            Store.Cart c = r.cart(true);
            s.addToCart(c, Store.parseInt("product_id", r.required("product_id")), r.bodyInt("quantity", 1),
                    r.bodyInt("setquantity", 0), r.bodyInts("modifications"), r.bodyInt("cart_item_id", 0),
                    r.bodyInt("cart_type", 0), r.qInt("delivery", 0));
            return v.cart(c);
        });
        on("DELETE", "v2/cart/{productId}", r -> {
            Store.Cart c = r.cart(true);
            s.removeFromCart(c, r.pathInt("productId"), r.qInt("setquantity", 0), r.qInt("cart_item_id", 0));
            return v.cart(c);
        });
        on("DELETE", "v2/cart", r -> {
            Store.Cart c = r.cart(true);
            s.clearCart(c);
            if (r.qInt("delivery", 0) == 1 && c.cartType == 0) c.cartType = Store.DELIVERY;
            return v.cart(c);
        });
        on("POST", "v2/cart/promo/apply", r -> {
            JsonObject b = r.body();
            if (b.has("code")) {
                Store.Cart c = r.cart(true);
                s.applyPromo(c, r.user(), r.str("code"));
                return v.cart(c);
            }
            if (b.has("bonus")) {
                Store.User u = r.requireRegistered();
                Store.Cart c = r.cart(true);
                s.applyBonus(c, u, r.required("bonus"));
                return v.cart(c);
            }
            throw ApiError.invalid("code", "Send a promo code or a bonus amount");
        });
        on("POST", "v2/cart/tips/{amount}", r -> {
            Store.Cart c = r.cart(true);
            s.setTips(c, Store.parseInt("amount", r.path.get("amount")));
            return v.cart(c);
        });
        on("GET", "v2/cart/type", r -> {
            Store.Cart c = r.cart(true);
            s.setCartType(c, r.qInt("cart_type", 0));
            return c.cartType;
        });
    }

    // ---- reference data, restaurants and products ----

    private void catalogueRoutes() {
        on("GET", "v2/config", r -> {
            if (r.q("version").isEmpty()) throw ApiError.invalid("version", "version is required");
            JsonObject c = s.seed.config.deepCopy();
            c.addProperty("city_id", s.seed.city.id);
            for (JsonElement page : c.getAsJsonArray("onbording")) {
                JsonObject p = page.getAsJsonObject();
                p.addProperty("image", v.url(p.get("image").getAsString()));
            }
            return c;
        });
        on("GET", "v2/customer-agreement", r -> terms(s.seed.terms.customerAgreement));
        on("GET", "v2/personal-data-processing-consent", r -> terms(s.seed.terms.personalDataConsent));
        on("GET", "v2/kitchens", r -> {
            List<Object> out = new ArrayList<>();
            for (Seed.Kitchen k : s.seed.kitchens) {
                if (s.restaurants.values().stream().anyMatch(x -> x.kitchens.contains(k.id))) {
                    out.add(Views.obj("icon", v.url(k.icon), "id", k.id, "name", k.name));
                }
            }
            return out;
        });
        on("GET", "v2/tags", r -> {
            List<Object> out = new ArrayList<>();
            for (Seed.Tag t : s.seed.tags) {
                if (s.restaurants.values().stream().anyMatch(x -> x.tags.contains(t.id))) {
                    out.add(Views.obj("id", t.id, "name", t.name, "image", v.url(t.image)));
                }
            }
            return out;
        });
        on("GET", "v2/cities/location", r -> {
            double lat = r.qDouble("lat"), lng = r.qDouble("long");
            Seed.City c = s.seed.city;
            if (Store.distanceKm(c.lat, c.lng, lat, lng) > c.radiusKm) throw ApiError.notFound("No city serves this place yet");
            return Raw.json(Views.obj("city", v.city()));
        });
        on("GET", "v2/news", r -> {
            List<Object> out = newsList(s.seed.news, r.q("news_id"));
            return r.query.containsKey("page") || r.query.containsKey("per-page") ? r.page(out, 10) : out;
        });
        on("GET", "v2/news/promo", r -> r.page(newsList(s.seed.promos, ""), 10));
        on("GET", "v2/restaurants", r -> restaurantList(r, new ArrayList<>(s.restaurants.values())));
        on("GET", "v2/restaurants/liked", r -> {
            Store.User u = r.requireUser();
            Set<Integer> ids = new LinkedHashSet<>(u.likedRestaurants);
            for (int p : u.likedProducts) ids.add(s.productRestaurant.get(p));
            List<Seed.Rest> list = new ArrayList<>();
            for (int id : ids) list.add(s.restaurants.get(id));
            return restaurantList(r, list);
        });
        on("GET", "v2/restaurants/search", this::search);
        on("GET", "v2/restaurants/{id}", r -> v.restaurantInfo(s.restaurant(r.pathInt("id")), r.user()));
        on("POST", "v2/restaurants/{id}/check", r -> {
            Store.User u = r.requireUser();
            Seed.Rest rest = s.restaurant(r.pathInt("id"));
            return v.bookingInfo(s.book(u, rest, r.str("name"), r.bodyInt("persons", 0), r.str("visit_at")));
        });
        on("GET", "v2/restaurants/{id}/check", r -> {
            Store.User u = r.requireUser();
            Seed.Rest rest = s.restaurant(r.pathInt("id"));
            Store.Booking b = s.booking(u, rest.id);
            if (b == null) throw ApiError.notFound("No booking at " + rest.name);
            return v.bookingInfo(b);
        });
        on("POST", "v2/restaurants/{id}/like", r -> {
            Store.User u = r.requireUser();
            Seed.Rest rest = s.restaurant(r.pathInt("id"));
            if (r.bodyBool("like")) u.likedRestaurants.add(rest.id);
            else u.likedRestaurants.remove(rest.id);
            List<Object> avatars = new ArrayList<>();
            for (Store.User x : s.users.values()) if (x.likedRestaurants.contains(rest.id) && !x.avatar.isEmpty()) avatars.add(x.avatar);
            return Views.obj("restaurant_id", String.valueOf(rest.id), "like", u.likedRestaurants.contains(rest.id),
                    "liked_count", s.likeCount(rest.id), "liked", avatars);
        });
        on("GET", "v2/products", this::products);
        on("GET", "v2/products/allliked", r -> {
            Store.User u = r.requireUser();
            int restId = r.qInt("restaurant_id", 0);
            Store.Cart cart = r.cart(false);
            List<Object> out = new ArrayList<>();
            for (int id : u.likedProducts) {
                Seed.Product p = s.products.get(id);
                if (p.active && (restId == 0 || s.productRestaurant.get(id) == restId)) out.add(v.product(p, u, cart));
            }
            return r.page(out, 1000);
        });
        on("POST", "v2/products/{productId}/like", r -> {
            Store.User u = r.requireUser();
            Seed.Product p = s.product(r.pathInt("productId"));
            if (r.bodyBool("like")) u.likedProducts.add(p.id);
            else u.likedProducts.remove(p.id);
            return Views.obj("productId", p.id, "like", u.likedProducts.contains(p.id));
        });
    }

    private Object terms(Seed.Doc d) {
        return Views.obj("title", d.title, "text", d.text);
    }

    private List<Object> newsList(List<Seed.NewsItem> items, String id) {
        List<Seed.NewsItem> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing((Seed.NewsItem n) -> Store.parseDateTime("date", n.date)).reversed());
        List<Object> out = new ArrayList<>();
        for (Seed.NewsItem n : sorted) if (id.isEmpty() || n.id.equals(id)) out.add(v.news(n));
        if (!id.isEmpty() && out.isEmpty()) throw ApiError.notFound("News " + id + " not found");
        return out;
    }

    /** The restaurant list with the app's filters (kitchen, tag, delivery), sort and paging. */
    private Object restaurantList(Req r, List<Seed.Rest> from) {
        Store.User u = r.user();
        double lat = r.qDouble("lat"), lng = r.qDouble("long");
        if ((lat == 0 || lng == 0) && !r.q("address").isEmpty() && u != null) {
            for (Store.Address a : u.addresses) {
                if (a.address.equalsIgnoreCase(r.q("address"))) {
                    lat = a.lat;
                    lng = a.lng;
                }
            }
        }
        boolean located = lat != 0 && lng != 0;
        String sort = r.q("sort");
        if (!sort.isEmpty() && !sort.equals("rating") && !sort.equals("distance") && !sort.equals("favorite")) {
            throw ApiError.invalid("sort", "sort must be rating, distance or favorite");
        }
        if (sort.equals("distance") && !located) throw ApiError.invalid("lat", "Sorting by distance needs lat and long");
        List<String> kitchens = new ArrayList<>();
        for (String kitchen : r.q("kitchen").split(",")) {
            if (kitchen.trim().isEmpty()) continue;
            if (s.seed.kitchens.stream().noneMatch(k -> k.id.equals(kitchen.trim()))) throw ApiError.invalid("kitchen", "Unknown kitchen " + kitchen.trim());
            kitchens.add(kitchen.trim());
        }
        List<String> tags = new ArrayList<>();
        for (String t : r.q("tag").split(",")) {
            if (t.trim().isEmpty()) continue;
            if (s.seed.tags.stream().noneMatch(x -> x.id.equals(t.trim()))) throw ApiError.invalid("tag", "Unknown tag " + t.trim());
            tags.add(t.trim());
        }
        boolean delivery = r.qInt("delivery", 0) == 1;
        List<Seed.Rest> list = new ArrayList<>();
        for (Seed.Rest rest : from) {
            if (!kitchens.isEmpty() && kitchens.stream().noneMatch(rest.kitchens::contains)) continue;
            if (!tags.isEmpty() && tags.stream().noneMatch(rest.tags::contains)) continue;
            if (delivery && !(rest.types.delivery && (!located || s.delivers(rest, lat, lng)))) continue;
            list.add(rest);
        }
        final double la = lat, lo = lng;
        Map<Integer, Double> dist = new LinkedHashMap<>();
        for (Seed.Rest rest : list) dist.put(rest.id, located ? Store.distanceKm(la, lo, rest.lat, rest.lng) : 0.0);
        if (sort.equals("rating")) list.sort(Comparator.comparingDouble((Seed.Rest x) -> -x.rating));
        if (sort.equals("distance")) list.sort(Comparator.comparingDouble(x -> dist.get(x.id)));
        if (sort.equals("favorite")) {
            list.sort(Comparator.comparingInt((Seed.Rest x) -> u != null && u.likedRestaurants.contains(x.id) ? 0 : 1)
                    .thenComparingInt(x -> -s.likeCount(x.id)));
        }
        List<Object> out = new ArrayList<>();
        for (Seed.Rest rest : list) out.add(v.restaurantShort(rest, u, dist.get(rest.id)));
        return r.page(out, 20);
    }

    private Object search(Req r) {
        String q = r.q("q").toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw ApiError.invalid("q", "Type what to look for");
        Store.User u = r.user();
        Store.Cart cart = r.cart(false);
        double lat = r.qDouble("lat"), lng = r.qDouble("long");
        boolean located = lat != 0 && lng != 0;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Seed.Rest rest : s.restaurants.values()) {
            boolean restMatch = rest.name.toLowerCase(Locale.ROOT).contains(q)
                    || v.kitchenNames(rest).toLowerCase(Locale.ROOT).contains(q)
                    || v.tagNames(rest).toLowerCase(Locale.ROOT).contains(q);
            List<Object> found = new ArrayList<>();
            List<Object> all = new ArrayList<>();
            for (Seed.Product p : rest.products) {
                if (!p.active) continue;
                all.add(v.product(p, u, cart));
                String text = (p.name + " " + (p.ingredients == null ? "" : p.ingredients)).toLowerCase(Locale.ROOT);
                if (text.contains(q)) found.add(v.product(p, u, cart));
            }
            if (found.isEmpty() && !restMatch) continue;
            double d = located ? Store.distanceKm(lat, lng, rest.lat, rest.lng) : 0;
            out.add(Views.obj("id", rest.id, "name", rest.name, "image", v.url(rest.image), "address", rest.address,
                    "startTime", rest.startTime, "finishTime", rest.finishTime, "distance", Store.round2(d),
                    "products", found.isEmpty() ? all : found));
        }
        if (located) out.sort(Comparator.comparingDouble(m -> (Double) m.get("distance")));
        else out.sort(Comparator.comparing(m -> (String) m.get("name")));
        return out;
    }

    private Object products(Req r) {
        Store.User u = r.user();
        Store.Cart cart = r.cart(false);
        List<Seed.Product> list = new ArrayList<>();
        String linkId = r.q("link_id");
        if (!linkId.isEmpty()) {
            Store.Share sh = s.shares.get(linkId);
            if (sh == null) throw ApiError.notFound("Link " + linkId + " not found");
            if (sh.target.equals("product")) list.add(s.products.get(Integer.parseInt(sh.id)));
            for (Store.Line l : sh.lines) list.add(s.products.get(l.productId));
        } else {
            if (r.q("restaurant_id").isEmpty()) throw ApiError.invalid("restaurant_id", "restaurant_id is required");
            Seed.Rest rest = s.restaurant(r.qInt("restaurant_id", 0));
            Set<Integer> cats = null;
            if (!r.q("category_id").isEmpty()) {
                int catId = r.qInt("category_id", 0);
                Integer owner = s.categoryRestaurant.get(catId);
                if (owner == null || owner != rest.id) throw ApiError.notFound("Category " + catId + " not found at " + rest.name);
                cats = s.categoryTree(catId);
            }
            String q = r.q("q").toLowerCase(Locale.ROOT);
            for (Seed.Product p : rest.products) {
                if (!p.active) continue;
                if (cats != null && p.categories.stream().noneMatch(cats::contains)) continue;
                String text = (p.name + " " + (p.ingredients == null ? "" : p.ingredients)).toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && !text.contains(q)) continue;
                list.add(p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Seed.Product p : list) out.add(v.product(p, u, cart));
        return r.page(out, 20);
    }

    // ---- orders and payment ----

    private void orderRoutes() {
        on("POST", "v2/orders", r -> {
            Store.User u = r.requireRegistered();
            Store.Order o = s.createOrder(u, r.cart(false), r.bodyMap());
            server.log("Order " + o.id + " (" + o.number + ") created for user " + u.id);
            return v.order(o);
        });
        on("GET", "v2/orders/active", r -> {
            Store.User u = r.requireUser();
            List<Object> formalized = new ArrayList<>(), active = new ArrayList<>();
            for (Store.Order o : ordersOf(u)) {
                if (Store.isFinal(o.status)) continue;
                (Store.awaitsPayment(o.status) ? formalized : active).add(v.orderListItem(o));
            }
            return Views.obj("formalizedOrders", formalized, "activeOrders", active, "invitations", new ArrayList<>(), "newInvitations", 0);
        });
        on("GET", "v2/orders/history", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Order o : ordersOf(u)) if (Store.isFinal(o.status)) out.add(v.orderListItem(o));
            return r.page(out, 20);
        });
        on("GET", "v2/orders/{orderId}", r -> v.order(s.order(r.requireUser(), r.path.get("orderId"))));
        on("PUT", "v2/orders/{orderId}/repeat", r -> {
            Store.User u = r.requireUser();
            Store.Order o = s.order(u, r.path.get("orderId"));
            s.repeatOrder(o, s.cartFor(u, r.header("Cart"), true));
            return true;
        });
        on("PUT", "v2/orders/{orderId}/cancel", r -> v.order(s.cancelOrder(s.order(r.requireUser(), r.path.get("orderId")))));
        on("POST", "v2/orders/{orderId}/invitation", r -> {
            Store.User u = r.requireRegistered();
            Store.Order o;
            try {
                o = s.orders.get(Integer.parseInt(r.path.get("orderId")));
            } catch (NumberFormatException e) {
                o = null;
            }
            if (o == null) throw ApiError.notFound("Order " + r.path.get("orderId") + " not found");
            return v.order(s.joinOrder(o, u, r.cart(false), r.str("name"), r.str("comment")));
        });
        on("POST", "v2/orders/{orderId}/review", r -> {
            Store.User u = r.requireRegistered();
            Store.Order o = s.order(u, r.path.get("orderId"));
            int all = r.bodyInt("all", 0), speed = r.bodyInt("speed", 0), staff = r.bodyInt("staff", 0), quality = r.bodyInt("quality", 0);
            s.review(o, all, speed, staff, quality, r.str("comment"));
            return Views.obj("orderId", String.valueOf(o.id), "rating", Store.round2((all + speed + staff + quality) / 4.0),
                    "comment", Store.nz(r.str("comment")));
        });
        on("POST", "v2/order/{orderId}/paycash", r -> v.order(s.payOffline(s.order(r.requireRegistered(), r.path.get("orderId")), "cash")));
        on("POST", "v2/order/{orderId}/paycard", r -> v.order(s.payOffline(s.order(r.requireRegistered(), r.path.get("orderId")), "card_courier")));
        on("POST", "v2/payment/get-bindings", r -> {
            r.requireUser();
            return Views.obj("bindings", new ArrayList<>());
        });
        on("POST", "v2/payment/{orderId}/register-pre-auth", r -> {
            Store.User u = r.requireRegistered();
            Store.Order o = s.order(u, r.path.get("orderId"));
            s.checkPayable(o);
            String binding = r.hasBody() ? Store.nz(r.str("bindingId")) : "";
            if (!binding.isEmpty()) throw ApiError.invalid("bindingId", "No saved card " + binding);
            server.log("Payment page opened for order " + o.id);
            return Views.obj("orderId", String.valueOf(o.id), "formUrl", root + "payment/form/" + o.id, "redirect", null, "success", false);
        });
        // The payment page. Billing is not reachable here, so it ends on the failure address
        // PaymentActivity looks for, unless a test marked the order paid (BackendServer.markPaid).
        on("GET", "v2/payment/form/{orderId}", r -> {
            Store.Order o;
            try {
                o = s.orders.get(Integer.parseInt(r.path.get("orderId")));
            } catch (NumberFormatException e) {
                o = null;
            }
            if (o == null) throw ApiError.notFound("Order " + r.path.get("orderId") + " not found");
            if (o.paid) return Raw.redirect(root + "payment/payment-success?orderId=" + o.id);
            s.paymentFailed(o);
            return Raw.redirect(root + "payment/payment-failure?orderId=" + o.id);
        });
        on("GET", "v2/payment/payment-failure", r -> Raw.html(page("Payment failed",
                "Order " + r.q("orderId") + " was not paid: online payment is not available in this stand-in.")));
        on("GET", "v2/payment/payment-success", r -> Raw.html(page("Payment received", "Order " + r.q("orderId") + " is paid.")));
    }

    private List<Store.Order> ordersOf(Store.User u) {
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : s.orders.values()) if (o.userId == u.id) out.add(0, o);
        return out;
    }

    // ---- short links and images ----

    private void otherRoutes() {
        on("POST", "v2/short-link/share-{target}", r -> {
            String target = r.path.get("target");
            String id = r.hasBody() ? Store.nz(r.str("id")) : "";
            Store.Share sh = s.share(target, id, target.equals("cart") ? r.cart(false) : null);
            server.log("Short link " + sh.code + " made for " + target + " " + id);
            return v.shareLink(sh);
        });
        on("GET", "v2/s/{code}", r -> {
            Store.Share sh = s.shares.get(r.path.get("code"));
            if (sh == null) throw ApiError.notFound("Link not found");
            return Raw.html(page(sh.title, "Open the app to see this " + sh.target + "."));
        });
        on("GET", "v2/s/{code}/qr.svg", r -> {
            Store.Share sh = s.shares.get(r.path.get("code"));
            if (sh == null) throw ApiError.notFound("Link not found");
            String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='240' height='40'><text x='4' y='24' font-size='12'>"
                    + escape(root + "s/" + sh.code) + "</text></svg>";
            return new Raw(200, "image/svg+xml", svg.getBytes(java.nio.charset.StandardCharsets.UTF_8), null, null);
        });
        on("GET", "v2/img/{name}", r -> {
            String name = r.path.get("name");
            if (!name.endsWith(".png")) throw ApiError.notFound("No image " + name);
            return new Raw(200, "image/png", BackendServer.placeholderPng(name.substring(0, name.length() - 4)), null, null);
        });
    }

    static String escape(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }
}
