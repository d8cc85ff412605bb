/*
 * JUnit 3 tests for the WS-Addressing factory. They read an endpoint reference from an XML
 * descriptor, serialize it to a string and to a document, build one in code, and persist one to a
 * temporary directory before reading every stored file back. Each step takes a fresh reader or
 * writer from the factory's shared instance.
 */
package com.sellefen.addressing.definition.test;

import com.sellefen.wsstar.addressing.definition.WSAddressingFactory;
import com.sellefen.wsstar.addressing.definition.api.EndpointReferenceType;
import com.sellefen.wsstar.addressing.definition.api.WSAddressingException;
import com.sellefen.wsstar.legacy.jaxb.core.SchemaException;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import javax.xml.namespace.QName;

import junit.framework.TestCase;

public class WSAddressingDescriptorTest extends TestCase {

	/**
	 * Namespace URI for every QName built by cName. It ends with a slash, unlike the namespace
	 * used in testCreateAddressing.
	 */
	private String TARGET_NAMESPACE = "http://petals.ow2.org/";

	public QName cName(String localName) {

		return new QName(TARGET_NAMESPACE, localName);
	}

	/**
	 * Create the test case
	 * 
	 * @param testName
	 *            name of the test case
	 */
	public WSAddressingDescriptorTest(final String testName) {
		super(testName);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testReaderAddressing() throws URISyntaxException,
			WSAddressingException {

		// The descriptor URI is relative, so the outcome depends on the directory the test runs
		// from.
		EndpointReferenceType endpointRef = WSAddressingFactory
				.getInstance()
				.newWSAddressingReader()
				.readEndpointReferenceType(
						new URI("./src/test/resources/descriptors/endpoint.xml"));

		assertNotNull(endpointRef);

		assertEquals("testEndpoint", endpointRef.getAddress());

		// The sample descriptor is expected to carry exactly one policy.
		assertEquals(1, endpointRef.getPolicies().size());

		System.out.println(endpointRef);
		System.out.println(endpointRef.getAddress());
		System.out.println(endpointRef.getPolicies().size());
	}

	public void testWriterAddressing() throws SchemaException,
			URISyntaxException {

		EndpointReferenceType endpointRef = WSAddressingFactory
				.getInstance()
				.newWSAddressingReader()
				.readEndpointReferenceType(
						new URI("./src/test/resources/descriptors/endpoint.xml"));

		// Round trip: the same descriptor is read again and serialized to a string. The DOM form
		// from getDocument is then checked separately.
		String xml = WSAddressingFactory.getInstance().newWSAddressingWriter()
				.writeEndpointReferenceType(endpointRef);

		assertNotNull(xml);
		System.out.println("xml plat:\n" + xml);

		assertNotNull(WSAddressingFactory.getInstance().newWSAddressingWriter()
				.getDocument(endpointRef));

	}

	public void testCreateAddressing() throws URISyntaxException,
			SchemaException {
		EndpointReferenceType endpointRef;
		endpointRef = WSAddressingFactory.getInstance()
				.newEndpointReferenceType();
		// Only the tag name and address are set before serializing. The test shows that a document
		// can be built from this minimal state.
		endpointRef.setTagQName(new QName("http://petals.ow2.org",
				"MyEndpoint"));
		endpointRef.setAddress("myEndpointAddress");

		assertNotNull(endpointRef);

		assertNotNull(WSAddressingFactory.getInstance().newWSAddressingWriter()
				.getDocument(endpointRef));

	}

	/**
	 * [1]<br>
	 * Persistance de EndpointReferenceType:<br>
	 * Tester que l'on est de persister un objet EndPointReferenceType
	 * [2]<br>
	 * Restore de EndpointReferenceType:<br>
	 * Tester que l'on puisse restorer un objet EndpointReferenceType à partir
	 * de sa forme persitée
	 */
	public void testPersistAndRestoreEndpointReference() {
		try {

			// Relative to the working directory; the whole tree is removed at the end of the test.
			String tmpDir = "tmp" + File.separatorChar;

			String saveDir = tmpDir + "SaveEndpointReference" + File.separatorChar;

			File file = new File(saveDir);
			file.mkdirs();

			// lire un endpoint depuis le fichiers diponible dans le folder de
			// test ressources
			EndpointReferenceType endpointRef = WSAddressingFactory.getInstance().newWSAddressingReader().readEndpointReferenceType(
					new URI("./src/test/resources/descriptors/EndpointReference.xml"));

			// A random name keeps this file from colliding with files already in the directory.
			File endpointFile = new File(saveDir + UUID.randomUUID().toString());

			// ecrire cet endpoint dans un fichier
			WSAddressingFactory.getInstance().newWSAddressingWriter().writeEndpointReferenceType(endpointRef, endpointFile);

			if (file.exists() && file.isDirectory()) {

				File[] files = file.listFiles();
				EndpointReferenceType edr = null;

				System.out.println(" ########### List of restored Endpoint : ###########");

				// Every file in the save directory is restored, not only the one just written. A
				// file left by an earlier run is parsed too, and one that fails to parse fails the
				// test.
				for (int i = 0; i < files.length; i++) {
					// Restore un endpoint depuis son archive
					edr = WSAddressingFactory.getInstance().newWSAddressingReader().readEndpointReferenceType(files[i]);
					WSAddressingFactory.getInstance().newWSAddressingWriter().getDocument(edr);
				}

				System.out.println(" ########### Fin de List  ###########");
			}

			// Suppression de l'archive
			File[] files = file.listFiles();
			// Files go first because File.delete removes a directory only when it is empty. For
			// the same reason, tmp is removed only if nothing else is in it.
			for (File f : files) {
				f.delete();
			}

			file.delete();
			new File(tmpDir).delete();

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including I/O or parse errors, is reported as a test failure carrying
			// the exception text.
			fail(e.toString());
		}
	}
}
