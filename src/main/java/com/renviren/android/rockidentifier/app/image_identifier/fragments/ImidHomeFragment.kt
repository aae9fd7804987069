/*
 * Shows the identifier home screen. It lists past identifications for the current identifier type,
 * read from ImidSharedPrefUtils and shown in reverse of stored order, and offers buttons that
 * start a new identification or open the full history. Button and history taps go through
 * runOnIdentifierActivity, which hands them to the host activity's runAfterInterstitial. They then
 * navigate with a Bundle that carries identifier_type_name. Tapping a history item reloads its
 * photo in a coroutine, saves it as a JPEG and passes the new Uri on. The binding and adapter
 * exist only between onCreateView and onDestroyView, and identifierType is set from the
 * activity-scoped ImidViewModel.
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ImidHomeBinding
import app.util.BitmapLoader
import app.utils.ActivityUtils
import com.renviren.android.rockidentifier.app.image_identifier.activities.ImageIdentifierActivity
import com.renviren.android.rockidentifier.app.image_identifier.models.ImidHistory
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierUtils
import com.renviren.android.rockidentifier.app.image_identifier.utilities.ImidSharedPrefUtils
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition
import com.renviren.android.rockidentifier.app.utils.apputils.ItemClickListener
import com.renviren.android.rockidentifier.app.utils.apputils.NavigationHelper
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.dialog.DialogOptions
import app.extensions.setScaleClickListenerWithEvent
import ids.DrawableIds
import ids.StringIds
import ids.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodels.ImidViewModel

/**
 * Keeps no history of its own: the stored list is the source, and the adapter holds a reversed
 * copy that removeHistoryItem trims alongside it.
 */
class ImidHomeFragment : Fragment() {
    /**
     * Nullable because onDestroyView clears it, and every use goes through ?. so callbacks
     * arriving after that change nothing.
     */
    private var binding: ImidHomeBinding? = null

    private var adapter: ImidHistoryAdapter? = null

    /**
     * Starts as ROCK and is replaced by each value the view model emits. Every bundle built here
     * and every history read takes its type from this field, except gotoResultFragmentWithImage,
     * which uses the item's own type.
     */
    private var identifierType: IdentifierType? = IdentifierType.ROCK

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImidHomeBinding.inflate(inflater, container, false)

        binding?.backButton?.setScaleClickListenerWithEvent("back_click") {
            // Back finishes the whole host activity rather than popping this screen.
            requireActivity().finish()
        }

        // The gem, empty-state and start buttons all run the same path to the identifier screen,
        // each behind the interstitial gate.
        binding?.gemLayout?.setScaleClickListenerWithEvent("identifier_a_gem_click") {
            runOnIdentifierActivity {
                navigateToIdentifier()
            }
        }

        binding?.emptyLayout?.setScaleClickListenerWithEvent("start_identifier_rocks_click") {
            runOnIdentifierActivity {
                navigateToIdentifier()
            }
        }

        binding?.startButton?.setScaleClickListenerWithEvent("start_identifier_rocks_click") {
            runOnIdentifierActivity {
                navigateToIdentifier()
            }
        }

        binding?.seeAllLayout?.setScaleClickListenerWithEvent("see_all_click") {
            runOnIdentifierActivity {
                navigateToSeeAll()
            }
        }

