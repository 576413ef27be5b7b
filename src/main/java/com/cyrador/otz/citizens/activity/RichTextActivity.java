/*
 * Shows one rich-text detail in a WebView. onCreate reads the id and optional card_id extras, then
 * initData requests the detail with GET. The callback takes the HTML content of the first data
 * item, getNewContent rewrites it with Jsoup, and initView configures the WebView and loads the
 * result as a string. Pages can call back through a script object named "client" to post an
 * EventBus event or close the activity.
 */
package com.cyrador.otz.citizens.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.KnowledgeDetailBean;
import com.cyrador.otz.citizens.eventbus.EventBusRefreshAidCommon;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.vondear.rxtool.RxBarTool;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RichTextActivity extends AppCompatActivity
{

    @BindView(R.id.web_view)
    WebView webview_showpage;

    /**
     * Holds -1 when the extra is absent, which tells initData to leave card_id out of the request.
     */
    private int    cardId;
    /**
     * Null if the extra is absent; it goes into the request map unchanged.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_text);
        ButterKnife.bind(this);
        RxBarTool.StatusBarLightMode(this);
        id = getIntent().getStringExtra("id");
        cardId = getIntent().getIntExtra("card_id", -1);
        initData();
    }

    private void initView(String content)
    {
        webview_showpage.getSettings().setJavaScriptEnabled(true);
        // Exposes a JavaScripInterface instance to page scripts as "client". It needs JavaScript
        // enabled on the line above.
        webview_showpage.addJavascriptInterface(new JavaScripInterface(),"client");
        webview_showpage.getSettings().setBuiltInZoomControls(true);
        webview_showpage.getSettings().setDisplayZoomControls(false); //隐藏缩放按钮
        webview_showpage.setWebChromeClient(new WebChromeClient());
        webview_showpage.setWebViewClient(new WebViewClient());
        webview_showpage.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条覆盖在内容上
        webview_showpage.getSettings().setDefaultTextEncodingName("UTF-8");
        webview_showpage.getSettings().setBlockNetworkImage(false); // 允许加载网络图片
        if (Build.VERSION.SDK_INT >= 21)
        {
            webview_showpage.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The base URL and history URL are null. The data is the whole rewritten document, not the
        // raw content.
        webview_showpage.loadDataWithBaseURL(null, getNewContent(content), "text/html", "UTF-8", null);
    }

    private String getNewContent(String htmltext)
    {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements)
        {
            // Only img tags with a non-empty class get width 100% and height auto. For example, an
            // img with class "a" is resized, while a plain img with only src is left untouched.
            if (element.className()!=null&&element.className().length()>0)
            {
                element.attr("width", "100%").attr("height", "auto");
            }
        }
        // Jsoup.parse wraps fragments in html, head and body elements, so the string returned is a
        // full document.
        return doc.toString();
    }

    private void initData()
    {
        Map<String, String> request = new HashMap<>();
        request.put("id", id);
        // The card id is sent as its decimal text, for example 12 becomes "12".
        if (cardId != -1)
            request.put("card_id", cardId + "");
        new NetWorkTask(new INetWorkCallBack()
        {
            @Override
            public void onNetWorkResponse(int requestCode, Object response)
            {
                // Only the lookup below is inside the try. A null data list, an empty list or a
                // failed get(0) ends with a logged stack trace and nothing loaded.
                KnowledgeDetailBean mKnowledgeDetailBean = new Gson().fromJson(response + "", KnowledgeDetailBean.class);
                try
                {
                    initView(mKnowledgeDetailBean.getData().get(0).getContent());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }, this, true).execute(UrlIds.KNOWLEDGE_DETAIL, request, HttpConstantValue.TYPE_GET);
    }

    public class  JavaScripInterface{
        /**
         * The string from the page is passed unchanged in the EventBusRefreshAidCommon event.
         */
        @JavascriptInterface
        public void refreAidCommon(String date){
            //h5页面点击条目回调
            EventBus.getDefault().post(new EventBusRefreshAidCommon(date));
        }
        @JavascriptInterface
        public void finish(){
            // The call is qualified because an unqualified finish() here would resolve to this
            // method and call itself forever.
            RichTextActivity.this.finish();
        }
    }
}
