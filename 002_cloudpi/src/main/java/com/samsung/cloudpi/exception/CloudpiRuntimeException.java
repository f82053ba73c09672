/*
 * Defines a checked exception carrying only a message, so callers must catch or declare it.
 */
package com.samsung.cloudpi.exception;

public class CloudpiRuntimeException extends Exception
{

	public CloudpiRuntimeException(String msg) {
		super(msg);

	}

}
