/*
 * Keeps the section layout of an account settings list: five fixed sections built at construction,
 * plus an optional banner section. Each item is an int whose low 7 bits name its section and whose
 * higher bits name its slot. Callers attach a MultiTypeAdapter through registerObserver. Banner
 * reloads, visibility toggles and selection changes then become notifications sent through one
 * shared ItemChangeNotifier. Its mode and target id must be set right before each visitById call,
 * because every visit resets the mode. The shown-accounts flag is read from and written back to
 * the global main settings.
 */
package com.lanmerex.setting

import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.config.AppConfig
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import app.sections.Section
import app.sections.SectionAdapter
import app.explore.util.SessionListWrapper
import java.util.LinkedList

class AccountListModel {
    private val nodes = SectionAdapter()
    private val notifier = ItemChangeNotifier()
    /**
     * Yields the single item id 9, and is in nodes only while bannerList is non-null.
     */
    private val rootNode = AccountNode(TYPE_NINE)
    private var bannerList: SessionListWrapper? = null
    private var selectedAccountId: Long = 0

    init {
        for (i in 0 until 5) {
            nodes.addSection(AccountNode(i))
        }
    }

    fun reloadBanners() {
        // An item is kept only if its image is non-null and its target is non-empty. A null source
        // or an empty filtered list both become null, which removes the banner section rather than
        // showing an empty one.
        val bannerList =
            AppConfig.instance.profileBanners2?.filter { item ->
                val image = item.image
                val jumpTarget = item.target
                image != null && jumpTarget.isNullOrEmpty().not()
            }.takeIf { !it.isNullOrEmpty() }?.let { SessionListWrapper(it) }
        setBannerList(bannerList)
    }


    /**
     * True only when more than one account is activated and the saved accountsShown preference is
     * true.
     */
    private var accountsShown = UserConfig.getActivatedAccountsCount() > 1 &&
        MessagesController.getGlobalMainSettings().getBoolean("accountsShown", false)

    companion object Constants {
        private const val START_INDEX = 0
        // The low 7 bits of an item id select the section and the bits above select the slot. For
        // example, 388 gives maskIndex 4 and extractSlot 3 (0x180 shr 7).
        private const val INDEX_MASK = 0x7F

        @Suppress("UNUSED")
        private const val INDEX_MASK_INVERSE = INDEX_MASK.inv()

        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
        private const val TYPE_FOUR = 4

        private const val TYPE_NINE = 9

        private const val ROOT_INDEX = 0

        private const val SUBTYPE_ONE = 1
        private const val SUBTYPE_TWO = 2
        private const val SUBTYPE_THREE = 3
        private const val SUBTYPE_FOUR = 4

        @Suppress("UNUSED")
        private const val SUBTYPE_NINE = 9

        // These are 131, 259 and 132: slots 1 and 2 of section 3, and slot 1 of section 4.
        private const val FLAG_ACCOUNT = 0x80 or SUBTYPE_THREE
        private const val FLAG_SWITCH = 0x100 or SUBTYPE_THREE
        private const val FLAG_FOUR = 0x80 or SUBTYPE_FOUR

        @Suppress("unused")
        val typeZero: Int
            get() = START_INDEX

        @Suppress("unused")
        val typeOne: Int
            get() = TYPE_ONE

        @Suppress("unused")
        val typeTwo: Int
            get() = TYPE_TWO

        @Suppress("unused")
        val typeThree: Int
            get() = TYPE_THREE

        @Suppress("unused")
        val typeFour: Int
            get() = TYPE_FOUR

        val typeNine: Int
            get() = TYPE_NINE

        val subtypeOne: Int
            get() = SUBTYPE_ONE

        val subtypeTwo: Int
            get() = SUBTYPE_TWO

        val subtypeThree: Int
            get() = SUBTYPE_THREE

        val subtypeFour: Int
            get() = SUBTYPE_FOUR

        val subtypeNine: Int
            get() = SUBTYPE_NINE

        // Number of items each section type holds
        fun typeOf(type: Int): Int = when (type) {
            // Types 5 to 8 and any other value fall to else, so an AccountNode built with them has
            // no items.
            typeZero -> 1
            typeOne -> 1
            typeTwo -> 1
            typeThree -> 3
            typeFour -> 6
            typeNine -> 1

            else -> 0
        }

        val flagAccount: Int
            get() = FLAG_ACCOUNT

        @Suppress("unused")
        val flagSwitch: Int
            get() = FLAG_SWITCH

        @Suppress("unused")
        val flagFour: Int
            get() = FLAG_FOUR

        // The third item id of section 4 (260): the Download row under Support and Useful tools.
        val downloadType: Int
            get() = 0x100 or SUBTYPE_FOUR

        // The fourth item id of section 4 (388): the Play history row under Download.
        val playHistoryType: Int
            get() = 0x180 or SUBTYPE_FOUR

        // The fifth item id of section 4 (516): the liked videos row under Play history.
        val likeType: Int
            get() = 0x200 or SUBTYPE_FOUR

        // The sixth item id of section 4 (644): the My disk row under the liked videos.
        val myDiskType: Int
            get() = 0x280 or SUBTYPE_FOUR

        @Suppress("unused")
        val startIndex: Int
            get() = START_INDEX

        @Suppress("unused")
        val indexMask: Int
            get() = INDEX_MASK

        @Suppress("unused")
        val indexMaskInverse: Int
            get() = INDEX_MASK_INVERSE

        @Suppress("unused")
        fun maskIndex(id: Int) = id and INDEX_MASK

        @Suppress("unused")
        fun extractSlot(id: Int) = (id and INDEX_MASK_INVERSE) shr 7
    }

