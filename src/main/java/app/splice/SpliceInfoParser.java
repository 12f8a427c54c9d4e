/*
 * Turns a splice marker string into a SpliceInfoSection. parse brings a "0xFC..." hex string or a
 * base64 string into plain hex. parseHex turns that into bytes and wraps decoding errors and
 * out-of-range reads in HexDecodeException. parseSection reads the header at fixed offsets, then
 * the command fields for splice_insert (type 5) or time_signal (type 6), then the descriptor loop,
 * and then the CRC32. One cursor, pos, carries the position from each stage to the next.
 */
package app.splice;

import android.util.Base64;

import java.util.Locale;

public abstract class SpliceInfoParser {

    /**
     * Parses Ads markers embedded in stream
     *
     * @param spliceMarker marker either as a "0xFC..." hex string or as base64
     * @return SpliceInfoSection instance with parsed values
     */
    public static SpliceInfoSection parse(String spliceMarker)
            throws HexDecodeException {
        String marker;
        // Upper-casing lets both "0xfc" and "0XFC" match; any other prefix is treated as base64.
        if (!spliceMarker.toUpperCase(Locale.getDefault()).startsWith("0XFC")) {    // base64
            byte[] data = Base64.decode(spliceMarker, Base64.DEFAULT);
            StringBuilder sb = new StringBuilder();
            for (byte datum : data) {
                // Formatter adds 256 to negative bytes, so the byte -4 is written as "FC", always
                // as two digits.
                sb.append(String.format("%02X", datum));
            }
            marker = sb.toString();
        } else {    // already hex, only the "0x" prefix is dropped
            // Dropping two characters keeps "FC" as the first byte, where parseSection expects the
            // table id.
            marker = spliceMarker.substring(2);
        }

        return parseHex(marker);
    }

    /**
     * Parses Ads markers embedded in stream
     *
     * @param hexString marker as a hexadecimal string
     * @return SpliceInfoSection instance with parsed values
     */
    public static SpliceInfoSection parseHex(String hexString)
            throws HexDecodeException {
        byte[] bytes;

        try {
            // Any decoding failure, including a HexDecodeException, is wrapped with its cause
            // kept.
            bytes = HexCodec.decodeHex(hexString.toCharArray());
        } catch (Exception e) {
            throw new HexDecodeException(e);
        }

        try {
            // Input that is too short fails as an array index error and is reported as
            // HexDecodeException; other runtime exceptions pass through unchanged.
            return parseSection(bytes);
        } catch (IndexOutOfBoundsException e) {
            throw new HexDecodeException(e);
        }
    }

