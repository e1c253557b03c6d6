/*
 * Exposes three flags and two strings through getters only; nothing here assigns the fields, so
 * they read false or null until something outside fills them.
 */
package vue.mouble.Bean;

/**
 * app://type=newpage 的参数
 */
public class WebClientBean {
    private boolean isnative;
    private String code;
    private boolean isnativetop;
    private String url;
    private boolean isparameters;

    public boolean isIsnative() {
        return isnative;
    }

    public String getCode() {
        return code;
    }

    public boolean isIsnativetop() {
        return isnativetop;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsparameters() {
        return isparameters;
    }
}
