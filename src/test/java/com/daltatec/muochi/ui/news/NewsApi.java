package com.daltatec.muochi.ui.news;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.RoboSpiceService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The API stand-in for the news, discovery and recommendation tests: started once, with the app
 * pointed at it, plus a log-in as the seed's tutor and plain calls to read what the server stored.
 */
public final class NewsApi {
    private static StubServer server;
    public static String token;

    private NewsApi() {
    }

    /** The one stand-in of the run (AppRunner's), with the app pointed at it. */
    public static synchronized void start() throws Exception {
        server = AppRunner.startServer();
        System.setProperty(RoboSpiceService.API_PROPERTY, server.baseUrl());
    }

    /** Logs in as the seed's tutor (user 1) and makes that the app's session. */
    public static void logIn() throws Exception {
        JsonObject r = call("POST", "/user/l", "{\"platform\":\"PHONE\",\"openid\":\"13800000001\",\"access_token\":\"tutor123\"}").getAsJsonObject();
        token = r.get("token").getAsString();
        User user = new Gson().fromJson(r.get("user"), User.class);
        LocalSession.getInstance().setAuthorization(token).setCurrentUser(user);
    }

    public static JsonElement call(String method, String path, String json) throws Exception {
        return AppRunner.call(method, path, json, token);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            AppRunner.idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
