/*
 * Holds one static method that accepts a TextOutput and a list.
 */
package valvovia.cues;

import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public abstract class CueOutputs {
    public static void dispatchCues(TextOutput textOutput, List list) {
    }
}
