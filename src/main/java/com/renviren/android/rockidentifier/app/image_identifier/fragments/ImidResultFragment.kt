/*
 * Shows the analysed image and the top recognitions passed in from the processing screen. onCreate
 * reads the identifier type, image Uri and recognition list from the arguments. onViewCreated
 * loads the image, creates an empty RecognitionAdapter and lets updateTotalScore fill it with up
 * to four items and the summed score. The "see more" and "new identify" buttons run their
 * navigation through the host activity's interstitial handling; "see more" passes on the full list
 * and the total.
 */
package com.renviren.android.rockidentifier.app.image_identifier.fragments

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
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renviren.android.rockidentifier.app.image_identifier.activities.ImageIdentifierActivity
import databinding.ImidResultBinding
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition
import com.renviren.android.rockidentifier.app.utils.apputils.NavigationHelper
import com.renviren.android.rockidentifier.app.utils.apputils.ToastHelper
import app.extensions.setScaleClickListenerWithEvent
import app.ui.adapter.RecognitionAdapter
import app.utils.ActivityUtils.isContextUnavailable
import app.utils.ActivityUtils.isFragmentUnavailable
import imageidentifier.R

class ImidResultFragment : Fragment() {
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var binding: ImidResultBinding? = null
    private var imageUri: Uri? = null
    private var identifierType: IdentifierType? = null
    /**
     * Rebuilt in each onViewCreated and cleared with the binding, so it never outlives its
     * RecyclerView.
     */
    private var adapter: RecognitionAdapter? = null
    private var recognitions: List<MYMTensorFlowRecognition>? = ArrayList()
    /**
     * Sum of every recognition's score, set by updateTotalScore and forwarded to the more-results
     * screen; it stays 0 when the list is null or empty.
     */
    private var totalScore = 0f

    private fun loadImageSafely(uri: Uri) {
        if (isContextUnavailable(context)) return
        loadImage(uri)
    }

    /**
     * Goes to the main identify screen carrying only the identifier type, with no image or
     * results.
     */
    private fun navigateToNewIdentify() {
        if (isFragmentUnavailable(this) || isContextUnavailable(context)) return
        val args = Bundle().apply {
            putString("identifier_type_name", identifierType.toString())
        }
        val navController = NavHostFragment.findNavController(this)
        NavigationHelper.navigate(
            actionId = R.id.imid_main,
            args = args,
            controller = navController,
            currentDestinationId = R.id.imid_result
        )
    }

    /**
     * Passes the whole list and the total, not just the items shown. A null or empty list shows a
     * centred toast and no navigation.
     */
    private fun navigateToMoreResults() {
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
            putParcelableArrayList(
                "recognition_list_name",
                recognitions as ArrayList<MYMTensorFlowRecognition>
            )
            putFloat("total_score_name", totalScore)
        }

        val navController = NavHostFragment.findNavController(this)

        NavigationHelper.navigate(
            controller = navController,
            currentDestinationId = R.id.imid_result,
            actionId = R.id.imid_more_result,
            args = args,
            navOptions = null
        )
    }

    /**
     * Glide caches on disk, centre-crops and skips the transition; nothing is loaded once the
     * binding is gone.
     */
    private fun loadImage(imageUri: Uri) {
        if (isContextUnavailable(context)) return
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate()

        context?.let {
            binding?.imageView?.let { imageView ->
                Glide.with(requireContext()).load(imageUri).apply(options).into(imageView)
            }
        }
    }

    /**
     * Hands the action to ImageIdentifierActivity to run after its interstitial; under any other
     * host activity, the action is dropped and the button does nothing.
     */
    private fun runAfterInterstitial(action: Runnable) {
        if (activity == null || activity !is ImageIdentifierActivity) return
        (activity as ImageIdentifierActivity).runAfterInterstitial(action)
    }

    /**
     * The total covers every recognition, not only the listed ones. For example, scores 0.5, 0.2,
     * 0.1, 0.1 and 0.1 total 1.0 while four are shown; fewer recognitions are all shown.
     */
    private fun updateTotalScore() {
        if (isFragmentUnavailable(this) || isContextUnavailable(context)) return
        // With no recognitions, the adapter keeps its empty list and the total stays 0.
        if (recognitions.isNullOrEmpty()) return

        // Reset before summing, so a repeated call does not add onto the previous total.
        totalScore = 0f
        recognitions!!.forEach { recognition ->
            totalScore += recognition.score
        }
        // Only the first four results are listed here
        adapter?.replaceItems(
            recognitions!!.subList(
                0,
                minOf(4, recognitions!!.size)
            ),
            totalScore
        )
    }

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identifierType =
            requireArguments().getString("identifier_type_name")
                ?.let { IdentifierType.fromName(it) }
        val arguments = requireArguments()
        imageUri =
            if (Build.VERSION.SDK_INT >= 33) BundleCompat.getParcelable(arguments, "imageUri", Uri::class.java)
            else arguments.getParcelable<Parcelable>("imageUri") as? Uri
        // A missing list key leaves recognitions null, which later makes updateTotalScore return
        // early and "see more" show the error toast.
        recognitions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelableArrayList(
                "recognition_list_name", MYMTensorFlowRecognition::class.java
            ) else requireArguments().getParcelableArrayList("recognition_list_name")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImidResultBinding.inflate(inflater, container, false)
        // The callback rechecks fragment and context state because it fires after view creation.
        binding?.backButton?.setScaleClickListenerWithEvent("image_identifier_result_back_click") { _ ->
            if (isFragmentUnavailable(this) || isContextUnavailable(context)) return@setScaleClickListenerWithEvent
            NavHostFragment.findNavController(this).popBackStack()
        }

        binding?.recyclerView?.apply { setHasFixedSize(true) }

        // The layout manager is attached only when a context is present.
        if (!isContextUnavailable(context)) {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            binding?.recyclerView?.layoutManager = linearLayoutManager
        }

        binding?.seeMoreButton?.setScaleClickListenerWithEvent("imid_see_more") { _ ->
            runAfterInterstitial { navigateToMoreResults() }
        }

        binding?.newIdentifyButton?.setScaleClickListenerWithEvent("imid_result_new") { _ ->
            runAfterInterstitial { navigateToNewIdentify() }
        }

        return binding?.root
    }

    /**
     * The adapter is released with the binding, since it is tied to the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imageUri?.let { loadImageSafely(it) }

        // The adapter must exist before updateTotalScore, which fills it through a safe call and
        // would otherwise leave the list empty.
        adapter = RecognitionAdapter(arrayListOf(), 0f)
        binding?.recyclerView?.adapter = adapter

        updateTotalScore()
    }

    //endregion Lifecycle
}
