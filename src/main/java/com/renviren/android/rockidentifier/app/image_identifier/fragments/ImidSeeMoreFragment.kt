/*
 * Shows the full list of recognition results for one identification, passed in through the
 * fragment's argument bundle. onCreate reads the identifier type, the recognition list and the
 * total score from the arguments. onCreateView inflates the view binding, wires the back button
 * and sets up the RecyclerView. onViewCreated then attaches an empty RecognitionAdapter and fills
 * it with the stored list. The binding lives only between onCreateView and onDestroyView, and
 * pressing back pops the navigation back stack.
 */
package com.renviren.android.rockidentifier.app.image_identifier.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.setTrackedClickListener
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition
import app.ui.adapter.RecognitionAdapter
import app.utils.ActivityUtils
import databinding.SeeMoreBinding

class ImidSeeMoreFragment : Fragment() {

    /**
     * Non-null only while the view exists, so every access goes through a safe call.
     */
    private var binding: SeeMoreBinding? = null
    /**
     * The empty list is replaced in onCreate by whatever the bundle holds, which is null when the
     * key is absent.
     */
    private var recognitionList: List<MYMTensorFlowRecognition>? = ArrayList()
    /**
     * Handed to the adapter as maxScore; getFloat gives 0 when the argument is missing.
     */
    private var totalScore: Float = 0F
    private var identifierType: IdentifierType? = null

    private var adapter: RecognitionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireArguments()
        val identifierTypeName = bundle.getString("identifier_type_name")
        // A missing key leaves this null, while an unknown name falls back to ROCK through
        // fromName.
        identifierType = identifierTypeName?.let { IdentifierType.fromName(it) }

        val listBundle = requireArguments()
        // The typed getter is only available from API 33 on
        recognitionList = if (Build.VERSION.SDK_INT >= 33) {
            listBundle.getParcelableArrayList("recognition_list_name", MYMTensorFlowRecognition::class.java)
        } else {
            @Suppress("DEPRECATION")
            listBundle.getParcelableArrayList<MYMTensorFlowRecognition>("recognition_list_name")
        }
        totalScore = requireArguments().getFloat("total_score_name")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SeeMoreBinding.inflate(inflater, container, false)
        // The click is reported under the given event name before onBackClick runs.
        binding?.backButton?.setTrackedClickListener(
            eventName = "image_identifier_see_more_back_click",
            listener = ::onBackClick,
        )
        binding?.recyclerView?.setHasFixedSize(true)

        // Only phones get a vertical LinearLayoutManager here; on tablets this method sets no
        // layout manager.
        if (!ActivityUtils.isTablet(context)) {
            val layoutManager = LinearLayoutManager(requireContext())
            binding?.recyclerView?.layoutManager = layoutManager
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding stops it from holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty with a max score of 0 and is attached first, so replaceItems
        // can later supply the real data and totalScore.
        adapter = RecognitionAdapter(ArrayList(), 0F)
        binding?.recyclerView?.adapter = adapter

        if ((recognitionList != null) && (adapter != null)) {
            adapter?.replaceItems(data = recognitionList!!, maxScore = totalScore)
        }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().popBackStack()
    }

}
