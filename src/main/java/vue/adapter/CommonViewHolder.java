/*
 * Per-row view cache: getView calls findViewById once per id and reuses the result. An id absent
 * from the row is searched again on every call and yields null.
 */
package vue.adapter;

import android.util.SparseArray;
import android.view.View;

public class CommonViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
