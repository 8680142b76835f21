// Stand-in for the Bukkit server API: plug-ins by name, their listeners, and event dispatch.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Sorts annotated handlers by priority; callEvent invokes those of enabled plug-ins that match the
 * event type.
 */
public class PluginManager {

    private static final Logger LOG = LogManager.getLogger("Minecraft");

    private record Handler(JavaPlugin plugin, Listener listener, Method method, EventHandler annotation) {
    }

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void addPlugin(JavaPlugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<JavaPlugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only methods declared in the listener's own class are found, while Bukkit also takes
        // inherited public ones.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    /** Runs the enabled plug-ins' handlers in priority order; a handler's exception is logged. */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.plugin().isEnabled() && handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    LOG.error("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin().getDescription().getName(),
                            e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        // Listeners stay registered here and are only skipped while the plug-in is disabled, while
        // Bukkit unregisters them.
        if (plugin.isEnabled()) {
            LOG.info("[" + plugin.getDescription().getName() + "] Disabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            plugin.setEnabled(false);
        }
    }
}
