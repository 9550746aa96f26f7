// Stand-in for the Bukkit API: registers listeners and hands each event to the methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Consumer<Event>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found; Bukkit also registers the listener class's own non-public
		// handlers.
		for(Method method : listener.getClass().getMethods()) {
			if(!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1) continue;
			handlers.add(event -> {
				if(!method.getParameterTypes()[0].isInstance(event)) return;
				try {
					method.invoke(listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.err.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + plugin);
					(e.getCause() == null ? e : e.getCause()).printStackTrace();
				}
			});
		}
	}

	public void callEvent(Event event) {
		for(Consumer<Event> handler : handlers) handler.accept(event);
	}
}
