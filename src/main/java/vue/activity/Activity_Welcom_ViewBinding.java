/*
 * Binds the splash ImageView found by iv_qidong to Activity_Welcom's ivQidong field, searching the
 * decor view unless another root is given. The lookup throws if the view is missing or not an
 * ImageView. unbind clears the field and rejects a second call with IllegalStateException.
 */
package vue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarivo.oilforjxandroid.R;

public class Activity_Welcom_ViewBinding implements Unbinder {
  private Activity_Welcom target;

  @UiThread
  public Activity_Welcom_ViewBinding(Activity_Welcom target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Welcom_ViewBinding(Activity_Welcom target, View source) {
    this.target = target;

    target.ivQidong = Utils.findRequiredViewAsType(source, R.id.iv_qidong, "field 'ivQidong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Welcom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQidong = null;
  }
}
