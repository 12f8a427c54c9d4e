/*
 * The fingerprint post's answer; guid is the only field read from it.
 */
package alnera.ru.api.request.authorization.fingerprint

data class FingerPrintParser(val guid: String)
