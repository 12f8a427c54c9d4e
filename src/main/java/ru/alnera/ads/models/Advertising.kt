package ru.alnera.ads.models

import ru.alnera.ads.enums.Lmt

/** The advertising id the ads go out with, and whether it is the device's own or a random one. */
data class Advertising(val advertising: String, val lmt: Lmt)
