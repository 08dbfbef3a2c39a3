// Stand-in for the backends' databases: the catalogue (shops, categories, products, offers, coupons, banners,
// contests, rewards) and the ID accounts come from stubserver-data.json; what the app changes (wallet, orders,
// ratings, claims, participations, addresses, cards, sessions, profile deletions) is kept in memory for the server's lifetime.
package gr.dorvovik.box.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class StandInBackendStore {

    /** The system property the app's settings read for the base URL of every backend (see the README). */
    static final String BASE_URL_PROPERTY = "box.baseUrl";

    private final AtomicInteger nextAddressId = new AtomicInteger(1000);

    final JsonObject data;
    final Map<String, JsonObject> shopsById = new LinkedHashMap<>();
    final Map<String, JsonObject> couponsByCode = new LinkedHashMap<>();
    final Map<String, JsonObject> usersByGuid = new LinkedHashMap<>();

    /** Per signed-in user (by ID guid) state of the consumer API. */
    static final class UserState {
        final Map<String, JsonObject> wallet = new LinkedHashMap<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> rewardClaims = new ArrayList<>();
        final List<JsonObject> participations = new ArrayList<>();
        final Map<String, JsonObject> smCards = new LinkedHashMap<>();
        final Map<String, Long> eventHistory = new LinkedHashMap<>();
        final List<String> loyaltyEvents = new ArrayList<>();
        JsonObject gdprConsent = new JsonObject();
        String verifiedMsisdn;
        String preferredLanguage;
        int loyaltyPoints;
        /** OTP sent for msisdn/e-mail verification or for an SM card, by the verified value. */
        final Map<String, String> pendingOtps = new LinkedHashMap<>();
        /** The reason the app gave for a pending user OTP (e.g. profile_deletion), by the verified value. */
        final Map<String, String> pendingOtpReasons = new LinkedHashMap<>();
    }

    /** Per ID user state of the account service. */
    static final class AccountState {
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> phones = new ArrayList<>();
    }

    final Map<String, UserState> userStates = new LinkedHashMap<>();
    final Map<String, AccountState> accountStates = new LinkedHashMap<>();
    /** Issued tokens: yolo tokens, tickets, access tokens and consumer-API session tokens, each to a guid. */
    final Map<String, String> yoloTokens = new LinkedHashMap<>();
    final Map<String, String> tickets = new LinkedHashMap<>();
    final Map<String, String> accessTokens = new LinkedHashMap<>();
    final Map<String, String> sessionTokens = new LinkedHashMap<>();
    /** Guids whose consumer-API profile was deleted: a later sign-in starts an empty one, without the seeded data. */
    final Set<String> deletedProfiles = new HashSet<>();
    /** Account-deletion tokens handed out by the availability check, to their user's guid. */
    final Map<String, String> deletionTokens = new LinkedHashMap<>();
    /** Orders of every user, by friendly id and by merchant reference (payments). */
    final Map<String, JsonObject> ordersByFriendlyId = new LinkedHashMap<>();
    final Map<String, JsonObject> ordersByMerchantRef = new LinkedHashMap<>();
    /** Public ratings per collection type. */
    final Map<Integer, List<JsonObject>> ratingsByCollectionType = new LinkedHashMap<>();
    private final AtomicLong sequence = new AtomicLong(1000);

    private StandInBackendStore(JsonObject data) {
        this.data = data;
        for (JsonElement shop : array("shops")) {
            JsonObject object = shop.getAsJsonObject();
            shopsById.put(object.get("_id").getAsString(), object);
        }
        // the public ratings shops already have, newest first as the rating route adds them
        for (JsonElement rating : array("ratings")) {
            JsonObject object = rating.getAsJsonObject();
            ratingsByCollectionType.computeIfAbsent(object.get("collectionType").getAsInt(), key -> new ArrayList<>()).add(object);
        }
        for (JsonElement coupon : array("coupons")) {
            JsonObject object = coupon.getAsJsonObject();
            couponsByCode.put(object.get("code").getAsString().toUpperCase(), object);
        }
        for (JsonElement user : array("users")) {
            JsonObject object = user.getAsJsonObject();
            String guid = object.get("guid").getAsString();
            usersByGuid.put(guid, object);
            AccountState account = account(guid);
            for (JsonElement address : arrayOf(object, "addresses")) account.addresses.add(address.getAsJsonObject().deepCopy());
            for (JsonElement card : arrayOf(object, "cards")) account.cards.add(card.getAsJsonObject().deepCopy());
            for (JsonElement phone : arrayOf(object, "phones")) {
                JsonObject copy = phone.getAsJsonObject().deepCopy();
                copy.addProperty("guid", guid);
                account.phones.add(copy);
            }
            user(guid).loyaltyPoints = object.has("loyaltyPoints") ? object.get("loyaltyPoints").getAsInt() : 0;
            // coupons the user added to the wallet before, used ones with their redemption
            for (JsonElement coupon : arrayOf(object, "wallet")) {
                JsonObject entry = coupon.getAsJsonObject().deepCopy();
                user(guid).wallet.put(entry.remove("code").getAsString(), entry);
            }
            // orders a user placed before, as the order routes keep them
            for (JsonElement order : arrayOf(object, "orders")) {
                JsonObject copy = order.getAsJsonObject().deepCopy();
                copy.addProperty("userGuid", guid);
                user(guid).orders.add(copy);
                ordersByFriendlyId.put(copy.get("friendlyId").getAsString(), copy);
            }
        }
    }

    /** Loads the given data file, or stubserver-data.json from the class path (or stubs/) when null. */
    static StandInBackendStore load(Path dataFile) {
        try {
            String text = dataFile != null ? Files.readString(dataFile) : StandInBackendServer.readResource("stubserver-data.json");
            return new StandInBackendStore(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonArray array(String name) {
        return arrayOf(data, name);
    }

    static JsonArray arrayOf(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    synchronized UserState user(String guid) {
        return userStates.computeIfAbsent(guid, key -> {
            UserState state = new UserState();
            // the user's prizes in contests already drawn wait for the user to accept them (none after a profile deletion)
            for (JsonElement contest : deletedProfiles.contains(guid) ? new JsonArray() : array("contests")) {
                for (JsonElement winner : arrayOf(contest.getAsJsonObject(), "winners")) {
                    if (!winner.getAsJsonObject().get("guid").getAsString().equals(guid)) continue;
                    JsonObject participation = new JsonObject();
                    participation.addProperty("_id", newId());
                    participation.addProperty("userId", guid);
                    participation.add("externalContestId", contest.getAsJsonObject().get("externalContestId"));
                    participation.addProperty("participations", 1);
                    participation.addProperty("status", "PENDING");
                    participation.add("needsConfirmationTill", winner.getAsJsonObject().get("needsConfirmationTill"));
                    JsonObject view = contest.getAsJsonObject().deepCopy();
                    view.remove("winners");
                    participation.add("contest", view);
                    JsonObject prize = winner.getAsJsonObject().getAsJsonObject("prize").deepCopy();
                    prize.add("externalContestId", contest.getAsJsonObject().get("externalContestId"));
                    participation.add("prize", prize);
                    participation.add("statusHistory", new JsonArray());
                    state.participations.add(participation);
                }
            }
            return state;
        });
    }

    synchronized AccountState account(String guid) {
        return accountStates.computeIfAbsent(guid, key -> new AccountState());
    }

    JsonObject shopByCollectionType(int collectionType) {
        for (JsonObject shop : shopsById.values()) {
            if (shop.get("collectionType").getAsInt() == collectionType) return shop;
        }
        return null;
    }

    JsonObject shopByVanityUrl(String vanityUrl) {
        for (JsonObject shop : shopsById.values()) {
            if (shop.get("vanityUrl").getAsString().equalsIgnoreCase(vanityUrl)) return shop;
        }
        return null;
    }

    long nextNumber() {
        return sequence.incrementAndGet();
    }

    /** The ID SDK reads address ids as integers. */
    int newAddressId() {
        return nextAddressId.incrementAndGet();
    }

    String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
