package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the agreement pages that reports when the reader reaches the top or the bottom, so
 * the "agree" button can be enabled only after the whole text has been scrolled through.
 */
public class RegisterWebView extends WebView {

    private ScrollListener callBack;

    public RegisterWebView(Context context) {
        super(context);
    }

    public RegisterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmCallBack(ScrollListener callBack) {
        this.callBack = callBack;
    }

    /**
     * The same events under the listener names of the agent-registration page.
     */
    public void setmCallBack(final WebViewScrollListener callBack) {
        this.callBack = callBack == null ? null : new ScrollListener() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                callBack.onScrollChanged(left, top, oldLeft, oldTop);
            }

            @Override
            public void onScrollToTop(int left, int top, int oldLeft, int oldTop) {
                callBack.onScrollTop(left, top, oldLeft, oldTop);
            }

            @Override
            public void onScrollToBottom(int left, int top, int oldLeft, int oldTop) {
                callBack.onScrollBottom(left, top, oldLeft, oldTop);
            }
        };
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (callBack == null) {
            return;
        }
        // The page height in view pixels; within one pixel of the end counts as the bottom.
        float contentHeight = getContentHeight() * getScale();
        if (contentHeight - (getHeight() + top) <= 1) {
            callBack.onScrollToBottom(left, top, oldLeft, oldTop);
        } else if (top == 0) {
            callBack.onScrollToTop(left, top, oldLeft, oldTop);
        } else {
            callBack.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }

    public interface ScrollListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        void onScrollToTop(int left, int top, int oldLeft, int oldTop);

        void onScrollToBottom(int left, int top, int oldLeft, int oldTop);
    }

    public interface WebViewScrollListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        void onScrollTop(int left, int top, int oldLeft, int oldTop);

        void onScrollBottom(int left, int top, int oldLeft, int oldTop);
    }
}
