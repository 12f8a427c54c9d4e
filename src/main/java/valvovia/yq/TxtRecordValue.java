/*
 * Holds an immutable text record: a non-null string and a time-to-live in seconds. It exposes them
 * through the TxtRecord accessors data and ttl and compares by value.
 */
package valvovia.yq;

import com.smaato.sdk.core.locationaware.TxtRecord;

public final class TxtRecordValue extends TxtRecord {
    public final String payload;
    public final int ttlSeconds;

    public TxtRecordValue(String payload, int ttlSeconds) {
        // A null payload is rejected with NullPointerException before any field is assigned, so
        // data, equals and hashCode never see a null payload.
        if (payload != null) {
            this.payload = payload;
            this.ttlSeconds = ttlSeconds;
            return;
        }
        throw new NullPointerException("Null data");
    }

    @Override // com.smaato.sdk.core.locationaware.TxtRecord
    public final String data() {
        return this.payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TxtRecord)) {
            return false;
        }
        TxtRecord txtRecord = (TxtRecord) obj;
        // The comparison goes through the TxtRecord accessors, so any TxtRecord with an equal data
        // string and the same ttl is equal, not only instances of this class.
        if (!this.payload.equals(txtRecord.data()) || this.ttlSeconds != txtRecord.ttl()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the string hash and the ttl by xor and multiplication with 1000003. For ttl 0
        // the result is (hash ^ 1000003) * 1000003, with int overflow wrapping around.
        return ((this.payload.hashCode() ^ 1000003) * 1000003) ^ this.ttlSeconds;
    }

    @Override // com.smaato.sdk.core.locationaware.TxtRecord
    public final int ttl() {
        return this.ttlSeconds;
    }

    @Override
    public final String toString() {
        return "TxtRecord{data=" + this.payload + ", ttl=" + this.ttlSeconds + "}";
    }
}
