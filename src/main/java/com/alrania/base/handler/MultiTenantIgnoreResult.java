/*
 * Closing removes the calling thread's ignore flag, so it has to be closed on the thread that set
 * it.
 */
package com.alrania.base.handler;

/**
 * 忽略多租户过滤，关闭时恢复
 */
public class MultiTenantIgnoreResult implements AutoCloseable {

    @Override
    public void close() {
        MultiTenantHandler.IGNORE.remove();
    }
}
