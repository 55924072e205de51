package com.ibm.xtools.modeler.internal.utils;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;

/**
 * A search result: the found element, its view and the matched property type.
 * The display strings are computed on demand.
 */
public class FoundElement extends PlatformObject {

	private String pathString = null;

	private String elementString = null;

	private String fullElementString = null;

	private String typeString = null;

	private String valueString = null;

	private String fullValueString = null;

	private EObject element = null;

	private View view = null;
	
	private FoundElementPropertyType propertyType = null;

	private String replaceNameWith = null;

	private String replaceDocumentationWith = null;
	private boolean isDocumentation;

	
	 /**
	  * The name is cut to 25 characters plus "..." only when it is longer than 28 characters, so
	  * up to 28 characters are shown whole.
	  */
	 private static final int MAX_CHARS_FOR_ELEMENT_NAME = 25;	
	 private static final int MAX_CHARS_FOR_ELEMENT_VALUE = 97;
	  
	/**
	 * Returns the name of the found element. For a comment, the full string is
	 * the name of its owner. If it is a text in a diagram,
	 * the full string is the description of the text. It may be truncated if
	 * MAX_CHARS_FOR_ELEMENT_NAME is exceeded.
	 */
	public String getElementString() {
		// Cached until reset(). The full string is always filled in alongside it.
		if (elementString == null) {
			fullElementString = EObjectUtil.getName(element);
			// A comment shows its owner's name, or "" when the owner cannot be resolved or has no
			// name.
			if (element.eClass() == UML2Package.eINSTANCE.getComment()) {
				Assert.isTrue(element instanceof Comment);
				Element container = (Element) ProxyUtil
						.resolve((InternalEObject) ((Comment) element)
								.getOwner());
				if (container == null) {
					fullElementString = "";
				} else {
					fullElementString = EObjectUtil.getName(container);
				}
				if (fullElementString == null) {
					fullElementString = "";
				}
			} else {
				if (view != null) {
					// Text in a diagram. The text is in a Description Style
					// structure of the view.
					Style description = view
							.getStyle(NotationPackage.eINSTANCE
									.getDescriptionStyle());
					if (description instanceof DescriptionStyle) {
						String desc = ((DescriptionStyle) description)
								.getDescription();
						// A view with an empty or missing description keeps the element's name.
						if (desc != null && !desc.equals("")) {
							fullElementString = desc;
						}
					}
				} else if (element.eClass() == UML2Package.eINSTANCE
						.getConstraint()) {
					Assert.isTrue(element instanceof Constraint);
					fullElementString = UMLElementUtil
							.getConstraintString((Constraint) element);
				}

			}

			// A null name or constraint string is shown as "".
			if (fullElementString == null) {
				fullElementString = "";
			}
			elementString = new String(fullElementString);
			if (elementString.length() > MAX_CHARS_FOR_ELEMENT_NAME
					+ "...".length()) {
				elementString = elementString.substring(0,
						MAX_CHARS_FOR_ELEMENT_NAME);
				elementString = elementString + "...";
			}
		}

		return elementString;
	}

	/**
	 * Returns a string representing the type of the found element.
	 */
	public String getTypeString() {
		// Cached. Unlike the element strings, it is not cleared by reset().
		if (typeString == null) {
			// The type for Views in a diagram is set by convention.
			if (view != null) {
				String hint = view.getType();
				if (hint != null) {
					// Only the view types "Text" and "Note" get localized labels; every other view
					// uses the metaclass name.
					if (hint.equals("Text")) {
						typeString = ResourceManager
								.getI18NString("FoundElement.Type.Text");
					} else if (hint.equals("Note")) {
						typeString = ResourceManager
								.getI18NString("FoundElement.Type.Note");
					}
				}
			}
			if (typeString == null) {
				typeString = MetaModelUtil.getLocalName(element.eClass());
			}
		}
		return typeString;
	}
	
	/**
	 * Returns the element's property type
	 * 
	 * @return the element's property type
	 */
	public FoundElementPropertyType getPropertyType() {
		return propertyType;
	}

	/**
	 * Returns the value string, truncated if MAX_CHARS_FOR_ELEMENT_VALUE is
	 * exceeded.
	 */
	public String getValueString() {
		// getFullValueString fills valueString as a side effect.
		if (valueString == null) {
			getFullValueString();
		}
		return valueString;
	}

