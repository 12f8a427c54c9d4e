package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context
import alnera.ru.ctv.R

/** Positions are UserGender's genderIndex: 0 male, 1 female. */
class UserGenderDialog(context: Context, genderIndex: Int) : SettingsDialog(
    context,
    context.getString(R.string.about_myself_select_an_option),
    listOf(context.getString(R.string.user_gender_male), context.getString(R.string.user_gender_female)),
    genderIndex
)
