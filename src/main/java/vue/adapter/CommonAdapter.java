/*
 * Base ListView adapter that owns its own item list and reuses row views. getView inflates
 * layoutId once per row and stores a CommonViewHolder in the row's tag. It then hands holder,
 * position and item to initAdapter for binding.
 */
package vue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

// 通用列表适配器，每项一个布局
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<T> datas = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    // refresh：替换，否则追加
    public void setDatas(List<T> list, boolean refresh) {
        // Example: with [a, b], setDatas([c], false) gives [a, b, c] and setDatas([c], true) gives
        // [c]. Elements are copied in, so later changes to the argument list are not seen.
        if (refresh) datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new CommonViewHolder(convertView));
        }
        initAdapter((CommonViewHolder) convertView.getTag(), position, getItem(position));
        return convertView;
    }

    public abstract void initAdapter(CommonViewHolder holder, int position, T bean);
}
