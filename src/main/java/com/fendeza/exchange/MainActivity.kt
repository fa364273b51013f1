/*
 * Hosts the app's five tab screens in one container, switches between them from a bottom
 * navigation bar, and checks the server for a newer app version. onCreate sets the layout and
 * registers on EventBus. Once initData runs, it adds every fragment hidden, shows the first,
 * builds the bar, and starts the version request. The version callback fills verNames, verNametvs,
 * firstUrl and di before calling dia, which reads them to fill a non-cancelable update dialog.
 * EventBus events can switch night mode and recreate the activity, or jump to a tab by position.
 */
package com.fendeza.exchange

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.example.BOEX.R
import com.pridanix.ktea.http.Token
import com.fendeza.RetrofitHttps.Beans.GengxinBean
import com.fendeza.RetrofitHttps.GetDataFromServer
import com.fendeza.TSSocket.ThemeMessagesEvent
import com.fendeza.event.SendToTradeEvent
import com.fendeza.exchange.base.VerifyLoginActivity
import com.fendeza.exchange.trade.TradeFragment
import com.fendeza.exchange.trade.TradeModel
import com.fendeza.meililian.Activity.LoginActivity
import com.fendeza.meililian.Bean.DataBean
import com.fendeza.meililian.Fragment.A_FragmentFive
import com.fendeza.meililian.Fragment.A_FragmentHangQing
import com.fendeza.meililian.Fragment.FiatDealFragment
import com.fendeza.meililian.Fragment.NewHomeFragment
import com.fendeza.meililian.UserBean
import com.fendeza.meililian.Utils.CustomDialog
import com.fendeza.meililian.Utils.SharedPreferencesUtil
import com.fendeza.meililian.Utils.StringUtil
import com.fendeza.mvp.utils.PhoneInfoUtil
import com.fendeza.mvp.utils.StatusBarTintUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : VerifyLoginActivity() {

    private val model by lazy { ViewModelProviders.of(this).get(TradeModel::class.java) }
    /**
     * Array index matches the order tabs are added in initBottomBar, so bar position n always
     * shows fragmentArray[n]; fragments are created on first access, in initData.
     */
    private val fragmentArray by lazy { arrayOf(NewHomeFragment(),A_FragmentHangQing(), TradeFragment(), FiatDealFragment(), A_FragmentFive()) }

    private var di: CustomDialog? = null
    /**
     * Download address from the version response; the dialog's confirm button opens it only when
     * it matches Patterns.WEB_URL.
     */
    private var firstUrl: String? = null
    private var et_dialogContent: TextView? = null
    /**
     * Installed version name with any "-" suffix removed; verNametvs holds the server version, and
     * both appear in the dialog text.
     */
    private var verNames: String? = null
    private var verNametvs: String? = null

    /**
     * Starting at 0 means the first back press always lands in the toast branch, since the current
     * time is far more than 2000 ms past 0.
     */
    private var lastBackPressedTime = 0L

    fun getVerNames(): String? {
        return verNames
    }

    fun setVerNames(verNames: String?) {
        this.verNames = verNames
    }

    fun getVerNametvs(): String? {
        return verNametvs
    }

    fun setVerNametvs(verNametvs: String?) {
        this.verNametvs = verNametvs
    }

    fun getFirstUrl(): String? {
        return firstUrl
    }

    fun setFirstUrl(firstUrl: String?) {
        this.firstUrl = firstUrl
    }

    fun getDi(): CustomDialog? {
        return di
    }

    fun setDi(di: CustomDialog?) {
        this.di = di
    }

    fun getEt_dialogContent(): TextView? {
        return et_dialogContent
    }

    fun setEt_dialogContent(et_dialogContent: TextView?) {
        this.et_dialogContent = et_dialogContent
    }


    /**
     * Copies the preference stored under DataBean.isNight into UserBean.Tokens, using "111" when
     * nothing is stored; runs on every onStart so the value is refreshed whenever the activity
     * becomes visible.
     */
    private fun ReinitViews(){
        val s = SharedPreferencesUtil.get(this, DataBean.isNight,"111") as String
        UserBean.Tokens = s
    }
    override fun onStart() {

        super.onStart()
        ReinitViews()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initData adds a new set of tab fragments, so none are restored after a recreate.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarTintUtils(this).setStatusBarFullTransparent(this)
        // onResume registers again only when not already registered, because EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ThemeMessagesEvent) {
        // Only sendContent 1 acts: the Theme preference (default false, meaning day mode) picks
        // the global night mode, and recreate rebuilds the activity so the new mode is applied.
        if (event.sendContent == 1) {
            val o = SharedPreferencesUtil[applicationContext, DataBean.Theme, false] as Boolean
            if (o) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            recreate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(toTradeEvent: SendToTradeEvent) {
        // sendType is used directly as the bar position, so 2 selects the trade tab; selectTab
        // goes through the tab listener, which swaps the visible fragment.
        findViewById<BottomNavigationBar>(R.id.bottomNB).selectTab(toTradeEvent.sendType)
    }

    override fun initData() {



        // All five fragments go in one transaction, each added then hidden, and only the first is
        // shown; commitAllowingStateLoss lets the commit proceed even if state was already saved.
        supportFragmentManager.beginTransaction().run {
            fragmentArray.forEach {
                add(R.id.container, it).hide(it)
            }
            show(fragmentArray[0])
            commitAllowingStateLoss()
        }
        // Must come after the fragments are added, because the tab listener hides and shows
        // entries of fragmentArray.
        initBottomBar()
        AppBanBenShow()
    }


    private fun initBottomBar() {
        val homePage = BottomNavigationItem(R.mipmap.icon_home_checked, getString(R.string.home_page))
                .setActiveColorResource(R.color.home_bottom_sel_color)
                .setInactiveIconResource(R.mipmap.icon_home_uncheck)
                .setInActiveColorResource(R.color.text_gray1)

        val market = BottomNavigationItem(R.mipmap.icon_market_checked, getString(R.string.market))
                .setActiveColorResource(R.color.home_bottom_sel_color)
                .setInactiveIconResource(R.mipmap.icon_market_uncheck)
                .setInActiveColorResource(R.color.text_gray1)
        val trade = BottomNavigationItem(R.mipmap.icon_deal_checked, getString(R.string.bb))
                .setActiveColorResource(R.color.home_bottom_sel_color)
                .setInactiveIconResource(R.mipmap.icon_deal_uncheck)
                .setInActiveColorResource(R.color.text_gray1)
        val tokens = BottomNavigationItem(R.mipmap.icon_token_checked, getString(R.string.fb))
                .setActiveColorResource(R.color.home_bottom_sel_color)
                .setInactiveIconResource(R.mipmap.icon_token_uncheck)
                .setInActiveColorResource(R.color.text_gray1)
        val mine = BottomNavigationItem(R.mipmap.icon_mine_checked, getString(R.string.mine))
                .setActiveColorResource(R.color.home_bottom_sel_color)
                .setInactiveIconResource(R.mipmap.icon_mine_uncheck)
                .setInActiveColorResource(R.color.text_gray1)
        val bottomNavigationBar = findViewById<BottomNavigationBar>(R.id.bottomNB)
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        bottomNavigationBar.setBarBackgroundColor(R.color.bg_white)
        bottomNavigationBar.addItem(homePage)
                .addItem(market)
                .addItem(trade)
                .addItem(tokens)
                .addItem(mine)
        bottomNavigationBar.setFirstSelectedPosition(0)
        bottomNavigationBar.initialise()
        bottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            // Index of the fragment currently shown; starts at 0 to match
            // setFirstSelectedPosition(0).
            var lastPosition: Int = 0
            override fun onTabUnselected(position: Int) {

            }
            override fun onTabSelected(position: Int) {
                // The "mine" tab needs a logged-in user; otherwise open login and stay on the previous tab
                if (position == 4 && Token.token == null) {
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                    // Re-selecting runs onTabSelected(lastPosition): from tab 1, tapping tab 4
                    // with no token opens login, then hides and re-shows fragmentArray[1], leaving
                    // lastPosition at 1.
                    bottomNavigationBar.selectTab(lastPosition)
                } else {
                    // Example: lastPosition 0, position 2 hides the home fragment, shows
                    // TradeFragment, and lastPosition becomes 2.
                    supportFragmentManager.beginTransaction().hide(fragmentArray[lastPosition])
                        .show(fragmentArray[position]).commitAllowingStateLoss()
                    lastPosition = position
                }

            }

            override fun onTabReselected(position: Int) {
            }

        })
    }

    override fun onBackPressed() {

        val currentTime = System.currentTimeMillis()
        // Two presses under 2000 ms apart exit the app; presses 2500 ms apart show the toast again
        // and restart the window from the second press.
        if (currentTime - lastBackPressedTime < 2000) {
            App.exitApp()
        } else {
            lastBackPressedTime = currentTime
            infoToast(getString(R.string.reBack_app))
        }

    }


    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears sticky events for the whole default bus, not only those this activity received.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
    }



    private fun AppBanBenShow() {
        val instance = GetDataFromServer.getInstance(this)
        val service = instance.service
        val call = service.URLversion()
        call.enqueue(object : Callback<GengxinBean> {
            override fun onResponse(call: Call<GengxinBean>, response: Response<GengxinBean>) {
                // A missing body ends the callback silently, and onFailure ignores errors too, so
                // a failed check shows nothing.
                if (response.body() == null) {
                    return
                }
                val type = response.body()!!.type
                if ("ok" == type) {

                    setVerNames(getAppVersionName(this@MainActivity))
                    // Example: "1.2.0-debug" splits into ["1.2.0", "debug"] and keeps "1.2.0"; a
                    // null name becomes "null" here, has no dash, and is left unchanged.
                    if (getVerNames().toString().contains("-")) {
                        val s1 = getVerNames().toString()
                        val strings = s1.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()

                        setVerNames(strings[0])
                    }
                    val message = response.body()!!.message
                    val version = message.version
                    setVerNametvs(version)
                    setFirstUrl(message.address)
                    //通过字符串来比较软件版本号大小
                    if (PhoneInfoUtil.compareVersion(getVerNames(), getVerNametvs())) {
                        setDi(
                            CustomDialog(
                                this@MainActivity,
                                R.style.customDialog1,
                                R.layout.gengxin_dialog
                            )
                        )
                        di!!.show()
                        // Runs after the version fields and di are set, because dia reads all of
                        // them to build the dialog.
                        dia()
                    }
                }
            }

            override fun onFailure(call: Call<GengxinBean>, t: Throwable) {}
        })
    }
    private fun dia() {
        // A fresh copy of the layout becomes the dialog content, so the text and button wired
        // below belong to that copy.
        val view = LayoutInflater.from(this).inflate(R.layout.gengxin_dialog, null)
        di?.setContentView(view)
        // The dialog cannot be cancelled, and the confirm button never dismisses it, so it stays
        // open after the browser is launched.
        di?.setCancelable(false)
        et_dialogContent = view.findViewById(R.id.et_dialogContent)
        et_dialogContent!!.text = "V$verNames → V$verNametvs"
        view.findViewById<TextView>(R.id.queren).setOnClickListener(View.OnClickListener {
            // When the address is not a web URL, tapping confirm does nothing.
            if (Patterns.WEB_URL.matcher(getFirstUrl()).matches()) {
                val uri = Uri.parse(getFirstUrl())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })

    }
    /**
     * Looks up the fixed package "com.example.BOEX" rather than the context's own package; a blank
     * name returns "", and any exception, such as a missing package, is printed and leaves the
     * initial "" as the result.
     */
    private fun getAppVersionName(context: Context?): String? {
        var versionName: String? = ""
        try {
            // ---get the package info---
            val pm = context!!.packageManager
            val pi = pm.getPackageInfo("com.example.BOEX", 0)
            versionName = pi.versionName
            if (StringUtil.isBlank(versionName)){
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionName
    }

}
