/*
 * Abstracts notification and foreground-service operations, each keyed by an integer notification
 * id, plus a stop operation.
 */
package valvovia.lb;

import android.app.Notification;

public interface NotificationService {
    void cancelNotification(int notificationId);

    void notify(int notificationId, Notification notification);

    void startForeground(int notificationId, int notificationType, Notification notification);

    void stop();
}
