/*
 * Discover entry that wraps a User; the constructor sets the user type tag and setUser returns
 * this for chaining.
 */
package com.daltatec.muochi.network.discover;

import com.daltatec.muochi.core.User;

public class UserDiscoverItem extends DiscoverItem {

    private User user;

    public UserDiscoverItem() {
        super();
        type = TYPE_USER;
    }

    @Override
    public User getDiscoverItem() {
        return user;
    }

    public UserDiscoverItem setUser(User user) {
        this.user = user;
        return this;
    }
}
