/*
 * Delivers each notification to the listeners on the caller's thread, in the order they were
 * added.
 */
package cpdt.client.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands each notification to every listener.
 */
public class NotificationService {

    /**
     * Copy-on-write, so a listener added while a notification is being sent does not disturb the
     * loop in progress.
     */
    private final List<Consumer<ClientNotification>> listeners = new CopyOnWriteArrayList<Consumer<ClientNotification>>();

    public void addListener(Consumer<ClientNotification> listener) {
        listeners.add(listener);
    }

    public void notifyListeners(ClientNotification notification) {
        for (Consumer<ClientNotification> listener : listeners) {
            listener.accept(notification);
        }
    }
}