	/**
	 * Returns the full value string and updates the truncated value string.
	 */
	public String getFullValueString() {
		// for documentation, the full string is the documentation of the comment
		if (fullValueString == null) {
			if (isDocumentation) {
				// need to get Documentation
				if (element instanceof Comment) {
					fullValueString = ((Comment) element).getBody();
				} else {
					// other elements have no documentation body
					fullValueString = "";
				}
			} else {
				// the full string for a name, or diagram name is the same as
				// the full element string
				getElementString();
				fullValueString = new String(fullElementString);
			}
		}

		// Recomputed on every call, even when the full string is cached. A comment body of null
		// throws here.
		valueString = new String(fullValueString);

		// Cut to 97 characters plus "..." only when the value is longer than 100 characters.
		if (valueString.length() > MAX_CHARS_FOR_ELEMENT_VALUE + "...".length()) {
			valueString = valueString.substring(0,MAX_CHARS_FOR_ELEMENT_VALUE);
			valueString = valueString + "...";
	    }

        return fullValueString;
		
	}

	/**
	 * Returns the qualified name of the element, or for a view, the qualified
	 * name of its container followed by "::" and the element name.
	 */
	public String getPathString() {
		// Cached, and not cleared by reset().
		if (pathString == null) {
			if (view != null) {
				EObject container = view.eContainer();
				if (container != null) {
					pathString = EObjectUtil.getQName(container, true);
					String name = EObjectUtil.getName(element);
					if (name != null && (!name.equals(""))) {
						// "pkg::diagram" plus a non-empty name gives "pkg::diagram::name".
						pathString = pathString + "::" + EObjectUtil.getName(element);
					}
				}
			} 
			if (pathString == null) {
				pathString = EObjectUtil.getQName(element, true);
			}
		}
		return pathString;
	}

	/**
	 * Accesses the found element
	 * 
	 * @return the found element
	 */
	public EObject getElement() {
		return element;
	}

	/**
	 * 
	 * For Inline Editing of the found text in the result list.
	 * 
	 * @param newName
	 *            String representing new name.
	 */
	public void setReplaceNameWith(String newName) {
		replaceNameWith = newName;
	}

	/**
	 * 
	 * For Inline Editing of the found text in the result list.
	 * 
	 * @param newDocumentation
	 *            String representing new documentation.
	 */
	public void setReplaceDocumentationWith(String newDocumentation) {
		replaceDocumentationWith = newDocumentation;
	}

	/**
	 * Accesses the string to replace the name with
	 * 
	 * @return String to replace the name with
	 */
	public String getReplaceName() {
		return replaceNameWith;
	}

	/**
	 * Accesses the string to replace the documentation with
	 * 
	 * @return string to replace the documentation with
	 */
	public String getReplaceDocumentation() {
		return replaceDocumentationWith;
	}

	/**
	 * Clears strings
	 */
	public void reset() {
		elementString = null;
		fullElementString = null;
		valueString = null;
		fullValueString = null;
	}

	/**
	 * Constructor
	 * 
	 * @param element
	 *            element to be find result
	 * @param propertyType
	 *            property type
	 */
	public FoundElement(EObject element, FoundElementPropertyType propertyType) {
		Assert.isNotNull(element);
		// A diagram keeps itself as the element. Another view is replaced by its resolved semantic
		// element, if it has one.
		if (element instanceof Diagram) {
			view = (View) element;
		} else if (element instanceof View) {
			view = (View) element;
			if (view.getElement() != null) {
				element = ProxyUtil.resolve((InternalEObject) view.getElement());
			}
		}
		this.element = element;
		this.propertyType = propertyType;
		// The property type is fixed at construction, so this flag never changes.
		isDocumentation = (propertyType == FoundElementPropertyType.DOCUMENTATION);
	}



	/**
	 * Accesses the view of the found element.
	 * 
	 * @return the view, or null if there is none
	 */
	public View getView() {
		return view;
	}
		
	
	/**
	 * Is the provided view with a description style.
	 * 
	 * @param view
	 *            the view in question
	 * @return true if the view is with a description style, false otherwise
	 */
	public static boolean isViewWithDescriptionStyle(View view) {
		return (view.getStyle(NotationPackage.eINSTANCE.getDescriptionStyle()) instanceof DescriptionStyle);
	}

}
