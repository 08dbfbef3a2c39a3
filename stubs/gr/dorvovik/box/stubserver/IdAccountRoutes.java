// Stand-in for the ID SDK's account service (usermanagement/..., the welcome/session URL and the event stream):
// a plain sign-in service that checks credentials against the users in stubserver-data.json, issues a yolo
// token, a ticket and an access token, and serves the user, the addresses and the cards it stores, the channels
// the user is signed in on, the user's phones, QR login and the installations' push tokens; its login answers name
// the flow the SDK goes on with (an account's e-mail or verified mobile alone: LOGIN, its password next).
package gr.dorvovik.box.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import static gr.dorvovik.box.stubserver.StandInBackendServer.GSON;
import static gr.dorvovik.box.stubserver.StandInBackendServer.Reply;
import static gr.dorvovik.box.stubserver.StandInBackendServer.Request;
import static gr.dorvovik.box.stubserver.StandInBackendServer.errorBody;
import static gr.dorvovik.box.stubserver.StandInBackendServer.json;

final class IdAccountRoutes {

    private static final String[] IDENTITY_KEYS = {"username", "msisdn", "email", "phoneOrEmail", "guid", "secondaryGuid", "mobileNumber", "contact"};
    private static final String[] SECRET_KEYS = {"password", "otp", "pin", "code"};
    private static final String[] YOLO_KEYS = {"yolo", "yoloToken", "token"};

    private final StandInBackendServer server;
    private final StandInBackendStore store;

    /** Accounts prepared for activation (stubserver-data.json), by activation code, and the state tokens handed out. */
    private final Map<String, JsonObject> activationsByCode = new LinkedHashMap<>();
    private final Map<String, JsonObject> activationsByState = new LinkedHashMap<>();
    /** New e-mail addresses and mobile numbers a code was sent to for a change of an account's e-mail or mobile, with the account's guid. */
    private final Map<String, String> pendingEmails = new LinkedHashMap<>();
    /** Each yolo token handed out, with the channel and device (User-Agent) the sign-in came from. */
    private final Map<String, JsonObject> signInsByYolo = new LinkedHashMap<>();
    /** Login QR codes handed out, by key: when each was issued and, once a signed-in device confirmed it, whose it is. */
    private final Map<String, JsonObject> qrCodes = new LinkedHashMap<>();
    /** Confirmation invitations handed out to accounts awaiting confirmation, by token, with the account's guid. */
    private final Map<String, String> invitationTokens = new LinkedHashMap<>();
    /** How long a login QR code can be confirmed (the SDK fetches a new one after a minute). */
    private static final long QR_LIFETIME_MILLIS = 60_000;
    /** The push token each installation registered last. */
    private final Map<String, String> pushTokensByInstallation = new LinkedHashMap<>();
    /** Recovery e-mails and phones a code was sent to, then those whose code was checked, with the account's guid. */
    private final Map<String, String> pendingRecoveryContacts = new LinkedHashMap<>();
    private final Map<String, String> checkedRecoveryContacts = new LinkedHashMap<>();

    IdAccountRoutes(StandInBackendServer server, StandInBackendStore store) {
        this.server = server;
        this.store = store;
        for (JsonElement activation : store.array("pendingActivations")) {
            JsonObject object = activation.getAsJsonObject().deepCopy();
            activationsByCode.put(object.get("code").getAsString(), object);
        }
    }

    // ---- replies -----------------------------------------------------------------------------------------------

    /** The SDK's StatusResponse: responseCode 0 is success. */
    private static Reply status() {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", 0);
        body.addProperty("responseMessage", "OK");
        body.addProperty("success", true);
        return json(200, body);
    }

    private static Reply failure(int status, String code, String message) {
        JsonObject body = errorBody(status, code, message);
        body.addProperty("responseCode", status);
        body.addProperty("responseMessage", message);
        body.addProperty("success", false);
        return json(status, body);
    }

    private static Reply unknownUser() {
        return failure(404, "USER_NOT_FOUND", "There is no account with these details.");
    }

    // ---- credentials -------------------------------------------------------------------------------------------

    /** The first string value under one of the names, searched through the whole request body. */
    static String findString(JsonElement element, String... names) {
        if (element == null || !element.isJsonObject()) return null;
        JsonObject object = element.getAsJsonObject();
        for (String name : names) {
            JsonElement value = object.get(name);
            if (value != null && value.isJsonPrimitive() && !value.getAsString().isEmpty()) return value.getAsString();
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String nested = findString(entry.getValue(), names);
            if (nested != null) return nested;
        }
        return null;
    }

    private JsonObject userByIdentity(String identity) {
        if (identity == null) return null;
        for (JsonObject user : store.usersByGuid.values()) {
            for (String key : new String[]{"guid", "username", "msisdn", "email"}) {
                if (user.has(key) && user.get(key).getAsString().equalsIgnoreCase(identity)) return user;
                // the encrypted contacts the recovery options hand out come back as they were given
                if (user.has(key) && base64Url(user.get(key).getAsString()).equals(identity)) return user;
            }
        }
        return null;
    }

    private static boolean secretMatches(JsonObject user, String secret) {
        return (user.has("password") && user.get("password").getAsString().equals(secret))
                || (user.has("otp") && user.get("otp").getAsString().equals(secret));
    }

    /** The user as the SDK's UserResponse is read. */
    static JsonObject userResponse(JsonObject user) {
        JsonObject response = new JsonObject();
        response.add("guid", user.get("guid"));
        response.add("extGuid", user.get("guid"));
        response.add("username", user.get("username"));
        response.add("email", user.get("email"));
        response.add("firstname", user.get("firstName"));
        response.add("lastname", user.get("lastName"));
        response.add("mobileNumber", user.get("msisdn"));
        response.add("msisdn", user.get("msisdn"));
        response.add("otegroupAlternativeEmail", user.get("otegroupAlternativeEmail"));
        response.add("otegroupAlternativeMSISDN", user.get("otegroupAlternativeMSISDN"));
        response.addProperty("imageURL", "");
        response.addProperty("showDataReminder", false);
        response.addProperty("verifiedRecData", true);
        return response;
    }

