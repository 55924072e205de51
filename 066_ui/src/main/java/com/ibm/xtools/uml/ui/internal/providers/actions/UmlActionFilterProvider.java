/*
 * Decides whether UML actions are enabled by testing the current selection against an attribute
 * name and value. doTestAttribute walks the structured selection and stops at the first element
 * for which doTestAttributeForTarget returns true. That method adapts the element to an EObject,
 * View or Diagram and then checks an applied stereotype, a UML metaclass, the container's
 * metaclass, a notation class or a diagram type. Short class names get a package prefix before
 * loading, and names that cannot be loaded are logged and count as no match. The adapter key
 * classes are cached in static fields shared by all instances.
 */
package com.ibm.xtools.uml.ui.internal.providers.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.ui.internal.services.action.AbstractModelActionFilterProvider;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;
import com.ibm.xtools.uml.ui.internal.UmlUIStatusCodes;

/**
 * Implementation of IActionFilterProvider.  Used to dynamically enable/disable UML-specific actions
 * based on an IContributionElement whose name matches the attribute and and whose value matches the
 * argument specified in the extension point.
 * 
 */
public class UmlActionFilterProvider extends AbstractModelActionFilterProvider {

	private static final String HASSTEREOTYPE = "hasStereotype"; //$NON-NLS-1$

	private static final String UML_TYPE = "umlType"; //$NON-NLS-1$

	private static final String UML_STRICT_TYPE = "umlStrictType"; //$NON-NLS-1$

	private static final String CONTAINER_UML_TYPE = "containerUmlType"; //$NON-NLS-1$

	/**
	 * Prepended to umlType, umlStrictType and containerUmlType values that do not already start
	 * with it, so "Class" is loaded as "org.eclipse.uml2.Class".
	 */
	static private final String UML2_PLUGIN_PREFIX = "org.eclipse.uml2."; //$NON-NLS-1$

	/**
	 * Formatted with the full class name when loading fails, and the result is written to the
	 * plug-in log under PROVIDER_FAILURE.
	 */
	static protected final String INVALID_UML_CLASS_MESSAGE_PATTERN = "Not a UML type ({0})."; //$NON-NLS-1$

	private static final String NOTATION_TYPE = "notationType"; //$NON-NLS-1$

	/**
	 * Prepended to notationType values lacking it, so "View" is loaded as
	 * "com.ibm.xtools.notation.View".
	 */
	static private final String NOTATION_PLUGIN_PREFIX = "com.ibm.xtools.notation."; //$NON-NLS-1$

	static protected final String INVALID_NOTATION_CLASS_MESSAGE_PATTERN = "Not a Notation type ({0})."; //$NON-NLS-1$

	private static final String UML_DIAGRAM_TYPE = "umlDiagramType"; //$NON-NLS-1$

	static protected final String INVALID_UMLDIAGRAM_TYPE_MESSAGE_PATTERN = "Not a UMLDiagram type ({0})."; //$NON-NLS-1$

	/**
	 * Always returns <code>true</code>, since all inquires sent to this policy are valid.
	 * 
	 */
	protected boolean doProvides(IOperation operation) {
		return true;
	}

	/**
	 * Checks for any elements in the selection which pass the test.
	 */
	protected boolean doTestAttribute(Object target, String name, String value) {
		boolean result = false;
		// The target argument is not used; the selection is tested instead, and an empty selection
		// leaves result false.
		Iterator i = getStructuredSelection().iterator();
		while(i.hasNext() && !result) {
			result = doTestAttributeForTarget(i.next(), name, value);
		}
		return result;
	}
	
	/**
	 * Filled on first use by whichever attribute branch needs them, then reused by later calls and
	 * by every instance.
	 */
	static Class eObjectClass;
	static Class viewClass;
	static Class diagramClass;
	
