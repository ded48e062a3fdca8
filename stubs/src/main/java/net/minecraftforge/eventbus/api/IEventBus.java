// Stand-in for Forge's event bus: listeners get each posted event of their parameter's type.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The event type is read off the listener's own parameter, as Forge does. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventListener<T> listener) {
        try {
            // Only a lambda or method reference has writeReplace, so any other listener throws
            // IllegalArgumentException here; Forge's addListener takes any Consumer.
            Method writeReplace = listener.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            String signature = ((SerializedLambda) writeReplace.invoke(listener)).getInstantiatedMethodType();
            Class<?> type = Class.forName(signature.substring(2, signature.indexOf(';')).replace('/', '.'));
            listeners.add(new Listener(type, event -> listener.accept((T) event)));
        } catch (ReflectiveOperationException exception) {
            throw new IllegalArgumentException("Cannot tell the event type of " + listener, exception);
        }
    }

    /** Registers the static @SubscribeEvent methods of a class. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (IllegalAccessException exception) {
                        throw new IllegalStateException(exception);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
                    }
                }));
            }
        }
    }

    /** True when a listener cancelled the event. */
    public boolean post(Event event) {
        // Listeners run in the order added, with no priorities, and still run after one cancels
        // the event; Forge skips those that do not receive cancelled events.
        for (Listener listener : listeners) {
            if (listener.type().isInstance(event)) {
                listener.handler().accept(event);
            }
        }
        return event.isCanceled();
    }

    public interface EventListener<T> extends Consumer<T>, Serializable {
    }

    private record Listener(Class<?> type, Consumer<Event> handler) {
    }
}
