/*
 * Shows a help page in a WebView, then restyles it with injected JavaScript once loading finishes.
 * The HTML is either text already held in the view model or, if that is empty, read with
 * getHtmlFile from the file named in the launching intent. setToolbar reads the theme preference,
 * tints the back arrow and records whether the dark theme is on. getJavaScript then uses that flag
 * to pick the body background and text colours, so setToolbar must run before the script is built.
 * Back navigation, from the toolbar or the device button, plays the back_in/back_out transition.
 */
package com.selrizo.app.ui.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseActivity
import com.selrizo.app.databinding.ActivityHelpBinding
import com.selrizo.app.ui.viewmodel.HelpActivityViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.getHtmlFile
import com.selrizo.app.util.Constants
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseActivity<ActivityHelpBinding, HelpActivityViewModel>() {

    // Set by setToolbar from the stored theme mode, and read by getJavaScript to choose colours;
    // it stays false when no preference manager is available, so the light colours are used.
    private var isDark = false

    override fun getBindingVariable(): Int {
        return BR.HelpActivityVM
    }

    override fun getLayout(): Int {
        return R.layout.activity_help
    }

    override fun getViewModel(): HelpActivityViewModel {
        return HelpActivityViewModel()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Page bytes without a declared charset are decoded as UTF-8.
        val webSettings: WebSettings = wv_help.settings
        webSettings.defaultTextEncodingName = "utf-8"

        setToolbar()

        setWebView(getJavaScript())
    }

    private fun getJavaScript(): String {
        // Color resources read as strings have the form "#aarrggbb"; drop "#" and the alpha part
        val color = getString(
            if (isDark) R.color.color_window_bg_dark else R.color.app_background
        ).substring(3)
        // Example: a colour string "#ff222222" becomes "222222", which the script writes back as
        // '#222222'.
        val textColor = getString(
            if (isDark) android.R.color.white else R.color.color_text_dark
        ).substring(3)
        // The javascript: URL runs a self-invoking function on the loaded page that justifies the
        // body text and sets the body's background and text colour.
        return "\n" +
                "        javascript:(function() {\n" +
                "        var x = document.getElementsByTagName(\"BODY\")[0];\n" +
                "        x.style.textAlign='justify';\n" +
                "        x.style.background = '#$color';\n" +
                "        x.style.color = '#$textColor';\n" +
                "        })()"
    }

    private fun setWebView(script: String) {
        wv_help.setBackgroundColor(Color.TRANSPARENT)
        wv_help.settings.javaScriptEnabled = true
        wv_help.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The style script needs the page's body to exist, so it is injected from onPageFinished
        // rather than before loading; loadUrl with a javascript: URL runs it in the current page
        // instead of navigating away.
        wv_help.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                wv_help.loadUrl(script)
            }
        }

        // Intent content is read only when the view model holds none, so content the view model
        // already has is kept rather than re-read from the file.
        if (TextUtils.isEmpty(mViewModel.content)) loadFromIntent()

        // The content is HTML text, not a URL, so it is passed as data with a null base URL and an
        // explicit UTF-8 encoding.
        wv_help.loadDataWithBaseURL(null, mViewModel.content, "text/html", "UTF-8", null)
    }

    private fun loadFromIntent() {
        // Without extras the content stays empty and an empty page is loaded.
        if (intent.extras != null) {
            val fileName = intent.getStringExtra(Constants.HELP_FILE_NAME)
            mViewModel.content = getHtmlFile(fileName)
        }
    }

    private fun setToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // If the preference manager is null, no tint is applied and isDark keeps its previous
        // value.
        ACIPreferenceManager.getInstance(this@HelpActivity)?.let {
            if (it.themeMode) {
                val upArrow = ContextCompat.getDrawable(this@HelpActivity, R.drawable.ic_back)
                upArrow?.setColorFilter(
                    ContextCompat.getColor(this@HelpActivity, android.R.color.white),
                    PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar?.setHomeAsUpIndicator(upArrow)
                this@HelpActivity.isDark = true
            } else {
                val upArrow = ContextCompat.getDrawable(this@HelpActivity, R.drawable.ic_back)
                upArrow?.setColorFilter(
                    ContextCompat.getColor(this@HelpActivity, R.color.color_text_dark),
                    PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar?.setHomeAsUpIndicator(upArrow)
                this@HelpActivity.isDark = false
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so that the back transition is used when the activity finishes.
        overridePendingTransition(R.anim.back_in, R.anim.back_out)
    }
}
