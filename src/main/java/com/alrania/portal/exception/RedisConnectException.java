/*
 * Checked exception carrying only a message, for a failed Redis connection.
 */
package com.alrania.portal.exception;

public class RedisConnectException extends Exception{
    private static final long serialVersionUID = 1639374111871115063L;

    public RedisConnectException(String message) {
        super(message);
    }
}
