/*
 * Keeps a flat snapshot of every path and value in the plugin's config file, and lets other code
 * look values up through short names that it registers against those paths. A reload clears and
 * refills the snapshot, while the name registrations stay in place. Each typed getter casts the
 * looked-up value. Names must be registered before their getters are used.
 */
package ninja.oscaz.killsplus;

import co.insou.colorchar.ColorChar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KPConfiguration {

    private final KillsPlus killsPlus;
    /**
     * Holds full dotted paths, including those of sections as well as leaf values.
     */
    private final Map<String, Object> configurationValues;
    /**
     * Maps a registered name to its dotted config path; reloadConfiguration never clears it.
     */
    private final Map<String, String> registeredConfigurations;

    public KPConfiguration(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
        this.configurationValues = new HashMap<>();
        this.registeredConfigurations = new HashMap<>();

        reloadConfiguration();
    }

    public void reloadConfiguration() {
        // Clearing first drops paths that were deleted from the file since the last load.
        configurationValues.clear();
        killsPlus.reloadConfig();

        // getKeys(true) walks the whole tree, so "commands" and "commands.isenabled" both become
        // entries.
        killsPlus.getConfig().getKeys(true).forEach(key -> {
            configurationValues.put(key, killsPlus.getConfig().get(key));
        });
    }

    public void registerConfigurationItem(String key, String configKey) {
        registeredConfigurations.put(key, configKey);
    }

    public Object getConfigItem(String key) {
        // An unregistered name gives a null path, and HashMap.get(null) then returns null, the
        // same result as a missing path.
        return configurationValues.get(registeredConfigurations.get(key));
    }

    /**
     * Each typed getter falls back to 0, 0.0, false, "" or an empty list when the stored value has
     * a different type. The number and boolean getters also fall back when the path is missing.
     */
    public int getConfigInt(String key) {
        try {
            // Only an Integer unboxes here, so a value such as 2.5 throws ClassCastException and
            // yields 0.
            return (int) getConfigItem(key);
        } catch (ClassCastException | NullPointerException ex) {
            return 0;
        }
    }

    public double getConfigDouble(String key) {
        try {
            return ((Number) getConfigItem(key)).doubleValue();
        } catch (ClassCastException | NullPointerException ex) {
            return 0D;
        }
    }

    public boolean getConfigBoolean(String key) {
        try {
            return (boolean) getConfigItem(key);
        } catch (ClassCastException | NullPointerException ex) {
            return false;
        }
    }

    public String getConfigString(String key) {
        try {
            return (String) getConfigItem(key);
        } catch (ClassCastException ex) {
            return "";
        }
    }

    public String getColouredConfigString(String key) {
        return ColorChar.color(getConfigString(key));
    }

    @SuppressWarnings("unchecked")
    public List<String> getConfigStringList(String key) {
        try {
            // The cast checks only for List and not the element type, so non-string elements
            // surface later where they are read as String.
            return (List<String>) getConfigItem(key);
        } catch (ClassCastException ex) {
            return new ArrayList<>();
        }
    }

}
