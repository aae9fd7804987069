package reflect

import kotlin.reflect.KClassifier

/** The classifier of a type, e.g. the element class of an array. */
class Classifier(val kClassifier: KClassifier)
