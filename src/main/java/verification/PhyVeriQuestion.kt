package verification

/** One physical-verification question (PVQuestion); answer is 1 (yes), 0 (no) or null. */
class PhyVeriQuestion(
    val questionId: Int?,
    val questionText: String,
    var answer: Int? = null
)
