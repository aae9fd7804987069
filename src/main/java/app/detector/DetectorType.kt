package app.detector

/**
 * Which detector the metal detector screen runs as. It travels as the Serializable extra
 * "detector_type" from home to MetalDetectorActivity.
 */
enum class DetectorType {
    METAL,
    GOLD
}
