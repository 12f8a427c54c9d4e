/*
 * Lists four text-input commands: starting and stopping input, and showing and hiding the
 * keyboard.
 */
package valvovia.b2;

public enum InputCommand {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard;

    InputCommand() {
    }
}
