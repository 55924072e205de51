package com.ibm.xtools.modeler.internal.utils;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dnd.CustomData;
import com.ibm.xtools.common.ui.internal.dnd.ICustomData;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.ShortcutUtil;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;
import com.ibm.xtools.uml.core.internal.util.SemanticCreationRules;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.PseudostateKind;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Transition;

/**
 * Utility methods for determining if semantic operations are valid.
 */
public final class SemanticRulesUtil {
	public static final String MODEL_EXPLORER = "Model Explorer"; //$NON-NLS-1$

	/**
	 * Method to get a map of all the Resources and the EObjects they contain, from a list of
	 * EObjects.
	 * 
	 * @param eObjects
	 *            are the elements to map into their containing resources
	 * @return is a map keyed off of containing resources
	 */
	public static Hashtable getSelectionMap(EObject[] eObjects) {
		// We need parameters
		// -----------------
		Assert.isNotNull(eObjects);

		// Map all the selections to their containing business models
		// ----------------------------------------------------------
		Hashtable selections = new Hashtable();

		for (int i = 0; i < eObjects.length; i++) {
			// Get the next object and it's containing business model
			// ------------------------------------------------------
			EObject element = eObjects[i];

			// Elements without a resource are skipped, so they appear in no group of the returned
			// map.
			Resource model = element.eResource();

			if (model != null) {
				if (Trace.shouldTrace(ModelerPlugin.getInstance(),
						ModelerDebugOptions.UTILITIES)) {
					Trace.trace(ModelerPlugin.getInstance(),
							ModelerDebugOptions.UTILITIES, new StringBuffer(
									"Element= ").append(EObjectUtil.getName(ResourceUtil.getFirstRoot(model))) //$NON-NLS-1$
									.append(":").append(EObjectUtil.getName(element)) //$NON-NLS-1$
									.append(", Guid =").append(EObjectUtil.getID(element)).toString()); //$NON-NLS-1$
				}

				// Add the element to the map indexed by its business model for later
				// processing
				// --------------------------------------------------------------------------------------
				if (selections.containsKey(model)) {
					// Each value is the mutable list made below, so later elements of the same
					// resource are appended in input order.
					Collection collection = (Collection) selections.get(model);
					collection.add(element);
				} else {
					List selection = new ArrayList();
					selection.add(element);

					selections.put(model, selection);
				}

			}
		}

		return selections;
	}

