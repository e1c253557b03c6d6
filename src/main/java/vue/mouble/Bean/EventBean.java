/*
 * Generic event carrying an int type, an optional payload of type T, a result flag and a text
 * message. The constructor sets only type, so bean starts null and result false.
 */
package vue.mouble.Bean;

/**
 * EventBus 事件：1 扫码 2 微信支付 3 微信授权 4 导航
 */
public class EventBean<T> {
    private int type;
    private T bean;
    private boolean result;
    private String otherMessage;

    public EventBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getOtherMessage() {
        return otherMessage;
    }

    public void setOtherMessage(String otherMessage) {
        this.otherMessage = otherMessage;
    }
}
