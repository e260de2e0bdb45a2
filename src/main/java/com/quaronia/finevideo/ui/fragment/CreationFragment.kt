/*
 * Reads every LocalCreation row from LitePal, newest createTime first, on each resume and shows
 * their titles in the shared list. Also declares MineListViews, which the collected, creations and
 * drafts tabs all call. Each call toggles the empty text and installs a fresh adapter over the
 * given names.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import org.litepal.LitePal

/** The mine page's "creations" tab: the pictures and GIFs the user made, newest first. */
class CreationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun onResume() {
        super.onResume()
        // Queried at every resume, so creations made elsewhere appear when the user returns to the
        // tab.
        val creations = LitePal.order("createTime desc").find(LocalCreation::class.java)
        // A creation without a title shows its file name, or an empty row when that is null too.
        MineListViews.show(requireView(), creations.map { it.title ?: it.fileName.orEmpty() })
    }

    companion object {
        @JvmStatic
        fun newInstance(): CreationFragment = CreationFragment()
    }
}

/** The list and empty text the mine page's tabs share. */
internal object MineListViews {
    fun show(root: View, names: List<String>) {
        val list = root.findViewById<RecyclerView>(R.id.rv_mine_list)
        root.findViewById<View>(R.id.tv_mine_list_empty).visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
        // An existing layout manager is kept, so repeated calls do not replace it.
        list.layoutManager = list.layoutManager ?: LinearLayoutManager(root.context)
        // Each call installs a new adapter instead of updating the old one; it captures the names
        // list exactly as passed in.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_mine_list, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Rows show only a name and have no click handling.
                holder.itemView.findViewById<TextView>(R.id.tv_mine_item_name).text = names[position]
            }

            override fun getItemCount(): Int = names.size
        }
    }
}
