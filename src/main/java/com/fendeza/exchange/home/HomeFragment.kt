/*
 * Home screen that loads banner and news data through HomeModel and shows them in an auto-playing
 * image banner and a flipping notice ticker. initData registers the error observer and the
 * pull-to-refresh listener, wires the banner and news observers, then fires both requests, and
 * every refresh repeats the same two requests. The loading indicator shown at start is dismissed
 * by the banner result or by an error. Each result or error also ends a running refresh.
 */
package com.fendeza.exchange.home

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.BOEX.R
import com.pridanix.ktea.common.loadUrl
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.exchange.base.BaseFragment
import com.fendeza.exchange.entity.home.BannerEntity
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_home.*

import unnamed.errorToast

class HomeFragment : BaseFragment() {

    /**
     * Obtained through ViewModelProviders with this fragment as owner, so the same HomeModel is
     * handed back to this fragment across configuration changes.
     */
    private val model: HomeModel by lazy {
        ViewModelProviders.of(this)[HomeModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_home, container, false)

    private fun finishRefresh() {
        // The guard lets the error, banner and news observers call this freely, since only a
        // refresh that is actually running gets finished.
        if (refreshLayout.isRefreshing)
            refreshLayout.finishRefresh()
    }

    private fun getApi() {
        model.getBanner()
        model.getNews()
    }

    override fun initData() {
        showLoading()
        model.errorLiveData.observe(this@HomeFragment) { msg ->
            dismissLoading()
            finishRefresh()
            this@HomeFragment.activity?.errorToast(msg)
        }
        refreshLayout.setOnRefreshListener {
            getApi()
        }
        initBanner()
        initNews()
        // The requests go out last, once the error, banner and news observers above are in place.
        getApi()

    }

    private fun initNews() {

        vfNotice.setInAnimation(vfNotice.context, R.anim.vf_in)
        vfNotice.setOutAnimation(vfNotice.context, R.anim.vf_out)
        vfNotice.isAutoStart = true
        // The interval is in milliseconds, so each notice title stays visible for 3 seconds before
        // flipping.
        vfNotice.flipInterval = 3000
        vfNotice.startFlipping()
        model.newsLiveData.observe(this@HomeFragment) { newsArray ->
            finishRefresh()
            // The ticker is rebuilt from scratch on every news result, so a refresh replaces the
            // old titles rather than appending to them.
            vfNotice.removeAllViews()
            newsArray.forEach {
                val textView = TextView(context)
                textView.text = it.title
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.bg_title))
                textView.maxLines = 1
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                textView.singleClick {

                }
                vfNotice.addView(textView)
            }

        }
    }

    private fun initBanner() {
        banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                // The banner hands each list item over as path, and only BannerEntity items get an
                // image loaded. Any other type leaves the ImageView untouched.
                if (path is BannerEntity)
                    imageView.loadUrl(path.pic)
            }
        }).startAutoPlay()
        model.bannerLiveData.observe(this@HomeFragment) {
            // The banner response, or an error, dismisses the loading shown in initData.
            dismissLoading()
            finishRefresh()
            banner.update(it)
        }
    }


}
