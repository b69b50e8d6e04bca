// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class IEventBus
{
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public void register(Object target)
    {
        boolean statics = target instanceof Class;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods())
        {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics)
                continue;
            Class<?> type = method.getParameterTypes()[0];
            listeners.add(event ->
            {
                if (!type.isInstance(event))
                    return;
                try
                {
                    method.invoke(statics ? null : target, event);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener)
    {
        // Forge dispatches only events of the listener's type; this stub hands every event to
        // every listener and swallows some ClassCastExceptions instead.
        listeners.add(event ->
        {
            try
            {
                ((Consumer<Event>) listener).accept(event);
            }
            catch (ClassCastException e)
            {
                if (!e.getStackTrace()[0].getClassName().equals(IEventBus.class.getName()))
                    throw e;
            }
        });
    }

    public boolean post(Event event)
    {
        for (Consumer<Event> listener : new ArrayList<>(listeners))
            listener.accept(event);
        return event.isCanceled();
    }
}
