package cn.gundam.sdk.shell.open;

/** Stand-in for the UC game SDK's order. */
public class OrderInfo {
    private final Object orderId, amount;

    public OrderInfo(Object orderId, Object amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "OrderInfo{orderId=" + orderId + ", amount=" + amount + "}";
    }
}
