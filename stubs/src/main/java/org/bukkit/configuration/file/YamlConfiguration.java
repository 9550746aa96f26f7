// Stand-in for the Bukkit API: a configuration read from YAML, where every key becomes a string.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class YamlConfiguration extends FileConfiguration {
	public YamlConfiguration(Map<String, Object> map) { super(map); }

	/**
	 * Malformed YAML throws here; Bukkit's loadConfiguration logs it and returns an empty
	 * configuration instead.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return load(new FileInputStream(file));
		} catch (IOException e) {
			return new YamlConfiguration(new LinkedHashMap<String, Object>());
		}
	}

	public static YamlConfiguration load(InputStream in) throws IOException {
		try(Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Object o = stringKeys(new Yaml().load(reader));
			return new YamlConfiguration(o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>());
		}
	}

	private static Object stringKeys(Object o) {
		if(!(o instanceof Map)) return o;
		Map<String, Object> map = new LinkedHashMap<>();
		for(Map.Entry<Object, Object> e : ((Map<Object, Object>) o).entrySet()) map.put(String.valueOf(e.getKey()), stringKeys(e.getValue()));
		return map;
	}
}
