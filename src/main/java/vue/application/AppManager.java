/*
 * Process-wide list of open activities, oldest at index 0 and newest last; screens add and remove
 * themselves, and the finish methods pop from the top.
 */
package vue.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// 打开的界面栈
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> stack = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    // 关闭栈顶界面
    public void finishActivity() {
        finishActivityForIndex(-1);
    }

    // -1：关闭栈顶；否则回到该索引的界面，关闭其上的界面
    public void finishActivityForIndex(int index) {
        // keep is how many entries remain. With 4 open, -1 keeps 3 and closes the top one. Index 1
        // keeps 2 and closes entries 3 and 2. An index past the end closes none.
        int keep = index == -1 ? stack.size() - 1 : index + 1;
        while (stack.size() > keep) {
            // Removed before finish, so the later removeActivity from onDestroy finds nothing and
            // does nothing.
            stack.remove(stack.size() - 1).finish();
        }
    }

    public boolean canBack() {
        return stack.size() > 1;
    }

    // 回到最底层界面
    public void finishActivityForBottom() {
        finishActivityForIndex(0);
    }

    // "-1"：返回上一页；否则回到该索引
    public void turnBackForIndex(String index) {
        // A non-numeric string makes parseInt throw NumberFormatException.
        finishActivityForIndex(Integer.parseInt(index));
    }

    public void finishAllActivity() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).finish();
        }
    }
}
