/*
 * Checked exception that carries only a caller-supplied message, with no cause.
 */
package com.samsung.cloudpi.exception;

public class CloudPiConnectionException extends Exception {
	public CloudPiConnectionException(String errorMsg) {
		super(errorMsg);
	}
}
