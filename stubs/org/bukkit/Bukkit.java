// Stand-in for the server API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;

public final class Bukkit {
    // Filled by StandInServer, by lower-case name
    static final Map<String, Player> onlinePlayers = new HashMap<>();

    public static Player getPlayer(String name) {
        return onlinePlayers.get(name.toLowerCase());
    }
}
