package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R

/** The help page on where the saved creations are, for a user who cannot find one. */
class CantFindCreationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cant_find_creation, container, false)

    companion object {
        @JvmStatic
        fun newInstance(): CantFindCreationFragment = CantFindCreationFragment()
    }
}
