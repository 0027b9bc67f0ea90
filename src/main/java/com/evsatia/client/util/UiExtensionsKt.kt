/*
 * Extension helpers for view visibility, alpha fades, Glide image loading and AlertDialogs built
 * with DialogTheme. The dialog helpers come in pairs, one taking a string resource id and one
 * taking text; the text versions return the shown AlertDialog, and the resource versions return
 * nothing.
 */
package com.evsatia.client.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import com.evsatia.client.R
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target

fun View.gone() {
    visibility = View.GONE
}

/**
 * INVISIBLE keeps the view's space in the layout, unlike gone.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * The same as show(); some screens call it by this name.
 */
fun View.show2() = show()

/**
 * Animates alpha to 1 over a duration in milliseconds, 1000 by default; visibility is not changed,
 * so a GONE or INVISIBLE view stays unseen.
 */
fun View.fadeIn(duration: Long = 1000) {
    animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .start()
}

/**
 * Fades to alpha 0 but leaves the view VISIBLE and still in the layout.
 */
fun View.fadeOut(duration: Long = 1000) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .start()
}

/**
 * A null id gives an empty string instead of a lookup.
 */
fun getStringOrEmpty(resId: Int?, context: Context) = resId?.let { context.getString(it) } ?: ""

/**
 * Yes runs function; cancel only dismisses the dialog, which is shown right away.
 */
fun Context.displayAlertDialogWithCancelButton(title: String? = null, @StringRes messageId: Int, function: () -> Unit) {
	var dialog = AlertDialog.Builder(this, R.style.DialogTheme)

	dialog.setTitle(title)

	dialog.setMessage(messageId)
	dialog.setPositiveButton(R.string.lbl_yes, object : DialogInterface.OnClickListener{
		override fun onClick(dialog: DialogInterface, which:Int) {
			function.invoke()
		}
	})
	dialog.setNegativeButton(android.R.string.cancel, null)
	dialog.show()
}

/**
 * Loads url with Glide as a center-cropped bitmap; only on success are this view and otherImage
 * made VISIBLE, and on failure neither view's visibility changes.
 */
fun ImageView.setBackgroundImage(url: String, otherImage: ImageView?) {
		val requestBuilder = com.bumptech.glide.Glide.with(this.context).load(url).asBitmap()
		requestBuilder.centerCrop()
		requestBuilder.placeholder(R.color.colorAccent)
		requestBuilder.error(R.color.colorAccent)

		// Both callbacks return false, so Glide still passes the result or the error on to the
		// target.
		requestBuilder.listener(object : RequestListener<String, Bitmap> {
			override fun onResourceReady(resource: Bitmap, model: String, target: Target<Bitmap>, isFirstResource: Boolean, isFromMemoryCache: Boolean) : Boolean {
				return false
			}

			override fun onException(e: Exception, model: String, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
				return false
			}
		})

		// A custom target is used instead of into(this), so the bitmap is wrapped as a drawable
		// and the visibility is changed here.
		requestBuilder.into(object : SimpleTarget<Bitmap>() {
			override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
				val drawable = BitmapDrawable(this@setBackgroundImage.context!!.resources, resource)
				this@setBackgroundImage.setImageDrawable(drawable)
				this@setBackgroundImage.visibility = View.VISIBLE
				otherImage?.visibility = View.VISIBLE
			}
		})
}

fun ImageView.loadBackgroundImage(url: String, otherImage: ImageView?) = setBackgroundImage(url, otherImage)

fun Activity.hideKeyboard() = RxUtils.hideKeyboard(this)

/**
 * An OK dialog without a title: showDialog takes a string resource, showAlertDialog the text.
 */
fun Context.showDialog(@StringRes message: Int) = displayAlertDialogWithNoAction(messageId = message)

fun Context.showAlertDialog(message: String) = displayAlertDialogWithNoAction(description = message)

/**
 * OK runs action.
 */
fun Context.showAlertDialogWithAction(errorText: String, action: () -> Unit) =
		displayAlertDialogWitAction(description = errorText, funcion = action)

/**
 * Shows the dialog and returns it, so the caller can dismiss it; OK has a null listener and only
 * closes the dialog.
 */
fun Context.displayAlertDialogWithNoAction(title: String? = null, description: String): AlertDialog {
	var dialog = AlertDialog.Builder(this, R.style.DialogTheme)

	dialog.setTitle(title)
	dialog.setMessage(description)
	dialog.setPositiveButton(R.string.lbl_ok, null)
	return dialog.show()
}

/**
 * OK runs funcion and the dialog closes; the shown dialog is returned.
 */
fun Context.displayAlertDialogWitAction(title: String? = null, description: String, funcion: () -> Unit): AlertDialog {
	var dialog = AlertDialog.Builder(this, R.style.DialogTheme)

	dialog.setTitle(title)
	dialog.setMessage(description)
	dialog.setPositiveButton(R.string.lbl_ok, object : DialogInterface.OnClickListener {
		override fun onClick(dialog: DialogInterface, which:Int) {
			funcion.invoke()
		}
	})
	return dialog.show()
}

/**
 * Resource-id form of the method above; it shows the dialog but returns nothing.
 */
fun Context.displayAlertDialogWitAction(title: String? = null, @StringRes messageId: Int, funcion: () -> Unit) {
	var dialog = AlertDialog.Builder(this, R.style.DialogTheme)

	dialog.setTitle(title)

	dialog.setMessage(messageId)
	dialog.setPositiveButton(R.string.lbl_ok, object : DialogInterface.OnClickListener{
		override fun onClick(dialog: DialogInterface, which:Int) {
			funcion.invoke()
		}
	})
	dialog.show()
}

/**
 * Resource-id form of displayAlertDialogWithNoAction; it returns no dialog, so callers cannot
 * dismiss it themselves.
 */
fun Context.displayAlertDialogWithNoAction(title: String? = null, @StringRes messageId: Int) {
	var dialog = AlertDialog.Builder(this, R.style.DialogTheme)

	dialog.setTitle(title)

	dialog.setMessage(messageId)
	dialog.setPositiveButton(R.string.lbl_ok, null)

	dialog.show()
}
