/*
 * Gives concrete media players one listener slot per event kind, plus protected notify methods
 * that forward events to those slots. Subclasses call a notify method from their playback code. It
 * passes this player as the source to the current listener and does nothing when the slot is null.
 * Each setter replaces the single listener for its event, so registering a second one drops the
 * first. release clears every slot, so a subclass that overrides release without calling super
 * keeps delivering callbacks to old listeners.
 */
package com.lanmerex.player

abstract class AbstractMediaPlayer : IMediaPlayer {
    private var mOnBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener? = null
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var onPlayerBuffingListener: IMediaPlayer.OnPlayerBuffingListener? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener? = null
    private var onProgressUpdateListener: IMediaPlayer.OnProgressUpdateListener? = null
    private var mOnVideoSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener? = null
    private var onPlayStateChangeListener: IMediaPlayer.OnPlayStateChangeListener? = null

    /**
     * The progress value is passed through unchanged, so its scale is whatever the subclass
     * reports.
     */
    protected fun notifyOnBufferingUpdate(progress: Float) {
        mOnBufferingUpdateListener?.onBufferingUpdate(this, progress)
    }

    protected fun notifyOnCompletion() {
        mOnCompletionListener?.onCompletion(this)
    }

    protected fun notifyOnError(msg: String) {
        mOnErrorListener?.onError(this, msg)
    }

    protected fun notifyOnPrepared() {
        mOnPreparedListener?.onPrepared(this)
    }

    /**
     * Raw times are forwarded as they are. BaseVideoManager is what turns them into a fraction.
     */
    protected fun notifyOnProgressUpdate(currentTime: Long, totalTime: Long) {
        onProgressUpdateListener?.onProgressUpdate(this, currentTime, totalTime)
    }


    protected fun notifyOnSeekComplete() {
        mOnSeekCompleteListener?.onSeekComplete(this)
    }

    protected fun notifyOnVideoSizeChanged(width: Int, height: Int, rotation: Int, pixelRatio: Float) {
        mOnVideoSizeChangedListener?.onVideoSizeChanged(this, width, height, rotation, pixelRatio)
    }

    /**
     * Called for both true and false states. BaseVideoManager hands the flag unchanged to each
     * play listener's onPlayStateChange.
     */
    protected fun notifyPlayState(state: Boolean) {
        onPlayStateChangeListener?.onPlayStateChanged(this, state)
    }

    /**
     * This is separate from buffering progress: it carries an on/off buffering flag to the
     * listener set through setBuffingListener.
     */
    protected fun notifyPlayerBuffing(buffing:Boolean){
        onPlayerBuffingListener?.onPlayerBuffing(this,buffing)
    }

    override fun release() {
        resetListeners()
    }

    /**
     * Public, so callers can detach all nine listener slots without going through release.
     */
    fun resetListeners() {
        mOnPreparedListener = null
        mOnBufferingUpdateListener = null
        mOnCompletionListener = null
        mOnSeekCompleteListener = null
        mOnVideoSizeChangedListener = null
        mOnErrorListener = null
        onProgressUpdateListener = null
        onPlayStateChangeListener = null
        onPlayerBuffingListener = null
    }

    override fun setBufferingUpdateListener(listener: IMediaPlayer.OnBufferingUpdateListener?) {
        mOnBufferingUpdateListener = listener
    }

    /**
     * Feeds notifyPlayerBuffing's on/off flag, not the progress values that go to
     * setBufferingUpdateListener.
     */
    override fun setBuffingListener(listener: IMediaPlayer.OnPlayerBuffingListener?) {
        onPlayerBuffingListener = listener
    }

    override fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        mOnCompletionListener = listener
    }

    override fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        mOnErrorListener = listener
    }

    /**
     * Despite its name, this stores the listener that notifyPlayState calls on every state change,
     * true or false.
     */
    override fun setOnPlayStartListener(listener: IMediaPlayer.OnPlayStateChangeListener?) {
        onPlayStateChangeListener = listener
    }

    override fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        mOnPreparedListener = listener
    }

    override fun setOnProgressUpdateListener(listener: IMediaPlayer.OnProgressUpdateListener?) {
        onProgressUpdateListener = listener
    }

    override fun setOnVideoSizeChangedListener(listener: IMediaPlayer.OnVideoSizeChangedListener?) {
        mOnVideoSizeChangedListener = listener
    }
}
