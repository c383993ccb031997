package com.daltatec.muochi.ui;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The API stand-in of AppRunner with the seed's tutor (user 1) logged in as the app's session, and
 * plain calls as that user to set up or read what the server stores.
 */
public final class TutorSession {
    private static String token;

    private TutorSession() {
    }

    public static void logIn() throws Exception {
        AppRunner.startServer();
        JsonObject r = call("POST", "/user/l", "{\"platform\":\"PHONE\",\"openid\":\"13800000001\",\"access_token\":\"tutor123\"}").getAsJsonObject();
        token = r.get("token").getAsString();
        LocalSession.getInstance().setContext(RuntimeEnvironment.getApplication())
                .setAuthorization(token).setCurrentUser(new Gson().fromJson(r.get("user"), User.class));
    }

    public static JsonElement call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.startServer().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
