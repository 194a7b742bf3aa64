/*
 * Screen that opens a dialog, then uses Glide to load one animated GIF from the network into each
 * of two image views, with both loads sharing one set of request options.
 */
package com.lanmerex.TmExtApp.ui

import android.os.Bundle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.BaseTmExtActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import app.databinding.ImagePairBinding

class TestActivity : BaseTmExtActivity() {
    private lateinit var binding: ImagePairBinding

    /**
     * Returning true asks the base activity for a transparent status bar on this screen.
     */
    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ImagePairBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The dialog result is not used here
        showDialog { }

        // DATA keeps the downloaded source bytes in the disk cache, and PREFER_ARGB_8888 asks for
        // full-colour decoding.
        val requestOptions: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .format(DecodeFormat.PREFER_ARGB_8888)

        // Glide.with(this) ties each load to this activity's lifecycle.
        Glide.with(this).asGif().apply(requestOptions)
            .load("https://n.sinaimg.cn/tech/transform/346/w179h167/20220119/090c-d3cbde60cd5d0eac46025e8c740c9e90.gif")
            .into(binding.firstImage)

        Glide.with(this).asGif().apply(requestOptions)
            .load("https://n.sinaimg.cn/tech/transform/346/w179h167/20220119/00e8-0b8837c3b5e8199e0cf61de42b589353.gif")
            .into(binding.secondImage)
    }
}