    /**
     * Picks the section from the low 7 bits and returns true only when id equals that section's
     * first item. For example, 3 finds section 3, whose first item is 3. A missing section gives
     * false.
     */
    fun hasAccount(id: Int): Boolean {
        val mask = id and INDEX_MASK
        val node = nodes.getSection(mask) as AccountNode?
        return node?.containsId(id) ?: false
    }

    /**
     * Returns null instead of throwing for any index outside 0 until nodes.size.
     */
    fun getNodeAt(index: Int) =
        if (index in 0 until nodes.size) nodes[index] else null

    /**
     * Sums the leaf counts of the sections numbered below the id's section, skipping missing ones,
     * then adds the index inside its own section. For example, 260 gives 1+1+1+3 = 6, and 260 is
     * third in section 4, so the result is 8. Returns -1 if the section or the id is absent.
     */
    fun indexOfAccount(id: Int): Int {
        val mask = id and INDEX_MASK
        var accCount = 0
        for (i in START_INDEX until mask) {
            val section = nodes.getSection(i) as AccountNode?
                ?: continue
            accCount += section.leafCount
        }

        val current = nodes.getSection(mask) as AccountNode?
            ?: return -1
        val accIndex = current.indexOfId(id)
        if (accIndex == -1) return -1

        return accIndex + accCount
    }

    fun setBannerList(bannerList: SessionListWrapper?) {
        // The comparison uses equals, so an equal replacement changes nothing. A first non-null
        // list inserts the banner section, a later one only refreshes everything, and null after
        // non-null removes the section by the root node's id.
        if (this.bannerList != bannerList) {
            val previouslyNull: Boolean = this.bannerList === null
            this.bannerList = bannerList
            if (bannerList != null) {
                if (previouslyNull) nodes.addSection(rootNode)
                else nodes.notifyDataChanged()
            } else if (!previouslyNull) nodes.removeSection(rootNode.id)
        }
    }

    fun registerObserver(adapter: MultiTypeAdapter) {
        nodes.setAdapter(adapter)
    }

    fun setAccountsShown(show: Boolean) {
        if (accountsShown == show) return
        accountsShown = show
        // The mode must be set before each visit because onNodeChanged resets it afterwards. Index
        // 0 targets item 0 of section 0, and later index 1 targets item 1 of section 1; both sit
        // at position 0 and get a payload notification.
        notifier.setMode(ItemChangeNotifier.MODE_PAYLOAD_CHANGED)
        notifier.setIndex(ROOT_INDEX)
        nodes.visitById(START_INDEX, notifier)
        // Set again because the previous visit reset the mode to MODE_RANGE_CHANGED.
        notifier.setMode(ItemChangeNotifier.MODE_PAYLOAD_CHANGED)
        notifier.setIndex(SUBTYPE_ONE)
        nodes.visitById(TYPE_ONE, notifier)
        // apply() writes the preference asynchronously, after the in-memory flag is already
        // updated.
        MessagesController.getGlobalMainSettings().edit().putBoolean("accountsShown", show).apply()
    }

