/*
 * Holds the details of one purchase, filled in through the nested Builder and then read only
 * through getters, since the class has no setters. Setters on Builder each store one value and
 * return the same builder for chaining; build() hands the builder to the constructor, which copies
 * all thirteen fields out through the builder's static accessors. Later setter calls on the same
 * builder do not change objects already built from it.
 */
package tv.alnera.androidbillingmodule.service;

import androidx.annotation.NonNull;

/**
 * Класс для хранения всех данных, продукта, который куплен пользователем, либо получен в ходе проверки клиента
 */

public class PurchaseData {

    private String orderId;
    private String purchaseToken;
    /**
     * Purchase time; it stays 0 if the builder never set it, because the builder field starts at
     * the Java default.
     */
    private long purchaseTime;
    private long purchaseTimeEnd;
    private int purchaseState;
    private boolean isAcknowledged;
    private boolean isCanceled;
    private String packageName;
    private String originJson;
    private String productId;
    private String signature;
    private String subscriptionId;
    /**
     * Boxed Long, unlike the primitive fields, so it stays null when setPackId was never called;
     * getPackId then returns null, and unboxing that into a long throws NullPointerException.
     */
    private Long packId;

    /**
     * Public, so a builder can also be passed in directly instead of calling build(); each field
     * is read through its static accessor, and since every assignment touches a separate field
     * their order has no effect.
     */
    public PurchaseData(@NonNull Builder builder) {
        orderId = Builder.getOrderId2(builder);
        purchaseToken = Builder.getPurchaseToken2(builder);
        purchaseTime = Builder.getPurchaseTime2(builder);
        purchaseState = Builder.getPurchaseState2(builder);
        isAcknowledged = Builder.isAcknowledged2(builder);
        packageName = Builder.getPackageName2(builder);
        originJson = Builder.getOriginJson2(builder);
        productId = Builder.getProductId2(builder);
        signature = Builder.getSignature2(builder);
        subscriptionId = Builder.getSubscriptionId2(builder);
        purchaseTimeEnd = Builder.getPurchaseTimeEnd2(builder);
        isCanceled = Builder.isCanceled2(builder);
        packId = Builder.getPackId2(builder);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginJson() {
        return originJson;
    }

    public Long getPackId() {
        return packId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * End of the purchase period; 0 when the builder never set it, with no check that it is later
     * than purchaseTime.
     */
    public long getPurchaseTimeEnd() {
        return purchaseTimeEnd;
    }


    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public boolean isAcknowledged() {
        return isAcknowledged;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Renders every field; string fields are wrapped in single quotes and a null one prints as
     * 'null', e.g. an unset orderId appears as orderId='null', while the unset packId appears as
     * packId=null without quotes.
     */
    @Override
    public String toString() {
        return "PurchaseData{" +
                "orderId='" + orderId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseTimeEnd=" + purchaseTimeEnd +
                ", purchaseState=" + purchaseState +
                ", isAcknowledged=" + isAcknowledged +
                ", isCanceled=" + isCanceled +
                ", packageName='" + packageName + '\'' +
                ", originJson='" + originJson + '\'' +
                ", productId='" + productId + '\'' +
                ", signature='" + signature + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", packId=" + packId +
                '}';
    }

    /**
     * Collects purchase values before a PurchaseData is created; fields start as null, 0 or false,
     * and no setter checks its argument, so build() succeeds even on an empty builder.
     */
    public static class Builder {

        private String orderId;
        private String purchaseToken;
        private long purchaseTime;
        private long purchaseTimeEnd;
        private int purchaseState;
        private boolean isAcknowledged;
        private boolean isCanceled;
        private String packageName;
        private String originJson;
        private String productId;
        private String signature;
        private String subscriptionId;
        private Long packId;

        /**
         * The static accessors take the builder as an argument and are public, so any code can
         * read a builder's pending values, not only the PurchaseData constructor.
         */
        public static String getOrderId2(Builder builder){
            return builder.orderId;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public static String getPurchaseToken2(Builder builder){
            return builder.purchaseToken;
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public static long getPurchaseTime2(Builder builder){
            return builder.purchaseTime;
        }

        public Builder setPurchaseTime(long purchaseTime) {
            this.purchaseTime = purchaseTime;
            return this;
        }

        public static long getPurchaseTimeEnd2(Builder builder){
            return builder.purchaseTimeEnd;
        }

        public Builder setPurchaseTimeEnd(long purchaseTimeEnd) {
            this.purchaseTimeEnd = purchaseTimeEnd;
            return this;
        }

        public static int getPurchaseState2(Builder builder){
            return builder.purchaseState;
        }

        public Builder setPurchaseState(int purchaseState) {
            this.purchaseState = purchaseState;
            return this;
        }

        public static boolean isAcknowledged2(Builder builder){
            return builder.isAcknowledged;
        }

        /**
         * Writes the isAcknowledged field, which the constructor reads back through
         * isAcknowledged2.
         */
        public Builder setAcknowledged(boolean acknowledged) {
            isAcknowledged = acknowledged;
            return this;
        }

        public static boolean isCanceled2(Builder builder){
            return builder.isCanceled;
        }

        /**
         * Writes the isCanceled field, which the constructor reads back through isCanceled2.
         */
        public Builder setCanceled(boolean canceled) {
            isCanceled = canceled;
            return this;
        }

        public static String getPackageName2(Builder builder){
            return builder.packageName;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public static String getOriginJson2(Builder builder){
            return builder.originJson;
        }

        public Builder setOriginJson(String originJson) {
            this.originJson = originJson;
            return this;
        }

        public static String getProductId2(Builder builder){
            return builder.productId;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public static String getSignature2(Builder builder){
            return builder.signature;
        }

        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public static String getSubscriptionId2(Builder builder){
            return builder.subscriptionId;
        }

        public Builder setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
            return this;
        }

        public static Long getPackId2(Builder builder){
            return builder.packId;
        }

        /**
         * Accepts null, which leaves packId null in the built object just as if the setter had not
         * been called.
         */
        public Builder setPackId(Long packId) {
            this.packId = packId;
            return this;
        }

        /**
         * Each call creates a new, separate PurchaseData from the builder's current values; for
         * example, new Builder().setOrderId("a").build() gives orderId "a", purchaseTime 0 and
         * packId null.
         */
        public PurchaseData build(){
            return new PurchaseData(this);
        }

    }

}
