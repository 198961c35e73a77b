/*
 * Shows a titled web page whose address and title arrive as intent extras, with a back button that
 * closes the screen. initView reads both extras first, because the banner decision and initWebView
 * depend on them. initWebView then configures the WebView, loads the address and keeps same-host
 * navigation inside it. The lifecycle overrides forward resume, pause and destroy to the WebView,
 * so it pauses with the screen and is released before the activity.
 */
package com.selraren.woyo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selraren.woyo.MyApplication;
import com.selraren.woyo.databinding.ActivityWebBinding;

/**
 * 网页
 **/
public class WebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Both are filled from the intent in initView; url is also the host reference for link
     * routing.
     */
    String title="";
    String url="";

    @Override
    protected ActivityWebBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityWebBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        // The real-name banner shows only when the title is exactly 帮助反馈 and the stored isRealName
        // flag is the string "1"; any other flag value, or none, hides it.
        if (title.equals("帮助反馈") && "1".equals(MyApplication.spUtils.getString("isRealName"))){
            binding.rlReal.setVisibility(View.VISIBLE);
        }else {
            binding.rlReal.setVisibility(View.GONE);
        }
        initWebView();
        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        binding.rlReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the banner opens RealActivity on top, so this page stays in the back
                // stack.
                Intent intent = new Intent(WebActivity.this, RealActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Fixing text zoom at 100 keeps page text at its designed size whatever font scale the
        // system uses.
        settings.setTextZoom(100);
        // 启用 DOM 存储
        settings.setDomStorageEnabled(true);
        binding.webView.loadUrl(url);
        // Registers this activity as a script object named android, which pages can only reach
        // because JavaScript is enabled above.
        binding.webView.addJavascriptInterface(this, "android");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links within the page's own site open here; any other site opens in an outside
                // browser, away from the "android" bridge.
                if (Uri.parse(url).getHost().equals(request.getUrl().getHost())) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                }
                // Returning true tells the WebView the app has handled the request itself, so it
                // does not load it a second time.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onDestroy() {

        // The WebView is destroyed before super.onDestroy, so it is released while the activity is
        // still intact.
        binding.webView.destroy();
        super.onDestroy();
    }
}
