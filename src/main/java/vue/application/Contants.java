/*
 * Mutable static settings shared app-wide: the page base URL, the debug flag, the local package
 * folders and the last known location. The coordinates start at 0.0 and the text fields at null
 * until assigned.
 */
package vue.application;

public class Contants {
    // 网页首页（hash 路由，后面拼接 "/mine" 等路径）；找到本地包时改为本地页面
    public static String URL_Host = "http://demo.example:18807/vueapp/index.html#";
    // 调试包为 true，进入环境选择
    public static boolean ISDEBUG = false;
    // 正在使用的网页包 / 下载的更新包
    public static final String SD_USING_PATH = "sdcard/zyhkez/using/";
    public static final String SD_DOWNLOAD_PATH = "sdcard/zyhkez/download/";

    // 定位信息
    public static Double location_Latitude = 0.0;
    public static Double location_Longitude = 0.0;
    public static String location_Address;
    public static String location_Country;
    public static String location_Province;
    public static String location_City;
    public static String location_District;
    public static String location_Street;
}
