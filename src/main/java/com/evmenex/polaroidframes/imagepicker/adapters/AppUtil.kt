/*
 * Gathers helpers for an image converter: it manages the app's folders under public Pictures and
 * Documents, loads images into bitmaps, writes temporary files, and deletes files from shared
 * storage. Loading runs from convertUriToBitmap through getBitmapDimensions for the MIME type,
 * then saveUriToTempFile and copyStream to copy the bytes into the cache directory, then
 * getOriginalBitmap to decode a downsampled bitmap with its EXIF rotation applied. Deletion picks
 * its path by SDK level, and on newer releases uses getPhotoPathToMediaID to turn file paths into
 * MediaStore URIs. The object holds no state; each call builds its own File, stream or cursor.
 */
package com.evmenex.polaroidframes.imagepicker.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.IntentSender
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.google.android.material.card.MaterialCardView
import com.evmenex.polaroidframes.R

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat

object AppUtil {

    /**
     * Uses mkdir, which creates only the last folder of the path, so it depends on the public
     * Pictures and Documents folders already existing.
     */
    fun createDirectories() {
        val picFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "JPG Image Converter"
        )
        val documentFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
            ), "JPG Image Converter"
        )

        if (!picFile.exists()) {
            picFile.mkdir()
        }
        if (!documentFile.exists()) {
            documentFile.mkdir()
        }

    }

    /**
     * Returns 0 when the stream or file can't be read, because exceptions are only printed. For
     * content URIs the size comes from InputStream.available(), and for other schemes it comes
     * from File.length() on the URI path.
     */
    fun getImageSize(context: Context, uri: Uri): Long {
        var fileSize: Long = 0
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                fileSize = inputStream!!.use { it.available().toLong() }
            } catch (fe: Exception) {
                fe.printStackTrace()
            }
        } else {
            try {
                val file = File(uri.path!!)
                fileSize = file.length()
            } catch (fe: Exception) {
                fe.printStackTrace()
            }
        }
        return fileSize
    }

    /**
     * Divides by 1024 once for kilobytes and again for megabytes once the value reaches 1024 KB.
     * For example, 1572864 bytes gives 1536 KB and prints "1.50mb", while 512000 bytes prints
     * "500.00 kb".
     */
    fun convertSizeToKbOrMb(sizeInBytes: Long): String {
        val sizeInKb = sizeInBytes / 1024.0
        val format = DecimalFormat("0.00")
        return if (sizeInKb >= 1024) {
            format.format(sizeInKb / 1024) + "mb"
        } else {
            format.format(sizeInKb) + " kb"
        }
    }

    /**
     * Falls back to the root of the public Pictures folder if building or creating the subfolder
     * throws, so the caller always gets a path string.
     */
    fun getJPGDirectory(): String {
        var picFile: File
        var imageDirectory = ""
        try {
            picFile = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ), "JPG Image Converter"
            )

            if (!picFile.exists()) {
                picFile.mkdir()
            }
            imageDirectory = picFile.path
        } catch (ex: Exception) {
            ex.printStackTrace()
            picFile = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )

            picFile.mkdirs()

            imageDirectory = picFile.path
        }
        return imageDirectory
    }

    fun getPdfDirectory(): String {
        val picFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
            ), "JPG Image Converter"
        )
        if (!picFile.exists()) {
            picFile.mkdirs()
        }
        return picFile.path
    }


    @Throws(IOException::class)
    fun convertUriToBitmap(activity: Activity, uri: Uri): Bitmap {
        var file: File
        var options: BitmapFactory.Options

        try {
            options = getBitmapDimensions(activity, uri)
            val ext = options.outMimeType.split("/".toRegex()).toTypedArray()[1]
            file = saveUriToTempFile(activity, uri, ext)
            return getOriginalBitmap(file)
        } catch (e: Exception) {
            e.printStackTrace()
            // Retry treating the uri path as a plain file path
            val newUri = Uri.parse("file:///" + uri.path)
            options = getBitmapDimensions(activity, newUri)
            val ext = options.outMimeType.split("/".toRegex()).toTypedArray()[1]
            file = saveUriToTempFile(activity, newUri, ext)
            return getOriginalBitmap(file)
        }
    }

    /**
     * With inJustDecodeBounds set, the decode fills only outWidth, outHeight and outMimeType and
     * allocates no pixels. outMimeType stays null if the stream can't be decoded.
     */
    @Throws(FileNotFoundException::class, IOException::class)
    fun getBitmapDimensions(context: Context, uri: Uri): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        val inputStream = context.contentResolver.openInputStream(uri)
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream!!.close()

        return options
    }

    /**
     * The extension is appended straight after the timestamp with no separator, giving a name like
     * "temfile.<millis>jpeg" in the cache directory. If the resolver returns a null stream, the
     * file is still created but left empty.
     */
    @Throws(IOException::class)
    fun saveUriToTempFile(activity: Activity, uri: Uri?, ext: String): File {

        val contentResolver = activity.contentResolver
        val input: InputStream? = contentResolver.openInputStream(uri!!)
        val fileName = "/temfile." + System.currentTimeMillis() + ext
        val temFile = File(activity.cacheDir.toString() + fileName)
        if (temFile.exists()) {
            temFile.delete()
        }
        temFile.createNewFile()
        val output: OutputStream = FileOutputStream(temFile)

        // Closes the output stream, and the input too when it is non-null, after the copy
        // finishes, even if copying throws.
        output.use {
            input?.use { copyStream(it, output) }
        }

        return temFile
    }


    /**
     * Copies in 1024-byte chunks until read returns -1. It leaves both streams open, so the caller
     * owns closing them.
     */
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {

        val buffer = ByteArray(1024)

        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } != -1) {

            output.write(buffer, 0, bytesRead)

        }

    }

    /**
     * Takes two passes over the file: the first reads only the dimensions so that inSampleSize can
     * be picked against a 612×816 target, and the second decodes the reduced bitmap.
     */
    @Throws(IOException::class)
    fun getOriginalBitmap(imageFile: File): Bitmap {
        val MAX_HEIGHT = 816
        val MAX_WIDTH = 612
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(imageFile.absolutePath, options)

        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val bmp = BitmapFactory.decodeFile(imageFile.absolutePath, options)

        val exif = ExifInterface(imageFile.absolutePath)
        // Missing orientation reads as 0. Only the EXIF values 3, 6 and 8 (rotated 180°, 90° and
        // 270°) change the matrix, so other values, including mirrored ones, produce an unrotated
        // copy.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        val matrix = Matrix()
        when (orientation) {
            3 -> matrix.postRotate(180f)
            6 -> matrix.postRotate(90f)
            8 -> matrix.postRotate(270f)
        }
        // Builds a new bitmap through the matrix with filtering on. When no rotation was set, this
        // is an identity transform.
        return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
    }



    @Throws(FileNotFoundException::class)
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): File {
        val timeMillis = System.currentTimeMillis()
        val tempFile = File(context.cacheDir.toString() + "/ImageConverter" + timeMillis + ".jpg")

        if (!tempFile.exists()) {
            tempFile.delete()
        }

        val fileOutputStream = FileOutputStream(tempFile)
        fileOutputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        return tempFile
    }

    /**
     * Doubles the sample size while both half-dimensions divided by it still reach the target, so
     * the decoded image stays at least as large as the target. For example, a 3264×2448 image has
     * halves of 1632 and 1224, which reach 612 and 816 at size 1, giving 2; at size 2, 1224/2=612
     * is below 816, so the result is 2.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {

        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }


    /**
     * Returns "" when the query fails, the cursor is null, or the DATA column holds null, since
     * the null assertion on path throws into the catch.
     */
    fun getRealPathFromURI(context: Context, contentUri: Uri?): String {
        try {
            val cursor: Cursor? = context.contentResolver.query(contentUri!!, null, null, null, null)
            var path: String? = null
            cursor?.use {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                path = cursor.getString(columnIndex)
            }
            return path!!
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }


    /**
     * Callback that the dialog path on older SDKs uses to report whether deletion succeeded.
     */
    interface DeletionListener {
        fun isDeleted(isDeleted: Boolean)
    }

    fun showMultipleDeleteDialog(
        activity: Activity,
        list: ArrayList<Uri>,
        deletionListener: DeletionListener?
    ) {

        val uriList = ArrayList<Uri>()
        // On SDK 30 and above, the system shows its own confirmation for the MediaStore deletion.
        // The outcome returns to the activity's result callback with request code 102, and
        // deletionListener is not called on this branch.
        if (Build.VERSION.SDK_INT > 29) {
            for (m in list) {
                // Each URI's path is treated as a file path. A file with no matching MediaStore
                // row maps to ID 0.
                val mediaId = getPhotoPathToMediaID(activity, File(m.path!!))
                val photoUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mediaId
                )
                uriList.add(photoUri)
            }

            val deletePendingIntent =
                MediaStore.createDeleteRequest(activity.contentResolver, uriList)


            try {
                ActivityCompat.startIntentSenderForResult(
                    activity,
                    deletePendingIntent.intentSender,
                    102, null, 0, 0, 0, null
                )
            } catch (sendEx: IntentSender.SendIntentException) {
                sendEx.printStackTrace()
            }
        } else {

            val alertDialog = AlertDialog.Builder(activity)
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(
                R.layout.delete_file_dialog,
                null
            )
            alertDialog.setView(dialogView)

            val cancelBtn = dialogView.findViewById<ConstraintLayout>(R.id.cancel_btn)
            val deleteBtn = dialogView.findViewById<MaterialCardView>(R.id.delete_btn)

            val dialog = alertDialog.create()
            dialog.setCancelable(true)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            // Ends up holding the outcome of the last existing file processed, so an earlier
            // failure is overwritten by a later success and the reverse. Missing files are skipped
            // and leave the value unchanged.
            var isDeleted = false
            cancelBtn.setOnClickListener { dialog.dismiss() }

            deleteBtn.setOnClickListener {
                for (m in list) {
                    val file = File(m.path!!)
                    if (file.exists()) {
                        if (file.delete()) {
                            isDeleted = true
                            // Rescans the deleted path so the media store drops its entry; the
                            // completion callback ignores its arguments.
                            MediaScannerConnection.scanFile(
                                activity,
                                arrayOf(file.toString()), null
                            ) { path: String?, uri: Uri? -> }
                        } else {
                            isDeleted = false
                        }
                    }
                }
                if (isDeleted) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.filedeletesuccessfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    deletionListener?.isDeleted(true)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.filenotdeletesuccessfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    deletionListener?.isDeleted(false)
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * Matches the DATA column exactly against the absolute path. If several rows match, the last
     * one wins, and if none match, the result is 0.
     */
    fun getPhotoPathToMediaID(activity: Activity, photoFile: File): Long {
        var mediaID: Long = 0
        val cr = activity.contentResolver
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val selection = MediaStore.Images.Media.DATA + " =? "
        val selectionArgs = arrayOf(photoFile.absolutePath)
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val cursor = cr.query(uri, projection, selection, selectionArgs, null)

        cursor?.use {
            while (cursor.moveToNext()) {
                val mediaIdString =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                mediaID = mediaIdString.toLong()
            }
        }
        return mediaID
    }

    /**
     * Does nothing unless burstMode is true. When it runs, it writes a blank 500×500 JPEG into the
     * app's Pictures folder, asks the scanner to scan the public DCIM folder, and then deletes
     * that JPEG.
     */
    fun refreshGallery(context: Context, burstMode: Boolean) {
        if (burstMode) {
            try {
                val imageDirectory = getJPGDirectory()
                val date = System.currentTimeMillis().toString()
                val imageName = date.replace(":", "i")
                val imageFile = File(imageDirectory, "$imageName.jpg")
                val fileOutputStream = FileOutputStream(imageFile)

                val bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
                fileOutputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

                // The scan runs asynchronously, and its callback only logs the scanned path and
                // URI.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        ).toString()
                    ), null
                ) { path, uri ->
                    Log.i("ExternalStorage", "Scanned $path:")
                    Log.i("ExternalStorage", "-> uri=$uri")
                }
                // Deletes the image right after the scan request is issued, without waiting for
                // the scan to finish.
                if (imageFile.exists()) {
                    imageFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
