/*
 * Holds one product's store details, such as price, currency, period, title, description, the raw
 * JSON and a free trial period. Values are gathered on the nested Builder and copied in one step
 * by the constructor. No setters exist, so an instance keeps the values it was built with. Any
 * field the builder never set stays null, and priceAmountMicros stays 0.
 */
package tv.alnera.androidbillingmodule.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SkuDetailData {
    private String productId;
    private String price;
    /**
     * Unlike the String fields, this can't be null and reads 0 when the builder never set it.
     */
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String subscriptionPeriod;
    private String title;
    private String description;
    private String originJSON;
    private String freeTrialPeriod;

    /**
     * Copies every builder field at once, so later setter calls on the same builder don't change
     * this instance. The builder must not be null.
     */
    public SkuDetailData(@NonNull final Builder builder){
        this.productId = builder.productId;
        this.price = builder.price;
        this.priceAmountMicros = builder.priceAmountMicros;
        this.priceCurrencyCode = builder.priceCurrencyCode;
        this.subscriptionPeriod = builder.subscriptionPeriod;
        this.title = builder.title;
        this.description = builder.description;
        this.originJSON = builder.originJSON;
        this.freeTrialPeriod = builder.freeTrialPeriod;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only this getter is marked nullable, yet every String getter here returns null for a field
     * the builder left unset.
     */
    @Nullable
    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public String getOriginJSON() {
        return originJSON;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each String value is shown in single quotes, and an unset one prints as 'null'. The whole
     * originJSON is included, so the result can be long.
     */
    @Override
    public String toString() {
        return "SkuDetailData{" +
                "productId='" + productId + '\'' +
                ", price='" + price + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", subscriptionPeriod='" + subscriptionPeriod + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", originJSON='" + originJSON + '\'' +
                ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                '}';
    }

    /**
     * Each setter stores one value and returns this builder, so calls can be chained before build.
     * A builder can be built more than once, and each call gives a new object with the current
     * values.
     */
    public static class Builder {
        private String productId;
        private String price;
        private long priceAmountMicros;
        private String priceCurrencyCode;
        private String subscriptionPeriod;
        private String title;
        private String description;
        private String originJSON;
        private String freeTrialPeriod;

        /**
         * Each call builds a separate SkuDetailData from the builder's values at that moment.
         */
        public SkuDetailData build() { return new SkuDetailData(this); }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setPriceAmountMicros(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
            return this;
        }

        public Builder setPriceCurrencyCode(String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
            return this;
        }

        public Builder setSubscriptionPeriod(String subscriptionPeriod) {
            this.subscriptionPeriod = subscriptionPeriod;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setOriginJSON(String originJSON) {
            this.originJSON = originJSON;
            return this;
        }

        public Builder setFreeTrialPeriod(String freeTrialPeriod) {
            this.freeTrialPeriod = freeTrialPeriod;
            return this;
        }
    }
}