	/**
	 * Method to determine if all elements have containers (ie. are not roots).
	 * 
	 * @param eObjects
	 *            are the elements to check
	 * @return result is true if all the elements have containers
	 */
	public static boolean doAllElementsHaveContainers(EObject[] eObjects) {
		// We need parameters
		// -----------------
		Assert.isNotNull(eObjects);

		// Check if any of the elements are root elements of a business model
		// ------------------------------------------------------------------
		for (int i = 0; i < eObjects.length; i++) {
			// A single root in the array makes the whole check false; an empty array yields true.
			if (eObjects[i].eContainer() == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Method to determine if a target container is the container of all the elements.
	 * 
	 * @param eObjects
	 *            are the elements to check
	 * @param target
	 *            is the target container
	 * @return result is true if the target is the container
	 */
	public static boolean isTargetTheContainerForAllElements(EObject[] eObjects,
			EObject target) {
		// We need parameters
		// -----------------
		Assert.isNotNull(eObjects);
		Assert.isNotNull(target);

		// An empty array yields true, so callers treat "no elements" as "already contained by the
		// target".
		for (int i = 0; i < eObjects.length; i++) {
			// Ignore root elements in a business model
			// ----------------------------------------
			if (eObjects[i].eContainer() == null) {
				return false;
			}

			// Check if the target is the container
			// ------------------------------------
			if (eObjects[i].eContainer().equals(target)) {

			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Method to get the selected elements from a structured selection.
	 * 
	 * @param selection
	 *            is the structured selection
	 * @return elements is the elements that have adapters
	 */
	public static EObject[] getSelectedElements(IStructuredSelection selection) {
		// We need parameters
		// -----------------
		Assert.isNotNull(selection);

		// Get the selected elements
		// -------------------------
		List elements = new ArrayList();

		for (Iterator eObjects = selection.iterator(); eObjects.hasNext();) {
			EObject element = null;

			// Get the next element
			// --------------------
			Object eObject = eObjects.next();

			// Get the selected elements from the element selection
			// ----------------------------------------------------
			if (eObject instanceof IAdaptable) {
				// Selections that are not adaptable or do not adapt to an EObject are dropped
				// silently, so the result can be shorter than the selection, or empty.
				element = (EObject) ((IAdaptable) eObject)
						.getAdapter(EObject.class);
			}

			if (element != null) {
				elements.add(element);
			}
		}

		// Convert the list of EObjects to an array of EObjects
		// ----------------------------------------------------------------------------
		EObject[] eObjects = new EObject[elements.size()];
		elements.toArray(eObjects);

		return eObjects;
	}

	/**
	 * Method to return the parents of the selected elements.
	 * 
	 * @param selection
	 *            is the structured selection
	 * @return containers are the parents of the elements that have adapters
	 */
	public static EObject[] getParentElements(IStructuredSelection selection) {
		// Get the selected elements and remove elements which are descendent of other elements
		// -------------------------------------------------------------------------------------
		EObject[] elements = getSelectedElements(selection);
		return getParentElements(elements);
	}

	/**
	 * Method to return the parents of the elements.
	 * 
	 * @param eObjects
	 *            are the elements
	 * @return containers are the parents of the elements
	 */
	public static EObject[] getParentElements(EObject[] eObjects) {

		// Get the elements to evaluate
		// ----------------------------
		Vector list = new Vector(Arrays.asList(eObjects));

		// Remove descendants of other elements
		// ------------------------------------
		List elements = new ArrayList();

		// An element is marked if any ancestor, at any depth, is also in the list; removal waits
		// for the second loop so the containment test still sees every element.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			EObject element = (EObject) iterator.next();

			// Check all containers to see which contains the element
			// ------------------------------------------------------
			EObject container = element.eContainer();

			while (container != null) {
				if (list.contains(container)) {
					elements.add(element);
					break;
				}

				container = container.eContainer();
			}
		}

		// Remove all elements which descend from other selected elements
		// --------------------------------------------------------------
		for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
			EObject element = (EObject) iterator.next();
			// Vector.remove drops only the first equal entry, so a duplicate in the input leaves
			// its other copies in the result.
			list.remove(element);
		}

		// Convert the vector of EObjects to an array of EObjects
		// ----------------------------------------------------------------------------
		EObject[] containers = new EObject[list.size()];
		list.toArray(containers);

		return containers;
	}

	/**
	 * Method to check if an element exits in a collection of elements.
	 * 
	 * @param collection
	 *            is the collection of elements to check
	 * @param element
	 *            is the element to look for in the collection
	 * @return result is true if the element is in the collection
	 */
	public static boolean isElementInCollection(EObject[] collection, EObject element) {
		// We need parameters
		// -----------------
		Assert.isNotNull(collection);
		Assert.isNotNull(element);

		// Does the collection contain the element
		// ---------------------------------------
		for (int i = 0; i < collection.length; i++) {
			// The array entries must be non-null, because equals is called on each of them.
			if (collection[i].equals(element))
				return true;
		}

		return false;
	}

	/**
	 * Method to check if an element is a descendent of an element in a collection of elements.
	 * 
	 * @param collection
	 *            is the collection of elements to check
	 * @param element
	 *            is the element to look for in the collection
	 * @return result is true if the element is in the collection
	 */
	public static boolean isElementDescendentOfCollection(EObject[] collection,
			EObject element) {
		// We need parameters
		// -----------------
		Assert.isNotNull(collection);
		Assert.isNotNull(element);

		// Does the collection contain a parent element.
		// ---------------------------------------------
		for (int i = 0; i < collection.length; i++) {
			// The element is passed first and each collection member second; the order of these
			// two arguments decides which is taken as the ancestor.
			if (EObjectContainmentUtil.isDescendentOf(element, collection[i]))
				return true;
		}

		return false;
	}

	/**
	 * Method to check if an element exits in a collection of elements.
	 * 
	 * @param collection
	 *            is the collection of elements to check
	 * @param element
	 *            is the element to look for in the collection
	 * @return result is true if the element is in the collection
	 */
	public static boolean isElementInCollection(List collection, EObject element) {
		// We need parameters
		// -----------------
		Assert.isNotNull(collection);
		Assert.isNotNull(element);

		// Does the collection contain the element
		// ---------------------------------------
		for (Iterator i = collection.iterator(); i.hasNext();) {
			Object eObject = i.next();

			if (eObject.equals(element)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Method to determine if a state machine can contain a set of elements.
	 * 
	 * @param target
	 *            is the target container
	 * @param source
	 *            is the source element
	 * @return result is true if the state machine can contain the element
	 */
	public static boolean stateMachineContainment(EObject target, EObject source) {
		// We must have a target and source
		// --------------------------------
		Assert.isNotNull(target);
		Assert.isNotNull(source);

		// Only a composite state dropped onto a composite state target is checked;
		// the orthogonal test below casts that target to State.
		if (UMLElementUtil.isCompositeState(source) && UMLElementUtil.isCompositeState(target)) {
			// Check that we are not trying to drop a composite state inside an orthogonal state
			// --------------------------------------------------------------------------
			if (((State) target).isOrthogonal()) {
				return false;
			}
		}

		// Cannot drop a region inside a submachine state
		// ----------------------------------------------
		if (target instanceof State && ((State) target).isSubmachineState()
				&& source instanceof Region) {
			return false;
		}

		// Otherwise, any of these semantic elements are allowed
		// -----------------------------------------------------
		if (source instanceof Pseudostate && target instanceof StateMachine) {
			// Only entry and exit points may be placed directly in a state machine; every other
			// pseudostate kind is refused.
			if (((Pseudostate) source).getKind() != PseudostateKind.ENTRY_POINT_LITERAL
					&& ((Pseudostate) source).getKind() != PseudostateKind.EXIT_POINT_LITERAL) {
				return false;
			}
		} else if (source instanceof Activity && target instanceof State) {
			final State targetState = (State) target;
			// The activity is refused only when do, entry and exit are all filled; one free slot
			// is enough to allow it.
			final boolean containRefinement = targetState.getDoActivity() != null;
			final boolean containExit = targetState.getExit() != null;
			final boolean containEntry = targetState.getEntry() != null;
			if (containRefinement && containExit && containEntry) {
				return false;
			}
		} else if (source instanceof Transition) {
			// Transitions are refused whatever the target is.
			return false;
		}
		return true;
	}

	/**
	 * Method to determine if a shortcut can be to placed in a container.
	 * 
	 * @param target
	 *            is the target container
	 * @param source
	 *            is the source element
	 * @return result is true if the diagram can contain the element
	 */
	public static boolean shortcutContainment(EObject target, EObject source) {
		Assert.isNotNull(target);
		Assert.isNotNull(source);
		
		// Elements that are not shortcuts pass; shortcuts may be placed only in a UML package.
		if( !ShortcutUtil.isShortcut(source)) return true;
	
		
		return (target instanceof org.eclipse.uml2.Package);
	}

	/**
	 * Method to determine if a collaboration can contain a set of elements.
	 * 
	 * @param target
	 *            is the target container
	 * @param source
	 *            is the source element
	 * @return result is true if the diagram can contain the element
	 */
	public static boolean sequenceContainment(EObject target, EObject source) {
		// We must have a target and source
		// --------------------------------
		Assert.isNotNull(target);
		Assert.isNotNull(source);

		// Sequence diagrams cannot contain their fragments
		// ------------------------------------------------
		if (source instanceof InteractionFragment || source instanceof Lifeline
				|| source instanceof Message) {
			return false;
		}

		// Otherwise, any of these semantic elements are allowed
		// -----------------------------------------------------
		return true;
	}

	/**
	 * Method to determine if the source elements and target container to be linked together.
	 * 
	 * @param source
	 *            is the parent element to link
	 * @param target
	 *            is the child element to link
	 * @return result is true if the source is drop-able onto the target
	 */
	public static boolean canLink(EObject[] source, EObject target) {
		// We must have parameters
		// -----------------------
		Assert.isNotNull(source);
		Assert.isNotNull(target);

		// The feature is not enabled yet
		// ------------------------------
		boolean result = false;
		// Always false, so the link branch in getValidDropElements never adds elements; only a
		// pure link request ends there with DROP_NONE.
		return result;
	}

	/**
	 * Method to link the elements together. (NOT ACTIVE YET)
	 * 
	 * @param source
	 *            is the parent element to link
	 * @param target
	 *            is the child element to link
	 * @return result is true if the source was linked to the target
	 */
	public static boolean createLink(EObject source, EObject target) {
		// We must have parameters
		// -----------------------
		Assert.isNotNull(source);
		Assert.isNotNull(target);

		return false;
	}

	/**
	 * Method to determine if the source can be dropped onto the target.
	 * 
	 * @param source
	 *            is the element to be dragged
	 * @param target
	 *            is the drop target element
	 * @param eventDetail
	 *            is the type of dnd operation
	 * @return result is true if the source is drop-able onto the target
	 */
	public static boolean canDropElement(EObject source, EObject target, int eventDetail) {
		// We must have a source and target
		// --------------------------------
		Assert.isNotNull(source);
		Assert.isNotNull(target);

		// Check if the element can be contained
		// -------------------------------------
		if (!shortcutContainment(target, source)) {
			return false;
		} else if (!stateMachineContainment(target, source)) {
			return false;
		} else if (!sequenceContainment(target, source)) {
			return false;
		}

		// If performing a move, make sure the model is modifiable to allow the move
		// --------------------------------------------------------------------------
		if ((eventDetail & DND.DROP_MOVE) != 0
				&& !ResourceUtil.isModifiable(source.eResource())) {
			return false;
		}

		// Check if the source is moving to a container where it exits
		// -----------------------------------------------------------
		else if (isElementInCollection(target.eContents(), source)) {
			return false;
		}

		// Check if profile rules allow the drop
		// -------------------------------------
		if (!ProfileUtil.canDropElement(source, target)) {
			return false;
		}

		// The element can be drop on the target
		// -------------------------------------
		return true;
	}

	/**
	 * Method to paste the serialized data.
	 * 
	 * @param eObjects
	 *            is the element to contain the paste
	 * @param data
	 *            is the array of serialized objects to paste
	 * @return result is true if all serialized data was pasted under the target
	 */
	public static boolean pasteSerializedElements(EObject[] eObjects, ICustomData[] data) {
		return pasteSerializedElements(eObjects, data, false);
	}

	/**
	 * Method to paste the serialized data.
	 * 
	 * @param eObjects
	 *            is the element to contain the paste
	 * @param data
	 *            is the array of serialized objects to paste
	 * @param enforeReguid
	 *            causes new ids to be created
	 * @return result is true if all serialized data was pasted under the target
	 */
	public static boolean pasteSerializedElements(EObject[] eObjects,
			ICustomData[] data, boolean enforeReguid) {
		// We need parameters
		// -----------------
		Assert.isNotNull(eObjects);
		Assert.isNotNull(data);

		// We need EObjects and serialized data
		// ------------------------------------
		if (eObjects.length == 0 || data.length == 0)
			return false;

		// Process each paste
		// ------------------
		boolean result = true;

		// Each payload is pasted into each target, so 2 targets and 3 payloads give 6
		// deserializations.
		for (int i = 0; i < eObjects.length; i++) {
			// Add each paste to this target
			// -----------------------------
			EObject target = eObjects[i];

			for (int j = 0; j < data.length; j++) {
				// Get the CustomData to use
				// -------------------------
				String text = new String(data[j].getData());

				// Deserialize the elements
				// ------------------------
				Map hints = new HashMap();

				if (enforeReguid) {
					// With this hint, deserialized elements get new ids instead of reusing the
					// serialized ones.
					hints.put("*ignore_recycle=id", Boolean.TRUE); //$NON-NLS-1$
				}

				Collection pasted = EObjectUtil.deserialize(target, text, hints);

				if (pasted == null || pasted.size() == 0) {
					// A failed or empty paste clears the result but does not stop the loop; the
					// remaining pastes still run.
					result = false;
				} else {
					if (Trace.shouldTrace(ModelerPlugin.getInstance(),
							ModelerDebugOptions.UTILITIES)) {
						// Output all the pasted components
						// --------------------------------
						for (Iterator k = pasted.iterator(); k.hasNext();) {
							EObject element = (EObject) k.next();

							Trace
									.trace(
											ModelerPlugin.getInstance(),
											ModelerDebugOptions.UTILITIES,
											new StringBuffer("Pasted Element= ") //$NON-NLS-1$
													.append(ResourceUtil.getFirstRoot(element
															.eResource()))
													.append(":").append(EObjectUtil.getName(element)) //$NON-NLS-1$
													.append(", Guid =").append( //$NON-NLS-1$
															EObjectUtil.getID(element))
													.toString());
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Method to serialize elements into an array of CustomData objects by resource.
	 * 
	 * @param eObjects
	 *            is an array of EObject elements to serialize
	 * @param formatType
	 *            is the format the data is to be serialized to
	 * @return data is serialized data organized by resource
	 */
	public static ICustomData[] serializeElements(EObject[] eObjects, String formatType,
			String packageLocation) {
		// We need parameters
		// -----------------
		Assert.isNotNull(eObjects);
		Assert.isNotNull(formatType);

		// Map the selection to their containing resource
		// ----------------------------------------------------------------------------
		List data = new ArrayList();

		// One CustomData entry is made per resource, not per element; elements without a resource
		// are never serialized.
		Hashtable table = getSelectionMap(eObjects);

		// Serialize each resources selection independently
		// ------------------------------------------------
		for (Enumeration e = table.keys(); e.hasMoreElements();) {
			// Get the serialized for each package
			// -----------------------------------
			Resource model = (Resource) e.nextElement();
			List sourceSelection = (List) table.get(model);

			Map elementHints = null;

			// With a package location given, every element of the resource gets the same location
			// hint; with null, no hints are passed.
			if (packageLocation != null) {
				elementHints = new HashMap();

				for (Iterator i = sourceSelection.iterator(); i.hasNext();) {
					EObject element = (EObject) i.next();
					elementHints.put(element, packageLocation);
				}
			}

			String text = EObjectUtil.serialize(sourceSelection, elementHints);

			// A resource whose selection cannot be serialized is skipped, so the result may hold
			// fewer entries than the map has resources.
			if (text == null) {
				continue;
			}

			// Create the resource associated with the XML data
			// ------------------------------------------------
			CustomData customData = new CustomData(formatType, text.getBytes());

			data.add(customData);
		}

		// Convert the list of Objects to an array of Objects
		// --------------------------------------------------
		ICustomData[] customData = new ICustomData[data.size()];
		data.toArray(customData);

		return customData;
	}

	/**
	 * Method to collect the file paths of the storage units containing the elements.
	 * 
	 * @return an array of file paths to the storage units for the selection, discarding
	 *         duplicates, or null if there are none
	 */
	public static String[] getStorageUnitPathsForElements(EObject[] eObjects) {
		Assert.isNotNull(eObjects);

		ArrayList data = new ArrayList();

		// Collect the path of each element's resource
		// -------------------------------------------
		for (int i = 0; i < eObjects.length; i++) {

			try {
				// Keep only existing files that are not already listed
				// ----------------------------------------------------
				String path = ResourceUtil.getFilePath(eObjects[i].eResource());
				File file = new File(path);
				// Paths are kept in first-seen order; duplicates, missing files and directories
				// are skipped.
				if (!data.contains(path) && file.exists() && !file.isDirectory()) {
					data.add(path);
				}
			} catch (Throwable t) {
				Trace.catching(ModelerPlugin.getInstance(),
						ModelerDebugOptions.EXCEPTIONS_CATCHING, SemanticRulesUtil.class, t
								.getMessage(), t);

				Log.warning(ModelerPlugin.getInstance(), 0xa, t.getMessage(), t);
			}
		}

		// Convert the ArrayList to an array of Strings
		// -------------------------------
		return !data.isEmpty() ? (String[]) data.toArray(new String[data.size()])
				: null;

	}

	/**
	 * Method to create a Description String of all documentation for all elements
	 * 
	 * @param eObjects
	 * @return String of all system provided descriptions for elements, or null if there are none
	 * 
	 */
	public static String getDescriptionForElements(EObject[] eObjects) {
		Assert.isNotNull(eObjects);

		StringBuffer buf = new StringBuffer();

		for (int i = 0; i < eObjects.length; i++) {

			try {
				// Only named elements with documentation contribute, one "qualified
				// name:documentation" line each.
				if (eObjects[i] instanceof NamedElement) {
					String documentation = ElementOperations
							.getDocumentation((NamedElement) eObjects[i]);
					if (documentation != null) {
						buf
								.append(EObjectUtil.getQName(eObjects[i], true))
								.append(":").append(documentation).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			} catch (Throwable t) {
				Trace.catching(ModelerPlugin.getInstance(),
						ModelerDebugOptions.EXCEPTIONS_CATCHING, SemanticRulesUtil.class, t
								.getMessage(), t);

				Log.warning(ModelerPlugin.getInstance(), 0xa, t.getMessage(), t);
			}
		}

		// Return the collected descriptions
		// ---------------------------------
		return buf.toString().length() > 0 ? new String(buf) : null;

	}

	/**
	 * Method to return element that can be dropped onto the target.
	 * 
	 * @param source
	 *            is an array of element to be dropped
	 * @param target
	 *            is where the elements are to be dropped
	 * @param eventDetail
	 *            is the type of drop operation
	 * @return validDropElements are the elements that can be dropped onto the target
	 */
	public static List getValidDropElements(EObject[] source, EObject target,
			int[] eventDetail) {
		// We need parameters
		// -----------------
		Assert.isNotNull(source);
		Assert.isNotNull(target);
		Assert.isNotNull(eventDetail);
		// Only the first slot is read; the array is an in/out parameter, and the chosen operation
		// is written back to it.
		int operation = eventDetail[0];

		// Check if all selected elements can be dropped on the target
		// -----------------------------------------------------------
		List validDropElements = new ArrayList();

		// Is the target valid
		// -------------------
		if (isElementInCollection(source, target)
				|| isElementDescendentOfCollection(source, target)) {
			return validDropElements;
		}

		// Test if the target is the drop target for all of the elements
		// -------------------------------------------------------------
		else {
			boolean isTargetContainerForAllElements = isTargetTheContainerForAllElements(
					source, target);

			// If the target already holds every element, nothing is returned; an empty source
			// array also ends here.
			if (isTargetContainerForAllElements) {
				return validDropElements;
			}

			// Can target be modified
			// ----------------------
			else if (!ResourceUtil.isModifiable(target.eResource())) {
				return validDropElements;
			}

			// Try to link the source elements to the target
			// ---------------------------------------------
			else if ((operation & (DND.DROP_MOVE | DND.DROP_LINK)) != 0) {

				if (canLink(source, target)) {
					eventDetail[0] = DND.DROP_LINK;
					for (int i = 0; i < source.length; i++)
						validDropElements.add(source[i]);
					return validDropElements;
				} else if ((operation & DND.DROP_LINK) != 0) {
					eventDetail[0] = DND.DROP_NONE;
					return validDropElements;
				}
			}

			// Otherwise, determine if all selected elements are valid drop elements
			// ---------------------------------------------------------------------
			Hashtable table = getSelectionMap(source);

			for (Enumeration e = table.elements(); e.hasMoreElements();) {

				// Remove all objects which descend elements in the list
				// -----------------------------------------------------
				List elements = (List) e.nextElement();
				// Nested selections are pruned, so only the topmost elements are tested and moved.
				EObjectContainmentUtil.removeContainedElements(elements);

				// The walk goes backwards so that remove(i) does not shift entries not yet
				// visited; valid elements are therefore added in reverse order.
				for (int i = elements.size() - 1; i >= 0; i--) {
					EObject element = (EObject) elements.get(i);

					// Test to see if the element can be dropped in the target
					// -------------------------------------------------------

					if (!canDropElement(element, target, operation)) {
						// if an element cannot be dropped,
						// remove it from the elements to process
						// --------------------------------------
						elements.remove(i);
					} else {
						validDropElements.add(element);
					}
				}

				if (elements.size() != 0) {
					// If the target cannot hold one group's survivors, every earlier accepted
					// element is discarded too; the drop is all or nothing.
					if (!canContainSelection(target, elements)) {
						validDropElements.clear();
						break;
					}
				}
			}

			// Trace out all of the elements which can be dropped in the target
			// ----------------------------------------------------------------
			if (Trace.shouldTrace(ModelerPlugin.getInstance(),
					ModelerDebugOptions.UTILITIES)) {

				for (Iterator i = validDropElements.iterator(); i.hasNext();) {
					EObject element = (EObject) i.next();

					Trace.trace(ModelerPlugin.getInstance(),
							ModelerDebugOptions.UTILITIES, new StringBuffer(
									"Drop Element= ").append(ResourceUtil.getFilePath(element //$NON-NLS-1$
											.eResource())).append(":").append( //$NON-NLS-1$
											EObjectUtil.getName(element)).append(", Guid =") //$NON-NLS-1$
											.append(EObjectUtil.getID(element)).toString());
				}

			}
		}

		return validDropElements;
	}

	/**
	 * A diagram anywhere in the selection decides the whole result through the creation rules, and
	 * elements after it are not checked.
	 */
	private static boolean canContainSelection(EObject container, List sourceSelection) {
		for (Iterator i = sourceSelection.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			UMLType typeInfo = UMLTypeUtil.getTypeInfo(element);
			// A diagram in the selection decides the result through the creation rules
			if (typeInfo != null
					&& typeInfo.getEClass() == NotationPackage.eINSTANCE.getDiagram()) {
				return SemanticCreationRules.canCreateElementOfType(typeInfo, container);
			}
			if (!EObjectUtil.canContain(container, element.eClass(), false)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Method to trace the totals of repaired references for the given resources. No references
	 * are modified.
	 * 
	 * @param targetModel
	 *            is the resource to search for references to files in it
	 * @param modelsToRepair
	 *            are the resources to be modified by correcting broken references
	 */
	public static void repairReferences(final Resource targetModel,
			final List modelsToRepair) {
		// We must have parameters
		// -----------------------
		Assert.isNotNull(targetModel);
		Assert.isNotNull(modelsToRepair);

		// No references are repaired; both totals stay zero and are only traced.
		int referencesFixedTotal = 0;
		int referencesNotFixedTotal = 0;

		if (Trace.shouldTrace(ModelerPlugin.getInstance(),
				ModelerDebugOptions.UTILITIES)) {
			Trace.trace(ModelerPlugin.getInstance(), ModelerDebugOptions.UTILITIES,
					new StringBuffer("References Fixed = ").append(referencesFixedTotal) //$NON-NLS-1$
							.append(", References Not Fixed = ") //$NON-NLS-1$ 
							.append(referencesNotFixedTotal).toString());
		}
	}

	/**
	 * Method to delete elements from a business model.
	 * 
	 * @param eObjects
	 *            are the elements to delete
	 */
	public static void deleteElements(EObject[] eObjects) {
		// We have parameters
		// ------------------
		Assert.isNotNull(eObjects);

		for (int j = 0; j < eObjects.length; j++) {
			// Detached elements are skipped, which keeps an element from being destroyed twice
			// when it is listed again.
			if (EObjectUtil.getState(eObjects[j]) != MObjectState.DETACHED) {
				EObjectUtil.destroy(eObjects[j]);
			}
		}
	}
}
