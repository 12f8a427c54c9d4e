package alnera.ru.common.models.billing

/**
 * The bank that a fast-payment-system purchase opens.
 */
enum class BankData {
    TBank
}
