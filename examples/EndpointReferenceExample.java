/*
 * Command-line demo of the library that reads the endpoint reference in the first argument's file
 * and prints its address, its policy count and its XML as rewritten by the writer. With a second
 * argument it also builds a new reference holding that address and prints it. Any failure to read
 * or write ends the run with status 1.
 */
import com.sellefen.wsstar.addressing.definition.WSAddressingFactory;
import com.sellefen.wsstar.addressing.definition.api.EndpointReferenceType;
import com.sellefen.wsstar.addressing.definition.api.WSAddressingException;

import java.io.File;

/**
 * Reads the endpoint reference in FILE and prints its address, its number of
 * policies and its XML; with ADDRESS, also prints a new reference to it.
 * 
 * java -cp target/classes examples/EndpointReferenceExample.java FILE [ADDRESS]
 */
public class EndpointReferenceExample {

	public static void main(String[] args) {
		// Without this check, args[0] below would throw before any usage text is shown.
		if (args.length == 0) {
			System.err.println("usage: java -cp target/classes examples/EndpointReferenceExample.java FILE [ADDRESS]");
			System.exit(1);
		}
		WSAddressingFactory factory = WSAddressingFactory.getInstance();
		try {
			EndpointReferenceType endpointRef = factory.newWSAddressingReader().readEndpointReferenceType(new File(args[0]));
			System.out.println(endpointRef.getAddress());
			System.out.println(endpointRef.getPolicies().size());
			System.out.println(factory.newWSAddressingWriter().writeEndpointReferenceType(endpointRef));

			if (args.length > 1) {
				// The new reference has the factory's default wsa:EndpointReference tag and no
				// policies, so its XML has an Address but no Metadata.
				EndpointReferenceType newRef = factory.newEndpointReferenceType();
				newRef.setAddress(args[1]);
				System.out.println(factory.newWSAddressingWriter().writeEndpointReferenceType(newRef));
			}
		} catch (WSAddressingException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
