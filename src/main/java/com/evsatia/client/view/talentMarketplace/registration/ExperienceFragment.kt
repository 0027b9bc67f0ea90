/*
 * Collects the user's years of experience and a resume PDF as one step of the talent marketplace
 * registration. onCreate creates a fragment-scoped TalentMarketplaceExperienceViewModel and gives
 * it the activity-scoped TalentMarketplaceActivityViewModel that the host activity also uses.
 * onCreateView binds the layout to the fragment-scoped model, and onViewCreated subscribes to the
 * options and save-status streams and wires the submit and attach buttons. Picking a file opens a
 * chooser with request code 9. onActivityResult then copies the chosen PDF into resumeFile,
 * publishes it through the view model's resumeFile LiveData and shows its name.
 */
package com.evsatia.client.view.talentMarketplace.registration

import com.evsatia.client.util.requireView
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.database.Cursor
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.evsatia.client.R
import com.evsatia.client.databinding.TalentMarketplaceExperienceBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import com.evsatia.client.util.showAlertDialogWithAction
import com.evsatia.client.util.showMessageDialog
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

/**
 * Lets the user choose years of experience and attach a resume PDF.
 */
class ExperienceFragment : CachedViewFragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelFactory
    /**
     * Created in onCreate; the public getter lets other code read it while only this fragment can
     * replace it.
     */
    var experienceViewModel: TalentMarketplaceExperienceViewModel? = null
        private set
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null
    private var binding: TalentMarketplaceExperienceBinding? = null
    private var resumeFile: File? = null

    private fun displayResumeName(data: Intent) {
        val uri = data.data
        val path = uri?.toString()
        var displayName: String? = null
        val f = File(path)
        if (uri != null && path?.startsWith("content://") == true) {
            val cursor: Cursor?
            val cr = activity?.contentResolver
            cursor = cr?.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val resumeName = requireView().findViewById<TextView>(R.id.resumeName)
                val DisplayName = OpenableColumns.DISPLAY_NAME
                displayName = cursor.getString(cursor.getColumnIndex(DisplayName))
                resumeName.text = displayName
                cursor.close()
            }
        } else if (path?.startsWith("file://") == true) {
            val resumeName = requireView().findViewById<TextView>(R.id.resumeName)
            resumeName.text = f.name
        }
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for documents that can be read through
     * openInputStream, limited to the PDF MIME type.
     */
    private fun openFilePicker(){

        val intent = Intent()
        val extRoot = Environment.getExternalStorageDirectory()
        val search = extRoot.absolutePath + "/resume"
        val uri = File(search)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.setDataAndType(Uri.fromFile(uri), "application/pdf")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        try {
            // Request code 9 must match the check in onActivityResult, or the picked file is
            // ignored.
            startActivityForResult(Intent.createChooser(intent, "Select PDF File"), 9)
        } catch (ex: android.content.ActivityNotFoundException) {
            Toast.makeText(context, "Please Install a File Manager", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeUploadStatus() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. LOADING
        // shows the progress bar, SUCCESS hides it, and ERROR shows the server message, or the
        // generic error_server text when there is none, before hiding it.
        experienceViewModel?.saveStatus?.observe(viewLifecycleOwner, Observer { resource->
            val status: ResultStatus? = resource?.status
            if (status != null) {
                when (status) {
                    ResultStatus.LOADING -> requireView().findViewById<ProgressBar>(R.id.loading).show()
                    ResultStatus.SUCCESS -> requireView().findViewById<ProgressBar>(R.id.loading).gone()
                    ResultStatus.ERROR -> {
                        val context = context
                        // The fragment's context is null while it is detached, and then no dialog
                        // is shown.
                        if (context != null) {
                            showAlertDialogWithAction(context, message = resource?.message ?: getString(R.string.error_server))
                        }
                        requireView().findViewById<ProgressBar>(R.id.loading).gone()
                    }
                    else -> {
                    }
                }
            }
        })
    }


    private fun observeExperienceOptions() {
        experienceViewModel?.yearsOfExperienceStatus?.observe(viewLifecycleOwner, Observer { resource ->
            val status: ResultStatus? = resource?.status
            if (status != null) {
                when (status) {
                    ResultStatus.LOADING -> requireView().findViewById<ProgressBar>(R.id.loading).show()
                    ResultStatus.SUCCESS -> {
                        requireView().findViewById<ProgressBar>(R.id.loading).gone()
                        // The list always starts with the experience_zero entry. After it comes
                        // the element at index 1 of each data entry, and entries too short to have
                        // one are skipped by getOrNull. For example, data [["1","1-2"],["2"]]
                        // gives [zero, "1-2"].
                        val experienceOptions = mutableListOf<String>()
                        experienceOptions.add(getString(R.string.experience_zero))
                        resource?.data?.mapNotNull { it.getOrNull(1) }
                                ?.forEach { option -> experienceOptions.add(option) }
                        // Falls back to the spinner's own context when the fragment has none.
                        val spinnerArrayAdapter = ArrayAdapter(context
                                ?: requireView().findViewById<Spinner>(R.id.yearsOfExperienceSpinner).context,
                                android.R.layout.simple_list_item_1, experienceOptions)
                        spinnerArrayAdapter.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item)
                        requireView().findViewById<Spinner>(R.id.yearsOfExperienceSpinner).adapter = spinnerArrayAdapter
                    }
                    ResultStatus.ERROR -> {
                        requireView().findViewById<ProgressBar>(R.id.loading).gone()
                        val ctx = context
                        if (ctx != null) {
                            showMessageDialog(ctx, message = R.string.error_server)
                        }
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks return here without touching resumeFile or the label.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 9 && data != null && data.data != null) {
            // The copy must run first, because the next line publishes the resumeFile it sets.
            copyResumeFromUri(data)
            experienceViewModel?.resumeFile?.value = resumeFile
            displayResumeName(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        experienceViewModel = ViewModelProviders.of(this, viewModelFactoryProvider)
                .get(TalentMarketplaceExperienceViewModel::class.java)
        // The activity scope gives this fragment the same TalentMarketplaceActivityViewModel
        // instance as TalentMarketplaceActivity. If there is no activity, the experience view
        // model is left without it.
        activity?.let {
            activityViewModel = ViewModelProviders.of(it, viewModelFactoryProvider)
                    .get(TalentMarketplaceActivityViewModel::class.java)
            experienceViewModel?.activityViewModel = activityViewModel
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.talent_marketplace_experience_fragment, container, false)
        val view = binding?.root
        // Using the view's lifecycle stops bound LiveData updates when the view is destroyed, even
        // while the fragment itself lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = experienceViewModel
        // Overrides the SOFT_INPUT_ADJUST_NOTHING mode that TalentMarketplaceActivity sets on the
        // shared window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Registered here rather than in onCreate because the observers use viewLifecycleOwner and
        // requireView, which need the view to exist.
        observeUploadStatus()
        observeExperienceOptions()
        requireView().findViewById<Button>(R.id.submit)
                .setOnClickListener { experienceViewModel?.saveExperience() }
        requireView().findViewById<TextView>(R.id.attachResume)
                .setOnClickListener { openFilePicker() }
    }

    private fun copyResumeFromUri(data: Intent) {
        data.data?.also {
            val path = it.toString()
            val source = activity?.contentResolver?.openInputStream(it)
            resumeFile = File.createTempFile("resume", "")
            if (path?.startsWith("content://") == true) {
                resumeFile?.let { f -> copyStreamToFile(f, source) }
            } else if (path?.startsWith("file://") == true) {
                // a file:// URI string is not a file system path
                resumeFile = File(it.path ?: path)
            }
        }
    }

    /**
     * Does nothing for a null stream. Otherwise it copies in 1024-byte chunks until read returns
     * -1, so a 2500-byte file takes reads of 1024, 1024 and 452. Both streams are closed by use
     * even when a read or write throws, and the IOException passes on to the caller.
     */
    @Throws(IOException::class)
    private fun copyStreamToFile(outputFile: File, inputStream: InputStream?) {
        inputStream?.use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = input.read(buffer)
                    if (bytesRead <= 0) break
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
    }

}
