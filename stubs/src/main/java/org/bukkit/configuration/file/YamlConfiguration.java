// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            configuration.load((Map<?, ?>) new Yaml().load(in));
        } catch (IOException ex) {
            // Throws on a missing file, where Bukkit instead returns an empty configuration.
            throw new UncheckedIOException(ex);
        }
        return configuration;
    }

}
