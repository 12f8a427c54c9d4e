package alnera.ru.common.models.billing

/**
 * A promo code of the signed-in profile, as the billing repository lists it; no caller reads its fields.
 */
class PromoCodeData