    private static String base64Url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Signs the user in: a new yolo token, ticket (a JWT whose payload carries userInfo) and access token. */
    private Reply issueToken(JsonObject user, Request request) {
        return issueToken(user, request, null);
    }

    /** As above, with the login flow the SDK goes on with (null: none). An account's first sign-in is a newbie's. */
    private Reply issueToken(JsonObject user, Request request, String flow) {
        boolean newbie;
        synchronized (store) {
            newbie = user.has("firstSignIn") && user.remove("firstSignIn").getAsBoolean();
        }
        String guid = user.get("guid").getAsString();
        JsonObject claims = new JsonObject();
        claims.add("userInfo", userResponse(user));
        claims.add("roles", new JsonArray());
        // the CRM parties (tax ids) the account holds, with the consents given for each
        synchronized (store) {
            claims.add("services", user.has("crmParties") ? user.getAsJsonArray("crmParties").deepCopy() : new JsonArray());
        }
        claims.addProperty("sub", guid);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        String ticket = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(GSON.toJson(claims)) + ".stand-in";
        String yolo = "yolo-" + store.newId();
        String accessToken = "at-" + store.newId();
        synchronized (store) {
            store.yoloTokens.put(yolo, guid);
            JsonObject signIn = new JsonObject();
            signIn.addProperty("yoloToken", yolo);
            signIn.addProperty("applicationName", request.param("channel"));
            signIn.addProperty("deviceModel", request.header("User-Agent"));
            signIn.addProperty("dateCreated", java.time.Instant.now().toString());
            signInsByYolo.put(yolo, signIn);
            store.tickets.put(ticket, guid);
            store.accessTokens.put(accessToken, guid);
        }
        JsonObject body = new JsonObject();
        body.addProperty("yolo", yolo);
        body.addProperty("ticket", ticket);
        body.addProperty("accessToken", accessToken);
        body.addProperty("tokenType", "Bearer");
        body.addProperty("installationId", "installation-" + guid);
        body.addProperty("sessionId", "session-" + store.newId());
        body.addProperty("newbie", newbie);
        body.addProperty("isNewbie", newbie);
        if (flow != null) body.addProperty("flow", flow);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("guid", guid);
        userInfo.addProperty("extGuid", guid);
        body.add("userInfo", userInfo);
        JsonObject response = new JsonObject();
        JsonArray users = new JsonArray();
        users.add(userResponse(user));
        response.add("users", users);
        body.add("response", response);
        return json(200, body);
    }

    /** Login: a known yolo token, or a known identity with its password or one-time code. */
    private Reply signIn(Request request) {
        JsonObject body = request.json();
        String yolo = findString(body, YOLO_KEYS);
        if (yolo != null) {
            String guid;
            synchronized (store) {
                guid = store.yoloTokens.get(yolo);
            }
            if (guid != null) return issueToken(store.usersByGuid.get(guid), request);
        }
        JsonObject user = userByIdentity(findString(body, IDENTITY_KEYS));
        String secret = findString(body, SECRET_KEYS);
        if (user == null && secret == null && String.valueOf(findString(body, IDENTITY_KEYS)).contains("@")) {
            // an e-mail without an account: the SDK offers to register one
            JsonObject reply = new JsonObject();
            reply.addProperty("flow", "MANUAL_REG");
            return json(200, reply);
        }
        if (user == null && secret == null) {
            // a phone an account links for sign-in (not its own number): the SDK shows that account to continue with
            JsonObject linked = accountLinkingPhone(findString(body, IDENTITY_KEYS));
            if (linked != null) return issueToken(linked, request, "RLC_REVERSE_LOGIN");
        }
        if (user == null) return unknownUser();
        if (secret == null && user.has("pendingConfirmation") && user.get("pendingConfirmation").getAsBoolean()) {
            return repeatRegistration(user, request);
        }
        if (secret == null && user.get("username").getAsString().equalsIgnoreCase(findString(body, IDENTITY_KEYS))
                && user.get("username").getAsString().matches("\\+?\\d{10,12}")
                && !user.get("username").getAsString().equals(user.has("verifiedMsisdn") ? user.get("verifiedMsisdn").getAsString() : null)) {
            // a mobile-number username the account has not verified: the number may have a new owner, who can sign in
            // to the account or take the number for a new one
            JsonObject reply = new JsonObject();
            reply.addProperty("flow", "LOGIN_OR_HIJACK");
            JsonObject response = new JsonObject();
            JsonArray users = new JsonArray();
            users.add(userResponse(user));
            response.add("users", users);
            reply.add("response", response);
            return json(200, reply);
        }
        if (secret == null) {
            // only the identity of any other account (its e-mail, or a mobile): the SDK asks for that account's password
            JsonObject reply = new JsonObject();
            reply.addProperty("flow", "LOGIN");
            JsonObject response = new JsonObject();
            JsonArray users = new JsonArray();
            users.add(userResponse(user));
            response.add("users", users);
            reply.add("response", response);
            return json(200, reply);
        }
        if (!secretMatches(user, secret)) return failure(401, "INVALID_CREDENTIALS", "The password or code is not correct.");
        return issueToken(user, request);
    }

    private JsonObject accountLinkingPhone(String phone) {
        synchronized (store) {
            for (Map.Entry<String, StandInBackendStore.AccountState> account : store.accountStates.entrySet()) {
                for (JsonObject linked : account.getValue().phones) {
                    JsonObject user = store.usersByGuid.get(account.getKey());
                    if (user != null && linked.get("msisdn").getAsString().equals(phone) && !phone.equals(user.get("msisdn").getAsString())) return user;
                }
            }
        }
        return null;
    }

