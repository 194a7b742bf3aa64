package app.music

import com.lanmerex.TmExApp.adapter.BaseViewHolder

/** Told of each music row that is bound and recycled, so a screen knows which rows it shows. */
interface MusicAdapterListener {
    fun addHolder(holder: BaseViewHolder)

    fun removeHolder(holder: BaseViewHolder)
}
