package com.galvoto.classifier

/** Configuration for [ContentClassifier]. All fields are optional. */
public data class ClassifierConfig(
    /** Path to the model file. */
    val modelPath: String? = null,
    /** Path to the rules file. */
    val rulesPath: String? = null,
    /** Number of threads. */
    val numThreads: Int = 0,
    /** Confidence threshold. */
    val threshold: Float = 0.5f,
)
