/*
 * Stands in for the application server's WSDL-to-Java emitter,
 * which no registry serves: the work is done by the served Axis 1.4 emitter.
 */
package com.ibm.ws.webservices.wsdl.toJava;

import java.io.File;
import java.net.URI;

import com.ibm.ws.webservices.tools.resource.WSADToolEnv;

/**
 * Turns a WSDL file into Java: the service interface, its locator and stub for a client role,
 * and also the skeleton and implementation template for a server role. Output directories may
 * be given as <code>file:</code> URIs.
 */
public class Emitter extends org.apache.axis.wsdl.toJava.Emitter {

	private WSADToolEnv toolEnv;

	private GeneratedFileInfo fileInfo = new GeneratedFileInfo();

	private String genXML = "Yes"; //$NON-NLS-1$

	private String genJava = "Overwrite"; //$NON-NLS-1$

	private boolean genEquals = true;

	private boolean genImplSer = false;

	private String role = "client"; //$NON-NLS-1$

	private String container = "NONE"; //$NON-NLS-1$

	/**
	 * Sets where the files go (a path or a <code>file:</code> URI).
	 */
	public void setOutputDir(String outputDir) {
		super.setOutputDir(toPath(outputDir));
	}

	/**
	 * Sets where the Java files go (a path or a <code>file:</code> URI).
	 */
	public void setJavaOutputDir(String outputDir) {
		super.setOutputDir(toPath(outputDir));
	}

	/**
	 * Sets the workspace context of the run.
	 */
	public void setToolEnv(WSADToolEnv toolEnv) {
		this.toolEnv = toolEnv;
	}

	/**
	 * @return the workspace context of the run
	 */
	public WSADToolEnv getToolEnv() {
		return toolEnv;
	}

	/**
	 * Sets whether deployment descriptors are written ("Yes"/"No"); with "No" a server role
	 * writes only Java.
	 */
	public void setGenXML(String genXML) {
		this.genXML = genXML;
	}

	/**
	 * Sets how Java files are written ("Overwrite", "No" …); with "No" no Java is written.
	 */
	public void setGenJava(String genJava) {
		this.genJava = genJava;
	}

	/**
	 * Sets whether data classes get <code>equals</code> and <code>hashCode</code> (they always do).
	 */
	public void setGenEquals(boolean genEquals) {
		this.genEquals = genEquals;
	}

	/**
	 * Sets whether implementation classes are made serializable.
	 */
	public void setGenImplSer(boolean genImplSer) {
		this.genImplSer = genImplSer;
	}

	/**
	 * Sets the role of the code: "client" (stubs) or "server" (also skeleton and implementation
	 * template).
	 */
	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * Sets the container the code runs in ("WEB", "EJB", "NONE").
	 */
	public void setContainer(String container) {
		this.container = container;
	}

	/**
	 * @return the container the code runs in
	 */
	public String getContainer() {
		return container;
	}

	/**
	 * Writes the Java of the WSDL at the URL (or path).
	 */
	public void run(String wsdlURL) throws Exception {
		if ("No".equalsIgnoreCase(genJava)) { //$NON-NLS-1$
			return;
		}
		boolean server = "server".equalsIgnoreCase(role); //$NON-NLS-1$
		setServerSide(server && !"No".equalsIgnoreCase(genXML)); //$NON-NLS-1$
		setSkeletonWanted(server);
		if (server) {
			setAllWanted(true);
		}
		fileInfo = new GeneratedFileInfo();
		super.run(wsdlURL);
	}

	/**
	 * @return the files the last run wrote (the emitter's writers add to it as they write)
	 */
	public GeneratedFileInfo getGeneratedFileInfo() {
		return fileInfo;
	}

	private static String toPath(String dir) {
		if (dir != null && dir.startsWith("file:")) { //$NON-NLS-1$
			return new File(URI.create(dir)).getPath();
		}
		return dir;
	}
}
