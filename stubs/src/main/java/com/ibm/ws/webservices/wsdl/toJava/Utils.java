/*
 * Stands in for the application server's WSDL emitter utilities,
 * which no registry serves: the served Axis 1.4 utilities, under the name the callers use.
 */
package com.ibm.ws.webservices.wsdl.toJava;

/**
 * Name helpers of the emitter (e.g. <code>getJavaPackageName</code>).
 */
public class Utils extends org.apache.axis.wsdl.toJava.Utils {
}
