// Stand-in for the server API.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;
import org.bukkit.entity.Player;

public final class Bukkit {
    // Filled by StandInServer; names match in any case
    static final Map<String, Player> onlinePlayers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public static Player getPlayer(String name) {
        return onlinePlayers.get(name);
    }
}
