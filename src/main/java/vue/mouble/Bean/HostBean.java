/*
 * Environment list whose entries pair a display name with a url; list is null until filled.
 */
package vue.mouble.Bean;

import java.util.List;

/**
 * 环境列表
 */
public class HostBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
