/*
 * Base fragment that runs initData once its view exists and keeps at most one loading dialog,
 * built on the first showLoading and reused until the view is destroyed.
 */
package com.pridanix.ktea.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ProgressBar

/**
 * Fragment base: calls [initData] once the view exists, and shows a loading indicator on demand.
 */
abstract class KteaFragment : Fragment() {

    private var loadingDialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Sets up views and data; runs after onCreateView.
     */
    open fun initData() {}

    fun showLoading() {
        val ctx = context ?: return
        // A detached fragment has no context and shows nothing. Otherwise the dialog is built only
        // once, with a transparent window and no closing on outside touches.
        val dialog = loadingDialog ?: Dialog(ctx).apply {
            setContentView(ProgressBar(ctx))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }.also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onDestroyView() {
        dismissLoading()
        // Dropped together with the view, so the next showLoading builds a fresh dialog.
        loadingDialog = null
        super.onDestroyView()
    }
}
