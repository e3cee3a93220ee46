// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.webservice.v10.user;

import com.fr.decision.authority.data.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The users of the users file /standin/users.properties: {@code name=password,enabled|disabled}. */
public class UserService {
    private static final UserService INSTANCE = new UserService();

    private final Properties users = new Properties();

    private UserService() {
        try (InputStream in = UserService.class.getResourceAsStream("/standin/users.properties")) {
            users.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static UserService getInstance() {
        return INSTANCE;
    }

    public User getUserByUserName(String name) {
        String entry = name == null ? null : users.getProperty(name);
        if (entry == null) {
            return null;
        }
        String[] parts = entry.split(",");
        return new User(parts[0].trim(), "enabled".equals(parts[1].trim()));
    }
}
