/*
 * Parses an XML document into an EndpointReferenceType. Both public methods turn their argument
 * into a system id string; read then parses it with a namespace-aware DOM parser, copies the
 * root's name and collects the Address and Metadata/Policy children. Configuration, parse and I/O
 * failures all become WSAddressingException, with the system id in the message.
 */
package com.sellefen.wsstar.addressing.definition.api;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads an endpoint reference from an XML document.
 */
public class WSAddressingReader {

	/**
	 * @param uri
	 *            the document; a relative URI is resolved against the working
	 *            directory
	 */
	public EndpointReferenceType readEndpointReferenceType(URI uri) throws WSAddressingException {
		// The absolute form of File("") is the working directory, and its URI ends in a slash, so
		// with working directory /work the URI ./src/a.xml resolves to /work/src/a.xml; an
		// absolute URI comes back unchanged.
		return read(new File("").getAbsoluteFile().toURI().resolve(uri).toString());
	}

	public EndpointReferenceType readEndpointReferenceType(File file) throws WSAddressingException {
		return read(file.toURI().toString());
	}

	private EndpointReferenceType read(String systemId) throws WSAddressingException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without namespace awareness, getLocalName and getNamespaceURI return null, so no
			// child would match below.
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(systemId).getDocumentElement();
		} catch (ParserConfigurationException e) {
			throw new WSAddressingException("Cannot create an XML parser", e);
		} catch (SAXException e) {
			throw new WSAddressingException("Cannot parse endpoint reference " + systemId + ": " + e.getMessage(), e);
		} catch (IOException e) {
			throw new WSAddressingException("Cannot read endpoint reference " + systemId + ": " + e.getMessage(), e);
		}

		// QName rejects a null prefix, so an unprefixed root gets the empty prefix.
		String prefix = root.getPrefix() == null ? "" : root.getPrefix();
		EndpointReferenceType endpointRef = new EndpointReferenceType(
				new QName(root.getNamespaceURI(), root.getLocalName(), prefix));
		// Only direct children count; if there are several Address elements the last one wins, and
		// with none the address stays null.
		for (Element address : children(root, EndpointReferenceType.WSA_NAMESPACE, "Address")) {
			endpointRef.setAddress(address.getTextContent());
		}
		// The Policy children of every Metadata element are appended in document order.
		for (Element metadata : children(root, EndpointReferenceType.WSA_NAMESPACE, "Metadata")) {
			endpointRef.getPolicies().addAll(children(metadata, EndpointReferenceType.WSP_NAMESPACE, "Policy"));
		}
		return endpointRef;
	}

	private static List<Element> children(Element parent, String namespace, String localName) {
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && namespace.equals(child.getNamespaceURI())
					&& localName.equals(child.getLocalName())) {
				children.add((Element) child);
			}
		}
		return children;
	}
}
