/*
 * Checked base exception carrying a message and a cause; WSAddressingException extends it.
 */
package com.sellefen.wsstar.legacy.jaxb.core;

/**
 * Raised when a descriptor cannot be read, built or written.
 */
public class SchemaException extends Exception {

	private static final long serialVersionUID = 1L;

	public SchemaException(String message, Throwable cause) {
		super(message, cause);
	}
}
