package cn.gundam.sdk.shell.even;

/** Stand-in for the UC game SDK's event receiver. */
public abstract class SDKEventReceiver {
}
