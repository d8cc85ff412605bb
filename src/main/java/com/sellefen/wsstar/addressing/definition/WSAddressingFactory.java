/*
 * One shared, stateless factory that hands out a new reader or writer on every call and creates
 * empty endpoint references; references from the reader can go straight to a writer to become XML
 * again.
 */
package com.sellefen.wsstar.addressing.definition;

import javax.xml.namespace.QName;

import com.sellefen.wsstar.addressing.definition.api.EndpointReferenceType;
import com.sellefen.wsstar.addressing.definition.api.WSAddressingReader;
import com.sellefen.wsstar.addressing.definition.api.WSAddressingWriter;

/**
 * Entry point of the library: creates endpoint references, their readers and
 * their writers.
 */
public class WSAddressingFactory {

	private static final WSAddressingFactory INSTANCE = new WSAddressingFactory();

	public static WSAddressingFactory getInstance() {
		return INSTANCE;
	}

	public WSAddressingReader newWSAddressingReader() {
		return new WSAddressingReader();
	}

	public WSAddressingWriter newWSAddressingWriter() {
		return new WSAddressingWriter();
	}

	/**
	 * @return an empty endpoint reference held by a wsa:EndpointReference element
	 */
	public EndpointReferenceType newEndpointReferenceType() {
		// The wsa prefix makes the writer emit the root as wsa:EndpointReference; the address
		// stays null and the policies empty until set.
		return new EndpointReferenceType(new QName(EndpointReferenceType.WSA_NAMESPACE, "EndpointReference", "wsa"));
	}
}
