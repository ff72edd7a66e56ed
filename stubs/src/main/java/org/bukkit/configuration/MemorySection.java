// Stand-in for Bukkit's org.bukkit.configuration.MemorySection: a section kept in memory, nested
// maps becoming sections; "" is the section itself.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<>();

    protected void load(Map<?, ?> map) {
        map.forEach((key, value) -> {
            Object stored = value;
            if (value instanceof Map) {
                MemorySection section = new MemorySection();
                section.load((Map<?, ?>) value);
                stored = section;
            }
            values.put(String.valueOf(key), stored);
        });
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof MemorySection) {
                ((MemorySection) value).getKeys(true).forEach(subKey -> keys.add(key + "." + subKey));
            }
        });
        return keys;
    }

    @Override
    public Object get(String path) {
        if (path.isEmpty()) {
            return this;
        }
        // No default values are consulted, unlike Bukkit, which falls back to the configuration's
        // defaults when a path is missing.
        Object value = this;
        for (String part : path.split("\\.")) {
            if (!(value instanceof MemorySection)) {
                return null;
            }
            value = ((MemorySection) value).values.get(part);
        }
        return value;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

}
