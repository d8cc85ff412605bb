/*
 * Wraps the parser, I/O and serializer failures of reading and writing endpoint references,
 * keeping the original failure as the cause.
 */
package com.sellefen.wsstar.addressing.definition.api;

import com.sellefen.wsstar.legacy.jaxb.core.SchemaException;

/**
 * Raised when an endpoint reference cannot be parsed, read, built or written.
 */
public class WSAddressingException extends SchemaException {

	private static final long serialVersionUID = 1L;

	public WSAddressingException(String message, Throwable cause) {
		super(message, cause);
	}
}
