/*
 * Shows the current user's traffic violations, fetched from the server, and opens a detail screen
 * when an entry is tapped. The "isHandled" int extra picks one of two modes. A value of 1 hides
 * the right header button and titles the page as handled. Any other value, 0 by default, shows
 * that button, and pressing it starts this same activity with isHandled=1. The mode value is sent
 * as the "status" request parameter. The signed request runs asynchronously, and its callback
 * fills dataList, which the adapter also reads, then refreshes the list.
 */
package cn.brivotro.arealibrary.module.violation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.RL_SubApp;
import cn.brivotro.arealibrary.base.RL_BaseActivity;
import cn.brivotro.arealibrary.entity.RL_ViolationListEntity;
import cn.brivotro.arealibrary.network.RL_AllService;
import cn.brivotro.arealibrary.network.RL_RequestClient;
import cn.brivotro.arealibrary.network.result.RL_IllegalArrayResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RL_ViolationActivity extends RL_BaseActivity {
    private RelativeLayout rightLayout;
    private RelativeLayout returnLayout;
    private TextView titleName;
    private TextView rightBtn;
    private ListView listView;
    /**
     * The adapter is built on this exact list object, so it is changed in place (cleared, then
     * appended to) and never reassigned; assigning a new list would leave the adapter reading the
     * old one.
     */
    private List<RL_ViolationListEntity> dataList = new ArrayList<>();
    private RL_ViolationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.rl_activity_violation;
    }

    /**
     * The mode taken from the "isHandled" extra: 1 selects the handled-violations view, and every
     * other value falls to the default view.
     */
    private int handleType = 0;

    @Override
    protected void initContentViews(Bundle savedInstanceState) {
        rightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
        returnLayout = (RelativeLayout) findViewById(R.id.returnLayout);
        titleName = (TextView) findViewById(R.id.titleName);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new RL_ViolationAdapter(RL_ViolationActivity.this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RL_ViolationActivity.this, RL_ViolationDetailActivity.class);
                // The "item" key must match the one RL_ViolationDetailActivity reads in its
                // getIntent(Intent). The position indexes dataList directly because that list
                // backs the adapter.
                intent.putExtra("item", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
        Intent intent=getIntent();
        // A missing extra yields 0, so a plain launch opens the default view with the right button
        // visible.
        handleType=intent.getIntExtra("isHandled",0);
        if(handleType==1){
            rightBtn.setVisibility(View.GONE);
            titleName.setText("已处理");
        }else{
            rightBtn.setText("已处理");
            titleName.setText("违章查询");
        }
        // The extra is read again and turned into a string, so 1 becomes "1" and a missing extra
        // becomes "0"; that string is the status filter sent to the server.
        loadData(""+intent.getIntExtra("isHandled",0));
    }


    /**
     * Builds the userid and status parameters, signs them, and enqueues getAllIllegal; the result
     * only reaches the screen through the callback below.
     */
    private void loadData(String isHandled){

        //添加请求参数
        Map<String, Object> requestValues = new HashMap<>();
        requestValues.put("userid", RL_SubApp.getUserId());
        requestValues.put("status",isHandled);
        // Cleared before the request so a repeated load does not append onto earlier rows; the
        // adapter is only notified later, in the success branch.
        dataList.clear();

        // The sign is computed over a map holding only userid and status, plus the endpoint path
        // and password; "sign" is added afterwards, so it is not part of its own input. The path
        // string must match the one declared on getAllIllegal.
        String sign = RL_SubApp.getSignCheckContentV1(requestValues, "/interfaces/selectIllegalListByUserid", RL_SubApp.getPassword());

        requestValues.put("sign", sign);
        //获取Retrofit实例，并传入请求参数
        Retrofit retrofit = RL_RequestClient.getRetrofitHttpClient();
        Call<RL_IllegalArrayResult> call = retrofit.create(RL_AllService.class).getAllIllegal(requestValues);
        call.enqueue(new Callback<RL_IllegalArrayResult>() {
            @Override
            public void onResponse(Call<RL_IllegalArrayResult> call, Response<RL_IllegalArrayResult> response) {
                Log.d("xx", "onResponse");
                RL_IllegalArrayResult result=response.body();
                // 服务器返回错误码时没有响应体
                if (result == null) {
                    Toast.makeText(RL_ViolationActivity.this, "获取违章失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a status exactly equal to "SUCCEED" counts as success; any other status,
                // null included, shows the server's message in a long toast instead.
                if ("SUCCEED".equals(result.getStatus())) {
                    dataList.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                } else {
                    String msg = result.getMessage();
                    Toast.makeText(RL_ViolationActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RL_IllegalArrayResult> call, Throwable t) {
                //请求失败
                Log.d("xx", "onFailure");
                // A transport or conversion failure shows the same short toast as a missing body,
                // and the list stays empty because it was cleared before the call.
                Toast.makeText(RL_ViolationActivity.this, "获取违章失败", Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initListener() {
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance rather than reloading this one, so the default list
                // remains on the back stack under the handled list and the return button goes back
                // to it.
                Intent intent=new Intent(RL_ViolationActivity.this,RL_ViolationActivity.class);
                intent.putExtra("isHandled",1);
                startActivity(intent);
            }
        });
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }
}
