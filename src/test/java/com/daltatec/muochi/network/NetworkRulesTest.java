/*
 * Checks rules of the network layer: how the API base address is chosen, how the app's own Gson
 * reads discover items and base responses, and that a local id is left out when a draft is written
 * as JSON. Each test ends by clearing the API property so later tests see the default base again.
 */
package com.daltatec.muochi.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.network.discover.DiscoverItem;
import com.daltatec.muochi.network.discover.IndexRequest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * createGson is the app's configured Gson, so the type-based item parsing and the field
     * exclusion checked below come from its setup.
     */
    private final Gson gson = RoboSpiceService.createGson();

    @After
    public void clearSetting() {
        System.clearProperty(RoboSpiceService.API_PROPERTY);
    }

    @Test
    public void apiBaseIsTheCodesHostUnlessTheSettingGivesAnother() {
        // With no property set, the base is the host built into the code.
        assertEquals("http://app.example", RoboSpiceService.getApiBase());
        System.setProperty(RoboSpiceService.API_PROPERTY, "http://127.0.0.1:8123/");
        assertEquals("http://127.0.0.1:8123", RoboSpiceService.getApiBase());
    }

    @Test
    public void discoverItemsParseByTypeAndUnknownOnesAreNull() {
        // Type 1 becomes a user item, while the unknown type 7 turns into a null element rather
        // than failing the whole list.
        IndexRequest.Response items = gson.fromJson("["
                + "{\"type\":1,\"user\":{\"id\":5,\"name\":\"ann\"}},"
                + "{\"type\":7}]", IndexRequest.Response.class);
        assertEquals(DiscoverItem.TYPE_USER, items.get(0).getType());
        assertNull(items.get(1));
    }

    @Test
    public void errorCodeIsNoSuccessAndLocalIdsStayOffTheWire() {
        // A non-zero code such as 2 counts as failure and code 0 as success.
        assertFalse(gson.fromJson("{\"code\":2,\"message\":\"no\"}", BaseResponse.class).isSuccess());
        assertTrue(gson.fromJson("{\"code\":0}", BaseResponse.class).isSuccess());

        Exhibition draft = new Exhibition();
        draft._id = 42;
        draft.setName("w");
        String json = gson.toJson(draft);
        // _id is set on the draft but must not appear in the serialized JSON, while an ordinary
        // field such as name does.
        assertFalse(json.contains("_id"));
        assertTrue(json.contains("\"name\":\"w\""));
    }
}
