// Stand-in for the consumer API (/api/...) and the ordering API (api/v2/orders, order status, cancel): shops,
// menus, coupons, rewards and contests come from stubserver-data.json; wallet, orders, ratings, claims,
// participations, SM cards, gift cards (the user's reward claims) and sample reviews are kept per signed-in user; a
// verified profile_deletion code deletes that profile. Errors use the {"error": {...}} shape the app parses.
package gr.dorvovik.box.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static gr.dorvovik.box.stubserver.StandInBackendServer.Reply;
import static gr.dorvovik.box.stubserver.StandInBackendServer.Request;
import static gr.dorvovik.box.stubserver.StandInBackendServer.error;
import static gr.dorvovik.box.stubserver.StandInBackendServer.json;
import static gr.dorvovik.box.stubserver.StandInBackendServer.payload;
import static gr.dorvovik.box.stubserver.StandInBackendStore.arrayOf;

final class ConsumerApiRoutes {

    /** Shop fields that only the stand-in reads; they are not part of the shop the app decodes. */
    private static final Set<String> INTERNAL_SHOP_FIELDS = new HashSet<>(Arrays.asList(
            "categories", "products", "offers", "location", "deliveryRadiusKm", "open", "autoAcceptSeconds", "sample"));

    private final StandInBackendServer server;
    private final StandInBackendStore store;

    ConsumerApiRoutes(StandInBackendServer server, StandInBackendStore store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        registerShops();
        registerGeneral();
        registerCoupons();
        registerContestsAndRewards();
        registerGiftCards();
        registerUser();
        registerSupermarketCards();
        registerPayment();
        registerOrders();
    }

    // ---- session -----------------------------------------------------------------------------------------------

    /** The guid of the user whose consumer-API token the request carries, or null. */
    private String guid(Request request) {
        String token = request.bearerToken();
        if (token == null) return null;
        synchronized (store) {
            return store.sessionTokens.get(token);
        }
    }

    private static Reply unauthorized() {
        return error(401, "UNAUTHORIZED", "Please sign in again.");
    }

    // ---- views -------------------------------------------------------------------------------------------------

    static boolean isOpen(JsonObject shop) {
        return !shop.has("open") || shop.get("open").getAsBoolean();
    }

    static boolean isAvailable(JsonObject item) {
        return !item.has("available") || item.get("available").getAsBoolean();
    }