    fun clearNodes() {
        // Only requests a full rebind; sections and their items stay in place.
        nodes.notifyDataChanged()
    }

    fun setSelectedAccountId(id: Long) {
        if (selectedAccountId == id) return
        selectedAccountId = id
        // Section 0 holds one item, so this reports range (0, 1) as changed.
        notifier.setMode(ItemChangeNotifier.MODE_RANGE_CHANGED)
        nodes.visitById(START_INDEX, notifier)
    }

    fun getSelectedAccountId() = selectedAccountId

    fun getAccountsShown() = accountsShown


    fun getBannerList() = bannerList

    @Suppress("unused")
    abstract class BaseAccountNode(id: Int) : Section(id)

    private class AccountNode(id: Int) : BaseAccountNode(id) {
        private val accountIds = LinkedList<Int>()

        init {
            val count = typeOf(id)
            // Item id: section type in the low 7 bits, slot number above them
            for (i in 0 until count) {
                // With 7 low bits, section 3 yields ids 3, 131 and 259, and section 4 yields 4, 132,
                // 260, 388, 516 and 644.
                accountIds.add(id or (i shl 7))
            }
        }

        override fun getLeafCount(): Int = accountIds.size

        /**
         * pos is a position within this section, not a position in the flat list.
         */
        override fun getLeafItem(pos: Int): Int = accountIds[pos]

        /**
         * Returns -1 when id is not an item of this section, which callers treat as not found.
         */
        fun indexOfId(id: Int): Int = accountIds.indexOf(id)

        // Compares against the first item of the section only
        fun containsId(id: Int): Boolean = accountIds.firstOrNull()?.let { it == id } ?: false
    }

    private class ItemChangeNotifier : SectionAdapter.Visitor {
        /**
         * Starts at 0, which matches no branch; after the first visit it is reset to
         * MODE_RANGE_CHANGED.
         */
        private var mode = 0

        /**
         * Holds an item id, not a position; onNodeChanged maps it to a position through indexOfId.
         */
        private var index: Int = 0

        private fun resetMode() {
            mode = MODE_RANGE_CHANGED
        }

        override fun visit(section: Section, observer: RecyclerView.AdapterDataObserver): Boolean {
            // Every visited section must be an AccountNode; any other Section subclass makes this
            // cast throw ClassCastException.
            return onNodeChanged(section as AccountNode, observer)
        }

        /**
         * Range mode reports every item of the node. The other two modes report one position and
         * are skipped when the id is absent. The mode is then reset, so each caller must set it
         * again before the next visit.
         */
        fun onNodeChanged(node: AccountNode, observer: RecyclerView.AdapterDataObserver): Boolean {
            when (mode) {
                MODE_RANGE_CHANGED -> {
                    val count = node.leafCount
                    observer.onItemRangeChanged(0, count)
                }

                MODE_ITEM_CHANGED -> {
                    val position = node.indexOfId(index)
                    if (position >= 0) {
                        observer.onItemRangeChanged(position, 1)
                    }
                }

                MODE_PAYLOAD_CHANGED -> {
                    val position = node.indexOfId(index)
                    if (position >= 0) {
                        // The payload is the int MODE_PAYLOAD_CHANGED (3) itself.
                        observer.onItemRangeChanged(position, 1, MODE_PAYLOAD_CHANGED)
                    }
                }
            }
            resetMode()
            return true
        }

        fun setIndex(index: Int) {
            this.index = index
        }

        fun setMode(mode: Int) {
            this.mode = mode
        }

        companion object {
            const val MODE_RANGE_CHANGED = 1
            const val MODE_ITEM_CHANGED = 2
            const val MODE_PAYLOAD_CHANGED = 3
        }
    }
}
