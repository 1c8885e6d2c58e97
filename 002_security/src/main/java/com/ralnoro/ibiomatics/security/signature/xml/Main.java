package com.ralnoro.ibiomatics.security.signature.xml;

import com.ralnoro.ibiomatics.security.signature.VerifierException;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * This class instantiates an {@link XMLSignatureVerifier} from the end user command line.
 */
public class Main {

	private static Log log = LogFactory.getLog(Main.class.getName());
	
	/**
	 * Replaced by the stream passed to run, so all user-facing output goes to the caller's stream.
	 */
	private PrintStream out = System.out;
	private boolean verbose = false;
	
	/**
	 * Main method for invokation of the verifier from the command line.
	 */
	public static void main(String[] args) {
		Main main = new Main();
		main.run(args, System.out);
	}
	
	/**
	 * Alternate method for invokation of the verifer from a higher level application.
	 * 
     * @param args - standard string arguments to be passed into the verifier
     * @param out - the print stream to which informational messages will be written
	 */
	public void run(String[] args, PrintStream out) {
		this.out = out;
		
		log.info("Running Verifier from commandline...");
		log.info(new Date());
		log.info("Program arguments:");
		// The arguments are logged before the null check below, so a null array throws here rather
		// than printing usage.
		for (int i=0; i<args.length; i++) {
			if (i!=args.length-1) log.info("  "+args[i]);
			else log.info("  "+args[i]+"\n");
		}
		
		if(args == null || args.length == 0) {
			log.info("Missing required arguments");
			usage();
			return;
		}
		
		String signature = null;
		String signed = null;
		
		// determine if options were specified
		if(args[0].startsWith("-")) {
			
			// get options
			verbose = args[0].indexOf("v") != -1;
			
			// check if help was requested
			if(args[0].indexOf("h") > -1 || args[0].indexOf("?") > -1) {
				log.info("User requested usage notes");
				usage();
				return;
			}
			
			// get other parameters
			if(args.length <= 1) {
				usage();
				return;
			}
			signature = args[1];
			if(args.length > 2) signed = args[2];
			
		} else {
			signature = args[0];
			if(args.length > 1) signed = args[1];
		}
		
		try {
			// get the signature(s) first
			File file = new File(signature);
			// Parsing comes before the existence checks; a missing file makes the list empty but
			// the "not found" error below is still printed.
			List list = parseSignatures(file);
			
			// now try to find the signed file
			File signedFile = null;
			if(signed == null) {
				// check filename of signature
				log.info("Signed file information not provided - attempting to locate");
				// Without a signed file the path is guessed by removing the last extension, so
				// "doc.xmlsig" gives "doc". A name with no dot makes lastIndexOf return -1 and
				// substring throws.
				signed = file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf('.'));
				log.info("Signature file name indicates: "+signed);
				if(new File(signed).exists()) {
					log.info("Signed file exists - using for verification");
				} else {
					log.info("Signed file does not exist - skipping digest verification");
					signed = null;
				}
			}
			// signedFile stays null when nothing was found, and then only the signature itself is
			// checked.
			if(signed != null) signedFile = new File(signed);
			
			banner();
			if(!file.exists()) {
				error("Could not find signature file:  "+file);
				return;
			}
			if(signed != null && !signedFile.exists()) {
				error("Could not find signed file:  "+signedFile);
				return;
			}
			
			// check number of signatures
			if(list.size() == 0) {
				log.error("No signatures found in file: "+file.getAbsolutePath());
				error("No signatures found in file: "+file.getAbsolutePath());
				
			} else {
				info("Signature file:  "+signature);
				info("Signed file:  "+(signed == null ? "<not provided>" : signed));
				info("Signatures:  "+list.size());
				int count = 0;
				Iterator i = list.iterator();
				while(i.hasNext()) {
					count++;
				
					// get signed document
					Document sigDoc = (Document) i.next();
					
					// create a verifier
					XMLSignatureVerifier verifier = XMLSignatureVerifierFactory.getVerifier(
						sigDoc, file.getAbsolutePath(), null, signedFile);
					
					// verify signature
					verifySignature(verifier, count, list.size());
					
					// verify signed file
					if(signedFile != null) {
						verifySignedFile(verifier);
					}
				}
			}
		
		} catch (Exception e) {
			log.error("Error verifying signature file", e);
		}
		