    /** The shop as the app decodes it, for both the Retrofit (_id, vanity_url) and the Ktor (id, vanityUrl) models. */
    private JsonObject shopView(JsonObject shop) {
        JsonObject view = new JsonObject();
        for (String key : shop.keySet()) {
            if (!INTERNAL_SHOP_FIELDS.contains(key)) view.add(key, shop.get(key).deepCopy());
        }
        view.addProperty("id", shop.get("_id").getAsString());
        view.addProperty("vanity_url", shop.get("vanityUrl").getAsString());
        boolean open = isOpen(shop);
        view.addProperty("available", open);
        view.addProperty("isOpenForDelivery", open);
        view.addProperty("daasAvailability", open);
        view.addProperty("merchantConnected", open);
        // an open shop takes orders all day, every day; a closed one has no working hours
        JsonArray timetable = new JsonArray();
        for (String day : new String[] {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            JsonObject hours = new JsonObject();
            hours.addProperty("openingDeliveryHour", 0);
            hours.addProperty("openingDeliveryMinute", 0);
            hours.addProperty("closingDeliveryHour", 23);
            hours.addProperty("closingDeliveryMinute", 59);
            JsonArray workingHours = new JsonArray();
            workingHours.add(hours);
            JsonObject entry = new JsonObject();
            entry.addProperty("day", day);
            entry.addProperty("isOpen", open);
            entry.add("workingHoursArray", workingHours);
            // the shared module reads the same week as begin, end and weekdays (weekdays is required there)
            entry.addProperty("begin", "00:00");
            entry.addProperty("end", "23:59");
            JsonArray weekdays = new JsonArray();
            weekdays.add(day);
            entry.add("weekdays", weekdays);
            timetable.add(entry);
        }
        view.add("timetableV2", timetable);
        if (shop.has("timeSlotHours")) {
            // a shop that delivers in slots offers the next timeSlotHours hours, an hour each, from the next full hour (seconds)
            long start = (Instant.now().getEpochSecond() / 3600 + 1) * 3600;
            JsonArray slots = new JsonArray();
            for (int hour = 0; hour < shop.get("timeSlotHours").getAsInt(); hour++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("timeSlotStart", start + hour * 3600L);
                slot.addProperty("timeSlotEnd", start + (hour + 1) * 3600L);
                slot.addProperty("isAvailable", true);
                slots.add(slot);
            }
            view.add("timeslots", slots);
            view.addProperty("hasTimeSlots", true);
        }
        JsonObject location = shop.getAsJsonObject("location");
        if (location != null && view.has("address")) {
            JsonObject address = view.getAsJsonObject("address");
            address.add("latitude", location.get("latitude"));
            address.add("longitude", location.get("longitude"));
        }
        return view;
    }

    /** The category with this id, at the top of the shop's category tree or among the children of a supermarket's categories. */
    private JsonObject categoryOf(JsonObject shop, String categoryId) {
        return categoryIn(arrayOf(shop, "categories"), categoryId);
    }

    private static JsonObject categoryIn(JsonArray categories, String categoryId) {
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("_id").getAsString().equals(categoryId)) return category.getAsJsonObject();
            JsonObject child = categoryIn(arrayOf(category.getAsJsonObject(), "children"), categoryId);
            if (child != null) return child;
        }
        return null;
    }

    /** A product with its category object and collection type, as the menu routes return it. */
    private JsonObject productView(JsonObject shop, JsonObject product) {
        JsonObject view = product.deepCopy();
        view.remove("categoryId");
        view.addProperty("productId", product.get("_id").getAsString());
        view.add("collectionType", shop.get("collectionType"));
        boolean available = isAvailable(product) && isOpen(shop);
        view.addProperty("available", available);
        if (!view.has("enabled")) view.addProperty("enabled", true);
        if (!view.has("displayable")) view.addProperty("displayable", true);
        if (product.has("categoryId")) {
            JsonObject category = categoryOf(shop, product.get("categoryId").getAsString());
            if (category != null) view.add("category", category.deepCopy());
        }
        return view;
    }

    private JsonObject offerView(JsonObject shop, JsonObject offer) {
        JsonObject view = offer.deepCopy();
        view.add("collectionType", shop.get("collectionType"));
        view.addProperty("available", isAvailable(offer) && isOpen(shop));
        if (!view.has("enabled")) view.addProperty("enabled", true);
        return view;
    }

    /** The shop's products, or those of one category; a super category's are those of its sub-categories. */
    private JsonArray products(JsonObject shop, String categoryId) {
        JsonArray products = new JsonArray();
        for (JsonElement product : arrayOf(shop, "products")) {
            JsonObject object = product.getAsJsonObject();
            JsonObject category = object.has("categoryId") ? categoryOf(shop, object.get("categoryId").getAsString()) : null;
            if (categoryId == null || (object.has("categoryId") && object.get("categoryId").getAsString().equals(categoryId))
                    || (category != null && category.has("parent") && category.get("parent").getAsString().equals(categoryId))) {
                products.add(productView(shop, object));
            }
        }
        return products;
    }

    private JsonArray offers(JsonObject shop) {
        JsonArray offers = new JsonArray();
        for (JsonElement offer : arrayOf(shop, "offers")) offers.add(offerView(shop, offer.getAsJsonObject()));
        return offers;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("_id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private JsonObject shopOfCollectionType(Request request, String name) {
        try {
            return store.shopByCollectionType(Integer.parseInt(request.param(name)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject timestamp() {
        JsonObject extraInfo = new JsonObject();
        extraInfo.addProperty("timestamp", System.currentTimeMillis());
        return extraInfo;
    }

    private static JsonObject with(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the shop delivers to the point: within its delivery radius of its location. */
    static boolean deliversTo(JsonObject shop, Double lat, Double lng) {
        if (lat == null || lng == null) return false;
        JsonObject location = shop.getAsJsonObject("location");
        double radius = shop.has("deliveryRadiusKm") ? shop.get("deliveryRadiusKm").getAsDouble() : 0;
        return distanceKm(location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble(), lat, lng) <= radius;
    }

    private static Reply shopClosed(JsonObject shop) {
        return error(400, "SHOP_CLOSED", shop.get("name").getAsString() + " is closed at the moment.");
    }

    // ---- shops and menus ---------------------------------------------------------------------------------------

    private void registerShops() {
        server.route("GET", "api/shops", request -> {
            Double lat = number(request.query("latitude"));
            Double lng = number(request.query("longitude"));
            JsonArray shops = new JsonArray();
            for (JsonObject shop : store.shopsById.values()) {
                if (deliversTo(shop, lat, lng)) shops.add(shopView(shop));
            }
            JsonObject result = with("shops", shops);
            JsonObject location = new JsonObject();
            location.addProperty("latitude", lat);
            location.addProperty("longitude", lng);
            result.add("location", location);
            return payload(result);
        });
        server.route("GET", "api/shops/getShopsByLocation", request -> {
            String key = request.query("key");
            JsonArray shops = new JsonArray();
            for (JsonObject shop : store.shopsById.values()) {
                JsonElement locationKey = shop.get("locationKey");
                if (key == null || key.isEmpty() || (locationKey != null && locationKey.getAsString().equalsIgnoreCase(key))) {
                    shops.add(shopView(shop));
                }
            }
            return payload(with("shops", shops));
        });
        server.route("GET", "api/shops/findShopByVanityUrl", request -> {
            String vanityUrl = request.query("vanity_url");
            JsonObject shop = vanityUrl == null ? null : store.shopByVanityUrl(vanityUrl);
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            return payload(with("shop", shopView(shop)));
        });
        server.route("GET", "api/shops/{collectionType}/categories-offers-preview", request -> {
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            JsonObject result = new JsonObject();
            JsonArray categories = new JsonArray();
            for (JsonElement category : arrayOf(shop, "categories")) categories.add(category.deepCopy());
            result.add("categories", categories);
            result.add("products", products(shop, null));
            result.add("offers", offers(shop));
            return payload(result);
        });
        server.route("GET", "api/shops/{collectionType}/category/{categoryId}", request -> {
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            JsonObject result = new JsonObject();
            if (request.param("categoryId").equals("offers")) {
                // the offers page: the shop's offers, no products
                result.add("products", new JsonArray());
                result.add("offers", offers(shop));
                return payload(result, timestamp());
            }
            if (categoryOf(shop, request.param("categoryId")) == null) return error(404, "CATEGORY_NOT_FOUND", "This category could not be found.");
            result.add("products", products(shop, request.param("categoryId")));
            result.add("offers", new JsonArray());
            return payload(result, timestamp());
        });
        server.route("GET", "api/shops/getItems", request -> {
            Double collectionType = number(request.query("collectionType"));
            JsonObject shop = collectionType == null ? null : store.shopByCollectionType(collectionType.intValue());
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            JsonObject result = new JsonObject();
            JsonArray categories = new JsonArray();
            for (JsonElement category : arrayOf(shop, "categories")) categories.add(category.deepCopy());
            result.add("categories", categories);
            result.add("products", products(shop, null));
            result.add("offers", offers(shop));
            return payload(result, timestamp());
        });
        server.route("GET", "api/products/{id}", request -> {
            for (JsonObject shop : store.shopsById.values()) {
                JsonObject product = find(arrayOf(shop, "products"), request.param("id"));
                if (product != null) return payload(with("product", productView(shop, product)));
            }
            return error(404, "PRODUCT_NOT_FOUND", "This product could not be found.");
        });
        server.route("GET", "api/offers/details/{id}", request -> {
            for (JsonObject shop : store.shopsById.values()) {
                JsonObject offer = find(arrayOf(shop, "offers"), request.param("id"));
                if (offer != null) return payload(with("offer", offerView(shop, offer)));
            }
            return error(404, "OFFER_NOT_FOUND", "This offer could not be found.");
        });
        server.route("POST", "api/products/custom/price", request -> {
            // price of a product with its chosen options: base price plus the price of every chosen choice
            JsonObject body = request.json();
            String productId = body.has("productId") ? body.get("productId").getAsString()
                    : body.has("_id") ? body.get("_id").getAsString() : null;
            for (JsonObject shop : store.shopsById.values()) {
                JsonObject product = productId == null ? null : find(arrayOf(shop, "products"), productId);
                if (product == null) continue;
                int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 1;
                int price = unitPrice(product, body) * Math.max(quantity, 1);
                JsonObject data = new JsonObject();
                data.addProperty("price", price);
                data.addProperty("finalPrice", price);
                return payload(with("data", data));
            }
            return error(404, "PRODUCT_NOT_FOUND", "This product could not be found.");
        });
        server.route("GET", "api/items/grocery/{collectionType}", request -> {
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            String term = request.query("term") == null ? "" : request.query("term").toLowerCase(Locale.ROOT);
            JsonArray products = new JsonArray();
            for (JsonElement product : products(shop, null)) {
                if (product.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(term)) products.add(product);
            }
            JsonObject result = new JsonObject();
            result.add("products", products);
            result.add("offers", new JsonArray());
            return payload(result);
        });
        server.route("GET", "api/shops/{collectionType}/promo-products-offers", request -> {
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            String wanted = request.query("promoCampaigns") == null ? "" : request.query("promoCampaigns");
            JsonArray campaigns = new JsonArray();
            for (String name : wanted.split(",")) {
                if (name.isBlank()) continue;
                JsonArray products = new JsonArray();
                for (JsonElement product : products(shop, null)) {
                    if (arrayOf(product.getAsJsonObject(), "promoCampaigns").contains(new JsonPrimitive(name))) products.add(product);
                }
                JsonObject campaign = new JsonObject();
                campaign.addProperty("name", name);
                campaign.add("products", products);
                campaign.add("offers", new JsonArray());
                campaigns.add(campaign);
            }
            return payload(with("campaigns", campaigns));
        });
        server.route("GET", "api/shops/{collectionType}/daas-available", request -> {
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            if (!isOpen(shop)) return shopClosed(shop);
            Double lat = number(request.query("latitude"));
            Double lng = number(request.query("longitude"));
            if (lat != null && lng != null && !deliversTo(shop, lat, lng)) {
                return error(400, "DAAS_AREA_UNAVAILABLE", shop.get("name").getAsString() + " does not deliver to this address.");
            }
            JsonObject result = new JsonObject();
            result.addProperty("estimatedDelay", shop.has("deliveryEstimationTime") ? shop.get("deliveryEstimationTime").getAsInt() : 30);
            result.addProperty("message", "");
            return payload(result);
        });
        server.route("GET", "api/food/canDeliverToCoords/{shopId}/{lat}/{lng}", request -> {
            JsonObject shop = store.shopsById.get(request.param("shopId"));
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            JsonObject result = new JsonObject();
            result.addProperty("found", deliversTo(shop, number(request.param("lat")), number(request.param("lng"))));
            result.add("minimumAllowedDeliveryOrderTotalPrice", shop.get("minimumAllowedDeliveryOrderTotalPrice"));
            result.add("deliveryFees", new JsonArray());
            return payload(with("shops", result));
        });
        server.route("POST", "api/shops/{collectionType}/check-availability-products-offers", request -> {
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            if (!isOpen(shop)) return shopClosed(shop);
            JsonObject body = request.json();
            JsonArray products = new JsonArray();
            JsonArray offers = new JsonArray();
            List<String> unavailable = new ArrayList<>();
            for (JsonElement element : arrayOf(body, "products")) {
                JsonObject wanted = element.getAsJsonObject();
                String id = wanted.has("productId") && !wanted.get("productId").isJsonNull() ? wanted.get("productId").getAsString() : "";
                JsonObject product = find(arrayOf(shop, "products"), id);
                if (product == null || !isAvailable(product)) {
                    unavailable.add(wanted.has("name") && !wanted.get("name").isJsonNull() ? wanted.get("name").getAsString() : id);
                    continue;
                }
                JsonObject view = productView(shop, product);
                view.add("quantity", wanted.has("quantity") ? wanted.get("quantity") : new JsonPrimitive(1));
                view.add("selections", wanted.has("selections") ? wanted.get("selections") : new JsonArray());
                if (wanted.has("pseudoProductId")) view.add("pseudoProductId", wanted.get("pseudoProductId"));
                if (wanted.has("comments")) view.add("comments", wanted.get("comments"));
                products.add(view);
            }
            for (JsonElement element : arrayOf(body, "offers")) {
                JsonObject wanted = element.getAsJsonObject();
                String id = wanted.has("offerId") && !wanted.get("offerId").isJsonNull() ? wanted.get("offerId").getAsString() : "";
                JsonObject offer = find(arrayOf(shop, "offers"), id);
                if (offer == null || !isAvailable(offer)) {
                    unavailable.add(wanted.has("name") && !wanted.get("name").isJsonNull() ? wanted.get("name").getAsString() : id);
                    continue;
                }
                JsonObject view = offerView(shop, offer);
                if (wanted.has("pseudoOfferId")) view.add("pseudoOfferId", wanted.get("pseudoOfferId"));
                offers.add(view);
            }
            JsonObject result = new JsonObject();
            result.add("products", products);
            result.add("offers", offers);
            if (!unavailable.isEmpty()) {
                result.addProperty("notAvailableProductsMessage", "Not available at the moment: " + String.join(", ", unavailable));
            }
            return payload(result);
        });
        server.route("GET", "api/items", request -> {
            String term = request.query("term") == null ? "" : request.query("term").toLowerCase(Locale.ROOT);
            Double lat = number(request.query("latitude"));
            Double lng = number(request.query("longitude"));
            String vertical = request.query("businessVertical");
            return payload(with("shops", search(term, lat, lng, vertical)));
        });
        server.route("POST", "api/items/promo-products-offers", request -> {
            JsonObject body = request.json();
            Double lat = body.has("latitude") ? body.get("latitude").getAsDouble() : null;
            Double lng = body.has("longitude") ? body.get("longitude").getAsDouble() : null;
            return payload(with("shops", search("", lat, lng, null)));
        });
        server.route("GET", "api/ratings", request -> {
            Double collectionType = number(request.query("collectionType"));
            if (collectionType == null) return error(400, "INVALID_REQUEST", "collectionType is missing.");
            JsonArray ratings = new JsonArray();
            synchronized (store) {
                for (JsonObject rating : store.ratingsByCollectionType.getOrDefault(collectionType.intValue(), List.of())) ratings.add(rating);
            }
            return payload(with("ratings", ratings), timestamp());
        });
        server.route("POST", "api/ratings", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String friendlyId = body.has("orderFriendlyId") ? body.get("orderFriendlyId").getAsString() : "";
            synchronized (store) {
                JsonObject order = store.ordersByFriendlyId.get(friendlyId);
                if (order == null || !guid.equals(order.get("userGuid").getAsString())) {
                    return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                }
                if (order.has("rating") && !order.get("rating").isJsonNull()) {
                    return error(400, "ORDER_ALREADY_RATED", "This order has already been rated.");
                }
                order.add("rating", body.get("rating"));
                JsonObject user = store.usersByGuid.get(guid);
                JsonObject rating = new JsonObject();
                rating.addProperty("orderFriendlyId", friendlyId);
                rating.add("rating", body.get("rating"));
                rating.add("deliveryRating", body.get("deliveryRating"));
                rating.add("products", body.has("products") ? body.get("products") : new JsonArray());
                rating.add("collectionType", order.getAsJsonObject("shop").get("collectionType"));
                rating.add("firstName", user == null ? null : user.get("firstName"));
                rating.add("lastName", user == null ? null : user.get("lastName"));
                rating.addProperty("createdStamp", Instant.now().toString());
                store.ratingsByCollectionType.computeIfAbsent(rating.get("collectionType").getAsInt(), key -> new ArrayList<>()).add(0, rating);
                return payload(rating, timestamp());
            }
        });
        server.route("GET", "api/checkout-info", request -> {
            Double collectionType = number(request.query("collectionType"));
            JsonObject shop = collectionType == null ? null : store.shopByCollectionType(collectionType.intValue());
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            JsonObject result = new JsonObject();
            result.add("deliveryFee", shop.has("deliveryFee") ? shop.get("deliveryFee") : new JsonPrimitive(0));
            result.addProperty("serviceFee", 0);
            result.add("minimumAllowedDeliveryOrderTotalPrice", shop.get("minimumAllowedDeliveryOrderTotalPrice"));
            result.add("paymentMethods", paymentMethods(shop));
            return payload(result);
        });
    }

    private static JsonArray paymentMethods(JsonObject shop) {
        JsonArray methods = new JsonArray();
        if (!shop.has("card") || shop.get("card").getAsBoolean()) methods.add("card");
        if (!shop.has("cash") || shop.get("cash").getAsBoolean()) methods.add("cash");
        return methods;
    }

    /** Search results per shop: products whose name holds the term, from shops that deliver to the point. */
    private JsonArray search(String term, Double lat, Double lng, String vertical) {
        JsonArray results = new JsonArray();
        for (JsonObject shop : store.shopsById.values()) {
            if (lat != null && lng != null && !deliversTo(shop, lat, lng)) continue;
            if (vertical != null && !vertical.isEmpty() && shop.has("businessVertical")
                    && !shop.get("businessVertical").getAsString().equalsIgnoreCase(vertical)) continue;
            JsonArray products = new JsonArray();
            for (JsonElement product : products(shop, null)) {
                if (product.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(term)) products.add(product);
            }
            boolean shopMatches = shop.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term);
            if (products.isEmpty() && !shopMatches) continue;
            JsonObject result = new JsonObject();
            result.add("shopId", shop.get("_id"));
            result.add("collectionType", shop.get("collectionType"));
            result.add("products", products);
            result.add("offers", new JsonArray());
            result.addProperty("shopScore", shopMatches ? 1.0 : 0.5);
            result.addProperty("showOnShopsResult", true);
            results.add(result);
        }
        return results;
    }

    /**
     * Product price plus the changeInPrice (cents) of each chosen choice: the request's optionsSelected (at the top or
     * per selection) or its checked choices, looked up in the data's selections.
     */
    private static int unitPrice(JsonObject product, JsonObject request) {
        int price = product.has("finalPrice") ? product.get("finalPrice").getAsInt() : product.get("price").getAsInt();
        List<String> chosen = new ArrayList<>();
        for (JsonElement option : arrayOf(request, "optionsSelected")) chosen.add(idOf(option));
        for (JsonElement selection : arrayOf(request, "selections")) {
            JsonObject object = selection.getAsJsonObject();
            for (JsonElement option : arrayOf(object, "optionsSelected")) chosen.add(idOf(option));
            for (JsonElement option : arrayOf(object, "choices")) {
                JsonObject choice = option.getAsJsonObject();
                if (choice.has("checked") && choice.get("checked").getAsBoolean()) chosen.add(idOf(choice));
            }
        }
        for (JsonElement known : arrayOf(product, "selections")) {
            for (JsonElement option : arrayOf(known.getAsJsonObject(), "choices")) {
                JsonObject choice = option.getAsJsonObject();
                if (chosen.contains(choice.get("_id").getAsString()) && choice.has("changeInPrice")) {
                    price += choice.get("changeInPrice").getAsInt();
                }
            }
        }
        return price;
    }

    private static String idOf(JsonElement choice) {
        JsonElement id = choice.isJsonObject() ? choice.getAsJsonObject().get("_id") : null;
        return id == null || id.isJsonNull() ? "" : id.getAsString();
    }

    // ---- general content ---------------------------------------------------------------------------------------

    private void registerGeneral() {
        server.route("GET", "api/banners", request -> payload(with("promoBanners", store.array("banners").deepCopy())));
        server.route("GET", "api/banners/{slug}", request -> banner("slug", request.param("slug")));
        server.route("GET", "api/promos/banner/{promoId}", request -> banner("_id", request.param("promoId")));
        // the marketing service's inbox (the MoEngage stand-in fetches it): the messages sent to this device
        server.route("GET", "moengage/inbox", request -> json(200, with("messages", store.array("inboxMessages").deepCopy())));
        server.route("GET", "api/discover-filters", request -> payload(with("discoverFilters", store.array("discoverFilters").deepCopy())));
        server.route("GET", "api/box/discoverItems", request -> {
            JsonObject discover = store.data.has("discoverItems") ? store.data.getAsJsonObject("discoverItems").deepCopy() : new JsonObject();
            return payload(discover);
        });
        server.route("GET", "api/home", request -> payload(with("navigatorItems", store.array("navigatorItems").deepCopy())));
        server.route("GET", "api/box/loyalty/campaigns", request -> payload(with("campaigns", store.array("loyaltyCampaigns").deepCopy())));
        server.route("GET", "api/promos/campaigns", request -> payload(with("promoCampaigns", store.array("promoCampaigns").deepCopy())));
        server.route("GET", "api/sections", request -> payload(with("sections", store.array("sections").deepCopy())));
        server.route("GET", "api/promo-coupons/explore", request -> {
            // the first coupon marked for exploring that the user has not put in the wallet yet
            String guid = guid(request);
            for (JsonObject coupon : store.couponsByCode.values()) {
                if (!coupon.has("explore") || !coupon.get("explore").getAsBoolean()) continue;
                if (guid != null && store.user(guid).wallet.containsKey(coupon.get("code").getAsString().toUpperCase())) continue;
                JsonObject result = new JsonObject();
                result.add("coupon", couponView(coupon, null, true));
                result.add("userSegments", new JsonArray());
                return payload(result);
            }
            return payload(new JsonObject());
        });
    }

    private Reply banner(String field, String value) {
        for (JsonElement banner : store.array("banners")) {
            JsonObject object = banner.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) return payload(with("promoBanner", object.deepCopy()));
        }
        return error(404, "PROMO_NOT_FOUND", "This promotion could not be found.");
    }

    // ---- coupons -----------------------------------------------------------------------------------------------

    /** The coupon as both models decode it; the data's internal fields (shops, explore) are left out. */
    private static JsonObject couponView(JsonObject coupon, JsonObject walletEntry, boolean available) {
        JsonObject view = coupon.deepCopy();
        view.remove("shops");
        view.remove("explore");
        view.addProperty("available", available);
        if (walletEntry != null && walletEntry.has("redemptionDate")) view.add("redemptionDate", walletEntry.get("redemptionDate"));
        return view;
    }

    private static boolean isExpired(JsonObject coupon) {
        return coupon.has("expirationDate") && Instant.parse(coupon.get("expirationDate").getAsString()).isBefore(Instant.now());
    }

    /** Whether the coupon may be used at the shop: no shop list means every shop. */
    private static boolean validAt(JsonObject coupon, JsonObject shop) {
        JsonArray shops = arrayOf(coupon, "shops");
        return shop == null || shops.isEmpty() || shops.contains(shop.get("_id"));
    }

    private void registerCoupons() {
        server.route("POST", "api/coupon-wallet", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String code = body.has("code") ? body.get("code").getAsString().trim().toUpperCase() : "";
            JsonObject coupon = store.couponsByCode.get(code);
            if (coupon == null) return error(404, "COUPON_NOT_FOUND", "This coupon code is not valid.");
            if (isExpired(coupon)) return error(400, "COUPON_EXPIRED", "This coupon has expired.");
            StandInBackendStore.UserState user = store.user(guid);
            synchronized (store) {
                if (user.wallet.containsKey(code)) return error(400, "COUPON_ALREADY_IN_WALLET", "This coupon is already in your wallet.");
                JsonObject entry = new JsonObject();
                entry.addProperty("addedAt", Instant.now().toString());
                user.wallet.put(code, entry);
                return payload(with("coupon", couponView(coupon, entry, true)));
            }
        });
        server.route("GET", "api/coupon-wallet/main-view/{couponsType}", request -> {
            String guid = guid(request);
            // the app asks at every start, signed in or not: a guest has an empty wallet
            if (guid == null) return payload(with("coupons", new JsonArray()));
            boolean wantAvailable = !request.param("couponsType").toLowerCase(Locale.ROOT).startsWith("un");
            JsonArray coupons = new JsonArray();
            synchronized (store) {
                store.user(guid).wallet.forEach((code, entry) -> {
                    JsonObject coupon = store.couponsByCode.get(code);
                    boolean available = !entry.has("redemptionDate") && !isExpired(coupon);
                    if (available == wantAvailable) coupons.add(couponView(coupon, entry, available));
                });
            }
            return payload(with("coupons", coupons));
        });
        server.route("GET", "api/coupon-wallet/shop/{collectionType}", request -> {
            String guid = guid(request);
            // every shop's menu asks, signed in or not: a guest has an empty wallet
            if (guid == null) return payload(with("coupons", new JsonArray()));
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            JsonArray coupons = new JsonArray();
            synchronized (store) {
                store.user(guid).wallet.forEach((code, entry) -> {
                    JsonObject coupon = store.couponsByCode.get(code);
                    if (!entry.has("redemptionDate") && !isExpired(coupon) && validAt(coupon, shop)) coupons.add(couponView(coupon, entry, true));
                });
            }
            return payload(with("coupons", coupons));
        });
        server.route("POST", "api/coupon-wallet/checkout/{collectionType}", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject shop = shopOfCollectionType(request, "collectionType");
            JsonObject body = request.json();
            int itemsTotal = body.has("itemsTotalPrice") ? body.get("itemsTotalPrice").getAsInt() : 0;
            JsonArray coupons = new JsonArray();
            synchronized (store) {
                store.user(guid).wallet.forEach((code, entry) -> {
                    JsonObject coupon = store.couponsByCode.get(code);
                    if (entry.has("redemptionDate") || isExpired(coupon) || !validAt(coupon, shop)) return;
                    boolean reachesMinimum = !coupon.has("minimumPrice") || itemsTotal >= coupon.get("minimumPrice").getAsInt();
                    JsonObject view = couponView(coupon, entry, reachesMinimum);
                    if (!reachesMinimum) view.addProperty("disabledText", "Minimum order " + coupon.get("minimumPrice").getAsInt() / 100.0 + "€");
                    coupons.add(view);
                });
            }
            return payload(with("coupons", coupons));
        });
        server.route("GET", "api/coupons/{code}/check", request -> {
            String code = request.param("code").trim().toUpperCase();
            JsonObject coupon = store.couponsByCode.get(code);
            if (coupon == null) return error(404, "COUPON_NOT_FOUND", "This coupon code is not valid.");
            if (isExpired(coupon)) return error(400, "COUPON_EXPIRED", "This coupon has expired.");
            JsonObject shop = null;
            Double collectionType = number(request.query("shop"));
            if (collectionType != null) shop = store.shopByCollectionType((int) (double) collectionType);
            if (!validAt(coupon, shop)) return error(400, "COUPON_NOT_VALID_FOR_SHOP", "This coupon cannot be used at this shop.");
            String guid = guid(request);
            JsonObject entry = guid == null ? null : store.user(guid).wallet.get(code);
            if (entry != null && entry.has("redemptionDate")) return error(400, "COUPON_ALREADY_REDEEMED", "This coupon has already been used.");
            return payload(with("coupon", couponView(coupon, entry, true)));
        });
        server.route("POST", "api/coupons/{code}/redeem", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            String code = request.param("code").trim().toUpperCase();
            JsonObject coupon = store.couponsByCode.get(code);
            if (coupon == null) return error(404, "COUPON_NOT_FOUND", "This coupon code is not valid.");
            synchronized (store) {
                JsonObject entry = store.user(guid).wallet.get(code);
                if (entry == null) return error(404, "COUPON_NOT_IN_WALLET", "This coupon is not in your wallet.");
                if (entry.has("redemptionDate")) return error(400, "COUPON_ALREADY_REDEEMED", "This coupon has already been used.");
                if (isExpired(coupon)) return error(400, "COUPON_EXPIRED", "This coupon has expired.");
                entry.addProperty("redemptionDate", Instant.now().toString());
                // a points coupon credits its points when it is redeemed
                if (coupon.has("loyaltyPoints")) store.user(guid).loyaltyPoints += coupon.get("loyaltyPoints").getAsInt();
                return payload(with("coupon", couponView(coupon, entry, false)));
            }
        });
    }

    // ---- contests and rewards ----------------------------------------------------------------------------------

    private JsonObject contest(long externalContestId) {
        for (JsonElement contest : store.array("contests")) {
            JsonObject object = contest.getAsJsonObject();
            if (object.has("externalContestId") && object.get("externalContestId").getAsLong() == externalContestId) return object;
        }
        return null;
    }

    private void registerContestsAndRewards() {
        server.route("GET", "api/contests", request -> {
            JsonArray contests = store.array("contests").deepCopy();
            for (JsonElement contest : contests) contest.getAsJsonObject().remove("winners");
            return payload(with("contests", contests));
        });
        server.route("GET", "api/contest-participants", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray participations = new JsonArray();
            synchronized (store) {
                for (JsonObject participation : store.user(guid).participations) participations.add(participation.deepCopy());
            }
            return payload(with("participantsForActiveContests", participations));
        });
        server.route("POST", "api/contest-participants", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            long externalContestId = body.has("externalContestId") ? body.get("externalContestId").getAsLong() : -1;
            JsonObject contest = contest(externalContestId);
            if (contest == null) return error(404, "CONTEST_NOT_FOUND", "This contest could not be found.");
            if (contest.has("expirationDate") && Instant.parse(contest.get("expirationDate").getAsString()).isBefore(Instant.now())) {
                return error(400, "CONTEST_EXPIRED", "This contest has ended.");
            }
            synchronized (store) {
                StandInBackendStore.UserState user = store.user(guid);
                JsonObject participation = null;
                for (JsonObject existing : user.participations) {
                    if (existing.get("externalContestId").getAsLong() == externalContestId) participation = existing;
                }
                if (participation == null) {
                    participation = new JsonObject();
                    participation.addProperty("_id", store.newId());
                    participation.addProperty("userId", guid);
                    participation.addProperty("externalContestId", externalContestId);
                    participation.addProperty("participations", 0);
                    participation.addProperty("status", "REGISTERED");
                    participation.add("contest", contest.deepCopy());
                    JsonObject registered = new JsonObject();
                    registered.addProperty("status", "REGISTERED");
                    registered.addProperty("date", Instant.now().toString());
                    JsonArray history = new JsonArray();
                    history.add(registered);
                    participation.add("statusHistory", history);
                    user.participations.add(participation);
                }
                participation.add("contactPhone", body.get("contactPhone"));
                participation.addProperty("participations", participation.get("participations").getAsInt() + 1);
                return payload(with("participant", participation.deepCopy()));
            }
        });
        server.route("GET", "api/contest-participants/winners", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray won = new JsonArray();
            synchronized (store) {
                for (JsonObject participation : store.user(guid).participations) {
                    String status = participation.get("status").getAsString();
                    if (status.equals("PENDING") || status.equals("ACCEPTED")) won.add(participation.deepCopy());
                }
            }
            return payload(with("wonContestParticipantsWithContest", won));
        });
        server.route("PUT", "api/contest-participants/winners/confirmation", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            synchronized (store) {
                for (JsonObject participation : store.user(guid).participations) {
                    boolean matches = body.has("externalContestId") && participation.get("externalContestId").getAsLong() == body.get("externalContestId").getAsLong();
                    if (matches && participation.get("status").getAsString().equals("PENDING")) {
                        // the winner accepts the prize or turns it down
                        boolean confirm = !body.has("confirm") || body.get("confirm").getAsBoolean();
                        participation.addProperty("status", confirm ? "ACCEPTED" : "REJECTED");
                        JsonObject prize = participation.has("prize") ? participation.getAsJsonObject("prize") : new JsonObject();
                        return payload(with("prize", prize));
                    }
                }
            }
            return error(404, "PRIZE_NOT_FOUND", "There is no prize to confirm.");
        });
        server.route("GET", "api/rewards", request -> payload(with("rewards", store.array("rewards").deepCopy())));
        server.route("POST", "api/rewards/claim", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String rewardId = body.has("reward") && !body.get("reward").isJsonNull() ? body.get("reward").getAsString() : "";
            JsonObject reward = find(store.array("rewards"), rewardId);
            if (reward == null) return error(404, "REWARD_NOT_FOUND", "This reward could not be found.");
            if (reward.has("available") && !reward.get("available").getAsBoolean()) return error(400, "REWARD_UNAVAILABLE", "This reward is not available.");
            int cost = reward.has("loyaltyPointsToRedeem") ? reward.get("loyaltyPointsToRedeem").getAsInt() : 0;
            synchronized (store) {
                StandInBackendStore.UserState user = store.user(guid);
                if (user.loyaltyPoints < cost) return error(400, "INSUFFICIENT_POINTS", "You do not have enough points for this reward.");
                user.loyaltyPoints -= cost;
                JsonObject claim = new JsonObject();
                claim.addProperty("_id", store.newId());
                claim.addProperty("userId", guid);
                claim.addProperty("reward", rewardId);
                claim.addProperty("status", "CLAIMED");
                claim.addProperty("dorvovikApiStatus", "SUCCESS");
                claim.addProperty("rewardEventType", reward.has("rewardEventType") ? reward.get("rewardEventType").getAsString() : "REWARD_CLAIM");
                claim.addProperty("loyaltyPointsToRedeem", cost);
                // a mobile-data reward goes to the phone the user picked, for the order it came with
                claim.add("msisdn", body.get("msisdn"));
                claim.add("orderId", body.get("orderId"));
                claim.addProperty("createdAt", Instant.now().toString());
                claim.addProperty("updatedAt", Instant.now().toString());
                user.rewardClaims.add(claim);
                JsonObject result = with("reward", claim.deepCopy());
                result.addProperty("successMessage", reward.get("name").getAsString() + " is yours.");
                return payload(result);
            }
        });
    }

    // ---- gift cards ----------------------------------------------------------------------------------------------

    /** When a claimed reward's gift card becomes usable: its claim time plus the reward's giftCardDelayHours. */
    private static long availableFrom(JsonObject claim, JsonObject reward) {
        long claimedAt = Instant.parse(claim.get("createdAt").getAsString()).getEpochSecond();
        return claimedAt + (reward.has("giftCardDelayHours") ? reward.get("giftCardDelayHours").getAsLong() * 3600 : 0);
    }

    /** Each reward the user claimed (and did not cancel) is a gift card; it gets its code once it is available. */
    private void registerGiftCards() {
        server.route("GET", "api/giftcards", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray cards = new JsonArray();
            long now = Instant.now().getEpochSecond();
            synchronized (store) {
                for (JsonObject claim : store.user(guid).rewardClaims) {
                    if (claim.get("status").getAsString().equals("CANCELLED")) continue;
                    JsonObject reward = find(store.array("rewards"), claim.get("reward").getAsString());
                    if (reward == null) continue;
                    JsonObject card = new JsonObject();
                    card.add("_id", claim.get("_id"));
                    card.add("reward", reward.deepCopy());
                    long from = availableFrom(claim, reward);
                    card.addProperty("availableFrom", from);
                    card.add("msisdn", claim.get("msisdn"));
                    if (from <= now) {
                        String code = "GC" + claim.get("_id").getAsString().toUpperCase(Locale.ROOT);
                        card.addProperty("code", code);
                        card.addProperty("qrEncoding", code);
                        card.addProperty("barcodeEncoding", code);
                    }
                    cards.add(card);
                }
            }
            JsonObject result = new JsonObject();
            result.add("payload", cards);
            return json(200, result);
        });
        server.route("POST", "api/giftcards/cancel", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String id = body.has("giftcardId") ? body.get("giftcardId").getAsString() : "";
            synchronized (store) {
                StandInBackendStore.UserState user = store.user(guid);
                for (JsonObject claim : user.rewardClaims) {
                    if (!claim.get("_id").getAsString().equals(id) || claim.get("status").getAsString().equals("CANCELLED")) continue;
                    JsonObject reward = find(store.array("rewards"), claim.get("reward").getAsString());
                    if (reward != null && availableFrom(claim, reward) <= Instant.now().getEpochSecond()) {
                        return error(400, "GIFTCARD_NOT_CANCELLABLE", "This gift card is already available and cannot be cancelled.");
                    }
                    // a pending card is cancelled and its points go back to the user
                    claim.addProperty("status", "CANCELLED");
                    user.loyaltyPoints += claim.get("loyaltyPointsToRedeem").getAsInt();
                    return json(200, new JsonObject());
                }
            }
            return error(404, "GIFTCARD_NOT_FOUND", "This gift card could not be found.");
        });
    }

    // ---- user --------------------------------------------------------------------------------------------------

    private JsonObject userView(String guid) {
        JsonObject account = store.usersByGuid.get(guid);
        StandInBackendStore.UserState state = store.user(guid);
        JsonObject user = new JsonObject();
        user.addProperty("_id", guid);
        user.add("firstName", account.get("firstName"));
        user.add("lastName", account.get("lastName"));
        user.addProperty("fullName", account.get("firstName").getAsString() + " " + account.get("lastName").getAsString());
        user.add("contactPhone", account.get("msisdn"));
        String verified = state.verifiedMsisdn != null ? state.verifiedMsisdn
                : account.has("verifiedMsisdn") ? account.get("verifiedMsisdn").getAsString() : null;
        user.addProperty("verifiedMSISDN", verified);
        user.addProperty("requiresMSISDNVerification", verified == null);
        user.addProperty("preferredLanguage", state.preferredLanguage != null ? state.preferredLanguage : "el");
        user.add("referralCode", account.get("referralCode"));
        if (account.has("referralCode")) {
            // the user's own code to invite friends with, and how many invitations it allows
            JsonObject bringAFriend = new JsonObject();
            bringAFriend.add("couponCode", account.get("referralCode"));
            bringAFriend.add("referralsLimit", account.get("referralsLimit"));
            user.add("bringAFriend", bringAFriend);
        }
        user.add("gdprConsent", state.gdprConsent.deepCopy());
        JsonObject points = new JsonObject();
        int collected = account.has("loyaltyPoints") && !store.deletedProfiles.contains(guid) ? account.get("loyaltyPoints").getAsInt() : 0;
        points.addProperty("collectedPoints", collected);
        points.addProperty("consumedPoints", collected - state.loyaltyPoints);
        points.addProperty("remainingPoints", state.loyaltyPoints);
        user.add("marketPlacePoints", points);
        user.add("segments", arrayOf(account, "segments").deepCopy());
        user.add("mainDorvovikAssetSegment", account.get("mainSegment"));
        user.addProperty("hasOrdered", !state.orders.isEmpty());
        JsonArray events = new JsonArray();
        state.loyaltyEvents.forEach(events::add);
        user.add("loyaltyEventsAlreadyUsed", events);
        JsonArray cards = new JsonArray();
        state.smCards.values().forEach(card -> cards.add(card.deepCopy()));
        user.add("loyaltyCards", cards);
        user.add("assetsInfo", assetsInfo(guid));
        return user;
    }

    /** The user's phones/assets (stubserver-data.json "assets" the user holds), as msisdn and segment. */
    private JsonArray assetsInfo(String guid) {
        JsonArray assets = new JsonArray();
        for (JsonElement element : store.array("assets")) {
            JsonObject asset = element.getAsJsonObject();
            if (!asset.has("ownerGuid") || !asset.get("ownerGuid").getAsString().equals(guid)) continue;
            JsonObject info = new JsonObject();
            info.add("msisdn", asset.get("phone"));
            info.addProperty("segment", asset.has("segment") ? asset.get("segment").getAsString() : "");
            assets.add(info);
        }
        return assets;
    }

    private JsonArray eventHistory(StandInBackendStore.UserState state) {
        JsonArray events = new JsonArray();
        state.eventHistory.forEach((key, time) -> {
            JsonObject event = new JsonObject();
            event.addProperty("key", key);
            event.addProperty("timestamp", time);
            events.add(event);
        });
        return events;
    }

    private void registerUser() {
        server.route("POST", "api/users/initiate-session", request -> {
            // exchanges an ID ticket for a consumer-API token
            JsonObject body = request.json();
            String ticket = body.has("ticket") && !body.get("ticket").isJsonNull() ? body.get("ticket").getAsString() : "";
            synchronized (store) {
                String guid = store.tickets.get(ticket);
                if (guid == null) return error(401, "INVALID_TICKET", "Your session has expired. Please sign in again.");
                String token = "box-" + store.newId();
                store.sessionTokens.put(token, guid);
                JsonObject result = new JsonObject();
                result.addProperty("token", token);
                result.add("payload", with("token", new JsonPrimitive(token)));
                return json(200, result);
            }
        });
        server.route("GET", "api/users/me", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                return payload(with("user", userView(guid)));
            }
        });
        server.route("POST", "api/users/change/gdprConsent", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                JsonObject body = request.json();
                for (String key : body.keySet()) store.user(guid).gdprConsent.add(key.equals("accept") ? "accepted" : key, body.get(key));
                return payload(with("user", userView(guid)));
            }
        });
        server.route("PUT", "api/users/segmentInfo", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject account = store.usersByGuid.get(guid);
            JsonObject result = new JsonObject();
            result.add("mainDorvovikAssetSegment", account.get("mainSegment"));
            result.add("segments", arrayOf(account, "segments").deepCopy());
            synchronized (store) {
                result.add("assetsInfo", assetsInfo(guid));
            }
            return payload(result);
        });
        server.route("GET", "api/user/event-history", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                return payload(with("eventHistory", eventHistory(store.user(guid))), timestamp());
            }
        });
        server.route("POST", "api/user/event-history/{key}", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                StandInBackendStore.UserState state = store.user(guid);
                state.eventHistory.put(request.param("key"), System.currentTimeMillis());
                return payload(with("eventHistory", eventHistory(state)), timestamp());
            }
        });
        server.route("PUT", "api/users/setLoyaltyEvent", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            synchronized (store) {
                for (String key : new String[]{"event", "loyaltyEvent", "key"}) {
                    if (body.has(key) && body.get(key).isJsonPrimitive()) store.user(guid).loyaltyEvents.add(body.get(key).getAsString());
                }
            }
            return json(200, new JsonObject());
        });
        server.route("PUT", "api/users/preferred-language", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            for (String key : body.keySet()) {
                if (body.get(key).isJsonPrimitive()) store.user(guid).preferredLanguage = body.get(key).getAsString();
            }
            return json(200, new JsonObject());
        });
        server.route("GET", "api/box/check/referral", request -> {
            String code = request.query("code");
            for (JsonObject account : store.usersByGuid.values()) {
                if (account.has("referralCode") && account.get("referralCode").getAsString().equalsIgnoreCase(code)) {
                    JsonObject referral = new JsonObject();
                    referral.addProperty("code", code);
                    referral.add("firstName", account.get("firstName"));
                    referral.addProperty("valid", true);
                    return payload(with("userReferral", referral));
                }
            }
            return error(404, "REFERRAL_NOT_FOUND", "This referral code is not valid.");
        });
        server.route("POST", "api/user/verify/generateOTP", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String target = firstString(body, "msisdn", "email", "contactPhone");
            if (target == null) return error(400, "INVALID_REQUEST", "A phone number or e-mail is needed.");
            synchronized (store) {
                store.user(guid).pendingOtps.put(target, otp());
                store.user(guid).pendingOtpReasons.put(target, firstString(body, "reason"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("expires", 300);
            result.addProperty("status", "SENT");
            return payload(result);
        });
        server.route("GET", "api/user/verify/{msisdn}/verifyOTP", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            String msisdn = request.param("msisdn");
            synchronized (store) {
                StandInBackendStore.UserState state = store.user(guid);
                String expected = state.pendingOtps.get(msisdn);
                if (expected == null || !expected.equals(request.query("otp"))) return error(400, "INVALID_OTP", "The code is not correct.");
                state.pendingOtps.remove(msisdn);
                state.verifiedMsisdn = msisdn;
            }
            JsonObject result = new JsonObject();
            result.addProperty("msisdn", msisdn);
            result.addProperty("status", "VERIFIED");
            return payload(result);
        });
        server.route("PUT", "api/user/verify/verifyOTP", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String target = firstString(body, "msisdn", "email", "contactPhone");
            String code = firstString(body, "otp", "code");
            synchronized (store) {
                StandInBackendStore.UserState state = store.user(guid);
                String expected = target == null ? null : state.pendingOtps.get(target);
                if (expected == null || !expected.equals(code)) return error(400, "INVALID_OTP", "The code is not correct.");
                state.pendingOtps.remove(target);
                boolean deletion = "profile_deletion".equals(state.pendingOtpReasons.remove(target));
                if (!target.contains("@")) state.verifiedMsisdn = target;
                JsonObject updated = userView(guid);
                updated.addProperty("ban", false);
                if (deletion) deleteProfile(guid);
                return payload(with("updatedUser", updated));
            }
        });
    }

    /** Deletes the user's consumer-API profile (points, wallet, SM cards, orders, participations, claims) and ends its sessions. */
    private void deleteProfile(String guid) {
        for (JsonObject order : store.user(guid).orders) store.ordersByFriendlyId.remove(order.get("friendlyId").getAsString());
        store.ordersByMerchantRef.values().removeIf(order -> order.get("userGuid").getAsString().equals(guid));
        store.userStates.remove(guid);
        store.sessionTokens.values().removeIf(guid::equals);
        store.deletedProfiles.add(guid);
    }

    private String otp() {
        return store.data.has("otp") ? store.data.get("otp").getAsString() : "1234";
    }

    private static String firstString(JsonObject body, String... names) {
        for (String name : names) {
            if (body.has(name) && body.get(name).isJsonPrimitive()) return body.get(name).getAsString();
        }
        return null;
    }

    // ---- supermarket loyalty cards -----------------------------------------------------------------------------

    private JsonObject knownCard(String cardIdOrContact) {
        for (JsonElement card : store.array("smLoyaltyCards")) {
            JsonObject object = card.getAsJsonObject();
            for (String key : new String[]{"cardId", "msisdn", "email"}) {
                if (object.has(key) && object.get(key).getAsString().equalsIgnoreCase(cardIdOrContact)) return object;
            }
        }
        return null;
    }

    /** The card as the app reads it: its name is the supermarket the request links it for. */
    private static JsonObject cardView(JsonObject card, JsonObject request) {
        JsonObject view = new JsonObject();
        view.add("_id", card.get("cardId"));
        view.add("cardId", card.get("cardId"));
        view.addProperty("customerToken", "sm-" + card.get("cardId").getAsString());
        view.add("name", request.has("supermarket") ? request.get("supermarket") : card.get("name"));
        view.add("points", card.get("points"));
        return view;
    }

    private void registerSupermarketCards() {
        server.route("GET", "api/users/getSuperMarketCards", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray cards = new JsonArray();
            synchronized (store) {
                store.user(guid).smCards.values().forEach(card -> cards.add(card.deepCopy()));
            }
            return payload(with("loyaltyCards", cards));
        });
        server.route("POST", "api/integration/supermarket/card/info", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            String cardId = firstString(request.json(), "cardId", "cardNumber");
            synchronized (store) {
                JsonObject card = cardId == null ? null : store.user(guid).smCards.get(cardId);
                if (card == null) return error(404, "CARD_NOT_FOUND", "This card could not be found.");
                return payload(card.deepCopy());
            }
        });
        server.route("POST", "api/integration/supermarket/card/create", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            JsonObject card = new JsonObject();
            String cardId = "9" + store.nextNumber() + "000";
            card.addProperty("cardId", cardId);
            card.addProperty("name", firstString(body, "name", "firstName") == null ? "" : firstString(body, "name", "firstName"));
            card.addProperty("points", 0);
            JsonObject view = cardView(card, body);
            synchronized (store) {
                store.user(guid).smCards.put(cardId, view);
            }
            JsonObject result = view.deepCopy();
            result.add("email", body.get("email"));
            return payload(result);
        });
        server.route("POST", "api/integration/supermarket/card/remove", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            String cardId = firstString(request.json(), "cardId", "cardNumber");
            synchronized (store) {
                if (cardId == null || store.user(guid).smCards.remove(cardId) == null) return error(404, "CARD_NOT_FOUND", "This card could not be found.");
            }
            return json(200, new JsonObject());
        });
        server.route("POST", "api/integration/supermarket/card/login", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            JsonObject card = knownCard(firstString(body, "cardId", "username", "email", "msisdn") + "");
            String password = firstString(body, "pass", "password");
            if (card == null || password == null || !password.equals(card.get("password").getAsString())) {
                return error(400, "INVALID_CREDENTIALS", "The card details are not correct.");
            }
            JsonObject view = cardView(card, body);
            synchronized (store) {
                store.user(guid).smCards.put(card.get("cardId").getAsString(), view);
            }
            return payload(view.deepCopy());
        });
        server.route("POST", "api/integration/supermarket/card/sendOTP", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            JsonObject card = knownCard(firstString(body, "cardId", "msisdn", "email", "mobile") + "");
            if (card == null) return error(404, "CARD_NOT_FOUND", "This card could not be found.");
            String otpId = store.newId();
            synchronized (store) {
                store.user(guid).pendingOtps.put(otpId, otp());
                store.user(guid).pendingOtps.put(card.get("cardId").getAsString(), otp());
            }
            JsonObject result = new JsonObject();
            result.add("mobile", card.get("msisdn"));
            result.add("email", card.get("email"));
            result.add("cardId", card.get("cardId"));
            result.add("name", card.get("name"));
            result.addProperty("verificationToken", otpId);
            result.addProperty("otpId", otpId);
            return payload(result);
        });
        server.route("POST", "api/integration/supermarket/card/verifyOTP", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            // the SMS-code check sends the sendOTP verificationToken in its msisdn field
            String key = firstString(body, "otpId", "verificationToken", "cardId", "msisdn");
            String code = firstString(body, "otp", "code");
            synchronized (store) {
                StandInBackendStore.UserState state = store.user(guid);
                String expected = key == null ? null : state.pendingOtps.get(key);
                if (expected == null || !expected.equals(code)) return error(400, "INVALID_OTP", "The code is not correct.");
                state.pendingOtps.remove(key);
                JsonObject card = null;
                for (JsonElement known : store.array("smLoyaltyCards")) {
                    JsonObject object = known.getAsJsonObject();
                    if (expected.equals(state.pendingOtps.get(object.get("cardId").getAsString()))) card = object;
                }
                if (card == null) card = knownCard(firstString(body, "cardId") + "");
                if (card == null) return error(404, "CARD_NOT_FOUND", "This card could not be found.");
                state.pendingOtps.remove(card.get("cardId").getAsString());
                JsonObject view = cardView(card, body);
                state.smCards.put(card.get("cardId").getAsString(), view);
                return payload(view.deepCopy());
            }
        });
        server.route("POST", "api/integration/supermarket/card/forgotPass", request -> {
            JsonObject card = knownCard(firstString(request.json(), "cardId", "msisdn", "email") + "");
            if (card == null) return error(404, "CARD_NOT_FOUND", "This card could not be found.");
            return json(200, new JsonObject());
        });
        server.route("POST", "api/integration/supermarket/order/check", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            JsonObject shop = body.has("shopId") ? store.shopsById.get(body.get("shopId").getAsString()) : null;
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            if (!isOpen(shop)) return shopClosed(shop);
            Priced priced = price(shop, body);
            if (priced.error != null) return priced.error;
            String cardId = firstString(body, "cardId");
            JsonObject card;
            synchronized (store) {
                card = cardId == null ? null : store.user(guid).smCards.get(cardId);
            }
            int cardPoints = card == null ? 0 : card.get("points").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("hasLoyaltyDiscount", card != null);
            result.addProperty("orderPrice", priced.itemsTotal);
            result.addProperty("pointsFromOrder", priced.itemsTotal / 100);
            result.addProperty("cardPoints", cardPoints);
            result.addProperty("pointsToRedeem", 0);
            result.addProperty("priceDiscount", 0);
            result.addProperty("hasPendingOrders", hasPendingOrders(guid));
            return payload(result);
        });
    }

    private boolean hasPendingOrders(String guid) {
        synchronized (store) {
            for (JsonObject order : store.user(guid).orders) {
                refreshStatus(order);
                String status = order.get("status").getAsString();
                if (status.equals("PENDING") || status.equals("PAYMENT_PENDING")) return true;
            }
        }
        return false;
    }

    // ---- payment -----------------------------------------------------------------------------------------------

    private void registerPayment() {
        server.route("GET", "api/payment/edenred/status", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject result = new JsonObject();
            result.addProperty("edenredEnabled", false);
            result.addProperty("balance", 0);
            return json(200, result);
        });
        server.route("DELETE", "api/payment/edenred/logout", request -> json(200, new JsonObject()));
        server.route("POST", "api/payment/initiate", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String orderId = firstString(body, "orderId", "friendlyId");
            synchronized (store) {
                JsonObject order = orderFor(guid, orderId);
                if (order == null) return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                String merchantRef = "MR" + store.nextNumber();
                order.addProperty("merchantRef", merchantRef);
                store.ordersByMerchantRef.put(merchantRef, order);
                JsonObject result = new JsonObject();
                result.addProperty("merchantRef", merchantRef);
                result.addProperty("success", true);
                result.addProperty("paymentUrl", request.baseUrl + "payment/" + merchantRef);
                return payload(result);
            }
        });
        server.route("GET", "api/payment/token", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                JsonObject order = orderFor(guid, request.query("orderId"));
                if (order == null) return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                String merchantRef = order.has("merchantRef") ? order.get("merchantRef").getAsString() : "MR" + store.nextNumber();
                order.addProperty("merchantRef", merchantRef);
                store.ordersByMerchantRef.put(merchantRef, order);
                JsonObject result = new JsonObject();
                result.addProperty("merchantRef", merchantRef);
                result.addProperty("secToken", store.newId());
                return payload(result);
            }
        });
        server.route("GET", "payment/{merchantRef}", request -> StandInBackendServer.text(200, "text/html; charset=utf-8",
                "<html><body><p>Stand-in payment page for " + request.param("merchantRef") + "</p></body></html>"));
        // the gateway page the app opens with ?merchantRef=&secToken=; paying goes on to the success page, cancelling to the failed one
        server.route("GET", "payment", request -> StandInBackendServer.text(200, "text/html; charset=utf-8",
                "<html><body><p>Stand-in payment page for " + request.query("merchantRef") + "</p><a href=\"" + request.baseUrl
                        + "payment/result/success?merchantRef=" + request.query("merchantRef") + "\">Pay</a> <a href=\"" + request.baseUrl
                        + "payment/result/failed?merchantRef=" + request.query("merchantRef") + "\">Cancel</a></body></html>"));
        server.route("GET", "payment/result/{outcome}", request -> StandInBackendServer.text(200, "text/html; charset=utf-8",
                "<html><body><p>Payment " + request.param("outcome") + "</p></body></html>"));
        server.route("GET", "api/payment/getCards", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray cards = new JsonArray();
            synchronized (store) {
                store.account(guid).cards.forEach(card -> {
                    JsonObject view = card.deepCopy();
                    view.remove("bankLoyalty");
                    cards.add(view);
                });
            }
            JsonObject urls = new JsonObject();
            urls.addProperty("paymentGatewayUrl", request.baseUrl + "payment");
            urls.addProperty("successfulPaymentUrl", request.baseUrl + "payment/result/success");
            urls.addProperty("failedPaymentUrl", request.baseUrl + "payment/result/failed");
            JsonObject result = with("cardList", cards);
            result.add("paymentUrls", urls);
            return payload(result);
        });
        server.route("GET", "api/cards/{boxId}/loyalty/points", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                JsonObject card = bankCard(guid, request.param("boxId"));
                if (card == null) return error(404, "CARD_NOT_FOUND", "This card has no verified loyalty account.");
                JsonObject loyalty = card.getAsJsonObject("bankLoyalty");
                JsonObject result = new JsonObject();
                result.addProperty("boxId", request.param("boxId"));
                result.add("points", loyalty.get("points"));
                result.add("conversionSteps", loyalty.get("conversionSteps").deepCopy());
                return payload(result);
            }
        });
        server.route("POST", "api/cards/loyalty/verify", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            synchronized (store) {
                for (JsonObject card : store.account(guid).cards) {
                    if (!card.has("bankLoyalty") || !card.get("pan").getAsString().equals(firstString(body, "pan"))) continue;
                    // the bank matches the full number the user typed to the saved card's visible digits, and the holder's birth date and the expiry
                    String pan = card.get("pan").getAsString(), typed = String.valueOf(firstString(body, "maskedPan"));
                    boolean matches = typed.length() == pan.length() && typed.startsWith(pan.substring(0, 6)) && typed.endsWith(pan.substring(pan.length() - 4))
                            && card.getAsJsonObject("bankLoyalty").get("holderBirthDate").getAsString().equals(firstString(body, "birthDate"))
                            && card.get("expirationDate").getAsString().equals(firstString(body, "expirationDate"));
                    if (!matches) return error(400, "CARD_VERIFICATION_FAILED", "The card details do not match the bank's records.");
                    JsonObject details = card.getAsJsonObject("cardDetailsAddedByBox");
                    details.addProperty("boxId", "box-" + card.get("id").getAsString());
                    details.getAsJsonObject("loyalty").addProperty("needsVerification", false);
                    return payload(with("boxId", details.get("boxId")));
                }
                return error(404, "CARD_NOT_FOUND", "This card has no loyalty account.");
            }
        });
    }

    /** The user's saved card with a bank loyalty account under this box id, or null. */
    private JsonObject bankCard(String guid, String boxId) {
        for (JsonObject card : store.account(guid).cards) {
            if (card.has("bankLoyalty") && !boxId.isEmpty() && boxId.equals(card.getAsJsonObject("cardDetailsAddedByBox").get("boxId").getAsString())) return card;
        }
        return null;
    }

    // ---- orders ------------------------------------------------------------------------------------------------

    private JsonObject orderFor(String guid, String id) {
        if (id == null) return null;
        for (JsonObject order : store.user(guid).orders) {
            if (order.get("_id").getAsString().equals(id) || order.get("friendlyId").getAsString().equals(id)) return order;
        }
        return null;
    }

    /** Items priced from the data: unknown or unavailable items give PRODUCT_UNAVAILABLE. */
    private static final class Priced {
        int itemsTotal;
        final JsonArray products = new JsonArray();
        final JsonArray offers = new JsonArray();
        Reply error;
    }

    private Priced price(JsonObject shop, JsonObject body) {
        Priced priced = new Priced();
        for (JsonElement element : arrayOf(body, "products")) {
            JsonObject wanted = element.getAsJsonObject();
            String id = wanted.has("_id") && !wanted.get("_id").isJsonNull() ? wanted.get("_id").getAsString() : "";
            JsonObject product = find(arrayOf(shop, "products"), id);
            if (product == null || !isAvailable(product)) {
                String name = wanted.has("name") ? wanted.get("name").getAsString() : id;
                priced.error = error(400, "PRODUCT_UNAVAILABLE", name + " is not available at the moment.");
                return priced;
            }
            int quantity = wanted.has("quantity") ? wanted.get("quantity").getAsInt() : 1;
            int unit = unitPrice(product, wanted);
            priced.itemsTotal += unit * quantity;
            JsonObject line = productView(shop, product);
            line.remove("category");
            line.addProperty("quantity", quantity);
            line.addProperty("finalPrice", unit);
            line.add("comments", wanted.get("comments"));
            line.add("selections", wanted.has("selections") ? wanted.get("selections") : new JsonArray());
            priced.products.add(line);
        }
        for (JsonElement element : arrayOf(body, "offers")) {
            JsonObject wanted = element.getAsJsonObject();
            String id = wanted.has("_id") ? wanted.get("_id").getAsString() : "";
            JsonObject offer = find(arrayOf(shop, "offers"), id);
            if (offer == null || !isAvailable(offer)) {
                priced.error = error(400, "PRODUCT_UNAVAILABLE", (offer == null ? id : offer.get("name").getAsString()) + " is not available at the moment.");
                return priced;
            }
            int quantity = wanted.has("quantity") ? wanted.get("quantity").getAsInt() : 1;
            priced.itemsTotal += offer.get("price").getAsInt() * quantity;
            JsonObject line = new JsonObject();
            line.add("_id", offer.get("_id"));
            line.add("name", offer.get("name"));
            line.add("price", offer.get("price"));
            line.addProperty("quantity", quantity);
            priced.offers.add(line);
        }
        return priced;
    }

    private static int discount(JsonObject coupon, int itemsTotal) {
        if (coupon.has("percentage") && coupon.get("percentage").getAsInt() > 0) {
            int discount = itemsTotal * coupon.get("percentage").getAsInt() / 100;
            if (coupon.has("maximumDiscount")) discount = Math.min(discount, coupon.get("maximumDiscount").getAsInt());
            return discount;
        }
        return Math.min(itemsTotal, coupon.has("amount") ? coupon.get("amount").getAsInt() : 0);
    }

    private static void setStatus(JsonObject order, String status) {
        long now = System.currentTimeMillis();
        order.addProperty("status", status);
        order.addProperty("updatedAt", Instant.ofEpochMilli(now).toString());
        JsonObject shopResponse = order.getAsJsonObject("shopResponse");
        shopResponse.addProperty("status", status);
        shopResponse.addProperty("responseDate", Instant.ofEpochMilli(now).toString());
        JsonObject history = new JsonObject();
        history.addProperty("status", status);
        history.addProperty("changedAt", now);
        history.addProperty("date", Instant.ofEpochMilli(now).toString());
        shopResponse.getAsJsonArray("statusHistory").add(history);
    }

    /** A paid or cash order that waits for the shop is accepted once the shop's autoAcceptSeconds have passed. */
    private void refreshStatus(JsonObject order) {
        if (!order.get("status").getAsString().equals("PENDING")) return;
        JsonObject shop = store.shopsById.get(order.getAsJsonObject("shop").get("_id").getAsString());
        if (shop == null || !shop.has("autoAcceptSeconds")) return;
        long waitingSince = order.get("pendingSince").getAsLong();
        if (System.currentTimeMillis() - waitingSince >= shop.get("autoAcceptSeconds").getAsLong() * 1000) {
            setStatus(order, "ACCEPTED");
            order.getAsJsonObject("shopResponse").addProperty("minutesEstimate",
                    shop.has("deliveryEstimationTime") ? shop.get("deliveryEstimationTime").getAsInt() : 30);
        }
    }

    private JsonObject orderView(JsonObject order) {
        refreshStatus(order);
        JsonObject view = order.deepCopy();
        view.remove("userGuid");
        view.remove("pendingSince");
        return view;
    }

    /** The sample included in the user's order that is still waiting for a review, or null. */
    private JsonObject pendingSample(String guid, String orderId) {
        JsonObject order = orderFor(guid, orderId);
        JsonObject sample = order == null || !order.has("sample") ? null : order.getAsJsonObject("sample");
        if (sample == null || !sample.has("isSampleIncluded") || !sample.get("isSampleIncluded").getAsBoolean()) return null;
        return sample.has("reviewStatus") && !sample.get("reviewStatus").getAsString().equals("PENDING") ? null : sample;
    }

    private void registerOrders() {
        server.route("POST", "api/orders/{orderId}/sample/review", request -> {
            // the answers score the free sample that came with the order; the review earns its points
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray answers = arrayOf(request.json(), "answers");
            synchronized (store) {
                JsonObject sample = pendingSample(guid, request.param("orderId"));
                if (sample == null) return error(404, "SAMPLE_NOT_FOUND", "There is no sample to review for this order.");
                if (answers.isEmpty()) return error(400, "INVALID_ANSWERS", "Please rate the sample.");
                int total = 0;
                for (JsonElement answer : answers) {
                    JsonObject object = answer.getAsJsonObject();
                    int score = object.has("score") && !object.get("score").isJsonNull() ? object.get("score").getAsInt() : 0;
                    if (score < 1 || score > 5) return error(400, "INVALID_ANSWERS", "Please rate the sample.");
                    total += score;
                }
                int average = Math.round((float) total / answers.size());
                sample.addProperty("reviewStatus", "REVIEWED");
                sample.addProperty("reviewScore", average);
                store.user(guid).loyaltyPoints += sample.has("loyaltyPointsToEarn") ? sample.get("loyaltyPointsToEarn").getAsInt() : 0;
                JsonObject result = new JsonObject();
                result.addProperty("averageScore", average);
                return json(200, result);
            }
        });
        server.route("POST", "api/orders/{orderId}/sample/reject", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                JsonObject sample = pendingSample(guid, request.param("orderId"));
                if (sample == null) return error(404, "SAMPLE_NOT_FOUND", "There is no sample to review for this order.");
                sample.addProperty("reviewStatus", "REJECTED");
                return json(200, new JsonObject());
            }
        });
        server.route("POST", "api/v2/orders", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonObject body = request.json();
            String shopId = firstString(body, "shop");
            JsonObject shop = shopId == null ? null : store.shopsById.get(shopId);
            if (shop == null) return error(404, "SHOP_NOT_FOUND", "This shop could not be found.");
            if (!isOpen(shop)) return shopClosed(shop);
            String shipping = firstString(body, "orderShippingType");
            boolean delivery = shipping == null || !shipping.toLowerCase(Locale.ROOT).contains("take");
            JsonObject address = body.has("addressObject") && body.get("addressObject").isJsonObject() ? body.getAsJsonObject("addressObject") : null;
            if (delivery && address != null && address.has("latitude") && address.has("longitude")
                    && !deliversTo(shop, address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble())) {
                return error(400, "DAAS_AREA_UNAVAILABLE", shop.get("name").getAsString() + " does not deliver to this address.");
            }
            Priced priced = price(shop, body);
            if (priced.error != null) return priced.error;
            if (priced.products.isEmpty() && priced.offers.isEmpty()) return error(400, "EMPTY_ORDER", "Your cart is empty.");
            int minimum = shop.has("minimumAllowedDeliveryOrderTotalPrice") ? shop.get("minimumAllowedDeliveryOrderTotalPrice").getAsInt() : 0;
            if (delivery && priced.itemsTotal < minimum) {
                return error(400, "MINIMUM_ORDER_PRICE", "The minimum order for delivery is " + minimum / 100.0 + "€.");
            }
            synchronized (store) {
                StandInBackendStore.UserState user = store.user(guid);
                String couponCode = firstString(body, "couponCode");
                JsonObject coupon = null;
                int discount = 0;
                if (couponCode != null && !couponCode.isEmpty()) {
                    couponCode = couponCode.trim().toUpperCase();
                    coupon = store.couponsByCode.get(couponCode);
                    JsonObject entry = user.wallet.get(couponCode);
                    if (coupon == null) return error(404, "COUPON_NOT_FOUND", "This coupon code is not valid.");
                    if (entry == null) return error(404, "COUPON_NOT_IN_WALLET", "This coupon is not in your wallet.");
                    if (entry.has("redemptionDate")) return error(400, "COUPON_ALREADY_REDEEMED", "This coupon has already been used.");
                    if (isExpired(coupon)) return error(400, "COUPON_EXPIRED", "This coupon has expired.");
                    if (!validAt(coupon, shop)) return error(400, "COUPON_NOT_VALID_FOR_SHOP", "This coupon cannot be used at this shop.");
                    if (coupon.has("minimumPrice") && priced.itemsTotal < coupon.get("minimumPrice").getAsInt()) {
                        return error(400, "COUPON_MINIMUM_PRICE", "This coupon needs an order of at least " + coupon.get("minimumPrice").getAsInt() / 100.0 + "€.");
                    }
                    discount = discount(coupon, priced.itemsTotal);
                    entry.addProperty("redemptionDate", Instant.now().toString());
                    entry.addProperty("usedInOrder", "");
                }
                int redeemedEuros = body.has("myoBoxakiRedeem") && body.get("myoBoxakiRedeem").getAsBoolean() && body.has("myoBoxakiEuroDiscountToRedeem")
                        ? body.get("myoBoxakiEuroDiscountToRedeem").getAsInt() : 0;
                if (redeemedEuros > 0) {
                    // loyalty points paid in euros: the shop's rate of points per step of euros
                    int rate = shop.has("loyaltyPointsToRedeemRate") ? shop.get("loyaltyPointsToRedeemRate").getAsInt() : 1600;
                    int step = shop.has("loyaltyRuleStepInEuroForRedemption") ? shop.get("loyaltyRuleStepInEuroForRedemption").getAsInt() : 3;
                    int points = redeemedEuros * rate / step;
                    if (user.loyaltyPoints < points) return error(400, "INSUFFICIENT_POINTS", "You do not have enough points for this discount.");
                    user.loyaltyPoints -= points;
                    discount += redeemedEuros * 100;
                }
                JsonObject bankPoints = body.has("discounts") && body.get("discounts").isJsonObject() ? body.getAsJsonObject("discounts").getAsJsonObject("bankCardLoyalty") : null;
                if (bankPoints != null) {
                    // bank points paid at the card's conversion step of that many points
                    JsonObject card = bankCard(guid, bankPoints.get("cardBoxId").getAsString());
                    if (card == null) return error(404, "CARD_NOT_FOUND", "This card has no verified loyalty account.");
                    JsonObject loyalty = card.getAsJsonObject("bankLoyalty");
                    int points = bankPoints.get("pointsToRedeem").getAsInt();
                    JsonObject step = null;
                    for (JsonElement each : loyalty.getAsJsonArray("conversionSteps")) if (each.getAsJsonObject().get("points").getAsInt() == points) step = each.getAsJsonObject();
                    if (step == null || loyalty.get("points").getAsInt() < points) return error(400, "INSUFFICIENT_BANK_POINTS", "You do not have enough points for this discount.");
                    loyalty.addProperty("points", loyalty.get("points").getAsInt() - points);
                    discount += step.get("monetaryValue").getAsInt();
                }
                int deliveryFee = delivery && shop.has("deliveryFee") ? shop.get("deliveryFee").getAsInt() : 0;
                int tip = body.has("tip") && !body.get("tip").isJsonNull() ? body.get("tip").getAsInt() : 0;
                int donation = body.has("donation") && !body.get("donation").isJsonNull() ? body.get("donation").getAsInt() : 0;
                String paymentType = firstString(body, "paymentType");
                boolean card = paymentType != null && paymentType.toLowerCase(Locale.ROOT).contains("card");

                JsonObject order = new JsonObject();
                String id = store.newId();
                String friendlyId = "BX" + store.nextNumber();
                order.addProperty("_id", id);
                order.addProperty("friendlyId", friendlyId);
                order.addProperty("userGuid", guid);
                order.add("address", address == null ? null : address.deepCopy());
                order.add("products", priced.products);
                order.add("offers", priced.offers);
                JsonObject shopSummary = shopView(shop);
                shopSummary.remove("address");
                order.add("shop", shopSummary);
                order.addProperty("totalPrice", priced.itemsTotal - discount + deliveryFee + tip + donation);
                order.addProperty("totalDiscountPrice", discount);
                order.addProperty("deliveryFee", deliveryFee);
                order.addProperty("serviceFee", 0);
                order.addProperty("tip", tip);
                order.addProperty("donation", donation);
                order.addProperty("paymentType", paymentType);
                order.addProperty("orderShippingType", shipping);
                order.add("timeSlotStart", body.get("timeSlotStart"));
                order.add("timeSlotEnd", body.get("timeSlotEnd"));
                order.add("comments", body.get("comments"));
                order.add("orderContactPhone", body.get("orderContactPhone"));
                order.add("invoice", body.get("invoice"));
                for (String replacement : new String[] {"phoneProductReplacement", "smartProductReplacement", "noProductReplacement"}) {
                    order.add(replacement, body.get(replacement));
                }
                order.addProperty("redeemPoints", body.has("redeemPoints") && body.get("redeemPoints").getAsBoolean());
                order.addProperty("myoBoxakiRedeem", redeemedEuros > 0);
                order.addProperty("myoBoxakiEuroDiscountToRedeem", redeemedEuros);
                order.add("discounts", body.get("discounts"));
                order.add("coupon", coupon == null ? null : couponView(coupon, user.wallet.get(couponCode), false));
                if (coupon != null) user.wallet.get(couponCode).addProperty("usedInOrder", friendlyId);
                if (shop.has("sample")) {
                    // a shop that hands out a free sample adds it to the order, to be reviewed within a week
                    JsonObject sample = shop.getAsJsonObject("sample").deepCopy();
                    sample.addProperty("isSampleIncluded", true);
                    sample.addProperty("expiration", Instant.now().getEpochSecond() + 7 * 24 * 3600);
                    sample.addProperty("reviewStatus", "PENDING");
                    order.add("sample", sample);
                }
                order.addProperty("createdAt", Instant.now().toString());
                order.addProperty("pendingSince", System.currentTimeMillis());
                JsonObject shopResponse = new JsonObject();
                shopResponse.addProperty("minutesEstimate", 0);
                shopResponse.add("statusHistory", new JsonArray());
                order.add("shopResponse", shopResponse);
                setStatus(order, card ? "PAYMENT_PENDING" : "PENDING");
                user.orders.add(0, order);
                store.ordersByFriendlyId.put(friendlyId, order);
                return payload(with("order", orderView(order)));
            }
        });
        server.route("POST", "api/orders/updateStatus", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            String merchantRef = firstString(request.json(), "merchantRef");
            synchronized (store) {
                JsonObject order = merchantRef == null ? null : store.ordersByMerchantRef.get(merchantRef);
                if (order == null || !order.get("userGuid").getAsString().equals(guid)) {
                    return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                }
                if (order.get("status").getAsString().equals("PAYMENT_PENDING")) {
                    setStatus(order, "PENDING");
                    order.addProperty("pendingSince", System.currentTimeMillis());
                }
                return payload(with("order", orderView(order)));
            }
        });
        server.route("PUT", "api/orders/failed/{id}", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                JsonObject order = orderFor(guid, request.param("id"));
                if (order == null) return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                String status = order.get("status").getAsString();
                if (!status.equals("PAYMENT_PENDING") && !status.equals("PENDING")) {
                    return error(400, "ORDRHNDLD", "This order has already been handled by the shop.");
                }
                order.add("failureReason", request.json().get("reason"));
                setStatus(order, "DECLINED_AUTOMATICALLY");
                // a failed order gives its coupon back
                if (order.has("coupon") && order.get("coupon").isJsonObject()) {
                    JsonObject entry = store.user(guid).wallet.get(order.getAsJsonObject("coupon").get("code").getAsString().toUpperCase());
                    if (entry != null) {
                        entry.remove("redemptionDate");
                        entry.remove("usedInOrder");
                    }
                }
                return payload(new JsonObject());
            }
        });
        server.route("GET", "api/orders/get/userList", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray orders = new JsonArray();
            synchronized (store) {
                for (JsonObject order : store.user(guid).orders) orders.add(orderView(order));
            }
            return payload(with("orders", orders), timestamp());
        });
        server.route("GET", "api/orders/find", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            JsonArray orders = new JsonArray();
            String ids = request.query("friendlyIds") == null ? "" : request.query("friendlyIds");
            synchronized (store) {
                for (String friendlyId : ids.split(",")) {
                    JsonObject order = store.ordersByFriendlyId.get(friendlyId.trim());
                    if (order != null && order.get("userGuid").getAsString().equals(guid)) orders.add(orderView(order));
                }
            }
            return payload(with("orders", orders));
        });
        server.route("GET", "api/orders/{friendlyId}/delivery-fee-receipt", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            synchronized (store) {
                JsonObject order = store.ordersByFriendlyId.get(request.param("friendlyId"));
                if (order == null || !order.get("userGuid").getAsString().equals(guid)) return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                JsonObject result = new JsonObject();
                result.addProperty("link", request.baseUrl + "receipts/" + request.param("friendlyId") + ".html");
                return payload(result);
            }
        });
        server.route("GET", "receipts/{file}", request -> {
            String friendlyId = request.param("file").replace(".html", "");
            synchronized (store) {
                JsonObject order = store.ordersByFriendlyId.get(friendlyId);
                if (order == null) return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                return StandInBackendServer.text(200, "text/html; charset=utf-8", "<html><body><h1>Receipt " + friendlyId
                        + "</h1><p>Delivery fee: " + order.get("deliveryFee").getAsInt() / 100.0 + "€</p></body></html>");
            }
        });
        server.route("GET", "api/orders/live-tracking", request -> {
            String guid = guid(request);
            if (guid == null) return unauthorized();
            String friendlyId = request.query("friendlyId");
            synchronized (store) {
                JsonObject order = friendlyId == null ? null : store.ordersByFriendlyId.get(friendlyId);
                if (order == null || !order.get("userGuid").getAsString().equals(guid)) return error(404, "ORDER_NOT_FOUND", "This order could not be found.");
                JsonObject result = new JsonObject();
                result.addProperty("friendlyId", friendlyId);
                JsonObject shop = store.shopsById.get(order.getAsJsonObject("shop").get("_id").getAsString());
                if (shop != null) result.add("driverLocation", shop.getAsJsonObject("location").deepCopy());
                return payload(result);
            }
        });
    }
}
