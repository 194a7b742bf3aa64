/*
 * Bottom voice group flags, hidden by LoadingStateReducer on SUCCESS or ERROR.
 */
package app.voice

data class BottomVoiceGroupState(
    val isSelected: Boolean = false,     // 是否选中
    val isClickable: Boolean = true,     // 是否可点击
    val isVisible: Boolean = true        // 是否可见
)
