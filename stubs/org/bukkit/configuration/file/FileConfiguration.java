// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public record FileConfiguration(Map<String, Object> values) {

    public List<String> getStringList(String path) {
        return values.get(path) instanceof List<?> list ? new ArrayList(list) : new ArrayList<>();
    }

    public String getString(String path, String def) {
        Object value = values;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(key) : null;
        return value == null ? def : value.toString();
    }

    /**
     * A dotted path stays one key here; Bukkit nests it in sections.
     */
    public void set(String path, Object value) { values.put(path, value); }
}
