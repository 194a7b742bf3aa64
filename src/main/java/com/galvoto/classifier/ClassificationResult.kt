package com.galvoto.classifier

import com.galvoto.telegramclassifier.ClassificationLabel

/** A single classification result. */
public data class ClassificationResult(
    /** The predicted category. */
    val label: ClassificationLabel,
    /** Confidence score. */
    val confidence: Float,
    /** Number of rules that matched. */
    val matchedRules: Int,
    /** Total number of rules. */
    val ruleCount: Int,
)