    /**
     * An account registered but not yet confirmed: the SDK offers to send the confirmation again, with the invitation
     * token of this reply (RLC-Info); each resend uses one of the account's invitations.
     */
    private Reply repeatRegistration(JsonObject user, Request request) {
        String guid = user.get("guid").getAsString();
        synchronized (store) {
            if (guid.equals(invitationTokens.get(String.valueOf(request.header("RLC-Info"))))) {
                int left = user.get("invitationsLeft").getAsInt();
                if (left <= 0) return failure(429, "TOO_MANY_INVITATIONS", "No more confirmations can be sent now. Try again later.");
                user.addProperty("invitationsLeft", left - 1);
            }
        }
        String token = "inv-" + store.newId();
        synchronized (store) {
            invitationTokens.put(token, guid);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("flow", "REPEAT_REG");
        reply.addProperty("accessToken", token);
        return json(200, reply);
    }

    private String knownGuid(Request request) {
        String guid = request.param("guid");
        return guid != null && store.usersByGuid.containsKey(guid) ? guid : null;
    }

    // ---- routes ------------------------------------------------------------------------------------------------

    void register() {
        server.route("POST", "usermanagement/firestarter/{channel}", request -> signIn(request));
        server.route("POST", "usermanagement/ultrastart/{channel}", request -> signIn(request));
        server.route("POST", "usermanagement/validate", request -> {
            JsonObject body = request.json();
            String identity = findString(body, IDENTITY_KEYS);
            JsonObject user = userByIdentity(identity);
            // a recovery contact is checked with its account's code; the reply's token then lets it be stored
            String recoveryGuid;
            synchronized (store) {
                recoveryGuid = user == null ? pendingRecoveryContacts.get(identity) : null;
            }
            if (recoveryGuid != null) {
                if (!secretMatches(store.usersByGuid.get(recoveryGuid), String.valueOf(findString(body, SECRET_KEYS)))) return failure(401, "INVALID_CODE", "The code is not correct.");
                synchronized (store) {
                    pendingRecoveryContacts.remove(identity);
                    checkedRecoveryContacts.put(identity, recoveryGuid);
                }
                return validateReply(recoveryGuid);
            }
            // a new e-mail address (or mobile number) of an account is checked with the account's code, and becomes its e-mail (mobile)
            String newEmail;
            synchronized (store) {
                newEmail = user == null ? identity : null;
                if (newEmail != null && pendingEmails.containsKey(newEmail)) user = store.usersByGuid.get(pendingEmails.get(newEmail));
            }
            String secret = findString(body, SECRET_KEYS);
            if (user == null || secret == null || !secretMatches(user, secret)) return failure(401, "INVALID_CODE", "The code is not correct.");
            if (newEmail != null) {
                synchronized (store) {
                    String key = newEmail.contains("@") ? "email" : "msisdn";
                    if (user.get("username").getAsString().equalsIgnoreCase(user.get(key).getAsString())) user.addProperty("username", newEmail);
                    user.addProperty(key, newEmail);
                    pendingEmails.remove(newEmail);
                }
            }
            return validateReply(user.get("guid").getAsString());
        });
        server.route("POST", "usermanagement/ticket/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            return validateReply(guid);
        });
        server.route("GET", "usermanagement/users/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            return json(200, userResponse(store.usersByGuid.get(guid)));
        });
        server.route("POST", "usermanagement/users/data/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject body = request.json();
            JsonObject user = store.usersByGuid.get(guid);
            synchronized (store) {
                if (findString(body, "firstname", "firstName") != null) user.addProperty("firstName", findString(body, "firstname", "firstName"));
                if (findString(body, "lastname", "lastName") != null) user.addProperty("lastName", findString(body, "lastname", "lastName"));
                // the recovery e-mail and phone: an empty one is removed
                for (String key : new String[]{"otegroupAlternativeEmail", "otegroupAlternativeMSISDN"}) {
                    if (body.has(key) && body.get(key).isJsonPrimitive()) user.addProperty(key, body.get(key).getAsString());
                }
                // a checked recovery contact, stored with the token of its check, completes the account's recovery data
                String checked = findString(body, "otegroupAlternativeEmail", "otegroupAlternativeMSISDN");
                if (user.has("recoveryData") && checked != null && guid.equals(checkedRecoveryContacts.get(checked))
                        && guid.equals(store.accessTokens.get(String.valueOf(request.header("Recovery"))))) {
                    user.getAsJsonObject("recoveryData").addProperty("verified", true);
                    checkedRecoveryContacts.remove(checked);
                }
            }
            JsonObject reply = userResponse(user);
            reply.addProperty("responseCode", 0);
            return json(200, reply);
        });
        server.route("POST", "usermanagement/logout/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            revokeTokens(guid);
            return status();
        });
        server.route("GET", "api/logout", request -> status());
        server.route("GET", "usermanagement/users/notifications/{guid}/{channel}", request -> {
            if (knownGuid(request) == null) return unknownUser();
            JsonObject body = new JsonObject();
            body.add("notifications", new JsonArray());
            // the reminder to add recovery data, to an account without verified recovery data that did not skip it today
            JsonObject recovery = store.usersByGuid.get(knownGuid(request)).getAsJsonObject("recoveryData");
            if ("recoveryData".equals(request.query("askFor")) && recovery != null && !recovery.get("verified").getAsBoolean()
                    && !java.time.LocalDate.now().toString().equals(recovery.has("skipped") ? recovery.get("skipped").getAsString() : null)) {
                JsonObject reminder = new JsonObject();
                reminder.addProperty("showVerifyScreen", true);
                reminder.addProperty("verified", false);
                reminder.add("skippable", recovery.get("skippable"));
                body.add("recoveryData", reminder);
            }
            body.addProperty("responseCode", 0);
            return json(200, body);
        });

        // addresses
        server.route("GET", "usermanagement/addresses/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            return addresses(guid);
        });
        server.route("POST", "usermanagement/addresses/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject address = addressOf(request.json());
            synchronized (store) {
                StandInBackendStore.AccountState account = store.account(guid);
                int id = store.newAddressId();
                address.addProperty("id", id);
                address.addProperty("addressId", id);
                address.addProperty("primary", account.addresses.isEmpty());
                // the answer lists the account's addresses last added or changed first (the app takes the first as the saved one)
                account.addresses.add(0, address);
            }
            return addresses(guid);
        });
        server.route("POST", "usermanagement/addresses/update/{guid}/{addressId}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            synchronized (store) {
                JsonObject existing = address(guid, request.param("addressId"));
                if (existing == null) return failure(404, "ADDRESS_NOT_FOUND", "This address could not be found.");
                JsonObject update = addressOf(request.json());
                for (String key : update.keySet()) {
                    if (!key.equals("id") && !key.equals("addressId")) existing.add(key, update.get(key));
                }
                store.account(guid).addresses.remove(existing);
                store.account(guid).addresses.add(0, existing);
            }
            return addresses(guid);
        });
        server.route("POST", "usermanagement/addresses/delete/{guid}/{addressId}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            synchronized (store) {
                JsonObject existing = address(guid, request.param("addressId"));
                if (existing == null) return failure(404, "ADDRESS_NOT_FOUND", "This address could not be found.");
                StandInBackendStore.AccountState account = store.account(guid);
                account.addresses.remove(existing);
                if (existing.get("primary").getAsBoolean() && !account.addresses.isEmpty()) {
                    account.addresses.get(0).addProperty("primary", true);
                }
            }
            return status();
        });
        server.route("POST", "usermanagement/addresses/primary/{guid}/{addressId}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            synchronized (store) {
                JsonObject chosen = address(guid, request.param("addressId"));
                if (chosen == null) return failure(404, "ADDRESS_NOT_FOUND", "This address could not be found.");
                for (JsonObject address : store.account(guid).addresses) address.addProperty("primary", address == chosen);
            }
            return status();
        });

        // cards
        server.route("GET", "usermanagement/paymentInfo/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonArray cards = new JsonArray();
            synchronized (store) {
                store.account(guid).cards.forEach(card -> cards.add(card.deepCopy()));
            }
            JsonObject body = new JsonObject();
            body.add("cards", cards);
            body.add("paymentInfo", cards.deepCopy());
            body.addProperty("responseCode", 0);
            return json(200, body);
        });
        StandInBackendServer.Handler deleteCards = request -> {
            String guid = guidOfAccessToken(request);
            if (guid == null) guid = knownGuid(request);
            if (guid == null) guid = findGuid(request.json());
            if (guid == null) return unknownUser();
            JsonObject body = request.json();
            synchronized (store) {
                Iterator<JsonObject> cards = store.account(guid).cards.iterator();
                while (cards.hasNext()) {
                    JsonObject card = cards.next();
                    String id = card.has("id") ? card.get("id").getAsString() : "";
                    if (body.toString().contains("\"" + id + "\"")) cards.remove();
                }
            }
            return status();
        };
        server.route("POST", "usermanagement/paymentInfo/delete/{channel}", deleteCards);

        // session and event stream (the configuration's welcomeURL and SSEURL)
        server.route("POST", "id/welcome", request -> {
            JsonObject body = request.json();
            String ticket = findString(body, "ticket");
            String guid;
            synchronized (store) {
                guid = ticket == null ? null : store.tickets.get(ticket);
            }
            if (guid == null) return failure(401, "INVALID_TICKET", "Your session has expired.");
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 0);
            return json(200, reply).header("Set-Cookie", "JSESSIONID=" + store.newId() + "; Path=/; HttpOnly");
        });
        server.route("GET", "id/events", request -> StandInBackendServer.eventStream());
        server.route("GET", "id/events/logout", request -> status());

        // account deletion: without the CheckServicesInfo header it checks whether the account may go (231 lists the
        // services the user still holds, 0 hands out the deletion token); with the token and the password it deletes it
        server.route("POST", "usermanagement/data/delete/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject user = store.usersByGuid.get(guid);
            String deletionToken = request.header("CheckServicesInfo");
            JsonObject reply = new JsonObject();
            if (deletionToken == null) {
                JsonArray services = user.has("services") ? user.getAsJsonArray("services") : new JsonArray();
                if (services.size() > 0) {
                    reply.addProperty("responseCode", 231);
                    reply.addProperty("responseMessage", "The account still holds services.");
                    reply.add("userServices", services);
                    return json(200, reply);
                }
                String token = "del-" + store.newId();
                synchronized (store) {
                    store.deletionTokens.put(token, guid);
                }
                reply.addProperty("responseCode", 0);
                reply.addProperty("token", token);
                reply.addProperty("token_type", "Bearer");
                reply.addProperty("expires", 300);
                return json(200, reply);
            }
            synchronized (store) {
                if (!guid.equals(store.deletionTokens.get(deletionToken))) return failure(401, "INVALID_TOKEN", "The deletion request has expired.");
            }
            String password = findString(request.json(), "password");
            if (password == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
                // the SDK's code for a wrong current password
                reply.addProperty("responseCode", 34);
                reply.addProperty("responseMessage", "The password is not correct.");
                return json(200, reply);
            }
            revokeTokens(guid);
            synchronized (store) {
                store.deletionTokens.values().removeIf(guid::equals);
                store.usersByGuid.remove(guid);
            }
            return status();
        });
        // the user's data as a one-page PDF, Base64-encoded in the "pdf" field
        server.route("GET", "usermanagement/data/download/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject user = store.usersByGuid.get(guid);
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 0);
            reply.addProperty("pdf", Base64.getEncoder().encodeToString(userDataPdf(user)));
            return json(200, reply);
        });

        // the password check before a change of the account's e-mail or mobile: the right password hands out an access
        // token for the change, a wrong one gets the SDK's code 34
        server.route("POST", "usermanagement/users/credentials/validate/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject user = store.usersByGuid.get(guid);
            String password = findString(request.json(), "password");
            JsonObject reply = new JsonObject();
            if (password == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
                reply.addProperty("responseCode", 34);
                reply.addProperty("responseMessage", "The password is not correct.");
                return json(200, reply);
            }
            String token = "at-" + store.newId();
            synchronized (store) {
                store.accessTokens.put(token, guid);
            }
            reply.addProperty("responseCode", 0);
            reply.addProperty("token", token);
            reply.addProperty("token_type", "Bearer");
            return json(200, reply);
        });

        // password change: with the current password it must match; without it (after a code check) the request
        // carries the access token the check handed out
        server.route("POST", "usermanagement/users/password/update/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject user = store.usersByGuid.get(guid);
            JsonObject body = request.json();
            String oldPassword = findString(body, "oldPassword");
            String password = findString(body, "password");
            if (oldPassword != null ? !oldPassword.equals(user.get("password").getAsString()) : !guid.equals(guidOfAccessToken(request))) {
                // the SDK's code for a wrong current password
                JsonObject reply = new JsonObject();
                reply.addProperty("responseCode", 34);
                reply.addProperty("responseMessage", "The password is not correct.");
                return json(200, reply);
            }
            if (password == null) return failure(400, "INVALID_PASSWORD", "A new password is needed.");
            synchronized (store) {
                user.addProperty("password", password);
            }
            return status();
        });
        // password reset of a forgotten password: the path names the account (guid or username), the
        // Authorization header carries the code the user received
        server.route("POST", "usermanagement/users/password/reset/{guid}/{channel}", request -> {
            JsonObject user = userByIdentity(request.param("guid"));
            if (user == null) return unknownUser();
            String code = request.bearerToken();
            String guid = user.get("guid").getAsString();
            if (code == null || !(code.equals(user.get("otp").getAsString()) || guid.equals(guidOfAccessToken(request)))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("responseCode", 20);
                reply.addProperty("responseMessage", "The code is not correct.");
                return json(200, reply);
            }
            String password = findString(request.json(), "password");
            if (password == null) return failure(400, "INVALID_PASSWORD", "A new password is needed.");
            synchronized (store) {
                user.addProperty("password", password);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 0);
            reply.addProperty("otp", user.get("otp").getAsString());
            return json(200, reply);
        });
        // registration: a new account unless its username, e-mail or mobile number is taken (the SDK's code 10);
        // the reply carries the guid and the one-time code the SDK signs in with
        server.route("POST", "usermanagement/users/{channel}", request -> {
            JsonObject body = request.json();
            String username = findString(body, "username", "email", "msisdn");
            String password = findString(body, "password");
            if (username == null || password == null) return failure(400, "INVALID_REQUEST", "A username and a password are needed.");
            JsonObject reply = new JsonObject();
            synchronized (store) {
                for (String key : new String[]{"username", "email", "msisdn"}) {
                    if (userByIdentity(findString(body, key)) != null) {
                        reply.addProperty("responseCode", 10);
                        reply.addProperty("responseMessage", "An account with these details exists already.");
                        return json(200, reply);
                    }
                }
                String guid = String.valueOf(2000000 + store.nextNumber());
                JsonObject user = new JsonObject();
                user.addProperty("guid", guid);
                user.addProperty("username", username);
                user.addProperty("email", findString(body, "email") == null ? "" : findString(body, "email"));
                user.addProperty("msisdn", findString(body, "msisdn") == null ? "" : findString(body, "msisdn"));
                user.addProperty("password", password);
                user.addProperty("otp", String.valueOf(1000 + (int) (store.nextNumber() % 9000)));
                user.addProperty("firstName", findString(body, "firstname") == null ? "" : findString(body, "firstname"));
                user.addProperty("lastName", findString(body, "lastname") == null ? "" : findString(body, "lastname"));
                store.usersByGuid.put(guid, user);
                reply.addProperty("guid", guid);
                reply.addProperty("otp", user.get("otp").getAsString());
            }
            reply.addProperty("responseCode", 0);
            return json(200, reply);
        });
        // account recovery: the account found by its e-mail, username or mobile number, as the SDK's suggestions
        server.route("GET", "usermanagement/encryptedUsers/{phoneOrEmail}/{channel}", request -> {
            JsonObject user = userByIdentity(request.param("phoneOrEmail"));
            if (user == null) return unknownUser();
            JsonObject registration = new JsonObject();
            registration.add("guid", user.get("guid"));
            String msisdn = user.get("msisdn").getAsString();
            if (msisdn.length() > 4) {
                registration.addProperty("otegroupAlternativeMSISDN", msisdn.substring(0, 2) + "******" + msisdn.substring(msisdn.length() - 2));
                registration.addProperty("encryptedOtegroupAlternativeMSISDN", base64Url(msisdn));
            }
            JsonObject email = new JsonObject();
            email.add("email", user.get("email"));
            email.addProperty("encryptedEmail", base64Url(user.get("email").getAsString()));
            registration.add("email", email);
            JsonArray registrations = new JsonArray();
            registrations.add(registration);
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 0);
            reply.add("userRegistrationsByAttribute", registrations);
            return json(200, reply);
        });

        // activation of a prepared account: the code gives its details and a state token; with that token the user sets
        // the name and password, the account is created and the reply carries the one-time code the SDK signs in with
        server.route("GET", "usermanagement/registrations/pending/{code}/{channel}", request -> {
            JsonObject activation;
            String state = "state-" + store.newId();
            synchronized (store) {
                activation = activationsByCode.get(request.param("code"));
                if (activation != null) {
                    if (!activation.has("guid")) activation.addProperty("guid", String.valueOf(2000000 + store.nextNumber()));
                    activationsByState.put(state, activation);
                }
            }
            JsonObject reply = new JsonObject();
            if (activation == null) {
                reply.addProperty("responseCode", 20);
                reply.addProperty("responseMessage", "The activation code is not valid.");
                return json(200, reply);
            }
            JsonObject verification = new JsonObject();
            verification.add("verify", activation.get("verify"));
            verification.add("contact", activation.get("msisdn"));
            verification.addProperty("type", "MSISDN");
            JsonObject userInfo = new JsonObject();
            userInfo.add("guid", activation.get("guid"));
            userInfo.add("username", activation.get("username"));
            userInfo.add("firstname", activation.get("firstName"));
            userInfo.add("lastname", activation.get("lastName"));
            reply.addProperty("responseCode", 0);
            reply.addProperty("state", state);
            reply.add("verification", verification);
            reply.add("userInfo", userInfo);
            return json(200, reply);
        });
        server.route("POST", "usermanagement/registrations/activate/{guid}/{channel}", request -> {
            JsonObject body = request.json();
            JsonObject user = new JsonObject();
            synchronized (store) {
                JsonObject activation = activationsByState.get(request.header("X-State-Token"));
                if (activation == null || !activation.get("guid").getAsString().equals(request.param("guid"))) {
                    return failure(401, "INVALID_STATE", "The activation has expired.");
                }
                // an account whose contact must be verified needs the token of the code check
                if (activation.get("verify").getAsBoolean() && !store.accessTokens.containsKey(String.valueOf(request.header("X-Auth-Token")))) {
                    return failure(401, "NOT_VERIFIED", "The contact is not verified.");
                }
                String password = findString(body, "password");
                if (password == null) return failure(400, "INVALID_PASSWORD", "A password is needed.");
                for (String key : new String[]{"guid", "username", "email", "msisdn"}) user.add(key, activation.get(key));
                user.addProperty("password", password);
                user.addProperty("otp", String.valueOf(1000 + (int) (store.nextNumber() % 9000)));
                user.addProperty("firstName", findString(body, "firstname") == null ? activation.get("firstName").getAsString() : findString(body, "firstname"));
                user.addProperty("lastName", findString(body, "lastname") == null ? activation.get("lastName").getAsString() : findString(body, "lastname"));
                store.usersByGuid.put(user.get("guid").getAsString(), user);
                activationsByCode.values().remove(activation);
                activationsByState.values().removeIf(activation::equals);
            }
            JsonObject result = new JsonObject();
            result.addProperty("otp", user.get("otp").getAsString());
            result.addProperty("responseCode", 0);
            JsonObject action = new JsonObject();
            action.addProperty("actionName", "activate");
            action.addProperty("isBlocking", false);
            action.add("response", result);
            JsonArray results = new JsonArray();
            results.add(action);
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 0);
            reply.addProperty("flow", "ACTIVATED");
            reply.add("results", results);
            return json(200, reply);
        });

        // the channels the user is signed in on, each with its sign-ins; revoking a channel ends its sign-ins
        server.route("GET", "usermanagement/security/channel/yolos/list/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            Map<String, JsonObject> channels = new LinkedHashMap<>();
            synchronized (store) {
                for (Map.Entry<String, JsonObject> signIn : signInsByYolo.entrySet()) {
                    if (!guid.equals(store.yoloTokens.get(signIn.getKey()))) continue;
                    String name = signIn.getValue().get("applicationName").getAsString();
                    JsonObject channel = channels.computeIfAbsent(name, key -> new JsonObject());
                    channel.addProperty("channelName", name);
                    if (!channel.has("connections")) channel.add("connections", new JsonArray());
                    channel.getAsJsonArray("connections").add(signIn.getValue().deepCopy());
                }
            }
            JsonArray appYolos = new JsonArray();
            channels.values().forEach(appYolos::add);
            JsonObject body = new JsonObject();
            body.add("appYolos", appYolos);
            body.addProperty("responseCode", 0);
            return json(200, body);
        });
        server.route("POST", "usermanagement/security/channel/yolos/revoke/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            String channel = findString(request.json(), "channel");
            synchronized (store) {
                boolean signedIn = store.yoloTokens.entrySet().removeIf(entry -> guid.equals(entry.getValue())
                        && signInsByYolo.containsKey(entry.getKey()) && signInsByYolo.get(entry.getKey()).get("applicationName").getAsString().equals(channel));
                if (!signedIn) return failure(404, "CHANNEL_NOT_FOUND", "You are not signed in on this application.");
            }
            return status();
        });
        // the phones the user signs in with (stubserver-data.json); a removed phone leaves the list
        server.route("GET", "usermanagement/security/rlcs/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonArray phones = new JsonArray();
            synchronized (store) {
                store.account(guid).phones.forEach(phone -> phones.add(phone.deepCopy()));
            }
            JsonObject body = new JsonObject();
            body.add("rlcList", phones);
            body.addProperty("responseCode", 0);
            return json(200, body);
        });
        server.route("POST", "usermanagement/security/rlcs/delete/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            String msisdn = findString(request.json(), "msisdn");
            synchronized (store) {
                if (!store.account(guid).phones.removeIf(phone -> phone.get("msisdn").getAsString().equals(msisdn))) {
                    return failure(404, "PHONE_NOT_FOUND", "This phone is not linked to your account.");
                }
            }
            return status();
        });

        // QR login: a device shows a code and polls it; a signed-in device confirms the code once, within its lifetime,
        // and the polling device is then given the user's guid and one-time code to sign in with
        server.route("GET", "o/login-service/qr", request -> {
            String key = "qr-" + store.newId();
            JsonObject code = new JsonObject();
            code.addProperty("issued", System.currentTimeMillis());
            synchronized (store) {
                qrCodes.put(key, code);
            }
            JsonObject body = new JsonObject();
            body.addProperty("key", key);
            body.addProperty("responseCode", 0);
            return json(200, body);
        });
        server.route("POST", "o/login-service/qr/get-response", request -> {
            JsonObject body = request.json();
            synchronized (store) {
                String guid = store.accessTokens.get(String.valueOf(findString(body, "token")));
                if (guid == null) return failure(401, "NOT_SIGNED_IN", "Sign in on this device first.");
                JsonObject code = qrCodes.get(String.valueOf(findString(body, "conversationCode")));
                if (code == null || code.has("guid") || System.currentTimeMillis() - code.get("issued").getAsLong() > QR_LIFETIME_MILLIS) {
                    return failure(410, "QR_EXPIRED", "This code has expired. Scan the new code.");
                }
                code.addProperty("guid", guid);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("message", "OK");
            return json(200, reply);
        });
        server.route("GET", "user-login", request -> {
            JsonObject code;
            synchronized (store) {
                code = qrCodes.get(String.valueOf(request.query("key")));
                if (code == null || !code.has("guid")) return failure(404, "QR_NOT_CONFIRMED", "The code has not been confirmed.");
                qrCodes.remove(request.query("key"));
            }
            JsonObject user = store.usersByGuid.get(code.get("guid").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("guid", user.get("guid"));
            reply.add("otp", user.get("otp"));
            return json(200, reply);
        });

        // the remaining account routes: accepted for a known user, with the SDK's success status
        String[] accepted = {
                "POST usermanagement/users/rename/{guid}/{channel}",
                "POST usermanagement/users/contact/create/{guid}/{channel}",
                "POST usermanagement/users/contact/update/{guid}/{channel}",
                "POST usermanagement/users/contact/delete/{guid}/{channel}",
                "POST usermanagement/users/image/{guid}/{channel}",
                "GET usermanagement/security/yolos/{guid}/{channel}",
                "POST usermanagement/security/yolos/delete/{guid}/{channel}",
                "POST usermanagement/security/yolos/deleteAll/{guid}/{channel}",
                "POST usermanagement/customer/{guid}/{channel}",
                "POST usermanagement/customer/label/{guid}/{channel}",
        };
        for (String route : accepted) {
            String[] parts = route.split(" ");
            server.route(parts[0], parts[1], request -> {
                String guid = knownGuid(request);
                if (guid == null) return unknownUser();
                if (request.path.contains("yolos/deleteAll")) revokeTokens(guid);
                return status();
            });
        }
        // routes without a guid: registration and recovery need an account the data file does not hold
        String[] noAccount = {
                "GET usermanagement/customer/{channel}",
                "POST usermanagement/message/validation/{channel}",
                "POST usermanagement/registrations/resend/{channel}",
                "POST usermanagement/recurring/delete/{channel}",
                "POST usermanagement/recurring/update/{channel}",
        };
        for (String route : noAccount) {
            String[] parts = route.split(" ");
            server.route(parts[0], parts[1], request -> {
                JsonObject user = userByIdentity(request.param("phoneOrEmail"));
                if (user == null) user = userByIdentity(findString(request.json(), IDENTITY_KEYS));
                if (user == null) user = userByIdentity(request.query("searchTerm1"));
                if (user == null) return unknownUser();
                String flowType = findString(request.json(), "flowType");
                if (request.path.contains("message/validation") && ("CHANGE_EMAIL".equals(flowType) || "CHANGE_PHONE".equals(flowType))) {
                    synchronized (store) {
                        pendingEmails.put(findString(request.json(), "contact"), user.get("guid").getAsString());
                    }
                }
                if (request.path.contains("message/validation") && "RECOVERY_DATA".equals(flowType)) {
                    synchronized (store) {
                        pendingRecoveryContacts.put(findString(request.json(), "contact"), user.get("guid").getAsString());
                    }
                }
                return status();
            });
        }

        // authorisation of an asset (stubserver-data.json "assets"): the search hands out a token for the asset found;
        // with it the form is checked (form 1: the asset's account number) and a code is sent to the asset's phone;
        // the right code makes the asset the user's. An asset the user holds already gets the SDK's code 111.
        Map<String, JsonObject> assetAuthorizations = new LinkedHashMap<>();
        server.route("POST", "usermanagement/addAsset/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject body = request.json();
            String searchTerm = findString(body, "searchTerm");
            JsonObject asset = null;
            for (JsonElement candidate : store.array("assets")) {
                if (candidate.getAsJsonObject().get("value").getAsString().equals(searchTerm)) asset = candidate.getAsJsonObject();
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 0);
            // no "response": the SDK reports that no asset was found
            if (asset == null) return json(200, reply);
            JsonObject found = new JsonObject();
            found.add("phone", asset.get("phone"));
            found.add("formId", asset.get("formId"));
            found.add("msisdnList", new JsonArray());
            found.addProperty("isWhiteListed", false);
            found.addProperty("isBlackListed", false);
            found.addProperty("enableServiceUserAuth", false);
            found.addProperty("askMore", false);
            reply.add("response", found);
            JsonObject model = body.getAsJsonObject("authorizationModel");
            String pin = findString(body, "pin");
            synchronized (store) {
                if (asset.has("ownerGuid") && asset.get("ownerGuid").getAsString().equals(guid)) {
                    reply.addProperty("responseCode", 111);
                    reply.addProperty("responseMessage", "The asset is connected to your account already.");
                    return json(200, reply);
                }
                String token = request.header("AddAssetInfo");
                JsonObject pending = assetAuthorizations.get(String.valueOf(token));
                if (model == null || pending == null || !pending.get("guid").getAsString().equals(guid) || !pending.get("value").getAsString().equals(searchTerm)) {
                    // a new search: a new authorisation of the asset
                    token = "asset-" + store.newId();
                    pending = new JsonObject();
                    pending.addProperty("guid", guid);
                    pending.addProperty("value", searchTerm);
                    assetAuthorizations.put(token, pending);
                    reply.addProperty("flow", "SEARCH_CUSTOMER");
                } else if (pin == null) {
                    boolean formOne = "1".equals(asset.get("formId").getAsString());
                    if (formOne ? !asset.get("accountNumber").getAsString().equals(findString(model, "fixedBAInput"))
                            : findString(model, "legalReprIdNumber") == null) {
                        reply.addProperty("responseCode", 320);
                        reply.addProperty("responseMessage", "The details do not match the asset.");
                        return json(200, reply);
                    }
                    pending.addProperty("codeSent", true);
                    reply.addProperty("flow", "SMS_SENT");
                } else if (!pending.has("codeSent") || !asset.get("code").getAsString().equals(pin)) {
                    reply.addProperty("responseCode", 301);
                    reply.addProperty("responseMessage", "The code is not correct.");
                    return json(200, reply);
                } else {
                    asset.addProperty("ownerGuid", guid);
                    assetAuthorizations.remove(token);
                    reply.addProperty("flow", "AUTHORIZATION");
                    return json(200, reply);
                }
                reply.addProperty("token", token);
                reply.addProperty("token_type", "Bearer");
                reply.addProperty("expires", 300);
            }
            return json(200, reply);
        });
        // push tokens (the SDK's tokenRegistrationURL): the token is the body, for an installation that a sign-in
        // handed out and that is still signed in; each installation keeps its newest token, read back with GET
        server.route("POST", "id/push-token", request -> {
            String installation = request.header("INSTALLATIONID");
            String guid = installation == null ? null : installation.replaceFirst("^installation-", "");
            synchronized (store) {
                if (guid == null || !store.yoloTokens.containsValue(guid)) return failure(401, "UNKNOWN_INSTALLATION", "The installation is not signed in.");
            }
            JsonElement body = request.body == null || request.body.isBlank() ? null : JsonParser.parseString(request.body);
            if (body == null || !body.isJsonPrimitive() || body.getAsString().isBlank()) return failure(400, "INVALID_TOKEN", "A push token is needed.");
            synchronized (store) {
                pushTokensByInstallation.put(installation, body.getAsString());
            }
            return status();
        });
        server.route("GET", "id/push-token", request -> {
            String token;
            synchronized (store) {
                token = pushTokensByInstallation.get(String.valueOf(request.header("INSTALLATIONID")));
            }
            if (token == null) return failure(404, "NO_TOKEN", "The installation has no push token.");
            JsonObject reply = new JsonObject();
            reply.addProperty("token", token);
            return json(200, reply);
        });
        // the consents given for the parties named by ucmId: stored on each of the account's parties named, so the next
        // ticket carries them; a request that names none of the account's parties is refused
        server.route("POST", "usermanagement/customer/consent/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject body = request.json();
            JsonArray ucmIds = body.has("ucmIds") && body.get("ucmIds").isJsonArray() ? body.getAsJsonArray("ucmIds") : new JsonArray();
            String[][] names = {{"personalizedService", "PersonalizedService"}, {"personalizedAdvertisement", "PersonalizedAdvertisement"},
                    {"personalDataProcessing", "PersonalDataProcessing"}, {"profilePreservation", "ProfilePreservation"}};
            int stored = 0;
            synchronized (store) {
                JsonObject user = store.usersByGuid.get(guid);
                JsonArray parties = user.has("crmParties") ? user.getAsJsonArray("crmParties") : new JsonArray();
                for (JsonElement element : parties) {
                    JsonObject party = element.getAsJsonObject();
                    if (!party.has("ucmId") || !ucmIds.contains(party.get("ucmId"))) continue;
                    if (!party.has("consentList")) party.add("consentList", new JsonArray());
                    JsonArray consents = party.getAsJsonArray("consentList");
                    for (String[] name : names) {
                        if (!body.has(name[0]) || body.get(name[0]).isJsonNull()) continue;
                        JsonObject consent = null;
                        for (JsonElement existing : consents) {
                            if (name[1].equals(existing.getAsJsonObject().get("name").getAsString())) consent = existing.getAsJsonObject();
                        }
                        if (consent == null) {
                            consent = new JsonObject();
                            consent.addProperty("name", name[1]);
                            consents.add(consent);
                        }
                        consent.add("value", body.get(name[0]));
                    }
                    stored++;
                }
            }
            if (stored == 0) return failure(400, "UNKNOWN_CUSTOMER", "None of these customers belongs to the account.");
            return status();
        });
        // a new e-mail or mobile for an account is free unless another account has it (the SDK's code 10)
        server.route("POST", "usermanagement/users/credentials/availability/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            for (String key : new String[]{"username", "email"}) {
                JsonObject owner = userByIdentity(findString(request.json(), key));
                if (owner != null && !guid.equals(owner.get("guid").getAsString())) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("responseCode", 10);
                    reply.addProperty("responseMessage", "An account with these details exists already.");
                    return json(200, reply);
                }
            }
            return status();
        });
        // skipping the recovery data reminder (where the account may skip it) rests it until the next day
        server.route("GET", "usermanagement/users/data/skip/{guid}/{channel}", request -> {
            String guid = knownGuid(request);
            if (guid == null) return unknownUser();
            JsonObject recovery = store.usersByGuid.get(guid).getAsJsonObject("recoveryData");
            if (recovery == null || !recovery.get("skippable").getAsBoolean()) return failure(403, "NOT_SKIPPABLE", "Add your recovery data to go on.");
            synchronized (store) {
                recovery.addProperty("skipped", java.time.LocalDate.now().toString());
            }
            return status();
        });
    }

    private Reply validateReply(String guid) {
        String token = "at-" + store.newId();
        JsonObject claims = new JsonObject();
        claims.add("userInfo", userResponse(store.usersByGuid.get(guid)));
        String ticket = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(GSON.toJson(claims)) + ".stand-in";
        synchronized (store) {
            store.accessTokens.put(token, guid);
            store.tickets.put(ticket, guid);
        }
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("token_type", "Bearer");
        body.addProperty("ticket", ticket);
        body.addProperty("responseCode", 0);
        return json(200, body);
    }

    /** A one-page PDF listing the user's account details, one line each. */
    private static byte[] userDataPdf(JsonObject user) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL");
        for (String key : new String[]{"guid", "username", "email", "msisdn", "firstName", "lastName"}) {
            if (!user.has(key)) continue;
            String value = user.get(key).getAsString().replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append(" (").append(key).append(": ").append(value).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xrefOffset = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xrefOffset).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private void revokeTokens(String guid) {
        synchronized (store) {
            store.yoloTokens.values().removeIf(guid::equals);
            store.accessTokens.values().removeIf(guid::equals);
            store.tickets.values().removeIf(guid::equals);
        }
    }

    private String guidOfAccessToken(Request request) {
        String token = request.bearerToken();
        synchronized (store) {
            return token == null ? null : store.accessTokens.get(token);
        }
    }

    private String findGuid(JsonObject body) {
        String guid = findString(body, "guid");
        return guid != null && store.usersByGuid.containsKey(guid) ? guid : null;
    }

    private Reply addresses(String guid) {
        JsonArray addresses = new JsonArray();
        synchronized (store) {
            store.account(guid).addresses.forEach(address -> addresses.add(address.deepCopy()));
        }
        JsonObject body = new JsonObject();
        body.add("addresses", addresses);
        body.addProperty("responseCode", 0);
        return json(200, body);
    }

    private JsonObject address(String guid, String addressId) {
        for (JsonObject address : store.account(guid).addresses) {
            if (address.get("id").getAsString().equals(addressId)) return address;
        }
        return null;
    }

    /** The address the request carries: under "address" when wrapped, else the body itself. */
    private static JsonObject addressOf(JsonObject body) {
        JsonElement wrapped = body.get("address");
        return (wrapped != null && wrapped.isJsonObject() ? wrapped.getAsJsonObject() : body).deepCopy();
    }
}
