/*
 * Visibility and selection flags for the lock-recording button group; the reducers produce changed
 * copies through copy rather than altering an instance.
 */
package app.voice

data class LockVoiceGroupState(
    val isSelected: Boolean = false,  // 锁定按钮状态，一锁按钮选中状态
    val isLockVoiceBtVisible: Boolean = true,  //可见
    val onceBtSelected: Boolean = false,  // 锁定按钮状态,单次锁定按钮选中状态
    val onceBtVisible: Boolean = false,  // 锁定按钮状态
    val isLockVoiceKeep: Boolean = false,  // 锁定按钮状态
    val  keepRecordDescVisible: Boolean = false, // 锁定按钮状态，（连续录制，显示连续录制中）
    val isRecordPause: Boolean = false, // 录制中，暂停按钮状态
    val  playVoiceBtVisible: Boolean = false, // 锁定按钮状态
    val  tipRecordFinishVisible: Boolean = false, // 录制完成，按住说话
    val  centerTipVisible: Boolean = false, // 中央提示框

)
