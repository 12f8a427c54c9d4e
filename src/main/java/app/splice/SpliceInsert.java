/*
 * Holds the parsed fields of a splice insert command as public ints, with a nested splice time and
 * break duration, and prints them on one line. SpliceInfoSection keeps one in its spliceInsert
 * field and prints it through this toString.
 */
package app.splice;

/**
 * spliceTime and breakDuration are never null; the parser fills them in place.
 */
public final class SpliceInsert {
    /**
     * Holds 32 bits as an int, so ids of 2^31 and above are negative.
     */
    public int spliceEventId;
    public int spliceEventCancelIndicator;
    public int outOfNetworkIndicator;
    public int programSpliceFlag;

    public final SpliceTime spliceTime = new SpliceTime();
    public int durationFlag;
    public int spliceImmediateFlag;
    public final BreakDuration breakDuration = new BreakDuration();
    public int uniqueProgramId;
    public int availNum;
    public int availsExpected;

    @Override
    public final String toString() {
        // One builder appends each label and value in field order, so the output reads like a data
        // class toString.
        StringBuilder sb = new StringBuilder();
        sb.append("SpliceInsert{");
        sb.append("spliceEventID=");
        sb.append(this.spliceEventId);
        sb.append(", spliceEventCancelIndicator=");
        sb.append(this.spliceEventCancelIndicator);
        // reserved1 and reserved2 have no fields here, so they always print as 0.
        sb.append(", reserved1=0, outOfNetworkIndicator=");
        sb.append(this.outOfNetworkIndicator);
        sb.append(", programSpliceFlag=");
        sb.append(this.programSpliceFlag);
        // spliceTime prints under the label sisp, through its own toString.
        sb.append(", sisp=");
        sb.append(this.spliceTime);
        sb.append(", durationFlag=");
        sb.append(this.durationFlag);
        sb.append(", spliceImmediateFlag=");
        sb.append(this.spliceImmediateFlag);
        sb.append(", breakDuration=");
        sb.append(this.breakDuration);
        sb.append(", reserved2=0, uniqueProgramID=");
        sb.append(this.uniqueProgramId);
        sb.append(", availNum=");
        sb.append(this.availNum);
        sb.append(", availsExpected=");
        sb.append(this.availsExpected);
        // (char) 125 is the closing brace '}'.
        sb.append((char) 125);
        return sb.toString();
    }
}
