package cn.gundam.sdk.shell.open;

/** Stand-in for the UC game SDK's orientation. */
public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
