/*
 * Declares no members of its own and only inherits the UMLSequenceProperties constants.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.properties;

public class PropertyDescriptorFactory
        implements UMLSequenceProperties {

}
