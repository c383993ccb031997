/*
 * Loads the square data for a city by passing the value set through setCity() as the city query
 * parameter.
 */
package com.daltatec.muochi.network.misc;

import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.network.BaseRequest;

public class SquareRequest extends BaseRequest<Square, MiscService> {
    private String city;

    public SquareRequest() {
        super(Square.class, MiscService.class);
    }

    /**
     * Returns this, so the city can be set in the same expression that creates the request.
     */
    public SquareRequest setCity(String city) {
        this.city = city;
        return this;
    }

    @Override
    public Square loadDataFromNetwork() throws Exception {
        return getService().getSquare(city);
    }
}
