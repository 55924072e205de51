package com.ibm.xtools.uml.diagrams.clazz.internal.properties;

/**
 * Specific properties of classes
 * 
 */
public interface ClassProperties {

}
