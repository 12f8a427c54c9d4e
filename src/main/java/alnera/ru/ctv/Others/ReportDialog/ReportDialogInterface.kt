package alnera.ru.ctv.Others.ReportDialog

/** The report dialog's Send: the message, the problems ticked and the e-mail address typed. */
fun interface ReportDialogInterface {
    fun onSendButtonClicked(message: String, selectedStrings: ArrayList<String>, email: String)
}
