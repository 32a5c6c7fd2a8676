/*
 * Holds the state for one image generation: reads the prompt and an optional art style id from
 * saved state, copies account preferences into a single state flow, and starts generation once a
 * non-empty device id has arrived. A successful response carries a Base64 image, which is decoded
 * into the bitmap kept in the state. A delayed job raises an extra-tip flag if the request is
 * still running after five seconds, and the job is cancelled when the request completes. Download
 * and share both take the stored bitmap, add a watermark for non-premium accounts and write it as
 * a JPEG. Download writes to the media store, and share writes to a cache file exposed through
 * FileProvider. Failures become an AlertState in the same flow.
 */
package com.dorderio.ai.feature.generation.vm

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import logging.AppLogger
import app.resources.Drawables
import app.resources.Strings
import alert.AlertState

import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.generation.ImageGenerationRepository
import com.dorderio.ai.service.api.CallError
import com.dorderio.ai.service.api.CallException
import com.dorderio.ai.service.api.CallSuccess

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GenerationViewModel(
    savedStateHandle: SavedStateHandle,
    val resources: Resources,
    val accountRepository: AccountRepository,
    val imageGenerationRepository: ImageGenerationRepository,
) : ViewModel() {

    /**
     * The prompt key must be present; if it is absent, the !! throws and the ViewModel cannot be
     * built.
     */
    val prompt = savedStateHandle.get<String>("prompt")!!
    /**
     * This is null when the key is missing, and also when the key is stored with a null value.
     */
    val artStyleId = if (savedStateHandle.contains("art_style_id")) {
        savedStateHandle.get<String>("art_style_id")
    } else {
        null
    }

    val uiState = MutableStateFlow(GenerationViewState())
    /**
     * Both names refer to the same flow instance, so a write through either one is seen by
     * collectors of both.
     */
    @JvmField val viewState: MutableStateFlow<GenerationViewState> = uiState

    /**
     * Only the latest tip timer is kept; each generateImage call replaces it.
     */
    private var extraTipJob: Job? = null

    init {
        viewModelScope.launch {
            // Collects for the lifetime of viewModelScope, and each emission replaces only the
            // account field of the state.
            accountRepository.preferences.collect { account ->
                uiState.value = uiState.value.copy(account = account)
            }
        }

        viewModelScope.launch {
            // Suspends until a state with a device id appears, then stops collecting, so this path
            // triggers exactly one automatic generation.
            uiState.first { it.account.deviceId.isNotEmpty() }
            generateImage()
        }
    }

    /**
     * The sheet is hidden at once, and the callback runs 300 ms later; it is dropped if
     * viewModelScope is cancelled first.
     */
    fun dismissImageActionSheet(onDismiss: (() -> Unit)?) {
        uiState.value = uiState.value.copy(imageActionSheetShown = null)
        viewModelScope.launch {
            delay(300)
            onDismiss?.invoke()
        }
    }

    fun generateImage() {
        val deviceId = uiState.value.account.deviceId
        // Manual calls made before preferences load are ignored apart from the warning log.
        if (deviceId.isEmpty()) {
            AppLogger.log(Log.WARN, "Device id is null, aborting image generation")
            return
        }
        // Clears any tip left over from an earlier attempt before the new request starts.
        setShowExtraTip(show = false)
        viewModelScope.launch {
            when (val response = imageGenerationRepository.generateImage(
                deviceId = deviceId,
                text = prompt,
                artStyleId = artStyleId
            )) {
                is CallSuccess -> if (response.data.image != null) {
                    val imageBytes = Base64.decode(response.data.image, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    uiState.value = uiState.value.copy(
                        showExtraTip = false,
                        resultBitmap = bitmap.asImageBitmap()
                    )
                }
                is CallError -> showError(message = response.message)
                is CallException -> uiState.value = uiState.value.copy(
                    alert = AlertState(
                        title = resources.getString(Strings.hmmm),
                        message = resources.getString(Strings.dialog_network_issue_message),
                        confirmButtonTextRes = Strings.ok,
                    )
                )
            }
            // Runs after every outcome. A call that takes 3000 ms cancels the timer before it
            // fires, and one that takes 7000 ms leaves the tip shown from the 5000 ms mark onward.
            extraTipJob?.cancel()
        }
        // Shows the extra tip if generation takes longer than five seconds
        extraTipJob = viewModelScope.launch {
            delay(5000)
            setShowExtraTip(show = true)
        }
    }

    /**
     * runBlocking blocks the calling thread until the local data source answers.
     */
    fun getIsStoragePermissionRequested() = runBlocking {
        accountRepository.localDataSource.isStoragePermissionRequested()
    }

    fun markStoragePermissionRequested() {
        viewModelScope.launch {
            accountRepository.localDataSource.markStoragePermissionRequested()
        }
    }

    fun downloadImage(context: Context) {
        val rawBitmap = uiState.value.resultBitmap?.asAndroidBitmap()
        if (rawBitmap == null) {
            AppLogger.error("Trying to download null image")
            showResultMissingError()
            return
        }

        // Premium accounts save the bitmap exactly as generated; others get a freshly decoded
        // watermark drawn over a copy.
        val decoratedBitmap = if (!uiState.value.account.isPremium) {
            val watermark = BitmapFactory.decodeResource(
                context.resources,
                Drawables.image_ai_watermark
            )
            applyWatermark(rawBitmap, watermark)
        } else {
            rawBitmap
        }

        // On Android Q and above, the row goes to the primary external volume; older versions use
        // the legacy external images URI.
        val imagesUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val imageValues = ContentValues()
        // A random UUID keeps each display name distinct across repeated downloads.
        imageValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "dorderio-image-ai-${UUID.randomUUID()}")
        imageValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A pending row stays hidden from other apps until the flag is set back to 0 after the
            // bytes are written.
            imageValues.put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val resolver = context.applicationContext.contentResolver
        // insert can return null; in that case nothing is written and no message is shown.
        val imageContentUri = resolver.insert(imagesUri, imageValues)
        val savedUri = if (imageContentUri != null) {
            try {
                val stream = resolver.openOutputStream(imageContentUri, "w")
                if (stream != null) {
                    stream.use {
                        // Quality 100 is the maximum JPEG setting; use closes the stream even if
                        // compress throws.
                        decoratedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageValues.clear()
                    imageValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(imageContentUri, imageValues, null, null)
                }
                imageContentUri
            } catch (e: FileNotFoundException) {
                null
            }
        } else {
            null
        }

        if (savedUri != null) {
            // Only success is reported; every failure path ends silently.
            Toast.makeText(context, "Image downloaded successfully", Toast.LENGTH_SHORT).show()
        }
    }

    fun shareImage(context: Context) {
        val rawBitmap = uiState.value.resultBitmap?.asAndroidBitmap()
        if (rawBitmap == null) {
            AppLogger.error("Trying to share null image")
            showResultMissingError()
            return
        }

        val decoratedBitmap = if (!uiState.value.account.isPremium) {
            val watermark = BitmapFactory.decodeResource(
                context.resources,
                Drawables.image_ai_watermark
            )
            applyWatermark(rawBitmap, watermark)
        } else {
            rawBitmap
        }

        // Files go into an images subfolder of the app cache, falling back to the cache root if
        // the folder cannot be created.
        val directory = File(context.cacheDir, "/images/")
        val targetDirectory = if (!directory.exists()) {
            if (!directory.mkdir()) {
                AppLogger.error("Unable to create directory")
                context.cacheDir
            } else {
                directory.mkdirs()
                directory
            }
        } else {
            directory
        }
        val fileName = "dorderio-image-ai-${UUID.randomUUID()}.jpeg"
        val file = File(targetDirectory, fileName)
        // Any exception while writing yields false, so no URI is built and no chooser opens.
        val isSaved = try {
            val stream = FileOutputStream(file)
            decoratedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.close()
            true
        } catch (e: Exception) {
            AppLogger.error("Unable to save file")
            false
        }

        val uri = if (isSaved) {
            // FileProvider only maps files under paths configured for this authority, and
            // getUriForFile throws for anything else.
            FileProvider.getUriForFile(context, "com.dorderio.ai.provider", file)
        } else {
            null
        }

        if (uri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // The read grant lets the chosen app open the content URI without its own storage
                // access.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            context.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        }
    }

    fun showResultMissingError() {
        // Unlike the network alert, this one sets no confirm button text resource.
        uiState.value = uiState.value.copy(
            alert = AlertState(
                title = resources.getString(Strings.hmmm),
                message = "Something went wrong. Result image is missing",
            )
        )
    }

    /**
     * Sets only showExtraTip; nothing else in the state changes.
     */
    fun setShowExtraTip(show: Boolean) {
        uiState.value = uiState.value.copy(
            showExtraTip = show
        )
    }

    companion object {

        /**
         * Draws the image and then stretches the whole watermark over its full bounds. Both inputs
         * are drawn; only the watermark is recycled, as the image stays on screen for more actions.
         */
        private fun applyWatermark(src: Bitmap, watermark: Bitmap): Bitmap {
            // The output matches the source's width, height and pixel config.
            val result = Bitmap.createBitmap(src.width, src.height, src.config)
            val canvas = Canvas(result)

            canvas.drawBitmap(src, Matrix(), null)
            // A null source rect takes the whole watermark. A 200x100 watermark on a 1024x1024
            // image is scaled to 1024x1024, so its aspect ratio is not kept.
            canvas.drawBitmap(watermark, null, Rect(0, 0, src.width, src.height), null)

            // A recycled bitmap cannot be drawn again, which is why each download or share decodes
            // its own watermark.
            watermark.recycle()

            return result
        }

        /**
         * A null server message falls back to the network issue text under the generic error
         * title.
         */
        private fun GenerationViewModel.showError(message: String?) {
            uiState.value = uiState.value.copy(
                alert = AlertState(
                    title = resources.getString(Strings.error),
                    message = message ?: resources.getString(Strings.dialog_network_issue_message),
                )
            )
        }
    }
}
