/*
 * Collects a six-character code typed into one hidden edit text and shows it one character per
 * box. A TextWatcher on that edit text reacts to each change by the text's length. It focuses the
 * next box, writes the newest character into its box and blanks every later box, and on the sixth
 * character posts the whole text to codeLiveData. Empty text, or more than six characters, blanks
 * all boxes. resetCode empties the edit text, which runs the same watcher.
 */
package com.evsatia.client.ui.customViews

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.evsatia.client.R
import com.evsatia.client.util.toEditable
import kotlinx.android.synthetic.main.six_digit_code.view.*

class SixDigitCode(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {

    // This is the private mutable source, and outside code only reads it through the LiveData
    // below.
    private val codeMutable = MutableLiveData<String>()
    val codeLiveData: LiveData<String> = codeMutable

    init {
        View.inflate(context, R.layout.six_digit_code, this)
        initialize()
    }

    fun resetCode() {
        editText.text = "".toEditable()
        textOne.requestFocus()
        textTwo.text = "".toEditable()
        textThree.text = "".toEditable()
        textFour.text = "".toEditable()
        textFive.text = "".toEditable()
        textSix.text = "".toEditable()
    }

    fun clearDigits() {
        textOne.requestFocus()
        textOne.text = ""
        textTwo.text = ""
        textThree.text = ""
        textFour.text = ""
        textFive.text = ""
        textSix.text = ""
    }

    private fun initialize() {
        // The watcher must be attached before resetCode, so that emptying the edit text passes
        // through clearDigits and also blanks box one, which resetCode does not clear itself.
        observeEditText(editText)
        resetCode()
    }

    // The hidden edit text holds the code; each new character is mirrored into its digit box
    private fun observeEditText(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setFocus(s?.length ?: 0)
                // Backspace goes through the same cases: going from "123" to "12" rewrites box two
                // with "2", blanks boxes three to six and focuses box three.
                when (s.toString().length) {
                    1 -> setDigitOne(s?.get(0).toString())
                    2 -> setDigitTwo(s?.get(1).toString())
                    3 -> setDigitThree(s?.get(2).toString())
                    4 -> setDigitFour(s?.get(3).toString())
                    5 -> setDigitFive(s?.get(4).toString())
                    6 -> setDigitSix(s?.get(5).toString())
                    else -> clearDigits()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    // Focuses the box the next character goes into; at length six this focuses no box.
    private fun setFocus(length: Int) {
        when (length) {
            0 -> textOne.requestFocus()
            1 -> textTwo.requestFocus()
            2 -> textThree.requestFocus()
            3 -> textFour.requestFocus()
            4 -> textFive.requestFocus()
            5 -> textSix.requestFocus()
        }
    }

    private fun setDigitOne(s: String) {
        textOne.text = s.toEditable()
        textTwo.text = "".toEditable()
        textThree.text = "".toEditable()
        textFour.text = "".toEditable()
        textFive.text = "".toEditable()
        textSix.text = "".toEditable()
    }

    private fun setDigitTwo(s: String) {
        textTwo?.text = s.toEditable()
        textThree.requestFocus()
        textThree?.text = "".toEditable()
        textFour?.text = "".toEditable()
        textFive?.text = "".toEditable()
        textSix?.text = "".toEditable()
    }

    private fun setDigitThree(s: String) {
        textThree?.text = s.toEditable()
        textFour.requestFocus()
        textFour?.text = "".toEditable()
        textFive?.text = "".toEditable()
        textSix?.text = "".toEditable()
    }

    private fun setDigitFour(s: String) {
        textFour?.text = s.toEditable()
        textFive.requestFocus()
        textFive?.text = "".toEditable()
        textSix?.text = "".toEditable()
    }

    private fun setDigitFive(s: String) {
        textFive?.text = s.toEditable()
        textSix.requestFocus()
        textSix?.text = "".toEditable()
    }

    private fun setDigitSix(s: String) {
        textSix.text = s.toEditable()
        // postValue hands the value to the main thread, so observers see it only after this call
        // returns; the full edit text is sent, not the box contents.
        codeMutable.postValue(editText.text.toString())
    }
}
