package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.ConnectorStyle;

/**
 * The appearance of a UML connector.
 */
public interface UMLConnectorStyle extends ConnectorStyle, UMLStereotypeStyle {
}
