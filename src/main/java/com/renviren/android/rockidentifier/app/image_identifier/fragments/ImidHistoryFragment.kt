/*
 * Shows the saved identification history for one identifier type and lets the user reopen or
 * delete each entry. The type name arrives in the fragment arguments, onCreateView wires the back
 * button and list, and onViewCreated loads the stored history into an adapter whose click callback
 * routes to reopening or deleting. Reopening loads the stored photo on a background coroutine,
 * saves it as a jpg, and navigates to the result screen with its Uri while a loading view covers
 * the list. Deleting first asks for confirmation, then removes the entry through
 * ImidSharedPrefUtils and from the adapter. The binding and adapter are shared state, null from
 * onDestroyView until the view is next created.
 */
package com.renviren.android.rockidentifier.app.image_identifier.fragments

import app.ui.adapter.ImidHistoryAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.image_identifier.models.ImidHistory
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierUtils
import com.renviren.android.rockidentifier.app.image_identifier.utilities.ImidSharedPrefUtils
import com.renviren.android.rockidentifier.app.utils.apputils.ItemClickListener
import com.renviren.android.rockidentifier.app.utils.apputils.NavigationHelper
import databinding.ImidHistoryBinding
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.dialog.DialogOptions
import app.extensions.setTrackedClickListener
import app.util.BitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.ActivityUtils

class ImidHistoryFragment : Fragment() {

