// Stand-in for the server API, over what SnakeYAML read.
package org.bukkit.configuration.file;

import java.util.Map;

/**
 * Unlike Bukkit's abstract class, this one is concrete and built straight from parsed YAML.
 */
public class FileConfiguration {
    private final Object root;

    public FileConfiguration(Object root) {
        this.root = root;
    }

    // A dotted path walks nested sections
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }
}
