/*
 * Binds Activity_WebJS's root RelativeLayout, found by rl_root, to its mLayout field, searching
 * the decor view unless another root is passed. A missing or wrongly typed view makes the lookup
 * throw. unbind nulls the field and throws IllegalStateException if called a second time.
 */
package vue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarivo.oilforjxandroid.R;

public class Activity_WebJS_ViewBinding implements Unbinder {
  private Activity_WebJS target;

  @UiThread
  public Activity_WebJS_ViewBinding(Activity_WebJS target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_WebJS_ViewBinding(Activity_WebJS target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_WebJS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