    private var binding: ImidHistoryBinding? = null
    private var adapter: ImidHistoryAdapter? = null
    /**
     * Stays null when the "identifier_type_name" argument is absent or IdentifierType.fromName
     * gives no match.
     */
    private var identifierType: IdentifierType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        val arguments = requireArguments()
        val identifierTypeName = arguments.getString("identifier_type_name")
        identifierType = identifierTypeName?.let { IdentifierType.fromName(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ImidHistoryBinding.inflate(inflater, container, false)
        // Once the activity is finishing or destroyed the click does nothing; otherwise this
        // screen is popped off the navigation back stack.
        binding?.backButton?.setTrackedClickListener("image_identifier_history_back_click") {
            if (ActivityUtils.isFinishingOrDestroyed(activity)) {
                return@setTrackedClickListener
            } else {
                findNavController().popBackStack()
            }
        }
        // Fixed size lets RecyclerView skip measuring itself again when items are inserted or
        // removed.
        binding?.recyclerView?.setHasFixedSize(true)

        // Without a layout manager the RecyclerView shows no rows, so the list stays empty if no
        // context is available here.
        if (!ActivityUtils.isContextUnavailable(context)) {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            binding?.recyclerView?.layoutManager = linearLayoutManager
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is destroyed while the fragment itself may live on, so the binding is dropped
        // to stop holding the old view hierarchy, as is the adapter that holds its list.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (context != null) {
            val screenName = IdentifierUtils.getTitle(requireContext(), identifierType)
            // The cast requires the host activity to be an AppCompatActivity.
            if (activity != null) {
                (requireActivity() as AppCompatActivity).supportActionBar?.title = screenName
            }

            val data = identifierType?.let { ImidSharedPrefUtils.getHistory(it) }
            adapter = ImidHistoryAdapter(data!!, object : ItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // A negative position, such as -1 for a row no longer bound, is ignored.
                    if (position < 0) return

                    // Three views in a row open the entry and the delete button asks for
                    // confirmation; clicks on any other view id do nothing.
                    if (view?.id == R.id.viewBtn || view?.id == R.id.imageView || view?.id == R.id.historyNameView) {
                        gotoImageIdentifierResultFragment(position)
                        return
                    }

                    if (view?.id == R.id.deleteBtn) {
                        showDeleteDialog(position)
                    }
                }
            })

            binding?.recyclerView?.adapter = adapter
        }
    }

    private fun gotoImageIdentifierResultFragment(position: Int) {
        if (ActivityUtils.isFragmentUnavailable(this) || ActivityUtils.isContextUnavailable(context)) return

        val historyAdapter = adapter
        // An empty list ends here, before the loading view is shown.
        if (historyAdapter == null || historyAdapter.itemCount <= 0) return

        // A null item also ends here with the list still visible.
        val history: ImidHistory = historyAdapter.getItem(position) ?: return

        showLoadingView()
        // Taken now: the fragment may have left by the time the work below runs.
        val appContext = requireContext().applicationContext
        // Rebuilds an image file from the stored photo, then continues on the main thread
        CoroutineScope(SupervisorJob()).launch {
            // A failed load gives a null bitmap, so nothing is saved and uri stays null.
            val bitmap = BitmapLoader.loadBitmap(appContext, history.photoUriString)
            val uri = bitmap?.let {
                // The copy goes into a "RockIdentifier" folder, named from the image name with
                // commas stripped and ".jpg" appended.
                BitmapLoader.saveBitmap(
                    it,
                    appContext,
                    "RockIdentifier",
                    "${IdentifierUtils.stripCommas(history.imageName)}.jpg"
                )
            }

            // Toast, navigation and view changes must run on the main thread, so the result is
            // handed back there.
            withContext(Dispatchers.Main) {
                if (uri == null) {
                    // The fragment may have detached while the work ran, so the context is checked
                    // again before showing the toast.
                    if (!ActivityUtils.isContextUnavailable(context)) {
                        Toast.makeText(requireContext(), getString(R.string.operation_failed), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    navigateToResultFragment(uri)
                }

                // Runs for both outcomes so the loading view never stays up after the work
                // finishes.
                showContentView()
            }
        }
    }

    private fun navigateToResultFragment(uri: Uri?) {
        if (ActivityUtils.isContextUnavailable(context) || ActivityUtils.isFragmentUnavailable(this)) return

        val bundle = Bundle()
        // The type and the new image Uri are what the result screen reads; a null identifierType
        // is written as the string "null".
        bundle.putString("identifier_type_name", identifierType.toString())
        bundle.putParcelable("imageUri", uri)
        bundle.putBoolean("query_name", true)

        val navController = NavHostFragment.findNavController(this)
        // The current destination id is passed along with the action id.
        NavigationHelper.navigate(navController, R.id.ImidHistoryFragment, R.id.action_ImidHistoryFragment_to_ImageIdentifierResultFragment, bundle)
    }

    private fun showDeleteDialog(position: Int) {
        if(ActivityUtils.isFinishingOrDestroyed(activity) || context == null) {
            return
        }

        // Not cancelable and with the close icon hidden, the dialog closes only through its two
        // buttons.
        val options = DialogOptions(requireContext())
            .setOverlay(android.R.color.black,200)
            .setHeaderBackgroundRes(R.drawable.bg_dialog_gradient)
            .setCancelable(false)
            .setTitleColor(android.R.color.white)
            .setMessageColor(android.R.color.white)
            .setLeftBackgroundRes(R.drawable.bg_round_btn_green)
            .setRightBackgroundRes(R.drawable.bg_round_btn_red)
            .setLeftTextColor(android.R.color.white)
            .setRightTextColor(android.R.color.white)
            .setCloseVisible(false)

        // With no activity there is no dialog and nothing is shown.
        val dialog = activity?.let {
            CommonDialog(
                it,
                options,
                R.string.delete_history_title,
                R.string.delete_history_message,
                R.string.cancel,
                R.string.proceed
            )
        }

        dialog?.setCallback(object: DialogCallback {
            // Cancel and close leave the history unchanged.
            override fun onLeftClick() {
            }

            override fun onCloseClick() {
            }

            override fun onRightClick() {
                // Uses the position captured when the dialog was opened.
                deleteHistoryItem(position)
            }

        })

        dialog?.show()
    }

    private fun deleteHistoryItem(position: Int) {
        if(ActivityUtils.isContextUnavailable(context)) {
            return
        }

        // The item is read before removal so the same record can be removed from storage.
        val history = adapter!!.getItem(position)

        // Storage is changed only for a known type, but the row is removed from the adapter either
        // way.
        if (identifierType != null) {
            identifierType?.let { ImidSharedPrefUtils.removeHistory(history, it) }
        }
        adapter!!.removeItem(position)
    }

    private fun showContentView() {
        // Shows the list and hides the loading view; the inverse of showLoadingView.
        if (ActivityUtils.isContextUnavailable(context) || ActivityUtils.isFragmentUnavailable(this)) return

        binding?.loadingView?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        if (ActivityUtils.isContextUnavailable(context) || ActivityUtils.isFragmentUnavailable(this)) return

        binding?.loadingView?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }
}
