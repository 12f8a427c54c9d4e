/*
 * Maps each listed state constant to its lowercase name, for example EXPANDED to "expanded". The
 * abstract class holds only this static method.
 */
package valvovia.mraid;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

public abstract class MraidStateMapper {
    public static String stateToString(MraidStateMachineFactory.State state) {
        // A null state throws NullPointerException from the switch itself; a constant without a
        // case throws IllegalArgumentException.
        switch (state) {
            case HIDDEN:
                return "hidden";
            case EXPANDED:
                return "expanded";
            case DEFAULT:
                return "default";
            case RESIZED:
                return "resized";
            case LOADING:
                return "loading";
            default:
                throw new IllegalArgumentException("Unknown state: " + state);
        }
    }
}
