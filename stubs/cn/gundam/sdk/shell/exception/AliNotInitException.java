package cn.gundam.sdk.shell.exception;

/** Stand-in for the UC game SDK's error: not inited. */
public class AliNotInitException extends Exception {
}