		info("");
	}

	/*
	 * Parses a signature file and returns a list of Documents - one document for
	 * each signature located in the document.
	 */
	private List parseSignatures(File file) {
		// Errors are logged and an empty or partial list is returned instead of throwing.
		List signatures = new ArrayList();
		try {
			// parse file as document
			Document doc = XMLDocumentBuilder.createDocument(new FileInputStream(file));
			Element root = doc.getDocumentElement();
			// A root element named "signatures" holds several ds:Signature elements; each one is
			// copied into its own document so it can be verified separately. Any other root is
			// treated as a single signature.
			if(root.getNodeName().equals("signatures")) {
				NodeList nodes = root.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "Signature");
				int total = nodes.getLength();
				for(int i = 0; i < total; i++) {
			        Document sigDoc = XMLDocumentBuilder.createDocument();
			        sigDoc.appendChild(sigDoc.importNode(nodes.item(i), true));
					signatures.add(sigDoc);
				}
			} else {
				signatures.add(doc);
			}
		} catch (Exception e) {
			log.error("Error parsing file: "+file.getAbsolutePath(), e);
		}
		return signatures;
	}
	
	/*
	 * Verify the signature within a signature file.
	 */
	private void verifySignature(XMLSignatureVerifier verifier, int current, int total) {
		// load signature
		verbose("\nVerifying signature file:  "+verifier.getBaseUri());
		verbose("  - verifying signature "+current+" of "+total);
		verbose("  - loading signature");

		// verify signature
		verbose("  - verifying signature");
		try {
			// A VerifierException is logged and then reported as NOT authentic, the same way a
			// false result is.
			if (verifier.verifySignature()) {
				verbose("  - signature is authentic!");
				if(total == 1) nonverbose("\nSignature is authentic!");
				else nonverbose("\nSignature "+current+" of "+total+" is authentic!");
				return;
			}
		} catch (VerifierException e) {
			log.error("Error verifying signature", e);
		}
		verbose("  - signature file is NOT authentic!!!");
		nonverbose("\nSignature file is NOT authentic!!!");
	}

	/*
	 * Verify the signed file is consistent with the signature.
	 */
	private void verifySignedFile(XMLSignatureVerifier verifier) {
		// load signed file
		verbose("\nVerifying signed file:  "+verifier.getSignedFile());
		verbose("  - loading signed file");

		// verify signed file
		verbose("  - verifying file digests match");
		try {
			// As with the signature, an exception counts as a failed check.
			if (verifier.verifySignedFile()) {
				verbose("  - signed file is authentic!");
				nonverbose("Signed file is authentic!");
				return;
			}
		} catch (VerifierException e) {
			log.error("Error verifying signed file", e);
		}
		verbose("  - signed file is NOT authentic!!!");
		nonverbose("Signed file is NOT authentic!!!");
	}

	/*
	 * Generates non-verbose informational output.
	 */
	private void info(String message) {
		out.println(message);
	}

	/*
	 * Generates an error message.
	 */
	private void error(String message) {
		out.println("Error:\n"+message);
	}

	/*
	 * Generates verbose informational output.
	 */
	private void verbose(String message) {
		// Verbose and non-verbose messages exclude each other; exactly one of each pair is
		// printed.
		if(verbose) out.println(message);
	}

	/*
	 * Generates non-verbose informational output.
	 */
	private void nonverbose(String message) {
		if(!verbose) out.println(message);
	}

	/*
	 * Print usage instructions.
	 */
	private void usage() {		
		info("Usage: xmlsig-verifier -[hv] signature-file [signed-file]");
		info("Options:");
		info("    -h  display this help information");
		info("    -v  generate verbose output on standard output");
		info("");
		info("Example 1:  to verify a signature file");
		info("    xmlsig-verifier -v mydocument.doc.xmlsig");
		info("Example 2:  to verify a signature file and the file that was signed");
		info("    xmlsig-verifier -v mydocument.doc.xmlsig mydocument.doc");
		info("");
	}
	
	/*
	 * Generates the software banner.
	 */
	private void banner() {
		info("");
		info("XML Signature Verifier Version 1.0");
		info("Copyright \u00a9 2003-2004 by SAS Institute Inc., Cary, NC, USA");
		info("Uses the XML Security Toolkit provided by the Apache Software Foundation");
		info("Export of this software may be restricted by the U.S. government.");
		info("");
	}
}
