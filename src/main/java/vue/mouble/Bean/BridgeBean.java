/*
 * Holds one message from the web page's bridge, with type picking the action. Fields absent from a
 * message stay null. Flags such as isnativetop, isparameters and isForce are strings and must be
 * compared as text. isVuePage is a real boolean.
 */
package vue.mouble.Bean;

import java.util.List;

/**
 * 页面通过 phonebridge 传来的数据，type 决定处理方式
 */
public class BridgeBean {
    private String type;
    private String weburl;
    private String isnativetop; // 是否显示标题栏
    /**
     * The only boolean field; a missing value reads as false, not null.
     */
    private boolean isVuePage;
    private String isparameters;
    private String index; // 页面索引
    private String downurl;
    private String url;
    /**
     * Nested object mapped to WXPayBean, in the form PayUtils.payForWX2 takes; null when absent.
     */
    private WXPayBean wxPayBean;
    private String aliPreapy;
    private String imageurl;
    private String imagedata;
    private String title;
    private String sharetext;
    private String detailurl;
    /**
     * These four values are strings; parse them before any arithmetic.
     */
    private String startlong;
    private String startlat;
    private String endlong;
    private String endlat;
    private String phototype; // 1 相册 2 拍照
    /**
     * key and value carry a single pair, keys a list of names.
     */
    private String key;
    private String value;
    private List<String> keys;
    /**
     * userId is a string, the form MyApplication.addAlias accepts.
     */
    private String userId;
    private String isForce; // 1 强制更新
    private String version;

    /**
     * type and a few content fields have setters, so native code can change them after the bean is
     * built.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getIsnativetop() {
        return isnativetop;
    }

    public boolean isVuePage() {
        return isVuePage;
    }

    public String getIsparameters() {
        return isparameters;
    }

    public String getIndex() {
        return index;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getUrl() {
        return url;
    }

    public WXPayBean getWxPayBean() {
        return wxPayBean;
    }

    public String getAliPreapy() {
        return aliPreapy;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImagedata() {
        return imagedata;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getStartlong() {
        return startlong;
    }

    public String getStartlat() {
        return startlat;
    }

    public String getEndlong() {
        return endlong;
    }

    public String getEndlat() {
        return endlat;
    }

    public String getPhototype() {
        return phototype;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getKeys() {
        return keys;
    }

    public String getUserId() {
        return userId;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getVersion() {
        return version;
    }
}
