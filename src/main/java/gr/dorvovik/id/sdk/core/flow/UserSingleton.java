/*
 * Lazily created holder of one shared User. getInstance is synchronized, but the user field is
 * read and written without locking, and setting null clears it.
 */
package gr.dorvovik.id.sdk.core.flow;

import gr.dorvovik.id.sdk.core.models.User;

/**
 * The signed-in user as last fetched by the SDK; null after logout.
 */
public class UserSingleton {

    private static UserSingleton instance;

    private User user;

    private UserSingleton() {
    }

    public static synchronized UserSingleton getInstance() {
        if (instance == null) {
            instance = new UserSingleton();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