    private static SpliceInfoSection parseSection(byte[] bytes) {
        SpliceInfoSection spliceInfoSection = new SpliceInfoSection();
        // Has room for ten segmentation descriptors; any further ones are still parsed but not
        // kept.
        SpliceAvail[] avail = new SpliceAvail[10];

        // Masking with 0xFF turns the signed byte into 0..255.
        spliceInfoSection.tableId = bytes[0] & 0xFF;

        byte sectionFlags = bytes[1];
        spliceInfoSection.sectionSyntaxIndicator = sectionFlags >> 7 & 1;
        spliceInfoSection.privateIndicator = sectionFlags >> 6 & 1;
        spliceInfoSection.reserved1 = sectionFlags >> 4 & 0x03;
        // Example: bytes 0x30, 0x25 give syntax 0, private 0, reserved1 3, and a 12-bit length of
        // 0x025 = 37.
        spliceInfoSection.sectionLength = ((sectionFlags & 0x0F) << 8) + (bytes[2] & 0xFF);

        spliceInfoSection.protocolVersion = bytes[3];

        byte encryptionFlags = bytes[4];
        spliceInfoSection.encryptedPacket = encryptionFlags >> 7 & 1;
        // The six bits above the lowest bit; the lowest bit is the top bit of the 33-bit
        // ptsAdjustment.
        spliceInfoSection.encryptionAlgorithm = encryptionFlags >> 1 & 0x3F;

        // Bytes 2..4 of the most recently read 32-bit value; they are reused by later
        // reads and serve as fallback for a truncated CRC32.
        long byte1 = bytes[5] & 0xFF;
        long byte2 = bytes[6] & 0xFF;
        long byte3 = bytes[7] & 0xFF;
        // 33 bits: lowest bit of byte 4 followed by 32 bits
        spliceInfoSection.ptsAdjustment = ((long) (encryptionFlags & 1) << 32) + (byte1 << 24) + (byte2 << 16)
                + (byte3 << 8) + (bytes[8] & 0xFF);

        spliceInfoSection.cwIndex = bytes[9] & 0xFF;

        // Example: bytes 0xFF, 0xF0, 0x14 give tier 0xFFF = 4095 and spliceCommandLength 0x014 =
        // 20; byte 11 is split between the two fields.
        int tierHigh = bytes[10] & 0xFF;
        byte tierLow = bytes[11];
        spliceInfoSection.tier = (tierHigh << 4) + ((tierLow & 0xF0) >> 4);
        spliceInfoSection.spliceCommandLength = ((tierLow & 0x0F) << 8) + (bytes[12] & 0xFF);
        spliceInfoSection.spliceCommandType = bytes[13] & 0xFF;

        // Created for every command type, so callers always get a non-null spliceInsert.
        spliceInfoSection.spliceInsert = new SpliceInsert();
        // Byte 14 is the first command byte; each case leaves pos at the byte that follows the
        // command.
        int pos = 14;
        switch (spliceInfoSection.spliceCommandType) {
            case 5: {
                //splice_insert
                long eventIdByte0 = bytes[14] & 0xFF;
                byte1 = bytes[15] & 0xFF;
                byte2 = bytes[16] & 0xFF;
                byte3 = bytes[17] & 0xFF;
                spliceInfoSection.spliceInsert.spliceEventId = (int) ((eventIdByte0 << 24) + (byte1 << 16) + (byte2 << 8) + byte3);

                // The top bit of byte 18 is splice_event_cancel_indicator.
                if ((bytes[18] & 0x80) != 0) {
                    spliceInfoSection.spliceInsert.spliceEventCancelIndicator = 1;
                    // A cancelled splice insert ends right after its flag byte.
                    pos = 19;
                    break;
                } else {
                    spliceInfoSection.spliceInsert.spliceEventCancelIndicator = 0;
                }

                byte insertFlags = bytes[19];
                spliceInfoSection.spliceInsert.outOfNetworkIndicator = (insertFlags & 0x80) >> 7;
                spliceInfoSection.spliceInsert.programSpliceFlag = (insertFlags & 0x40) >> 6;
                spliceInfoSection.spliceInsert.durationFlag = (insertFlags & 0x20) >> 5;
                spliceInfoSection.spliceInsert.spliceImmediateFlag = (insertFlags & 0x10) >> 4;
                // With no splice time and no break duration, the trailing fields start at byte 20.
                pos = 20;

                // A splice time is present only for a program splice that is not immediate. It
                // takes 5 bytes when time_specified is set and 1 byte otherwise, so pos ends at 24
                // + 1 = 25 or 20 + 1 = 21.
                if ((spliceInfoSection.spliceInsert.programSpliceFlag == 1) && (spliceInfoSection.spliceInsert.spliceImmediateFlag == 0)) {
                    byte timeFlags = bytes[20];
                    // Check for splice time present in byte list
                    if ((timeFlags & 0x80) != 0) {
                        byte1 = bytes[21] & 0xFF;
                        byte2 = bytes[22] & 0xFF;
                        byte3 = bytes[23] & 0xFF;
                        int byte4 = bytes[24] & 0xFF;
                        spliceInfoSection.spliceInsert.spliceTime.ptsTime = ((long) (timeFlags & 1) << 32) + (byte1 << 24)
                                + (byte2 << 16) + (byte3 << 8) + byte4;
                        pos = 24;
                    }
                    pos++;
                }

                // Example: bytes FE 00 29 32 E0 give autoReturn 1 and duration 0x2932E0 = 2700000
                // ticks, which is 2700000 / 90000 = 30.0 seconds.
                if (spliceInfoSection.spliceInsert.durationFlag != 0) {
                    BreakDuration breakDuration = spliceInfoSection.spliceInsert.breakDuration;

                    byte durationFlags = bytes[pos];
                    breakDuration.autoReturn = (durationFlags & 0x80) >> 7;
                    byte1 = bytes[pos + 1] & 0xFF;
                    byte2 = bytes[pos + 2] & 0xFF;
                    byte3 = bytes[pos + 3] & 0xFF;
                    int byte4 = bytes[pos + 4] & 0xFF;
                    // Moves pos past the five bytes of break_duration to unique_program_id.
                    pos += 5;
                    breakDuration.duration = ((long) (durationFlags & 1) << 32) + (byte1 << 24) + (byte2 << 16)
                            + (byte3 << 8) + byte4;
                    // Convert 90 kHz ticks to seconds
                    breakDuration.duration_sec = breakDuration.duration / 90000.0;
                }

                // unique_program_id is 16 bits, followed by one byte each for avail_num and
                // avails_expected; pos then points at the descriptor loop length.
                spliceInfoSection.spliceInsert.uniqueProgramId = ((bytes[pos] & 0xFF) << 8) + (bytes[pos + 1] & 0xFF);
                spliceInfoSection.spliceInsert.availNum = bytes[pos + 2] & 0xFF;
                spliceInfoSection.spliceInsert.availsExpected = bytes[pos + 3] & 0xFF;
                pos += 4;
                break;
            }
            case 6: {
                // time_signal: pts_time is read but not stored
                if ((bytes[14] & 0x80) >> 7 != 0) {
                    byte1 = bytes[15] & 0xFF;
                    byte2 = bytes[16] & 0xFF;
                    byte3 = bytes[17] & 0xFF;
                    pos = 18;
                    byte ptsTimeLow = bytes[18];
                }
                pos++;
                break;
            }
            // Other command types leave pos at 14.
            default:
                //Do nothing
                break;
        }

        // Counts segmentation descriptors that are not cancelled; it also selects the avail slot
        // for the next one.
        int availIndex = 0;

        //Descriptor loop length in bytes
        spliceInfoSection.descriptorLoopLength = ((bytes[pos] & 0xFF) << 8) + (bytes[pos + 1] & 0xFF);
        pos += 2;

        // set descriptorlooplengthEnd. It points to byte after descriptor loop
        int descriptorLoopEnd = pos + spliceInfoSection.descriptorLoopLength;

        // Parse till end of descriptor loop
        while (pos < descriptorLoopEnd) {
            // Each descriptor begins with a tag byte, a length byte and a 4-byte identifier.
            int tagValue = bytes[pos] & 0xFF;
            int lengthValue = bytes[pos + 1] & 0xFF;

            long identifierByte0 = bytes[pos + 2] & 0xFF;
            byte1 = bytes[pos + 3] & 0xFF;
            byte2 = bytes[pos + 4] & 0xFF;
            byte3 = bytes[pos + 5] & 0xFF;
            // The default next position is just past the identifier.
            int next = pos + 6;

            // For CUEI tags 0 to 2, pos follows the fields parsed below, not lengthValue.
            if ((int) ((identifierByte0 << 24) + (byte1 << 16) + (byte2 << 8) + byte3) == 0x43554549) { // CUEI
                switch (tagValue) {
                    // Avail descriptor: four bytes at pos+6..pos+9, so the next descriptor starts
                    // at pos+10.
                    case 0x00: // Avail descriptor
                        byte1 = bytes[pos + 7] & 0xFF;
                        byte2 = bytes[pos + 8] & 0xFF;
                        byte3 = bytes[pos + 9] & 0xFF;
                        next = pos + 10;
                        break;
                    case 0x01: { // DTMF Descriptor
                        // The top three bits give the DTMF character count; the loop moves next
                        // one byte per character. For example, a count of 2 gives pos+8+2 =
                        // pos+10.
                        int dtmfCount = (bytes[pos + 7] & 0xE0) >> 5;
                        next = pos + 8; // Now pointer will point to dtmfChar

                        for (int i = 0; i < dtmfCount; i++) {
                            next++;
                        }
                        break;
                    }
                    case 0x02: { // Segmentation Descriptor
                        SpliceAvail spliceAvail = new SpliceAvail();
                        if (availIndex < avail.length) {
                            avail[availIndex] = spliceAvail;
                        }
                        // segmentation_event_id is read but not stored
                        byte eventIdByte0 = bytes[next];
                        byte1 = bytes[pos + 7] & 0xFF;
                        byte2 = bytes[pos + 8] & 0xFF;
                        byte3 = bytes[pos + 9] & 0xFF;
                        int eventCancelIndicator = (bytes[pos + 10] & 0x80) >> 7;
                        // With the cancel bit set, the descriptor ends at pos+11 and availIndex is
                        // not increased.
                        next = pos + 11;
                        if (eventCancelIndicator == 0) {
                            // segmentation_duration_flag
                            spliceAvail.flag = (bytes[next] & 0x40) >> 6;
                            int upidPos = pos + 12;
                            // The duration flag adds five duration bytes, which moves the UPID
                            // fields from pos+12 to pos+17.
                            if (spliceAvail.flag == 1) {
                                // 40-bit segmentation_duration, read but not stored
                                byte durationByte0 = bytes[upidPos];
                                byte1 = bytes[pos + 13] & 0xFF;
                                byte2 = bytes[pos + 14] & 0xFF;
                                byte3 = bytes[pos + 15] & 0xFF;
                                byte durationByte4 = bytes[pos + 16];
                                upidPos = pos + 17;
                            }
                            int upidType = bytes[upidPos] & 0xFF;
                            int upidLength = bytes[upidPos + 1] & 0xFF;
                            int typePos = upidPos + 2;
                            // UPID type 0 carries no UPID bytes. Type 8 is read as a fixed 8 bytes
                            // (upidPos+2+8). Any other type is skipped by its upidLength.
                            if (upidType != 0) {
                                if (upidType != 8) {
                                    typePos += upidLength;
                                } else {
                                    // 8-byte UPID, read but not stored
                                    byte upidByte0 = bytes[typePos];
                                    byte1 = bytes[upidPos + 3] & 0xFF;
                                    byte2 = bytes[upidPos + 4] & 0xFF;
                                    byte3 = bytes[upidPos + 5] & 0xFF;
                                    byte upidByte4 = bytes[upidPos + 6];
                                    byte upidByte5 = bytes[upidPos + 7];
                                    byte upidByte6 = bytes[upidPos + 8];
                                    byte upidByte7 = bytes[upidPos + 9];
                                    typePos = upidPos + 10;
                                }
                            }
                            // segmentation_type_id, segment_num, segments_expected
                            byte segmentationTypeId = bytes[typePos];
                            byte segmentNum = bytes[typePos + 1];
                            byte segmentsExpected = bytes[typePos + 2];
                            next = typePos + 3;
                            availIndex++;
                        }
                        break;
                    }
                    default:
                        // Other tags are skipped by their length byte.
                        next = pos + 2 + lengthValue;
                        break;
                }
                // For CUEI tags 0 to 2, the bytes actually read decide the next position, not
                // lengthValue.
                pos = next;
            } else {
                // lengthValue counts the bytes after the length byte, the identifier included.
                // Example: pos 20 with length 8 gives 26+8-4 = 30 = 20+2+8.
                pos = next + lengthValue - 4;
            }
        }

        // The CRC is read only when the loop ends exactly at descriptorLoopEnd; otherwise CRC32
        // keeps its default of 0. If the first CRC byte lies past the array end, the read fails
        // and parseHex reports it.
        if (pos == descriptorLoopEnd) {
            long crcByte0 = bytes[pos] & 0xFF;
            pos = pos + 1;

            if (pos < bytes.length) {
                byte1 = bytes[pos] & 0xFF;
                pos++;
            }
            if (pos < bytes.length) {
                byte2 = bytes[pos] & 0xFF;
                pos++;
            }
            // The int cast makes a CRC with its top bit set negative.
            spliceInfoSection.CRC32 = (int) ((crcByte0 << 24) + (byte1 << 16) + (byte2 << 8)
                    + (pos < bytes.length ? bytes[pos] & 0xFF : byte3));
        }

        return spliceInfoSection;
    }
}
