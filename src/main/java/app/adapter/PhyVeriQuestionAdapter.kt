/*
 * Shows verification questions as numbered two-option radio groups and writes each choice back
 * into its question object. A choice whose text is not "No" is stored as 1 and a "No" choice as 0.
 * Every change is reported through AnswerCallback. Question id 11 also has a panel with two text
 * fields. Their contents go to putValue under the keys "aadhaar" and "relation", and when the
 * answer is 1 they are prefilled from static fields on PhyVeriQuestionListActivity. The question
 * objects are shared with the caller and changed in place.
 */
package app.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.activity.PhyVeriQuestionListActivity
import app.binding.AbstractFormBinding
import verification.PhyVeriAnswer
import verification.PhyVeriQuestion

class PhyVeriQuestionAdapter(
    private val context: Context,
    phyVerQuestionData: List<PhyVeriQuestion>,
    private var listener: AnswerCallback?,
    private val questionOffset: Int // Added to each question's number
) : RecyclerView.Adapter<PhyVeriQuestionAdapter.PhyVeriViewHolder>() {

    /**
     * The passed list must be an ArrayList at runtime for this cast to succeed. Its question
     * objects are updated directly when answers change.
     */
    private val questions: ArrayList<PhyVeriQuestion> = phyVerQuestionData as ArrayList<PhyVeriQuestion>

    /**
     * onAnswerChanged receives the new answer and the question's text. putValue receives the key
     * "aadhaar" or "relation" with the current text, or an empty string when it is cleared.
     */
    interface AnswerCallback {
        fun onAnswerChanged(answer: PhyVeriAnswer, txt: String)
        fun putValue(
            key: String,
            value: String
        )
    }

    inner class PhyVeriViewHolder(val binding: AbstractFormBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhyVeriViewHolder {
        val binding = DataBindingUtil.inflate<AbstractFormBinding>(
            LayoutInflater.from(parent.context), R.layout.abstract_form, parent, false
        )
        return PhyVeriViewHolder(binding)
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: PhyVeriViewHolder, position: Int) {
        bindQuestion(holder, position)
    }

    fun bindQuestion(holder: PhyVeriViewHolder, position: Int) {
        val question = questions[position]
        // The shown number is the offset plus the position plus one. For example, an offset of 10
        // at position 0 shows "Ques.11".
        holder.binding.helperText.text = "Ques." + (questionOffset + position + 1) + "  " + question.questionText

        // Detach the listener of a previously bound question before restoring the state
        holder.binding.optionGroup.setOnCheckedChangeListener(null)

        // Initial UI setup
        when (question.answer) {
            // An answer of 0 checks the first button and 1 checks the second. Null or any other
            // value clears the group.
            0 -> holder.binding.firstRadioButton.isChecked = true
            1 -> holder.binding.secondRadioButton.isChecked = true
            else -> holder.binding.optionGroup.clearCheck()
        }

        // This is installed after the saved state is restored, so restoring the buttons does not
        // count as a new answer.
        holder.binding.optionGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton: RadioButton = group.findViewById(checkedId)
            val selectedText = selectedRadioButton.text.toString()
            // The match ignores case, and any text other than "No" counts as yes. For example,
            // "Yes" gives 1 and "no" gives 0.
            val checkboxBoolean =
                !selectedRadioButton.text.toString().equals("No", true)

            val checkboxStatus: Int = if (checkboxBoolean) 1 else 0

            question.answer = checkboxStatus

            // The question id must be non-null here, or the `!!` throws when the user makes a
            // choice.
            listener?.onAnswerChanged(
                PhyVeriAnswer(question.questionId!!, checkboxStatus), question.questionText
            )

            // Handle UI visibility for specific question ID
            if (question.answer != null && question.questionId == 11 && checkboxStatus == 1) {
                // For question 11, yes opens the panel. No hides it, empties both fields and sends
                // empty values for both keys.
                holder.binding.optionsLayout.visibility = View.VISIBLE
            } else if (question.answer != null && question.questionId == 11 && checkboxStatus == 0) {
                holder.binding.optionsLayout.visibility = View.GONE
                holder.binding.firstEditText.setText("")
                holder.binding.secondEditText.setText("")
                listener?.putValue("relation", "")
                listener?.putValue("aadhaar", "")
            }
        }

        // Set text values from saved data
        if (question.answer != null && question.questionId == 11 && question.answer == 1) {
            holder.binding.optionsLayout.visibility = View.VISIBLE
            holder.binding.firstEditText.setText(PhyVeriQuestionListActivity.aadhaar)
            holder.binding.secondEditText.setText(PhyVeriQuestionListActivity.relativeName)
            listener?.putValue("relation", PhyVeriQuestionListActivity.relativeName)
            listener?.putValue("aadhaar", PhyVeriQuestionListActivity.aadhaar)
        } else if (question.answer != null && question.questionId == 11 && question.answer == 0) {
            holder.binding.optionsLayout.visibility = View.GONE
            holder.binding.firstEditText.setText("")
            holder.binding.secondEditText.setText("")
            listener?.putValue("relation", "")
            listener?.putValue("aadhaar", "")
        } else {
            // Another question, or question 11 unanswered, shows no options panel
            holder.binding.optionsLayout.visibility = View.GONE
        }

        // Update the listener value on text changes
        holder.binding.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.putValue("aadhaar", s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Each edit sends the whole current text of the second field under "relation", which pairs
        // with the relative name restored into it.
        holder.binding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.putValue("relation", s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
