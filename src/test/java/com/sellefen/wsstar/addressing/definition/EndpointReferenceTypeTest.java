/*
 * JUnit TestCase tests of the factory, reader and writer working together: a round trip through a
 * temporary file, a Document built from a newly created reference, and failures for a missing file
 * and a malformed one. The round trip depends on the fixture under src/test/resources and on the
 * working directory being the project root.
 */
package com.sellefen.wsstar.addressing.definition;

import com.sellefen.wsstar.addressing.definition.api.EndpointReferenceType;
import com.sellefen.wsstar.addressing.definition.api.WSAddressingException;

import java.io.File;
import java.io.FileWriter;
import java.net.URI;

import javax.xml.namespace.QName;

import junit.framework.TestCase;

import org.w3c.dom.Element;

public class EndpointReferenceTypeTest extends TestCase {

	private final WSAddressingFactory factory = WSAddressingFactory.getInstance();

	public void testPersistAndRestoreKeepsNameAddressAndPolicies() throws Exception {
		EndpointReferenceType endpointRef = factory.newWSAddressingReader().readEndpointReferenceType(
				new URI("./src/test/resources/descriptors/EndpointReference.xml"));
		File file = File.createTempFile("endpoint", ".xml");
		file.deleteOnExit();
		factory.newWSAddressingWriter().writeEndpointReferenceType(endpointRef, file);

		// Reading the written file back checks that the writer keeps everything the reader looks
		// for: the root name, the address and the policies inside Metadata.
		EndpointReferenceType restored = factory.newWSAddressingReader().readEndpointReferenceType(file.toURI());
		// QName equality ignores prefixes, so this holds whatever prefix the written root carries.
		assertEquals(new QName("http://petals.ow2.org/", "ConsumerReference"), restored.getTagQName());
		assertEquals("http://localhost:8084/petals/services/ConsumerService", restored.getAddress());
		assertEquals(2, restored.getPolicies().size());
		// Finding the security policy at index 1 shows that policy order survives the round trip.
		assertEquals("security", restored.getPolicies().get(1).getAttributeNS(EndpointReferenceType.WSP_NAMESPACE, "Name"));
	}

	public void testCreatedReferenceGivesDocument() throws Exception {
		EndpointReferenceType endpointRef = factory.newEndpointReferenceType();
		endpointRef.setTagQName(new QName("http://petals.ow2.org", "MyEndpoint"));
		endpointRef.setAddress("myEndpointAddress");

		Element root = factory.newWSAddressingWriter().getDocument(endpointRef).getDocumentElement();
		assertEquals("http://petals.ow2.org", root.getNamespaceURI());
		assertEquals("MyEndpoint", root.getLocalName());
		assertEquals("myEndpointAddress",
				root.getElementsByTagNameNS(EndpointReferenceType.WSA_NAMESPACE, "Address").item(0).getTextContent());
	}

	public void testMissingOrMalformedFileFails() throws Exception {
		File malformed = File.createTempFile("malformed", ".xml");
		malformed.deleteOnExit();
		FileWriter writer = new FileWriter(malformed);
		writer.write("<wsa:EndpointReference");
		writer.close();

		// The missing file fails as an IOException and the malformed one as a SAXException; both
		// messages carry the system id, which contains the file name checked below.
		for (File file : new File[] { new File("missing-endpoint.xml"), malformed }) {
			try {
				factory.newWSAddressingReader().readEndpointReferenceType(file);
				fail("read " + file);
			} catch (WSAddressingException expected) {
				assertTrue(expected.getMessage(), expected.getMessage().contains(file.getName()));
			}
		}
	}
}
