/*
 * Binds Activity_AD's image and countdown views to its fields. The constructor looks each view up
 * by id in the given root, which defaults to the window's decor view. findRequiredViewAsType
 * throws if a view is missing or has another type. unbind nulls the fields, and a second call
 * throws IllegalStateException because the first call clears target.
 */
package vue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarivo.oilforjxandroid.R;

public class Activity_AD_ViewBinding implements Unbinder {
  private Activity_AD target;

  @UiThread
  public Activity_AD_ViewBinding(Activity_AD target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_AD_ViewBinding(Activity_AD target, View source) {
    this.target = target;

    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_AD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
    target.tvTimer = null;
  }
}
