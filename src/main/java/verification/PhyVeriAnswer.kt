package verification

/** One answer sent in "Queskey" of FaceRecognizeOther: 1 yes, 0 no. */
class PhyVeriAnswer(
    val questionId: Int,
    var answer: Int
)
