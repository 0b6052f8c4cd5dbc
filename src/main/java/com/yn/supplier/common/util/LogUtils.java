/*
 * Static helper that logs an error message with its throwable.
 */
package com.yn.supplier.common.util;

import lombok.extern.slf4j.Slf4j;

/**
 * @Description 日志工具
 */
@Slf4j
public class LogUtils {
    public static void error(String message, Throwable throwable) {
        log.error(message, throwable);
    }
}
