/*
 * Shows an image that could not be identified, loaded with Glide from the "imageUri" argument, and
 * puts the identifier's title in the action bar. The back button pops this screen at once. The
 * try-again button pops it only through the host activity's runAfterInterstitial, so it does
 * nothing when the host is not an ImageIdentifierActivity. Arguments are read once in onCreate,
 * before onCreateView uses the image URI.
 */
package com.renviren.android.rockidentifier.app.image_identifier.fragments

import app.utils.ActivityUtils

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import app.extensions.setTrackedClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renviren.android.rockidentifier.app.image_identifier.activities.ImageIdentifierActivity
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierUtils

import databinding.FragmentImidNotFoundBinding

class ImidNotFoundFragment : Fragment() {
    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private var binding: FragmentImidNotFoundBinding? = null
    private var identifierType: IdentifierType? = null
    /**
     * Null when the argument is missing or not a Uri; that null is still handed to Glide in
     * loadImage.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type name leaves identifierType null, which is still passed to the title
        // lookup.
        identifierType = requireArguments().getString("identifier_type_name")
            ?.let { IdentifierType.fromName(it) }

        val args = requireArguments()
        // Typed bundle getter exists from API 33 on
        imageUri = if (Build.VERSION.SDK_INT >= 33) {
            BundleCompat.getParcelable(args, "imageUri", Uri::class.java)
        } else {
            // The untyped getter yields a Parcelable, and the safe cast drops values of any other
            // type.
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("imageUri") as? Uri
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentImidNotFoundBinding.inflate(inflater, container, false)

        binding?.backButton?.let { button->
            button.setTrackedClickListener(
                eventName = "image_identifier_not_found_back_click"
            ){
                onBackClick(it)
            }
        }
        binding?.tryAgainButton?.let { button->
            button.setTrackedClickListener(
                eventName = "try_again_click"
            ){
                onTryAgainClick(it)
            }
        }

        // Loads after the binding exists, because loadImage targets binding's imageView and skips
        // loading when it is null.
        loadImage(imageUri)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!ActivityUtils.isContextUnavailable(context)) {

            val identifierName: String =
                IdentifierUtils.getTitle(requireContext(), identifierType)
            if (activity != null) {
                val activity = activity as AppCompatActivity
                val actionBar = activity.supportActionBar
                actionBar?.title = identifierName
            }
        }
    }

    private fun navigateBack() {
        if (ActivityUtils.isFragmentUnavailable(this) || ActivityUtils.isContextUnavailable(context)) return

        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun loadImage(uri: Uri?) {
        if (ActivityUtils.isContextUnavailable(context)) return
        // Caches both the source and the transformed image on disk, crops the image to fill the
        // view and turns off the load animation.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate()
        if (context != null) {
            if (binding?.imageView != null) {
                Glide.with(requireContext())
                    .load(uri)
                    .apply(options)
                    .into(binding?.imageView!!)
            }
        }
    }

    /**
     * Pops immediately, unlike try-again, which first goes through the host's interstitial step.
     */
    private fun onBackClick(view: View) {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        findNavController().popBackStack()
    }

    private fun runOnHost(action: () -> Unit) {
        (activity as? ImageIdentifierActivity)?.runAfterInterstitial {
            action.invoke()
        }
    }

    /**
     * Also returns to the previous screen, but only once the host's runAfterInterstitial invokes
     * the action; navigateBack checks the fragment and context again itself before popping.
     */
    private fun onTryAgainClick(view: View) {
        if(!ActivityUtils.isFinishingOrDestroyed(activity)){
            runOnHost {
                navigateBack()
            }
        }
    }
}
