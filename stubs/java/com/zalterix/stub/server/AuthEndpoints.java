package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.stub.server.ApiServer.ApiError;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Part of the API server stand-in: sign-up. "accounts" holds the accounts (uid, email,
 * phoneNumber, password, nickname, icon, deleted, emailVerified, thirdParties), and
 * "securityValidations" the codes sent, by identity. An email code counts once checked; a phone
 * is verified by Digits before it gets here.
 */
class AuthEndpoints {
    static final int ERROR_INVALID_IDENTITY = 213;
    static final int ERROR_REGISTERED = 215;
    static final int ERROR_WRONG_CODE = 217;
    static final int ERROR_WRONG_PASSWORD = 218;
    static final int ERROR_NO_ACCOUNT = 219;
    static final int ERROR_DELETED = 246;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final ApiServer server) {
        server.route("POST", "auth/request-security-validation", call -> {
            String identity = call.require("identity");
            if (call.intParam("type", 0) != 1 || !identity.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(ERROR_INVALID_IDENTITY, "Invalid email address");
            }
            checkFree(server, "email", identity);
            ObjectNode v = server.data.with("securityValidations").putObject(identity);
            v.put("type", 1);
            v.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            v.put("verified", false);
            return ApiServer.MAPPER.createObjectNode();
        });
        server.route("POST", "auth/check-security-validation", call -> {
            checkEmailCode(server, call.body.get("validationContext")).put("verified", true);
            return ApiServer.MAPPER.createObjectNode();
        });
        server.route("POST", "auth/register-check", call -> {
            checkFree(server, "phoneNumber", phone(call.require("phoneNumber")));
            return ApiServer.MAPPER.createObjectNode();
        });
        server.route("POST", "auth/register", call -> {
            String password = call.require("password");
            if (password.length() < 6) {
                throw new ApiError(ERROR_WRONG_PASSWORD, "A password needs at least 6 characters");
            }
            JsonNode vc = call.body.get("validationContext");
            boolean validated = vc != null && !vc.isNull();
            ObjectNode account = ApiServer.MAPPER.createObjectNode();
            if (validated && vc.path("type").asInt() == 2) {
                String phone = phone(vc.path("identity").asText());
                checkFree(server, "phoneNumber", phone);
                account.put("phoneNumber", phone);
            } else {
                String email = call.require("email");
                checkFree(server, "email", email);
                if (validated) {
                    ObjectNode v = checkEmailCode(server, vc);
                    if (!vc.path("identity").asText().equals(email) || !v.path("verified").asBoolean()) {
                        throw new ApiError(ERROR_WRONG_CODE, "This email has not been verified");
                    }
                }
                account.put("email", email);
                account.put("emailVerified", validated);
            }
            account.put("uid", UUID.randomUUID().toString());
            account.put("password", password);
            account.put("nickname", call.param("nickname"));
            account.put("icon", call.param("icon"));
            if (call.param("thirdPartySecret") != null) {
                account.withArray("thirdParties").add(call.param("thirdPartySecret"));
            }
            server.data.withArray("accounts").add(account);
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            result.putObject("userProfile").put("uid", account.get("uid").asText())
                    .put("nickname", call.param("nickname")).put("icon", call.param("icon"));
            return result;
        });
        server.route("POST", "auth/third-party-connect", call -> {
            ObjectNode account = find(server, "uid", call.require("uid"));
            if (account == null) {
                throw new ApiError(ERROR_NO_ACCOUNT, "No such account");
            }
            if (!account.path("password").asText().equals(call.require("password"))) {
                throw new ApiError(ERROR_WRONG_PASSWORD, "Wrong password");
            }
            account.withArray("thirdParties").add(call.require("type") + " " + call.require("secret"));
            return ApiServer.MAPPER.createObjectNode();
        });
    }

    /** "+1 555-0100" and "+15550100" are the same number. */
    private static String phone(String s) throws ApiError {
        String p = s.replaceAll("[^0-9+]", "");
        if (p.replace("+", "").length() < 6) {
            throw new ApiError(ERROR_INVALID_IDENTITY, "Invalid phone number");
        }
        return p;
    }

    private static ObjectNode find(ApiServer server, String field, String value) {
        for (JsonNode a : server.data.withArray("accounts")) {
            String v = a.path(field).asText();
            if (field.equals("phoneNumber") ? v.replaceAll("[^0-9+]", "").equals(value) : v.equalsIgnoreCase(value)) {
                return (ObjectNode) a;
            }
        }
        return null;
    }

    private static void checkFree(ApiServer server, String field, String value) throws ApiError {
        ObjectNode a = find(server, field, value);
        if (a != null && a.path("deleted").asBoolean()) {
            throw new ApiError(ERROR_DELETED, "This account was deleted");
        }
        if (a != null) {
            throw new ApiError(ERROR_REGISTERED, "This " + (field.equals("email") ? "email" : "phone number")
                    + " is already registered. Log in instead?");
        }
    }

    private static ObjectNode checkEmailCode(ApiServer server, JsonNode vc) throws ApiError {
        JsonNode v = vc == null ? null : server.data.with("securityValidations").get(vc.path("identity").asText());
        if (v == null || !v.path("code").asText().equals(vc.path("data").path("code").asText())) {
            throw new ApiError(ERROR_WRONG_CODE, "Incorrect verification code");
        }
        return (ObjectNode) v;
    }
}
