/*
 * Lets the user pick a server environment from a list fetched over HTTP. The chosen entry's url
 * becomes Contants.URL_Host, and the app moves on to Activity_WebJS. initView builds the list and
 * its click handling, and initDatas fills the adapter when the request succeeds.
 */
package vue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.drarivo.oilforjxandroid.R;

import java.util.List;

import vue.adapter.CommonAdapter;
import vue.adapter.CommonViewHolder;
import vue.application.Contants;
import vue.mouble.Bean.HostBean;
import vue.tools.GsonUtil;
import vue.tools.SPUtil;

public class Activity_SelectHost extends Vue_BaseActivity{
    private ListView mlv_host;

    private CommonAdapter<HostBean.ListBean> selectAdapter;
    @Override
    protected void initView() {
        tv_titleName.setText("环境选择");
        rl_titleLeft.setVisibility(View.GONE);
        mlv_host=(ListView) findById(R.id.lv_select);
        selectAdapter=new CommonAdapter<HostBean.ListBean>(mContext,R.layout.adapter_selecthost) {
            @Override
            public void initAdapter(CommonViewHolder holder, int position, HostBean.ListBean bean) {
                ((TextView)holder.getView(R.id.tv_hostName)).setText(bean.getName());
            }
        };
       mlv_host.setAdapter(selectAdapter);
        // Clears everything SPUtil keeps for this context each time the screen is built, before
        // any host is chosen.
        SPUtil.clear(mContext);
        mlv_host.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The url is written into the shared static field before Activity_WebJS starts.
               // Finishing afterwards keeps this list off the back stack.
               Contants.URL_Host=selectAdapter.getItem(position).getUrl();
               Intent intent=new Intent(mContext,Activity_WebJS.class);
               startActivity(intent);
               finish();
            }
        });
    }

    @Override
    protected void initDatas() {
        OkGo.<String>get("http://203.0.113.10:10004/vueapp/testlist.json?tdsourcetag=s_pctim_aiomsg").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parses the body as a HostBean, and its list replaces the adapter data. Only the
                // success callback is overridden, so after a failed request the list stays empty.
                List<HostBean.ListBean> list = GsonUtil.GsonToBean(response.body(), HostBean.class).getList();
                selectAdapter.setDatas(list,true);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_selecthost;
    }
}
