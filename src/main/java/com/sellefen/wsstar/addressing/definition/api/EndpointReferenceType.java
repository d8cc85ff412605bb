/*
 * Mutable holder of one endpoint reference: the reader fills in the tag name, address and policies
 * from a parsed document, and the writer rebuilds XML from exactly these values.
 */
package com.sellefen.wsstar.addressing.definition.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * A WS-Addressing endpoint reference: the element that holds it, its address
 * and the WS-Policy policies of its metadata.
 */
public class EndpointReferenceType {

	public static final String WSA_NAMESPACE = "http://www.w3.org/2005/08/addressing";

	public static final String WSP_NAMESPACE = "http://www.w3.org/ns/ws-policy";

	private QName tagQName;

	private String address;

	/**
	 * getPolicies returns this list itself, not a copy, so the reader fills it in place; the
	 * elements still belong to their source document until the writer imports them.
	 */
	private final List<Element> policies = new ArrayList<Element>();

	public EndpointReferenceType(QName tagQName) {
		this.tagQName = tagQName;
	}

	public QName getTagQName() {
		return tagQName;
	}

	public void setTagQName(QName tagQName) {
		this.tagQName = tagQName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the wsp:Policy elements of the reference's metadata
	 */
	public List<Element> getPolicies() {
		return policies;
	}

	@Override
	public String toString() {
		return "EndpointReferenceType[" + tagQName + ", address=" + address + ", policies=" + policies.size() + "]";
	}
}
