/*
 * JUnit 3 tests for reading and writing WS-Addressing endpoint references through the shared
 * WSAddressingFactory. One test reads an endpoint XML resource and checks its address and policy
 * count. Others turn a read or hand-built reference into a string and a W3C Document. The
 * persistence test writes a reference into a temporary directory, reads back every file found
 * there, and then deletes the files and folders.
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

import junit.framework.Assert;
import junit.framework.TestCase;

import org.w3c.dom.Document;

public class TestWSAddressingDescriptor extends TestCase {
	
	
	
	private String TARGET_NAMESPACE = "http://petals.ow2.org/";

	public QName cName(String name){
		return  new QName(TARGET_NAMESPACE, name);
	}
	
	public TestWSAddressingDescriptor(String name) {
		super(name);
	
	}

	protected void setUp() throws Exception {
		super.setUp();
		
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}
	
	
	public void testReaderAddressing() throws URISyntaxException, WSAddressingException {
		
		// The resource path is relative, so it is found from wherever the reader resolves relative
		// URIs.
		EndpointReferenceType desc = WSAddressingFactory.getInstance().newWSAddressingReader()
			.readEndpointReferenceType(new URI("./src/test/resources/descriptors/endpoint.xml"));
		Assert.assertNotNull(desc);
		
		Assert.assertEquals( "testEndpoint",desc.getAddress() );
		// endpoint.xml must declare exactly one policy for this to pass.
		Assert.assertEquals(1, desc.getPolicies().size());
		
		System.out.println(desc);
		System.out.println(desc.getAddress());
		System.out.println(desc.getPolicies().size());
		
	}
	
	public void testWriterAddressing() throws SchemaException, URISyntaxException {
		// Reads a description 
		EndpointReferenceType desc = WSAddressingFactory.getInstance().newWSAddressingReader()
		.readEndpointReferenceType(new URI("./src/test/resources/descriptors/endpoint.xml"));
		
		// Converts to a String
		String res = WSAddressingFactory.getInstance().newWSAddressingWriter().writeEndpointReferenceType(desc);
		// The writer must produce a string here, and again a Document below, for this same
		// reference.
		Assert.assertNotNull(res);
		System.out.println("xml plat:\n"+res);
		
		// Converts to a W3C Document
		Document doc = WSAddressingFactory.getInstance().newWSAddressingWriter().getDocument(desc);
		Assert.assertNotNull(doc);
	}
	
	
	
	// Create an Addressing description from scratch
	public void testCreateAddressing() throws URISyntaxException, SchemaException {	
		// The factory gives an empty reference, which is filled in field by field before writing.
		EndpointReferenceType desc = WSAddressingFactory.getInstance().newEndpointReferenceType();
		
		// Sets informations
		desc.setTagQName(new QName("http://petals.ow2.org", "MyEndpoint"));
		desc.setAddress("myEndpointAddress");
		
		Assert.assertNotNull(desc);
		
		// Converts to a W3C Document
		Document doc = 
			WSAddressingFactory.getInstance().newWSAddressingWriter().getDocument(desc);			
		Assert.assertNotNull(doc);
	}
	

	
	/**
	 * Test Persistence 
	 *
	 */
	public void testPersistAndRestoreEndpointReference() {
		
		try {
			
			
                    // This is the relative path tmp/SaveEndpointReference/ built with the platform
                    // separator, and mkdirs creates both levels. If they already exist it just
                    // returns false.
                    String tempDirName = "tmp" + File.separatorChar;
                    String persistenceRepositoryName = tempDirName + "SaveEndpointReference" + File.separatorChar;
                    File persistenceRepository = new File(persistenceRepositoryName);
                    persistenceRepository.mkdirs();
                    
                    EndpointReferenceType desc = WSAddressingFactory.getInstance().newWSAddressingReader()
                                    .readEndpointReferenceType(new URI("./src/test/resources/descriptors/EndpointReference.xml"));
                    
                    // A random UUID file name keeps each run's output from overwriting an earlier
                    // one.
                    File fileToSaveTo = new File(persistenceRepositoryName + UUID.randomUUID().toString());
                    WSAddressingFactory.getInstance().newWSAddressingWriter().writeEndpointReferenceType(desc, fileToSaveTo);

                    // -----------------------------------------------------------
                    // Retrieve and display persisted descriptions to check them
                    // -----------------------------------------------------------
                    if (persistenceRepository.exists() && persistenceRepository.isDirectory()) {
                            // Every file in the folder is read back, including any left over from
                            // an earlier run that did not clean up.
                            File[] persistedEndpoints = persistenceRepository.listFiles();
                            // Loop through each registered Endpoint
                            System.out.println(" ########### List of restored Endpoint : ###########");
                            for (int i = 0; i < persistedEndpoints.length; i++) {
                            EndpointReferenceType restoredEdp = WSAddressingFactory.getInstance().newWSAddressingReader().readEndpointReferenceType(persistedEndpoints[i]);
                            // The Document is thrown away, so the loop only checks that reading
                            // and converting do not throw.
                            WSAddressingFactory.getInstance().newWSAddressingWriter().getDocument(restoredEdp);
                            }
                            System.out.println(" ########### Fin de List  ###########");
                    }
                    
                    // Clean files
                    File[] storedRegFiles = persistenceRepository.listFiles();
                    // Files are removed first, because File.delete fails on a directory that is
                    // not empty.
                    for (File fileItem : storedRegFiles) {
                            fileItem.delete();
                    }
                    persistenceRepository.delete();
                    // This removes tmp only if nothing else is left in it.
                    new File(tempDirName).delete();
			
                    
		} catch (Exception e) {
			// Any exception is printed and then turned into a test failure carrying its message.
			e.printStackTrace();
			fail(e.toString());
		}
	}
	

}
