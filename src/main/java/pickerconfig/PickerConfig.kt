package pickerconfig

/** The picker's settings set; DEFAULT lists the device's images and videos. */
enum class PickerConfig { DEFAULT }
