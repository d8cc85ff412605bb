/*
 * Builds a new DOM Document from an EndpointReferenceType and serializes it with an identity
 * Transformer. Both write methods go through getDocument, so text and file output match the
 * Document form. The root takes the reference's tag name, followed by a wsa:Address child and,
 * when there are policies, a wsa:Metadata child holding copies of them.
 */
package com.sellefen.wsstar.addressing.definition.api;

import java.io.File;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes an endpoint reference as a W3C Document, as XML text or to a file.
 */
public class WSAddressingWriter {

	public Document getDocument(EndpointReferenceType endpointRef) throws WSAddressingException {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new WSAddressingException("Cannot create a W3C Document", e);
		}
		QName tag = endpointRef.getTagQName();
		// An empty prefix gives a bare local name: a tag with prefix wsa and local part
		// EndpointReference becomes wsa:EndpointReference, while one with no prefix and local part
		// MyEndpoint stays MyEndpoint.
		String qualifiedName = tag.getPrefix().isEmpty() ? tag.getLocalPart() : tag.getPrefix() + ":" + tag.getLocalPart();
		Element root = doc.createElementNS(tag.getNamespaceURI(), qualifiedName);
		doc.appendChild(root);

		Element address = doc.createElementNS(EndpointReferenceType.WSA_NAMESPACE, "wsa:Address");
		address.setTextContent(endpointRef.getAddress());
		root.appendChild(address);

		// With no policies the Metadata element is left out entirely, and reading the result back
		// gives an empty list again.
		if (!endpointRef.getPolicies().isEmpty()) {
			Element metadata = doc.createElementNS(EndpointReferenceType.WSA_NAMESPACE, "wsa:Metadata");
			for (Element policy : endpointRef.getPolicies()) {
				// A deep import is needed because the policies belong to another document, such as
				// the one the reader parsed; appending them directly would be rejected by DOM.
				metadata.appendChild(doc.importNode(policy, true));
			}
			root.appendChild(metadata);
		}
		return doc;
	}

	/**
	 * @return the endpoint reference as XML text
	 */
	public String writeEndpointReferenceType(EndpointReferenceType endpointRef) throws WSAddressingException {
		StringWriter xml = new StringWriter();
		write(endpointRef, new StreamResult(xml));
		return xml.toString();
	}

	public void writeEndpointReferenceType(EndpointReferenceType endpointRef, File file) throws WSAddressingException {
		write(endpointRef, new StreamResult(file));
	}

	private void write(EndpointReferenceType endpointRef, Result result) throws WSAddressingException {
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(getDocument(endpointRef)), result);
		} catch (TransformerException e) {
			throw new WSAddressingException("Cannot write endpoint reference " + endpointRef.getTagQName() + ": " + e.getMessage(), e);
		}
	}
}
