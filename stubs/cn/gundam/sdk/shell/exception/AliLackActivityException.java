package cn.gundam.sdk.shell.exception;

/** Stand-in for the UC game SDK's error: no Activity. */
public class AliLackActivityException extends Exception {
}
