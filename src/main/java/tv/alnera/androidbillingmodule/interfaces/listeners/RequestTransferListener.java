package tv.alnera.androidbillingmodule.interfaces.listeners;

import org.jetbrains.annotations.Nullable;

/**
 * Reports the result of restoring a purchase from another device; errorMessage may be null.
 */
public interface RequestTransferListener {

  /**
   * Callback для передачи информации об успешном ответе после восстановления покупки с другого транспортного устройства
   */
  void onSuccess();


  /**
   * Callback для передачи информации об ошибке после восстановления покупки с другого транспортного устройства
   */
  void onError(@Nullable String errorMessage);

}
