package cn.brivotro.arealibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the RL screens. onCreate sets the layout of getLayoutId(), then calls getIntent(Intent),
 * initContentViews, initListener and initData in that order.
 */
public abstract class RL_BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        getIntent(getIntent());
        initContentViews(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    protected abstract void getIntent(Intent intent);

    protected abstract void initContentViews(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();
}
