/*
 * Holds stateless helpers that turn app data into the strings the event senders report: a platform
 * label from a build code and a TV flag, an age band from an integer age, and a gender word from
 * UserGender.
 */
package tv.alnera.limemetrica.common

import alnera.ru.common.models.enums.UserGender

class MetricaMethods {

    companion object {
        // The store name is chosen by the suffix of the code
        @JvmStatic
        fun getPlatform(isTv: Boolean, code: String?): String {
            // Two-letter suffixes are tested before one-letter ones, so a code ending in RS gives
            // rustore rather than sberbank. A null code fails every test and yields android, while
            // a non-null code needs at least two characters for the first substring. For example,
            // a code ending in LP with isTv true returns limeplay.tv.
            val storeId = when {
                code?.substring(code.length - 2)?.trim().equals("NS", true) -> {
                    "nashstore"
                }
                code?.substring(code.length - 2)?.trim().equals("RS", true) -> {
                    "rustore"
                }
                code?.substring(code.length - 2)?.trim().equals("LP", true) -> {
                    "limeplay"
                }
                code?.substring(code.length - 1)?.trim().equals("S", true) -> {
                    "sberbank"
                }
                code?.substring(code.length - 1)?.trim().equals("H", true) -> {
                    "huawei"
                }
                code?.substring(code.length - 1)?.trim().equals("A", true) -> {
                    "aptoide"
                }
                code?.substring(code.length - 1)?.trim().equals("G", true) -> {
                    "getapps"
                }
                else -> {
                    "android"
                }
            }

            return storeId + if (isTv) ".tv" else ""
        }

        fun userAgeToString(age: Int): String {
            // Bands are checked upward and the first match wins: 17 and any negative age give
            // under 18, 24 gives 18 to 24, 25 gives 25 to 34, and 65 or more gives 65 and older.
            return when {
                age < 18 -> {
                    "under 18"
                }
                age < 25 -> {
                    "18 to 24"
                }
                age < 35 -> {
                    "25 to 34"
                }
                age < 45 -> {
                    "35 to 44"
                }
                age < 55 -> {
                    "45 to 54"
                }
                age < 65 -> {
                    "55 to 64"
                }
                else -> {
                    "65 and older"
                }
            }
        }

        fun userGenderToString(userGender: UserGender): String? {
            // Any gender other than MALE and FEMALE maps to null, and reportUserGender then sends
            // nothing.
            return when(userGender) {
                UserGender.MALE -> "male"
                UserGender.FEMALE -> "female"
                else -> null
            }
        }
    }
}
