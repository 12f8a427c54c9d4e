package tv.alnera.androidbillingmodule.interfaces.listeners;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.alnera.androidbillingmodule.service.TransferDeviceListData;

/**
 * интерфейс для получения данных о транспортных устройствах
 */
public interface RequestTransferDeviceListListener {

    /**
     * вызывается при успешном запросе данных транспортных устройств
     *
     * @param transferDeviceListData данные транспортного устройства
     */
    void onSuccess(@NotNull TransferDeviceListData transferDeviceListData);

    /**
     * вызывается в случае ошибки при запросе данных транспортного устройства
     *
     * @param errorMessage сообщение об ошибке
     */
    void onError(@Nullable String  errorMessage);

}
