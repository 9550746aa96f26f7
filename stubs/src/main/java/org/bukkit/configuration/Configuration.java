// Stand-in for the Bukkit API: values in nested maps, read and written by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class Configuration {
	protected final Map<String, Object> map;
	private Configuration defaults;

	public Configuration(Map<String, Object> map) { this.map = map; }

	public void setDefaults(Configuration defaults) { this.defaults = defaults; }

	public Configuration options() { return this; }

	/**
	 * Here options() is the configuration itself, and copyDefaults copies at once, only from
	 * defaults already set; in Bukkit it only sets a flag on a separate options object.
	 */
	public Configuration copyDefaults(boolean copy) {
		if(copy && defaults != null) merge(defaults.map, map);
		return this;
	}

	private static void merge(Map<String, Object> from, Map<String, Object> to) {
		for(Map.Entry<String, Object> e : from.entrySet()) {
			Object own = to.get(e.getKey());
			if(own == null) to.put(e.getKey(), e.getValue());
			else if(own instanceof Map && e.getValue() instanceof Map) merge((Map<String, Object>) e.getValue(), (Map<String, Object>) own);
		}
	}

	public Object get(String path) {
		Object o = map;
		for(String key : path.split("\\.")) o = o instanceof Map ? ((Map<String, Object>) o).get(key) : null;
		return o == null && defaults != null ? defaults.get(path) : o;
	}

	public boolean contains(String path) { return get(path) != null; }

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(m.get(keys[i]) instanceof Map)) {
				if(value == null) return;
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[i]);
		}
		if(value == null) m.remove(keys[keys.length - 1]);
		else m.put(keys[keys.length - 1], value);
	}

	public Configuration getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof Map ? new Configuration((Map<String, Object>) o) : null;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		for(Object o : list(path)) list.add(o.toString());
		return list;
	}

	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<>();
		for(Object o : list(path)) if(o instanceof Number) list.add(((Number) o).intValue());
		return list;
	}

	private List<Object> list(String path) {
		Object o = get(path);
		return o instanceof List ? (List<Object>) o : Collections.emptyList();
	}
}
