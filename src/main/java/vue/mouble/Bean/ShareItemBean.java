/*
 * Mutable pair of a share target's name and its int id.
 */
package vue.mouble.Bean;

/**
 * 分享平台
 */
public class ShareItemBean {
    public String name;
    public int iv_id;
}
