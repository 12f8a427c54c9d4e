/*
 * Lets the user enter an age, saves it through the settings view model and returns to the previous
 * screen. onCreateView inflates the layout and wires the back and save buttons. updateTheme
 * recolors the toolbar, title, back button, background and input field for the light or dark
 * theme. onSaveClick parses and range-checks the text before saving.
 */
package alnera.ru.ctv.ui.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.FragmentUserAgeBinding
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel

@AndroidEntryPoint
class UserAgeFragment : Hilt_UserAgeFragment<FragmentUserAgeBinding>() {
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * The view model decides from the current tvMode whether this screen follows the adaptive
     * theme.
     */
    override fun isAdaptiveTheme(): Boolean = viewModel.isAdaptiveTheme(tvMode)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentUserAgeBinding.inflate(layoutInflater, container, false)

        with(binding) {
            buttonBack.setOnClickListener { onBackClick() }
            buttonSave.setOnClickListener { onSaveClick() }
        }
        return binding.root
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun updateTheme(isDefaultTheme: Boolean) {
        // Base styling runs first; each branch below takes its light resource when theme is true
        // and its dark one otherwise.
        super.updateTheme(isDefaultTheme)

        binding.apply {
            toolbar.setBackgroundColor(resources.getColor(if (theme) R.color.colorToolbarDefault else R.color.colorToolbarDark))
            textViewTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500
                )
            )
            buttonBack.background =
                resources.getDrawable(if (theme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
            mainRoot.setBackgroundColor(resources.getColor(if (theme) R.color.colorBackgroundDefault else R.color.colorBackgroundDark))
            // The input field is styled only while the fragment still has a context; otherwise
            // this block is skipped.
            context?.let { context ->
                textInputLayout.background =
                    context.getDrawable(if (theme) R.drawable.background_with_border_default else R.drawable.background_with_border_dark)
                editText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500
                    )
                )
                // The cursor tint is set only on Android 10 (Q) and newer; older devices keep the
                // default cursor color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    textInputLayout.setCursorColor(
                        context.getColorStateList(
                            if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500
                        )
                    )
                }
            }
        }
    }

    private fun onBackClick() {
        parentFragmentManager.popBackStack()
    }

    private fun onSaveClick() {
        binding.editText.clearFocus()

        try {
            val userAge = binding.editText.text.toString().toInt()
            // Only ages 1 through 99 are saved and close the screen; 0 or 120 leaves it open with
            // no message.
            if (userAge in 1..99) {
                viewModel.saveUserAge(userAge)
                parentFragmentManager.popBackStack()
            }
        } catch (exception: NumberFormatException) {
            // Non-numeric input is ignored
        }
    }
}
