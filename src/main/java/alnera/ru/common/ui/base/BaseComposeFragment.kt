/*
 * Base class for fragments whose whole UI is a Compose Content() hosted in the root of an inflated
 * layout. onCreateView first calls the onSetupView hook and then inflates the binding. It ties
 * disposal of the composition to the view lifecycle, swallows touches on the root and sets Content
 * as the composition. Dark and light colour schemes are field-injected for subclasses.
 */
package alnera.ru.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Named
import alnera.ru.common.databinding.FragmentComposeLayoutBinding
import alnera.ru.common.utils.Logger

abstract class BaseComposeFragment : Fragment() {

    @Inject
    @Named("DarkColorScheme")
    lateinit var darkColorScheme: AlneRaColorScheme

    @Inject
    @Named("LightColorScheme")
    lateinit var lightColorScheme: AlneRaColorScheme

    @Composable
    abstract fun Content()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onSetupView()
        val binding = FragmentComposeLayoutBinding.inflate(inflater, container, false)
        binding.root.apply {
            // Disposing on destruction of the view lifecycle, rather than the fragment's, keeps
            // the composition from outliving its view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // Consume all touch events on the compose root
            setOnTouchListener { _, _ -> true }
            setContent {
                Content()
            }
        }
        Logger.d("lhd_hbb", "Navigation fragment created: $this")
        return binding.root
    }

    open fun onSetupView() = Unit

    fun popBackStack() {
        // Does nothing when the fragment is detached, because activity is null then.
        activity?.supportFragmentManager?.popBackStack()
    }

    open fun onBackPress(callback: OnBackPressedCallback.() -> Unit) {
        // The callback is enabled immediately and bound to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            callback.invoke(this)
        }
    }
}
