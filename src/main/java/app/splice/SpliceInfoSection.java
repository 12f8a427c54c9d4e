package app.splice;

/**
 * Holds the fields that SpliceInfoParser.parseSection fills; all of them are public and can be
 * changed by any caller. ptsAdjustment is a long because it has 33 bits. Bit flags such as
 * encryptedPacket are stored as 0 or 1.
 */
public final class SpliceInfoSection {
    public int tableId;
    public int sectionSyntaxIndicator;
    public int privateIndicator;
    public int reserved1;
    public int sectionLength;
    public int protocolVersion;
    public int encryptedPacket;
    public int encryptionAlgorithm;
    public long ptsAdjustment;
    public int cwIndex;
    public int tier;
    public int spliceCommandLength;
    public int spliceCommandType;
    public int descriptorLoopLength;
    public int CRC32;

    /**
     * The parser sets this for every command type, even when the command is not a splice insert.
     */
    public SpliceInsert spliceInsert;

    @Override
    public final String toString() {
        // alignmentStuffing and eCRC32 are not stored, so they are printed as constants.
        return "SpliceInfoSection{tableID=" + this.tableId + ", sectionSyntaxIndicator=" + this.sectionSyntaxIndicator +
                ", privateIndicator=" + this.privateIndicator + ", reserved1=" + this.reserved1 + ", sectionLength=" + this.sectionLength +
                ", protocolVersion=" + this.protocolVersion + ", encryptedPacket=" + this.encryptedPacket + ", encryptionAlgorithm=" + this.encryptionAlgorithm +
                ", ptsAdjustment=" + this.ptsAdjustment + ", cwIndex=" + this.cwIndex + ", tier=" + this.tier + ", spliceCommandLength=" + this.spliceCommandLength +
                ", spliceCommandType=" + this.spliceCommandType + ", descriptorLoopLength=" + this.descriptorLoopLength +
                ", alignmentStuffing=0, eCRC32=0, CRC32=" + this.CRC32 + ", spliceInsert=" + this.spliceInsert + "}";
    }
}