	/**
	 * Tests for whether the target element's type is listed as an attribute from 
	 * the associated extension point.
	 */
	protected boolean doTestAttributeForTarget(Object target, String name, String value) {
		// Every branch needs a non-null value; a null value, an unrecognized name or a target that
		// is not IAdaptable falls through to the final false.
		if (name.equals(HASSTEREOTYPE) && value != null) {	
			if (target instanceof IAdaptable) {	
				IAdaptable adaptable = (IAdaptable) target;
				Class c = eObjectClass;
					if (c == null) {
						try {
							c = Class.forName("org.eclipse.emf.ecore.EObject");
						} catch (ClassNotFoundException e) {
							// A missing EObject class is rethrown as an Error instead of being
							// reported as no match.
							throw new NoClassDefFoundError(e.getMessage());
						}
						eObjectClass = c;
					}
				EObject eObject = (EObject) adaptable.getAdapter(c);
				// A null adapter or an EObject that is not a UML Element fails this check and
				// falls through to false.
				if(eObject instanceof Element) {
					Element element = (Element) eObject; 
					// True only when getAppliedStereotype finds a stereotype applied under the
					// given value.
					Stereotype stereotype = element.getAppliedStereotype(value);
					if(stereotype != null)
						return true;
					else
						return false;
				}
			}
		} else if (name.equals(UML_TYPE)  && value != null) {	
			if (target instanceof IAdaptable) {	 
				IAdaptable adaptable = (IAdaptable) target;
				Class c = eObjectClass;
					if (c == null) {
						try {
							c = Class.forName("org.eclipse.emf.ecore.EObject");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						eObjectClass = c;
					}
				EObject eObject = (EObject) adaptable.getAdapter(c);
				// Non-strict matching: a value naming a supertype also accepts elements of its
				// subtypes.
				return umlTypeFilter(eObject, value, false);
			}
		} else if (name.equals(UML_STRICT_TYPE)  && value != null) {	
			if (target instanceof IAdaptable) {	 
				IAdaptable adaptable = (IAdaptable) target;
				Class c = eObjectClass;
					if (c == null) {
						try {
							c = Class.forName("org.eclipse.emf.ecore.EObject");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						eObjectClass = c;
					}
				EObject eObject = (EObject) adaptable.getAdapter(c);
				// Strict matching: only elements whose EClass has exactly the named instance class
				// pass.
				return umlTypeFilter(eObject, value, true);
			}
		} else if (name.equals(CONTAINER_UML_TYPE)  && value != null) {	
			if (target instanceof IAdaptable) {	 
				IAdaptable adaptable = (IAdaptable) target;
				Class c = eObjectClass;
					if (c == null) {
						try {
							c = Class.forName("org.eclipse.emf.ecore.EObject");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						eObjectClass = c;
					}
				EObject eObject = (EObject) adaptable.getAdapter(c);
				// Tests the element's owner instead of the element; a null container makes
				// umlTypeFilter return false.
				if (eObject != null)
					return umlTypeFilter(eObject.eContainer(), value, false);
			}
		} else if (name.equals(NOTATION_TYPE)  && value != null) {
			if (target instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) target;
				Class c = viewClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.xtools.notation.View");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						viewClass = c;
					}
				// The View adapter is preferred; if the target yields none, its EObject adapter is
				// tested instead, so semantic elements can also match notation classes.
				Object o = (View) adaptable.getAdapter(c);
				if (o == null) {
					Class c1 = eObjectClass;
						if (c1 == null) {
							try {
								c1 = Class.forName("org.eclipse.emf.ecore.EObject");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							eObjectClass = c1;
						}
					o = (EObject) adaptable.getAdapter(c1);
				}
				try {
					if (!value.startsWith(NOTATION_PLUGIN_PREFIX)) {
						// The prefixed name replaces the parameter, so the log message below shows
						// the full class name.
						value = new StringBuffer(NOTATION_PLUGIN_PREFIX).append(value).toString();
					}
					Class clazz = getClass().getClassLoader().loadClass(value);
					// isInstance is false when both adapters were null.
					return clazz.isInstance(o);
				} catch (ClassNotFoundException e) {
					Log.error(UmlUIPlugin.getDefault(), UmlUIStatusCodes.PROVIDER_FAILURE, 
							MessageFormat.format(INVALID_NOTATION_CLASS_MESSAGE_PATTERN, new Object[] { value }), e);
				}
			}
		} else if (name.equals(UML_DIAGRAM_TYPE) && value != null) {
			if (target instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) target;
				Class c = diagramClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.xtools.notation.Diagram");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						diagramClass = c;
					}
				Diagram o = (Diagram) adaptable.getAdapter(c);
				if (o != null) {
					// Compared exactly as given, with no prefix added.
					return o.getType().equals(value);
				}
			}
		}
		return false;
	}

	/**
	 * Loads the class named by value with this class's loader, adding the UML2 prefix if absent,
	 * and compares it with eObject. Returns false for a null eObject or an unloadable name,
	 * logging the latter.
	 */
	private boolean umlTypeFilter(EObject eObject, String value, boolean strict) {
		if (eObject != null) {
			try {
				if (!value.startsWith(UML2_PLUGIN_PREFIX)) {
					value = new StringBuffer(UML2_PLUGIN_PREFIX).append(value).toString();
				}
				Class clazz = getClass().getClassLoader().loadClass(value);
				if (strict) {
					// Compares against the instance class of the element's EClass, so an instance
					// of a subclass does not match.
					return clazz.equals(eObject.eClass().getInstanceClass());
				}
				else {
					return clazz.isInstance(eObject);
				}
			} catch (ClassNotFoundException e) {
				Log.error(UmlUIPlugin.getDefault(), UmlUIStatusCodes.PROVIDER_FAILURE, 
						MessageFormat.format(INVALID_UML_CLASS_MESSAGE_PATTERN, new Object[] { value }), e);
			}
		}
		return false;
	}

}
