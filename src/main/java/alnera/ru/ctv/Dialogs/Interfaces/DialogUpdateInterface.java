package alnera.ru.ctv.Dialogs.Interfaces;

/** The update prompt's answer: called when the person chooses to update. */
public interface DialogUpdateInterface {
    void onUpdateButtonClicked();
}
