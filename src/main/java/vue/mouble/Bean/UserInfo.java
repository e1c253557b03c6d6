/*
 * Holds userid and token with no setters, so only reflection such as Gson fills them.
 */
package vue.mouble.Bean;

/**
 * 登录用户（页面存的 userinfoJson）
 */
public class UserInfo {
    private String userid;
    private String token;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
