/*
 * Loads all DraftTemplate rows from LitePal on each resume, in no set order, and lists their
 * template ids through MineListViews; with no drafts, the empty text shows.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.db.DraftTemplate
import org.litepal.LitePal

/** The mine page's "drafts" tab: the template makings the user left unfinished. */
class DraftFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun onResume() {
        super.onResume()
        val drafts = LitePal.findAll(DraftTemplate::class.java)
        // A draft whose templateId is null shows as an empty row.
        MineListViews.show(requireView(), drafts.map { it.templateId.orEmpty() })
    }

    companion object {
        @JvmStatic
        fun newInstance(): DraftFragment = DraftFragment()
    }
}
