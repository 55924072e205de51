/*
 * Stands in for the application server's list of files its WSDL emitter wrote,
 * which no registry serves: the served Axis 1.4 list, under the name the callers use.
 */
package com.ibm.ws.webservices.wsdl.toJava;

/**
 * The files an {@link Emitter} wrote: entries (<code>GeneratedFileInfo.Entry</code>) of file
 * name, class name and type ("interface", "service", "stub", "skeleton", "templateImpl",
 * "complexType" …).
 */
public class GeneratedFileInfo extends org.apache.axis.wsdl.toJava.GeneratedFileInfo {
}
