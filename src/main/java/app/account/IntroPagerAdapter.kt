/*
 * Supplies intro pages to a ViewPager and builds one IntroPageView per position from the title,
 * message and animation lists given to setIntroData. Live pages and their positions are kept in
 * two parallel lists, so playPage can start the animation of the page at a given position.
 * setIntroData has to run before pages are created, because a page built earlier gets no text or
 * animation from it.
 */
package app.account

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class IntroPagerAdapter(private val pageCount: Int) : PagerAdapter() {
    private var titles: List<String>? = null
    private var messages: List<String>? = null
    private var guideAnims: List<Int>? = null

    private val pages = ArrayList<IntroPageView>()
    private val pagePositions = ArrayList<Int>()

    fun setIntroData(titles: List<String>, messages: List<String>, guideAnim: List<Int>) {
        this.titles = titles
        this.messages = messages
        this.guideAnims = guideAnim
    }

    fun playPage(position: Int) {
        val index = pagePositions.indexOf(position)
        // Does nothing when no live page exists for that position.
        if (index in 0..pages.size - 1) {
            pages[index].playAnimIfNeeded()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val page = item as View
        container.removeView(page)

        // Pages are kept in creation order; pagePositions holds each page's pager position at the
        // same index.
        if (pages.contains(page)) {
            pagePositions.removeAt(pages.indexOf(page))
            pages.remove(page)
        }
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = IntroPageView(container.context)
        container.addView(page)

        // Each list, when set, is indexed by pager position, so it needs an entry for every
        // position below pageCount.
        titles?.let { titles ->
            page.setIntroTitle(titles[position])
        }
        messages?.let { messages ->
            page.setIntroMessage(messages[position])
        }
        guideAnims?.let { anims ->
            page.setIntroAnimRes(anims[position])
        }

        pages.add(page)
        pagePositions.add(position)

        return page
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // The item that instantiateItem returns is the page view itself.
        return view == item
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
    }
}
