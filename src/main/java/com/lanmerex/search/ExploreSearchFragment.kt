package com.lanmerex.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.concat.ConcatAdapter
import app.dispatch.DispatcherSet
import app.explore.adapter.SessionAdapter
import app.explore.search.SearchController
import app.explore.search.TitledSessionList
import app.network2.NetworkClient
import app.search.ExploreSearchApi
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.explore.bean.SessionSt
import com.lanmerex.life.ServerBus
import com.lanmerex.widget.LifecycleListener
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.ExploreSearchListBinding
import org.telegram.messenger.regular.databinding.SearchSectionTitleBinding
import org.lanmerex.im.R

/**
 * One tab of SearchActivity: the sessions of one search type that /discovery/search finds for the
 * host's query. The host is found through ServerBus under the "service" argument; its controller
 * for the type is used when it holds one, else the page makes its own.
 */
class ExploreSearchFragment(args: Bundle? = null) : Fragment(), SearchActivity.SubSearchPage {
    init {
        arguments = args
    }

    private var host: SearchActivity.SearchHost? = null
    private var controller: SearchController? = null
    private var child: ConcatAdapter.ChildAdapter? = null
    private val loadListener = object : LifecycleListener {
        override fun onStart() {
        }

        override fun onEnd() {
            child?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = arguments?.getString("search_type") ?: "all"
        host = ServerBus.getInstance().get(arguments?.getString("service") ?: "")?.value as SearchActivity.SearchHost?
        controller = (host?.getRepository(type) ?: SearchController(type, NetworkClient.getService(ExploreSearchApi::class.java), DispatcherSet()))
            .also { it.addListener(loadListener) }
        host?.addSubPager(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExploreSearchListBinding.inflate(inflater, container, false)
        binding.btnFilterVerified.visibility = View.GONE
        binding.searchResult.layoutManager = LinearLayoutManager(inflater.context)
        val adapter = controller!!.getSectionBinder(DefaultDomainContext())
        adapter.registerHolderFactory(TitleFactory())
        adapter.registerHolderFactory(SessionFactory())
        child = adapter
        binding.searchResult.adapter = adapter
        binding.searchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) controller?.loadMore()
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        host?.removeSubPager(this)
        controller?.removeListener(loadListener)
        child?.destroy()
    }

    override fun refresh() {
        setQuery(host?.getSearchText())
    }

    override fun setQuery(query: String?) {
        controller?.search(query, host?.isVerifiedSelected() == true)
    }

    /** The title row of a type's section on the "all" tab; its "more" opens that type's tab. */
    private inner class TitleFactory : ItemViewDelegate(TitledSessionList::class.java) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = SearchSectionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.tvMore.text = LocaleController.getString("ShowMore", R.string.ShowMore)
            return object : BaseViewHolder(binding.root) {
                override fun onBindData(data: Any?) {
                    super.onBindData(data)
                    val type = (data as TitledSessionList).title ?: return
                    binding.tvTitle.text = host?.getTypeLabel(type) ?: type
                    binding.tvMore.setOnClickListener { host?.selectSearchType(type) }
                }
            }
        }
    }

    /** A session row, drawn as the explore detail page draws it. */
    private class SessionFactory : ItemViewDelegate(SessionSt::class.java) {
        private val rows = SessionAdapter()

        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val row = rows.onCreateViewHolder(parent, 0)
            return object : BaseViewHolder(row.itemView) {
                override fun onBindData(data: Any?) {
                    super.onBindData(data)
                    rows.setData(listOf(data as SessionSt))
                    rows.onBindViewHolder(row, 0)
                }
            }
        }
    }
}
