/*
 * Drives the image-identifier entry screen: it opens a source-choice dialog whenever its view is
 * built and routes the user's choice through the host activity's runAfterInterstitial before
 * checking the matching permission. With permission, it starts either LiveObjectDetectionActivity
 * through cameraLauncher or the system document picker through pickImageLauncher. Without
 * permission, a denial dialog offers a new request for the same source. Both launchers end in
 * navigateToResult, which passes the identifier type name and image URI to the result destination,
 * or they show a "no image" toast. The imageSource field is shared state: the source dialog sets
 * it, and the denial dialog later reads it to pick its message and which permission to request.
 */
package com.renviren.android.rockidentifier.app.image_identifier.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import app.extensions.setSimpleTrackedClickListener
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.dialog.DialogOptions

import com.renviren.android.rockidentifier.app.image_identifier.activities.ImageIdentifierActivity
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierUtils
import com.renviren.android.rockidentifier.app.object_detection.LiveObjectDetectionActivity
import com.renviren.android.rockidentifier.app.utils.apputils.NavigationHelper
import com.renviren.android.rockidentifier.app.utils.apputils.ToastHelper

import app.utils.ActivityUtils

import app.permission.PermissionActivityChecker

import resources.R
import common.R as CommonR

import databinding.FragmentImidMainBinding

/**
 * A fragment to display the main image identifier screen.
 * This fragment is responsible for handling image source selection
 * (camera or gallery) and navigating onward with the chosen image.
 */
class ImidMainFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, where it is set back to
     * null, so every access goes through a null-safe call.
     */
    private var binding: FragmentImidMainBinding? = null
    /**
     * Parsed from the "identifier_type_name" argument in onCreate and left null when that argument
     * is absent; it feeds the action-bar title and is forwarded to the result screen.
     */
    private var identifierType: IdentifierType? = null
    /**
     * Last source chosen in the source dialog, defaulting to CAMERA; it decides the denial
     * dialog's message and which permission a retry asks for.
     */
    private var imageSource: ImageSource = ImageSource.CAMERA

    private enum class ImageSource {
        CAMERA, GALLERY
    }

    //Handles image selection from gallery
    private val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            // The picked document arrives as the result intent's data; a cancelled pick has no
            // data and so ends in the no-image toast.
            val uri = data?.data
            if (uri != null) {
                try {
                    val contentResolver = activity?.contentResolver
                    // Persists the grant on the picked document URI so it can still be opened
                    // after navigating on. If the provider refuses the read grant, a
                    // SecurityException is thrown and the user gets a toast instead of the result
                    // screen.
                    contentResolver?.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    // Navigation only happens once the grant call has returned without throwing.
                    navigateToResult(uri)
                } catch (_: SecurityException) {
                    Toast.makeText(
                        activity,
                        activity?.getString(CommonR.string.error_image_open_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Exception) {
                    // Any other failure while taking the grant or navigating ends in the same
                    // open-failed toast.
                    Toast.makeText(
                        activity,
                        activity?.getString(CommonR.string.error_image_open_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                showNoImageError()
            }
        }

    //Handles image capture from the camera
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Returns early when ActivityUtils reports the fragment unavailable, so neither
            // navigation nor a toast is attempted.
            if (ActivityUtils.isFragmentUnavailable(this)) return@registerForActivityResult
            // The camera flow returns the image as a Uri extra under "imageUri" rather than as
            // intent data; a missing intent, a missing extra or a value of another type all give
            // null here.
            val uri: Uri? = it.data?.let { intent ->
                // Typed extras getter exists from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    IntentCompat.getParcelableExtra(intent, "imageUri", Uri::class.java)
                } else {
                    // The untyped getter yields a Parcelable, and the safe cast turns anything
                    // that is not a Uri into null.
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("imageUri") as? Uri
                }
            }
            if (uri != null) {
                navigateToResult(uri)
            } else {
                showNoImageError()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments, while a missing
        // type name only leaves identifierType null.
        identifierType = requireArguments().getString("identifier_type_name")
            ?.let { IdentifierType.fromName(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentImidMainBinding.inflate(inflater, container, false)
        // Runs on every view creation, so the source dialog opens again whenever this screen's
        // view is rebuilt, for example on returning from the result screen.
        showSourceDialogWithActions()
        binding?.backButton?.let { button ->
            button.setSimpleTrackedClickListener(
                eventName = "image_identifier_main_back_click"
            ) {
                if (ActivityUtils.isFinishingOrDestroyed(activity)) return@setSimpleTrackedClickListener
                findNavController().popBackStack()
            }
        }
        binding?.selectSourceButton?.let { button ->
            button.setSimpleTrackedClickListener(eventName = "select_source_click") {
                // Lets the user reopen the source dialog after a denied permission, a cancelled
                // pick or a failed image.
                showSourceDialogWithActions()
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the host's action-bar title to the identifier's display name; the cast requires an
        // AppCompatActivity host, and nothing is set when it has no support action bar.
        if (!ActivityUtils.isContextUnavailable(context)) {
            val identifierName: String =
                IdentifierUtils.getTitle(requireContext(), identifierType)
            if (activity != null) {
                val activity = requireActivity() as AppCompatActivity
                val actionBar = activity.supportActionBar
                actionBar?.title = identifierName
            }
        }
    }

    /**
     * Explains the missing permission for the current imageSource. The right button re-requests
     * that permission, the left button's callback does nothing, and the close action pops this
     * screen off the back stack.
     */
    private fun showPermissionDeniedDialog() {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        if (ActivityUtils.isContextUnavailable(context)) return

        // The dialog's message, picked to match the source being denied.
        val messageRes: Int = when (imageSource) {
            ImageSource.CAMERA -> {
                R.string.text_permissions_denied
            }

            ImageSource.GALLERY -> {
                R.string.text_permission_photo_denied
            }

            else -> {
                0
            }
        }

        // The dialog is built only while the fragment is attached to an activity; otherwise it
        // stays null and nothing is shown.
        val dialog: CommonDialog? = activity?.let {
            CommonDialog(
                activity = it,
                options = DialogOptions(context = requireContext())
                    .setOverlay(android.R.color.black, 200)
                    .setHeaderBackgroundRes(R.drawable.bg_dialog_permission_header_layout)
                    .setCancelable(false)
                    .setTitleColor(android.R.color.white)
                    .setMessageColor(android.R.color.white)
                    .setLeftBackgroundRes(R.drawable.bg_permission_dialog_button)
                    .setRightBackgroundRes(R.drawable.bg_permission_dialog_button_right)
                    .setLeftTextColor(android.R.color.white)
                    .setRightTextColor(android.R.color.white)
                    .setCloseVisible(false)
                    .setBodySize(14),
                titleRes = R.string.text_permissions_are_denied,
                bodyRes = messageRes,
                leftRes = R.string.text_cancel,
                rightRes = R.string.text_settings
            )
        }
        dialog?.setCallback(object : DialogCallback {
            override fun onLeftClick() {}
            override fun onCloseClick() {
                if (ActivityUtils.isFinishingOrDestroyed(activity)) return
                this@ImidMainFragment.findNavController().popBackStack()
            }

            // Re-requests the permission for whichever source was chosen last.
            override fun onRightClick() {
                if (imageSource == ImageSource.CAMERA) {
                    requestCameraPermission()
                }else if(imageSource == ImageSource.GALLERY) {
                    requestGalleryPermission()
                }
            }
        })
        dialog?.show()
    }

    /**
     * Asks whether to take a photo (left) or pick one (right). The dialog is not cancelable, so it
     * is left through one of the buttons or the close action, which pops this screen.
     */
    private fun showSourceDialogWithActions() {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return

        val dialog: CommonDialog? = activity?.let {
            CommonDialog(
                activity = it,
                options = DialogOptions(context = requireContext())
                    .setOverlay(android.R.color.black, 200)
                    .setHeaderBackgroundRes(R.drawable.bg_dialog_permission_header_layout)
                    .setCancelable(false)
                    .setTitleColor(android.R.color.white)
                    .setMessageColor(android.R.color.white)
                    .setLeftBackgroundRes(R.drawable.bg_permission_dialog_button)
                    .setRightBackgroundRes(R.drawable.bg_permission_dialog_button_right)
                    .setLeftTextColor(android.R.color.white)
                    .setRightTextColor(android.R.color.white)
                    .setIconRes(R.drawable.ic_info),
                titleRes = null,
                bodyRes = R.string.alert_title_select_source,
                leftRes = R.string.alert_button_take_photo,
                rightRes = R.string.alert_button_select_photo
            )
        }
        dialog?.setCallback(object : DialogCallback {
            override fun onLeftClick() {
                // imageSource is set before the host runs anything, so a later denial dialog
                // already reflects this choice.
                imageSource = ImageSource.CAMERA
                runOnHost {
                    handleCameraPermission()
                    logEventOnHost("take_photo")
                    dialog.dismiss()
                }

            }

            override fun onCloseClick() {
                if (ActivityUtils.isFinishingOrDestroyed(activity)) return
                this@ImidMainFragment.findNavController().popBackStack()
            }

            override fun onRightClick() {
                imageSource = ImageSource.GALLERY
                runOnHost {
                    handleGalleryPermission()
                    logEventOnHost("select_photo")
                    dialog.dismiss()
                }
            }
        })
        dialog?.show()
    }

    /**
     * Only an ImageIdentifierActivity host receives the event; with any other host it is dropped.
     */
    private fun logEventOnHost(event: String) {
        (activity as? ImageIdentifierActivity)?.logEvent(event)
    }

    /**
     * Hands the action to the host's runAfterInterstitial, which decides when it runs. If the host
     * is not an ImageIdentifierActivity, the action never runs, so the permission check, the
     * logging and the dialog dismissal in the source dialog are all skipped and that dialog stays
     * open.
     */
    private fun runOnHost(action: () -> Unit) {
        (activity as? ImageIdentifierActivity)?.runAfterInterstitial {
            action.invoke()
        }
    }

    /**
     * Goes straight to the camera when PermissionActivityChecker.hasCamera reports the permission,
     * and otherwise shows the denial dialog with the camera message.
     */
    private fun handleCameraPermission() {
        if (!PermissionActivityChecker.hasCamera()) {
            showPermissionDeniedDialog()
        } else {
            launchCamera()
        }
    }

    /**
     * Calls clearHostState on the host first, then asks for the camera permission. A grant shows a
     * toast and launches the camera; a refusal only shows a toast, and the user stays on this
     * screen.
     */
    private fun requestCameraPermission() {
        clearHostState()
        context?.let {
            PermissionActivityChecker.requestCamera(
                it,
                object : PermissionActivityChecker.Callback {
                    override fun onResult(granted: Boolean) {
                        if (granted) {
                            // The callback can arrive after the fragment has lost its context, so
                            // each toast is guarded, while launchCamera makes its own check on the
                            // activity.
                            if (!ActivityUtils.isContextUnavailable(context)) {
                                Toast.makeText(context,
                                    getString(R.string.text_permissions_granted),
                                    Toast.LENGTH_SHORT).show()
                            }
                            launchCamera()
                        } else {
                            if (!ActivityUtils.isContextUnavailable(context)) {
                                Toast.makeText(context,
                                    getString(R.string.text_permissions_denied),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Gallery counterpart of handleCameraPermission: it opens the picker directly or shows the
     * denial dialog with the photo message.
     */
    private fun handleGalleryPermission() {
        if (!PermissionActivityChecker.hasGallery()) {
            showPermissionDeniedDialog()
        } else {
            openGalleryPicker()
        }
    }

    /**
     * Mirrors requestCameraPermission, but a grant opens the document picker and a refusal shows
     * the photo-specific denial text.
     */
    private fun requestGalleryPermission() {
        clearHostState()
        context?.let {
            PermissionActivityChecker.requestGallery(
                it,
                object : PermissionActivityChecker.Callback {
                    override fun onResult(granted: Boolean) {
                        if (granted) {
                            if (!ActivityUtils.isContextUnavailable(context)) {
                                Toast.makeText(context,
                                    getString(R.string.text_permissions_granted),
                                    Toast.LENGTH_SHORT).show()
                            }
                            openGalleryPicker()
                        } else {
                            if (!ActivityUtils.isContextUnavailable(context)) {
                                Toast.makeText(context,
                                    getString(R.string.text_permission_photo_denied),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            )
        }
    }


    private fun clearHostState() {
        (activity as? ImageIdentifierActivity)?.clearHostState()
    }

    /**
     * Passes cameraLauncher to LiveObjectDetectionActivity.start, so the captured image comes back
     * through that launcher's callback.
     */
    private fun launchCamera() {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        LiveObjectDetectionActivity.start(activity, cameraLauncher)
    }

    private fun openGalleryPicker() {
        if (ActivityUtils.isContextUnavailable(context) || ActivityUtils.isFragmentUnavailable(this)) return

        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"
            }
            pickImageLauncher.launch(intent)
        } catch (_: ActivityNotFoundException) {
            activity?.let {
                ToastHelper.show(
                    it,
                    it.getString(CommonR.string.error_no_app_found),
                    Toast.LENGTH_SHORT,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Builds the arguments with the same keys this fragment reads from its own arguments. The type
     * is stored in its toString form and the URI under "imageUri".
     */
    private fun navigateToResult(uri: Uri?) {
        if (ActivityUtils.isFragmentUnavailable(this) || ActivityUtils.isContextUnavailable(context)) return

        val bundle = Bundle().apply {
            putString("identifier_type_name", identifierType.toString())
            putParcelable("imageUri", uri)
        }
        NavigationHelper.navigate(
            controller = NavHostFragment.findNavController(this),
            currentDestinationId = R.id.imid_main,
            actionId = R.id.action_imidMainFragment_to_result,
            args = bundle
        )
    }

    /**
     * Shows the no-image toast only while a context is available, since requireContext would throw
     * otherwise.
     */
    private fun showNoImageError() {
        if (!ActivityUtils.isContextUnavailable(context)) {
            Toast.makeText(requireContext(), getString(R.string.text_no_image), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
