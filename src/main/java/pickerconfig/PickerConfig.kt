package pickerconfig

/** The photo picker's settings; DEFAULT is the picker as it stands: the device's images and videos, newest first. */
class PickerConfig private constructor() {
    companion object {
        @JvmField
        val DEFAULT = PickerConfig()
    }
}
