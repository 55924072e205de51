package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformationServiceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Type;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class provides utility functions for manipulating a DOM document.
 * 
 */
public class DOMUtility {

	/**
	 * Get a list of DOM elements from the a UML model element.
	 * 
	 * @param targetNamespace
	 *            The string value is target namespace
	 * @param targetNamespacePrefix
	 *            The string value is target namespace's prefix
	 * @param xsdNamespacePrefix
	 *            The string value is xsd namespace's prefix
	 * @param type
	 *            The type is a UML model element.
	 * @return a List of DOM Elements.
	 * <p>
	 * If the type is null, the list contains a single "anyType" element. Otherwise the type-to-DOM-element
	 * transformation is run on the type and the elements it produces are returned.
	 * <br>
	 */
	public static List getDOMElements(	String targetNamespace, String targetNamespacePrefix,
										String xsdNamespacePrefix, Type type) {

		// All three namespace strings are required even when type is null.
		if (targetNamespace == null || targetNamespacePrefix == null || xsdNamespacePrefix == null) {
			throw new IllegalArgumentException();
		}
		List targetContainer = new ArrayList(16);
		if (type == null) {
			// Create an "anyType" DOM element
			//
			Element element = null;
			// Namespace awareness is needed for createElementNS to build a qualified element.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				DOMImplementation domImpl = builder.getDOMImplementation();
				Document targetDoc = domImpl.createDocument(targetNamespace, targetNamespacePrefix, null);
				// The prefix here is always "xsd", whatever xsdNamespacePrefix holds.
				element = targetDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:anyType");
			} catch (ParserConfigurationException e) {
				// On failure the element stays null and a null entry is still added to the list.
				e.printStackTrace();
			}
			targetContainer.add(element);
			return targetContainer;
		} else {
			// Use transforms to create the DOM element
			//
			ITransformationDescriptor descriptor = TransformationServiceUtil
					.getTransformationDescriptor("com.ibm.xtools.transform.uml2.xsd.typeToDomElement.transform"); //$NON-NLS-1$
			AbstractTransform transform = TransformationServiceUtil.createTransformation(descriptor);
			// A fresh context is created for each call, so no state carries between calls.
			ITransformContext context = transform.createContext(null);

			// Set the source element
			//
			context.setPropertyValue("CONTEXT_SOURCE", type);
			context.setPropertyValue("CONTEXT_TARGET_CONTAINER", targetContainer);
			context.setPropertyValue("targetNamespace", targetNamespace);
			context.setPropertyValue("targetNamespacePrefix", targetNamespacePrefix);
			context.setPropertyValue("xsdNamespacePrefix", xsdNamespacePrefix);
			// Unmarked classes are always processed here, whatever the caller's configuration
			// says.
			context.setPropertyValue("processUnmarkedClass", "true");
			try {
				transform.execute(context);
			} catch (Exception e) {
				// Errors from the transform are printed and swallowed; the list may then be
				// partial or empty.
				e.printStackTrace();
			}
			return targetContainer;
		}
	}

	/**
	 * Gets the XSD schema type name the given UML type maps to.
	 * 
	 * @param type
	 *            A UML element handle.
	 * @return The XSD type name, or null if the type is not supported.
	 * <br>
	 */
	public static String getXSDTypeName(Type type) {

		String typeName = null;

		if (null != type) {
			if (type instanceof PrimitiveType) {
				// Primitive types are checked first, so a primitive type inside the builtin
				// package uses the primitive mapping.
				typeName = XsdUtility.getXsdTypeNameForUMLPrimitiveType(type);
			} else if (isXSDBuiltinType(type)) {
				typeName = type.getName();
			}
		}
		return typeName;
	}

	/**
	 * Does the UMLtoXsdConverter know how to map the given UML type to a XSD schema simple type.
	 * 
	 * @param type
	 *            A UML element handle.
	 * @return The type is a supported simple type.
	 * <br>
	 */

	public static boolean isXSDSimpleType(Type type) {

		boolean result = false;

		if (null != type) {
			result = isXSDBuiltinType(type) || (type instanceof PrimitiveType);
		}
		return result;
	}

	/**
	 * Identify whether a given element belongs to the XSD data types package.
	 * 
	 * @param type
	 *            A element handle.
	 * @return True if the type is a convertable data type, false if not.
	 * <br>
	 */
	private static boolean isXSDBuiltinType(Type type) {

		// Assumes the type has a nearest package; a type with none would fail here.
		return "XSDDataTypes::XSDDataTypes".equals(type.getNearestPackage().getQualifiedName());
	}
	
	private DOMUtility() {

		super();
	}
}
