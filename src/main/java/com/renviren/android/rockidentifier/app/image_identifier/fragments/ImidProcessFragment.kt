/*
 * Shows the picked image while an image search runs on it, then routes to a result screen.
 * onCreate reads the identifier type, image Uri and query flag from the arguments, and
 * onViewCreated starts runRecognition. The search listener hands results to onRecognitionsReady,
 * which stores the list in the recognitions field. Empty or "invalid" outcomes go to the
 * empty-result screen; otherwise an interstitial ad is shown, and its callback saves history
 * (outside query mode) and navigates to the results screen. Cancel and failure show a toast and
 * pop back, and each forward navigation removes this screen from the back stack.
 */
package com.renviren.android.rockidentifier.app.image_identifier.fragments

import ads.InterstitialAdHelper
import configs.ImageSearchConfig
import app.utils.ActivityUtils.isContextUnavailable
import app.utils.ActivityUtils.isFragmentUnavailable
import listeners.ImageClassifierListener
import classifier.ImageSearch
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import databinding.ImidProcessBinding
import com.renviren.android.rockidentifier.app.image_identifier.models.ImidHistory
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierUtils
import com.renviren.android.rockidentifier.app.image_identifier.utilities.ImidSharedPrefUtils
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition
import com.renviren.android.rockidentifier.app.utils.apputils.NavigationHelper
import com.renviren.android.rockidentifier.app.utils.apputils.ToastHelper
import app.extensions.setScaleClickListenerWithEvent
import imageidentifier.R
import java.util.Calendar

class ImidProcessFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * span, so view code goes through safe calls.
     */
    private var binding: ImidProcessBinding? = null
    /**
     * Replaced by onRecognitionsReady with the search output, which may be null; saveHistory and
     * navigateToResults read this field rather than a parameter.
     */
    private var recognitions: List<MYMTensorFlowRecognition>? = ArrayList()
    private var imageUri: Uri? = null
    /**
     * Set from the "query_name" argument, and false when that key is absent; when true, no history
     * entry is written.
     */
    private var queryMode: Boolean = false
    private var identifierType: IdentifierType? = null

    /**
     * Records the first recognition in stored history under the current identifier type, with its
     * share of the summed scores as a percentage. Nothing is written if the list is empty or
     * identifierType is null.
     */
    private fun saveHistory(imageUri: Uri, recognitions: List<MYMTensorFlowRecognition>) {
        if (isFragmentUnavailable(this) || isContextUnavailable(context)) return
        if (recognitions.isNotEmpty()) {
            // Sums over the field, which onRecognitionsReady has just set to the same list passed
            // here. For example, scores 0.6, 0.3 and 0.1 total 1.0, so a first score of 0.6 is
            // stored as 60.
            var totalScores = 0f
            this.recognitions?.forEach { recognition ->
                totalScores += recognition.score
            }

            // The first element supplies the entry's name and percentage, and the whole list is
            // stored alongside it.
            val firstItem = recognitions[0]

            identifierType?.let {
                ImidSharedPrefUtils.addHistory(
                    ImidHistory(
                        firstItem.displayName,
                        firstItem.score / totalScores * 100,
                        imageUri.toString(),
                        Calendar.getInstance().timeInMillis,
                        it,
                        this.recognitions
                    ), it
                )
            }
        }
    }

    /**
     * Shows the image at once, then starts the search with the model and labels file chosen for
     * identifierType. If either name is empty, it returns after the preview with no search and no
     * navigation.
     */
    private fun runRecognition(imageUri: Uri) {
        if (isContextUnavailable(context)) return
        loadImage(imageUri)

        val modelName = IdentifierUtils.getModelName(identifierType)
        if (modelName.isEmpty()) return

        val labelsName = IdentifierUtils.getLabelsFileName(identifierType)
        if (labelsName.isEmpty()) return

        activity?.let {
            ImageSearch.search(
                ImageSearchConfig(
                    it,
                    object : ImageClassifierListener {
                        override fun onStart() {

                        }

                        override fun onResults(recognitions: List<MYMTensorFlowRecognition>) {
                            onRecognitionsReady(recognitions)
                        }

                        // A cancelled search counts as no result: a toast is shown, then this
                        // screen is popped so the user returns to the previous one.
                        override fun onCancel() {
                            if (isContextUnavailable(context)) return
                            if (isFragmentUnavailable(this@ImidProcessFragment)) return

                            showNotFoundToast()

                            findNavController().popBackStack()
                        }

                        // The error message is appended to the toast text on a new line before
                        // popping back.
                        override fun onFailure(error: Exception) {
                            if (isContextUnavailable(context)) return
                            if (isFragmentUnavailable(this@ImidProcessFragment)) return

                            showErrorToast(error)

                            findNavController().popBackStack()
                        }
                    }
                ), imageUri = imageUri, modelName = modelName, labelFileName = labelsName
            )
        }
    }

    /**
     * Opens the empty-result screen with the type and image Uri. Popping up to imid_process
     * inclusive removes this screen, so back does not reopen it and rerun recognition.
     */
    private fun navigateToEmptyResult() {
        if (isFragmentUnavailable(this) || isContextUnavailable(context)) return
        val args = Bundle().apply {
            putString("identifier_type_name", identifierType.toString())
            putParcelable("imageUri", imageUri)
        }
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.imid_process, true)
            .build()
        val navController = NavHostFragment.findNavController(this)
        NavigationHelper.navigate(
            controller = navController,
            currentDestinationId = R.id.imid_process,
            actionId = R.id.imid_result_empty,
            args = args,
            navOptions = navOptions
        )
    }

    /**
     * Follows the same route as the empty result but adds the recognition list. A null or empty
     * list shows a centred error toast and stays here.
     */
    private fun navigateToResults() {
        if (isFragmentUnavailable(this) || isContextUnavailable(context)) return

        if (recognitions.isNullOrEmpty()) {
            activity?.let {
                ToastHelper.show(
                    it,
                    it.getString(R.string.unknown_error_occurred_please_try_again_later),
                    Toast.LENGTH_SHORT,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
            return
        }

        val args = Bundle().apply {
            putString("identifier_type_name", identifierType.toString())
            putParcelable("imageUri", imageUri)
            putParcelableArrayList(
                "recognition_list_name",
                recognitions as ArrayList<MYMTensorFlowRecognition>
            )
        }
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.imid_process, true)
            .build()
        val navController = NavHostFragment.findNavController(this)
        NavigationHelper.navigate(
            controller = navController,
            currentDestinationId = R.id.imid_process,
            actionId = R.id.imid_result,
            args = args,
            navOptions = navOptions
        )
    }

    /**
     * Glide loads into the binding's image view, caching on disk and skipping the transition.
     * After onDestroyView the binding is null and no load starts.
     */
    private fun loadImage(imageUri: Uri) {
        if (isContextUnavailable(context)) return
        val options: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate()
        context?.let {
            binding?.imageView?.let { imageView ->
                Glide.with(requireContext()).load(imageUri).apply(options).into(imageView)
            }
        }
    }

    private fun showNotFoundToast() {
        if (isFragmentUnavailable(this) || isContextUnavailable(context)) return
        Toast.makeText(
            context,
            getString(R.string.no_result_found),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    private fun showErrorToast(error: Exception) {
        if (isFragmentUnavailable(this) || isContextUnavailable(context)) return
        Toast.makeText(
            context,
            "${getString(R.string.something_went_wrong)}\n${error.message}",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A null list is not routed to the empty result: it passes both checks and goes through the ad
     * flow, and navigateToResults then shows the error toast.
     */
    private fun onRecognitionsReady(recognitions: List<MYMTensorFlowRecognition>?) {
        if (isContextUnavailable(context)) return
        this.recognitions = recognitions
        if (recognitions != null && recognitions.isEmpty()) {
            navigateToEmptyResult()
            return
        }

        val firstItem = recognitions?.firstOrNull()
        // A top label of "invalid" is handled the same way as an empty list.
        if (firstItem?.displayName =="invalid"){
            navigateToEmptyResult()
            return
        }

        // History is saved and results opened once the interstitial ad flow finishes
        activity?.let { activity ->
            InterstitialAdHelper(activity) { _, _, _ ->
                if (!queryMode && imageUri != null && recognitions != null) {
                    saveHistory(imageUri!!, recognitions)
                }

                navigateToResults()
            }.show("home", 1, 2)
        }
    }
    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type name leaves identifierType null, which makes saveHistory write nothing.
        identifierType =
            requireArguments().getString("identifier_type_name")
                ?.let { IdentifierType.fromName(it) }
        val arguments = requireArguments()
        // From API 33 the typed getter is used; older versions read an untyped Parcelable, and the
        // safe cast yields null if it is not a Uri.
        imageUri =
            if (Build.VERSION.SDK_INT >= 33) BundleCompat.getParcelable(arguments, "imageUri", Uri::class.java)
            else arguments.getParcelable<Parcelable>("imageUri") as? Uri
        queryMode =
            requireArguments().getBoolean("query_name")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImidProcessBinding.inflate(inflater, container, false)

        // Back simply pops this screen; the search listener checks context and fragment state
        // before touching the UI afterwards.
        binding?.backButton?.setScaleClickListenerWithEvent("image_identifier_process_back_click") { _ ->
            findNavController().popBackStack()
        }

        return binding?.root
    }

    /**
     * Dropping the binding keeps the destroyed view from being held; image loads check the binding
     * first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Recognition runs only when an image Uri was supplied; without one, the screen stays as it is
     * with no navigation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageUri?.let {
            runRecognition(it)
        }
    }

    //endregion Lifecycle
}
