/*
 * Offers static factories for the platform's attribution-measurement request builders: deletion
 * requests, web source and web trigger parameters, and web source and web trigger registration
 * requests. Each factory just constructs and returns a fresh builder from its arguments, leaving
 * callers to set further fields and call build. The class is abstract, so its members are reached
 * statically.
 */
package valvovia.av;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.ArrayList;

public abstract class MeasurementBuilders {
    public static void clearMeasurementState() {
    }

    public static void clearSourceState() {
    }

    public static void clearTriggerState() {
    }

    public static DeletionRequest.Builder createDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static WebSourceParams.Builder createWebSourceParamsBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    /**
     * The list goes straight to the platform builder with the top-origin URI; because the
     * parameter is a raw ArrayList, its element type is not checked here.
     */
    public static WebSourceRegistrationRequest.Builder createWebSourceRegistrationBuilder(ArrayList arrayList, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(arrayList, uri);
    }

    public static WebTriggerParams.Builder createWebTriggerParamsBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }

    /**
     * Mirrors the source registration factory for triggers, passing the list and URI through
     * unchanged.
     */
    public static WebTriggerRegistrationRequest.Builder createWebTriggerRegistrationBuilder(ArrayList arrayList, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(arrayList, uri);
    }

    public static void reset() {
    }
}
