/*
 * Each function delegates in one call to an extension or to RxUtils and adds no logic of its own,
 * so changes in behavior belong in those targets. Some pairs share a target: show and show2 both
 * call view.show(), and showDialog and showMessageDialog both call context.showDialog.
 */
package com.evsatia.client.util

import android.content.Context
import android.support.annotation.StringRes
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

/**
 * The helpers of UiExtensionsKt in plain-function form, with the view or the context as the first
 * argument, as some screens call them. They live in their own file because on the JVM each has the
 * same signature as its extension twin.
 */
fun gone(view: View) = view.gone()

fun show(view: View) = view.show()

fun show2(view: View) = view.show()

fun fadeIn(view: View, duration: Long = 1000) = view.fadeIn(duration)

/**
 * loadBackgroundImage passes its arguments to setBackgroundImage unchanged and in the same order.
 */
fun loadBackgroundImage(image: ImageView, url: String, otherImage: ImageView?) = image.setBackgroundImage(url, otherImage)

fun openCustomTab(context: Context?, url: String?) = RxUtils.openCustomTab(context, url)

fun showDialog(context: Context, @StringRes message: Int) = context.showDialog(message)

fun showMessageDialog(context: Context, @StringRes message: Int) = context.showDialog(message)

/**
 * OK runs action; without one it only dismisses.
 */
fun showAlertDialogWithAction(context: Context, message: String, action: () -> Unit = {}) =
		context.displayAlertDialogWitAction(description = message, funcion = action)

/**
 * The message is a string resource passed as messageId, where showAlertDialogWithAction passes
 * plain text as description.
 */
fun showDialogWithAction(context: Context, @StringRes message: Int, action: () -> Unit) =
		context.displayAlertDialogWitAction(messageId = message, funcion = action)

/**
 * Only the positive button runs action; the negative button just dismisses.
 */
fun showCancelDialog(context: Context, title: String?, @StringRes message: Int, action: () -> Unit) =
		context.displayAlertDialogWithCancelButton(title, message, action)

/**
 * The keyboard's Done on editText taps button. The action is not consumed, so the keyboard still
 * closes as usual.
 */
fun performButtonClickOnDone(editText: EditText, button: Button) {
	// Replaces any editor-action listener already set on editText.
	editText.setOnEditorActionListener { _, actionId, _ ->
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Other actions, such as Next or Go, are ignored here and keep their default handling.
			button.performClick()
		}
		false
	}
}
