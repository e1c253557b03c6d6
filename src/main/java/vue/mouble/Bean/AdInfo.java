/*
 * Splash ad settings; showTime holds seconds as a string, so readers must parse it.
 */
package vue.mouble.Bean;

/**
 * 开屏广告
 */
public class AdInfo {
    private String showTime; // 显示秒数

    public String getShowTime() {
        return showTime;
    }

    @Override
    public String toString() {
        return "AdInfo{showTime='" + showTime + "'}";
    }
}
