package com.daltatec.muochi.ui.square;

import android.widget.AbsListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import stubserver.StubServer;

/**
 * The API stand-in for the square and topic tests: users made and posts published through its own
 * endpoints, and plain calls to read what it stored.
 */
public final class SquareApi {
    static StubServer server;
    private static int made;

    private SquareApi() {
    }

    public static void start() throws Exception {
        server = AppRunner.startServer();
    }

    /** A new user ({"token", "user"}); with session, the app runs as that user. */
    public static JsonObject user(String name, boolean session) throws Exception {
        JsonObject r = call("POST", "/user/register", "{\"name\":\"" + name + (++made) + System.nanoTime() % 1000 + "\"}", null).getAsJsonObject();
        if (session) {
            LocalSession.getInstance().setContext(RuntimeEnvironment.getApplication()).setAuthorization(r.get("token").getAsString()).setCurrentUser(new Gson().fromJson(r.get("user"), User.class));
        }
        return r;
    }

    public static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    public static String id(JsonObject user) {
        return user.getAsJsonObject("user").get("id").getAsString();
    }

    /** Publishes a post with one image in topic (may be null); returns its id. */
    public static String publish(JsonObject author, String content, String topic) throws Exception {
        String extra = topic == null ? "" : ",\"extra\":{\"topic\":\"" + topic + "\"}";
        JsonObject p = call("POST", "/post/publish", "{\"content\":\"" + content + "\",\"images\":[\"" + server.baseUrl()
                + "/img/p.png\"]" + extra + "}", author).getAsJsonObject();
        return p.get("id").getAsString();
    }

    public static JsonElement call(String method, String path, String json, JsonObject as) throws Exception {
        return AppRunner.call(method, path, json, as == null ? null : token(as));
    }

    /** The seed's famous tutor (user 1, city 杭州), logged in. */
    public static JsonObject tutor() throws Exception {
        return call("POST", "/user/l", "{\"platform\":\"PHONE\",\"openid\":\"13800000001\",\"access_token\":\"tutor123\"}", null).getAsJsonObject();
    }

    /**
     * Pulls a PtrFrameLayout down as far as it reaches its handler (its own autoRefresh animates
     * with a scroller that Robolectric's paused clock never lets finish).
     */
    public static void pull(PtrFrameLayout frame) {
        ((PtrHandler) ReflectionHelpers.getField(frame, "mPtrHandler")).onRefreshBegin(frame);
    }

    /** Whether the list or grid holds a post with that content. */
    public static boolean holds(AbsListView list, String content) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Post && content.equals(((Post) item).getContent())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        if (!AppRunner.waitFor(condition, 5000)) {
            throw new AssertionError("timed out");
        }
    }
}
