package alnera.ru.common.models.billing

/**
 * The ways a pack can be paid for; the YooKassa ones are the methods of the web payment.
 */
sealed class PaymentMethods {
    object Google : PaymentMethods()

    object Huawei : PaymentMethods()

    sealed class YooKassa : PaymentMethods() {
        object Card : YooKassa()

        object Sber : YooKassa()

        object Sbp : YooKassa()
    }
}