        // Nested scrolling is off, so the list does not take scroll gestures itself. Non-fixed
        // size lets it resize as rows are removed.
        binding?.recyclerView?.setHasFixedSize(false)
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // The layout manager is set only when a context is available; otherwise the list is left
        // without one.
        if (!ActivityUtils.isContextUnavailable(context)) {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            binding?.recyclerView?.layoutManager = linearLayoutManager
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment lives on the back stack without its view; onViewCreated makes both anew.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init view model
        val viewModel = ViewModelProvider(requireActivity())[ImidViewModel::class.java]
        // The observer is bound to the view's lifecycle, so it stops with onDestroyView and is
        // registered again on the next onViewCreated.
        viewModel.selectedIdentifierType.observe(viewLifecycleOwner) {
            identifierType = it
            updateActionBarTitle()
        }

        // Init adapters
        val histories = identifierType?.let { ImidSharedPrefUtils.getHistory(it) }!!
        // After reversing, the last stored entry sits at position 0. Adapter positions therefore
        // do not match stored indices, which is why removal goes by item rather than by index.
        histories.reverse()
        updateEmptyState(histories)

        val onItemClickListener = object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Negative positions, such as -1 for a row no longer bound, are ignored.
                if (position < 0) {
                    return
                }

                // The row, its image and its name open the item behind the interstitial gate. The
                // delete view opens the confirm dialog directly, without that gate.
                if (view?.id == ViewIds.historyItemLayout
                    || view?.id == ViewIds.historyItemImage
                    || view?.id == ViewIds.historyItemName
                ) {
                    runOnIdentifierActivity {
                        onHistoryItemClick(position)
                    }
                } else if (view?.id == ViewIds.historyItemDelete) {
                    showRemoveHistoryDialog(position)
                }
            }
        }

        adapter = ImidHistoryAdapter(histories, onItemClickListener)
        binding?.recyclerView?.adapter = adapter
    }

    private fun navigateToSeeAll() {
        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        val bundle = Bundle().apply {
            // The type is sent as its toString() text, so a null identifierType arrives as the
            // string "null".
            putString("identifier_type_name", identifierType.toString())
        }
        NavigationHelper.navigate(
            NavHostFragment.findNavController(this),
            ViewIds.imidHomeFragment,
            ViewIds.actionToHistoryList,
            bundle
        )
    }

    private fun navigateToIdentifier() {
        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        val b = Bundle().apply {
            putString("identifier_type_name", identifierType.toString())
        }

        NavigationHelper.navigate(
            NavHostFragment.findNavController(this),
            ViewIds.imidHomeFragment,
            ViewIds.actionToIdentifier,
            b
        )
    }

    private fun updateActionBarTitle() {
        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        // This runs from the view-model observer, so it checks context, activity and fragment
        // state before touching the action bar.
        if (ActivityUtils.isFinishingOrDestroyed(activity)) {
            return
        }

        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        val title = IdentifierUtils.getTitle(requireContext(), identifierType)

        activity?.let {
            // The cast requires the host to be an AppCompatActivity; any other host throws
            // ClassCastException here.
            val parentActivity = requireActivity() as AppCompatActivity
            parentActivity.supportActionBar?.title = title
        }

        identifierType?.let {
            when (it) {
                IdentifierType.ROCK -> {

                }

                IdentifierType.COIN -> {

                }

                else -> {

                }
            }
        }
    }

    private fun updateEmptyState(list: List<ImidHistory>) {
        // The empty layout and the list are always set to opposite visibilities, so exactly one of
        // them shows.
        if (list.isEmpty()) {
            binding?.emptyLayout?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.emptyLayout?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun showRemoveHistoryDialog(position: Int) {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) {
            return
        }

        if (context == null) {
            return
        }

        val context = requireContext()

        // With cancelling off and the close icon hidden, the two buttons are the intended way to
        // answer.
        val dialogOptions = DialogOptions(context)
            .setOverlay(android.R.color.black, 200)
            .setHeaderBackgroundRes(DrawableIds.dialogHeaderBackground)
            .setCancelable(false)
            .setTitleColor(android.R.color.white)
            .setMessageColor(android.R.color.white)
            .setLeftBackgroundRes(DrawableIds.dialogLeftButtonBackground)
            .setRightBackgroundRes(DrawableIds.dialogRightButtonBackground)
            .setLeftTextColor(android.R.color.white)
            .setRightTextColor(android.R.color.white)
            .setCloseVisible(false)

        val dialog = activity?.let { it ->
            CommonDialog(
                it,
                dialogOptions,
                StringIds.removeHistoryTitle,
                StringIds.removeHistoryMessage,
                StringIds.removeHistoryCancel,
                StringIds.removeHistoryConfirm
            )
        }
        dialog?.setCallback(object : DialogCallback {
            override fun onLeftClick() {

            }

            override fun onCloseClick() {

            }

            // Only the right button, which carries the confirm text, deletes. It uses the position
            // captured when the dialog was opened.
            override fun onRightClick() {
                removeHistoryItem(position)
            }
        })
        dialog?.show()
    }

    private fun showIdentifierPanel() {
        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        // Shown while a history photo is reloaded, taking the list's place until showListPanel
        // swaps them back.
        binding?.identifierPanel?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }

    private fun showListPanel() {
        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        binding?.identifierPanel?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    private fun removeHistoryItem(position: Int) {
        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        if (position < 0) {
            return
        }

        if (adapter != null) {
            // Bounds are checked against the adapter. For example, with 3 rows, position 3 returns
            // here, while position 2 removes the last row.
            if (position >= adapter!!.itemCount) {
                return
            }
        }

        val item = adapter?.getItem(position)

        val type = identifierType
        if (type != null && item != null) {
            // Removal from preferences is by item value under the current type, so the reversed
            // order does not matter.
            ImidSharedPrefUtils.removeHistory(item, type)
        }

        adapter?.removeItem(position)

        // The empty state is decided from a fresh read of preferences, not from the adapter's
        // count.
        val list = identifierType?.let { ImidSharedPrefUtils.getHistory(it) }

        updateEmptyState(list!!)
    }

    private fun runOnIdentifierActivity(runnable: Runnable) {
        val activity = activity
        // If the host is not an ImageIdentifierActivity, the runnable is dropped and the tap does
        // nothing.
        if (activity != null) {
            if (activity is ImageIdentifierActivity) {
                activity.runAfterInterstitial(runnable)
            }
        }
    }

    private fun onHistoryItemClick(position: Int) {
        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        val item = adapter?.getItem(position) ?: return

        val recognitionList = item.recognitionList
        // An empty but non-null recognition list means the item was never identified, so it goes
        // to the process screen. A null or non-empty list goes to the result screen.
        if (recognitionList != null && recognitionList.isEmpty()) {
            gotoIdentifierProcessFragment(position)
            return
        }
        gotoIdentifierResultFragment(position)
    }

    private fun gotoIdentifierProcessFragment(position: Int) {
        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        if (adapter == null) {
            return
        }

        val item = adapter!!.getItem(position) ?: return

        showIdentifierPanel()

        // No dispatcher is given, so the work runs on Dispatchers.Default. The scope is not
        // cancelled with the fragment, so the main-thread block checks context again before
        // showing anything.
        val scope = CoroutineScope(SupervisorJob())
        scope.launch {
            val bitmap = BitmapLoader.loadBitmap(context, item.photoUriString)
            val fileUri: Uri? = if (bitmap != null) {
                context?.let {
                    // The copy is written under the item's imageName, with commas removed by
                    // stripCommas, plus .jpg.
                    BitmapLoader.saveBitmap(
                        bitmap,
                        it,
                        "RockIdentifier",
                        IdentifierUtils.stripCommas(item.imageName) + ".jpg"
                    )
                }
            } else {
                null
            }

            withContext(Dispatchers.Main) {

                // A null Uri means the bitmap failed either to load or to save. Either way a toast
                // is shown and the list panel returns.
                if (fileUri == null) {
                    if (!ActivityUtils.isContextUnavailable(context)) {
                        Toast.makeText(requireContext(), getString(StringIds.imageLoadFailed), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    gotoIdentifierFragmentWithImage(fileUri, item)
                }

                showListPanel()
            }
        }
    }

    private fun gotoIdentifierFragmentWithImage(uri: Uri?, item: ImidHistory) {
        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        val b = Bundle().apply {
            putString("identifier_type_name", identifierType.toString())
            putParcelable("imageUri", uri)

            // An item without its own type is added to history under the current type and sent
            // with query_name false. An item that has a type is sent with query_name true.
            if (item.identifierType == null) {
                identifierType?.let { ImidSharedPrefUtils.addHistory(item, it) }
                putBoolean("query_name", false)
            } else {
                putBoolean("query_name", true)
            }
        }

        NavigationHelper.navigate(
            NavHostFragment.findNavController(this),
            ViewIds.imidHomeFragment,
            ViewIds.actionToIdentifierProcess,
            b
        )
    }

    private fun gotoIdentifierResultFragment(position: Int) {
        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        if (adapter == null) {
            return
        }

        val item = adapter!!.getItem(position) ?: return

        // Taken now: the fragment may have left by the time the work below runs.
        val appContext = requireContext().applicationContext
        val scope = CoroutineScope(SupervisorJob())
        scope.launch {
            val bitmap = BitmapLoader.loadBitmap(appContext, item.photoUriString)
            val fileUri: Uri? = if (bitmap != null) {
                BitmapLoader.saveBitmap(
                    bitmap,
                    appContext,
                    "RockIdentifier",
                    IdentifierUtils.stripCommas(item.imageName) + ".jpg"
                )
            } else {
                null
            }

            withContext(Dispatchers.Main) {
                // Unlike the process path, this path never shows the identifier panel before the
                // photo work starts.
                if (fileUri == null) {
                    if (!ActivityUtils.isContextUnavailable(context)) {
                        Toast.makeText(requireContext(), getString(StringIds.imageLoadFailed), Toast.LENGTH_SHORT).show()
                        return@withContext
                    }
                } else {
                    gotoResultFragmentWithImage(fileUri, item)
                }

                showListPanel()
            }
        }
    }

    private fun gotoResultFragmentWithImage(uri: Uri?, item: ImidHistory) {
        if (ActivityUtils.isContextUnavailable(context)) {
            return
        }

        if (ActivityUtils.isFragmentUnavailable(this)) {
            return
        }

        val b = Bundle().apply {
            // The type key comes from the item itself and is left out when the item has none.
            item.identifierType?.let {
                putString(
                    "identifier_type_name",
                    it.toString()
                )
            }
            putParcelable("imageUri", uri)
            item.recognitionList?.let {
                // putParcelableArrayList requires an ArrayList, so the stored list is cast to one
                // and throws if it is any other list type.
                putParcelableArrayList(
                    "recognition_list_name",
                    it as ArrayList<MYMTensorFlowRecognition>
                )
            }
        }

        NavigationHelper.navigate(
            NavHostFragment.findNavController(this),
            ViewIds.imidHomeFragment,
            ViewIds.actionToIdentifierResult,
            b
        )
    }
}
