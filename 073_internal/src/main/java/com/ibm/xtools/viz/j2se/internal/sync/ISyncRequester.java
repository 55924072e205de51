package com.ibm.xtools.viz.j2se.internal.sync;

/**
 * Special runnable is used to handle synchronization requests from the
 * specific source such as JDT or UML.
 */
public interface ISyncRequester
	extends Runnable {

}
