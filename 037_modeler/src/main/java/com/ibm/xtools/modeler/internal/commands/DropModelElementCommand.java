package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dnd.ICustomData;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.ShortcutUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.ui.internal.commands.MoveStateActivityCommand;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.dnd.DND;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.State;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Command for drag and drop within the application and from other external
 * "eclipse enabled" application and even system external sources. In any case,
 * drag and drop is handled inside the applications model as the target element
 * expects. This is done with the assumption that elements dropped from other
 * applications and other systems where meant to be added to the model. Thus,
 * they are treated as being an addition and not an external. References to
 * objects from external systems will need to be dropped after setting the
 * intended model behavior (A link/reference command).
 * 
 */
public final class DropModelElementCommand
	extends ModelerModelCommand {

	/**
	 * Either an ICustomData[] of serialized clipboard data or an EObject[] of model elements; any
	 * other type yields no serialized form and an empty element array.
	 */
	private final Object data;

	private final EObject target;

	private final int eventType;

	private final int promptStyle;

	/**
	 * Constructs a DropModelElementCommand.
	 * 
	 * @param name
	 *            name of the command
	 * @param data
	 *            data being dropped into the target
	 * @param target
	 *            target to drop to elements.
	 * @param eventType
	 *            type of drop event
	 */
	public DropModelElementCommand(String name, Object data, EObject target,
			int eventType ) {
		// A prompt style of 1 is passed on to MoveStateActivityCommand when an activity is dropped
		// onto a state.
		this(name, data, target, eventType, 1 );
	}

	/**
	 * Constructs a DropModelElementCommand.
	 * 
	 * @param name
	 *            name of the command
	 * @param data
	 *            data being dropped into the target
	 * @param target
	 *            target to drop to elements.
	 * @param eventType
	 *            type of drop event
	 * @param promptStyle
	 *            Prompt style passed on when an activity is moved onto a
	 *            state.
	 */
	public DropModelElementCommand(String name, Object data, EObject target,
			int eventType, int promptStyle ) {
		super(name, target);

		Assert.isNotNull(data);
		Assert.isNotNull(target);

		this.data = data;

		this.target = target;

		this.eventType = eventType;

		this.promptStyle = promptStyle;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		boolean result = false;

		// Serialized data is pasted only for a copy; a move or link always works on the live
		// EObjects, even when serialized data was also supplied.
		if ((getDataInSerializedForm() == null)
				|| (getEventType() != DND.DROP_COPY)) {
			// Retrieve EObjects map for the associated resource.
			Hashtable selectionMap = SemanticRulesUtil
					.getSelectionMap(getDataAsElements());

			// Each resource is handled separately, and the first resource that fails stops the
			// loop, so later resources are left untouched.
			for (Enumeration e = selectionMap.keys(); e.hasMoreElements();) {

				Resource model = (Resource) e.nextElement();

				// All objects associated with one model.
				List sourceSelection = (List) selectionMap.get(model);

				// Event types other than copy, move or link leave result false, which ends the
				// loop after the first resource and reports a warning.
				if (getEventType() == DND.DROP_COPY) {
					result = handleCopy(model, sourceSelection);

				} else if (getEventType() == DND.DROP_MOVE) {
					result = handleIntraModelMove(sourceSelection);

				} else if (getEventType() == DND.DROP_LINK) {
					result = handleLink(model, sourceSelection);

				}

				// An empty selection map never enters the loop, so result stays false and the
				// command returns the warning.
				if (!result) {
					break;
				}
			}
		} else {
			result = handlePasteOfSerializedData();
		}

		if (!result) {
			// A failed drop is reported as a warning with code 8 rather than an error, so the
			// command still completes.
			return new CommandResult(new Status(IStatus.WARNING,
				getPluginId(), 8, "", null)); //$NON-NLS-1$
		}

		return newOKCommandResult();
	}

	/**
	 * Returns the event type.
	 * 
	 * @return Event type object.
	 */
	public int getEventType() {
		return eventType;
	}

	/**
	 * Gets the data associated with this information.
	 * @return Target.
	 */
	public EObject getTarget() {
		return target;
	}

	/**
	 * Copies, duplicates, or creates clones of objects with
	 * in the same mode.
	 * <b>NOTE</b>: Elements are duplicated using generated
	 * EMF code, so constraints and rules need to be maintained
	 * (currently things are saved in a temporary intermediary logical EObject
	 * form or serialized). <b>Do not drop elements into your model via
	 * this method to copy/paste/duplicate elements in the 
	 * model OR <b>AVOID</b> using this method as others do on windows
	 * drag and drop or edit copy/paste. Use the serialized method instead <tt>pastedSerializedElements</tt>
	 * </b>. 
	 * 
	 * @param model
	 *            associated to these objects.
	 * @param selection
	 *            Objects to copy.
	 * @return false, objects were not copied to the target, true, satisfies all
	 *         rules, etc., it is safe to consider this as an add of entries.
	 */
	private boolean handleCopy(Resource model, List selection) {

		Assert.isNotNull(model);
		Assert.isNotNull(selection);

		if (Trace.shouldTrace(ModelerPlugin.getInstance(),
				ModelerDebugOptions.METHODS_ENTERING)) {
			Trace.trace(ModelerPlugin.getInstance(),
					ModelerDebugOptions.METHODS_ENTERING, getClass()
							+ ":handleCopy" ); //$NON-NLS-1$
		}

		// Copying goes through a serialize and deserialize round trip, so the pasted elements are
		// new objects placed under the target rather than the originals.
		String xml = EObjectUtil.serialize(selection, java.util.Collections.EMPTY_MAP);

		Collection pastedElements = null;
		if(xml != null) {
			pastedElements = EObjectUtil.deserialize(
					getTarget(), xml, Collections.EMPTY_MAP);
			if (Trace
					.shouldTrace(ModelerPlugin.getInstance(), ModelerDebugOptions.DND)
					&& pastedElements != null) {

				for (Iterator i = pastedElements.iterator(); i.hasNext();) {
					EObject element = (EObject) i.next();

					Trace.trace(ModelerPlugin.getInstance(),
						ModelerDebugOptions.DND,
						"Copied Element= " + ResourceUtil.getFilePath(element.eResource()) + ":" + EObjectUtil.getName(element) + ", Guid =" + EObjectUtil.getID(element) ); //$NON-NLS-1$ //$NON-NLS-2$
				}
		
			}
		}
		
		// A null or empty deserialization counts as failure, even when serialization itself
		// succeeded.
		if (pastedElements == null || pastedElements.size() == 0) {			
			return false;
		}
		
		return true;
	}

	/**
	 * Intra model(i.e. throughout the application), serialized data for
	 * pasting. The data can be cut, copied, etc.. but is restored to its form
	 * and pasted accordingly.
	 * 
	 * @return true if paste or restoration was successful false, unable to or
	 *         error or element removed cannot be restored.
	 */
	private boolean handlePasteOfSerializedData() {

		if (Trace.shouldTrace(ModelerPlugin.getInstance(),
				ModelerDebugOptions.METHODS_ENTERING)) {
			Trace.trace(ModelerPlugin.getInstance(),
					ModelerDebugOptions.METHODS_ENTERING, getClass()
							+ ":handlePasteOfSerializedData" ); //$NON-NLS-1$
		}

		// The single target is wrapped in an array because the paste utility accepts several
		// targets.
		return SemanticRulesUtil.pasteSerializedElements(
			new EObject[] {getTarget()}, getDataInSerializedForm());
	}

	/**
	 * Intra model, handles model to model dropping.
	 * 
	 * @param elements
	 *            Objects to move.
	 * @return false, objects were not moved to the target, true, satisfies all
	 *         rules, etc., it is safe to consider this as an add of entries.
	 */
	private boolean handleIntraModelMove(List elements) {

		Assert.isNotNull(elements);

		boolean result = false;

		if (Trace.shouldTrace(ModelerPlugin.getInstance(),
				ModelerDebugOptions.METHODS_ENTERING)) {
			Trace.trace(ModelerPlugin.getInstance(),
					ModelerDebugOptions.METHODS_ENTERING, getClass()
							+ ":handleIntraModelMove" ); //$NON-NLS-1$
		}

		// Result holds the outcome of the last element that was processed, so an earlier success
		// can be overwritten by a later failure that breaks the loop.
		for (int i = 0; i < elements.size(); ++i) {
			try {
				final EObject element = (EObject) elements.get(i);
				// An element already contained directly by the target is skipped and does not
				// change result.
				if(getTarget() == element.eContainer()) // NOP
					continue;
				
				// For specific UML elements drop operations:
				if(moveActivityState(element)) {
					result = true;
					continue;
				}

				if(moveShortcut(element)) {
					result = true;
					continue;
				}

				EStructuralFeature feature = null;
				final EReference oldFeature = element.eContainmentFeature();
				// If current containment feature can be used to contain this
				// element
				if(oldFeature != null
						&& EObjectUtil.canContain(getTarget(),
							oldFeature, element.eClass(), false)) {
					// Use current containment feature
					feature = oldFeature;
				}
				if(feature == null) {
					feature = EObjectContainmentUtil.findFeature(getTarget(), element
						.eClass());
				}
				boolean isSlotACollection = false;

				if(feature != null) {
					isSlotACollection = feature.isMany();
				}

				if(feature != null) {
					// A single-valued slot is overwritten, so any element already in it is
					// displaced.
					if(!isSlotACollection) {
						getTarget().eSet(feature, element);
					} else {
						List list = (List) getTarget().eGet(feature);
						
						// Inserting at index 0 places the moved element first in the target's
						// list.
						list.add(0, element);
					}

					result = true;
				}
				else if (getTarget() instanceof Namespace
						&& element instanceof Diagram) {
					Namespace namespaceTarget = (Namespace) getTarget();
					NamespaceOperations.getOwnedDiagrams(namespaceTarget, true).add(element);
					result = true;
				}
				else if (getTarget() instanceof Namespace
						&& element instanceof TopicQuery) {
					Namespace namespaceTarget = (Namespace) getTarget();
					NamespaceOperations.getOwnedTopicQueries(namespaceTarget, true).add(element);
					result = true;
				}
				else {
					// The first element that cannot be placed stops the loop, and elements after
					// it are not moved.
					result = false;
					break;
				}

			} catch (MSLRuntimeException e) {
				Trace
						.catching(ModelerPlugin.getInstance(),
								ModelerDebugOptions.EXCEPTIONS_CATCHING,
								getClass(), e.getMessage(), e);
				Log.warning(ModelerPlugin.getInstance(),
					ModelerStatusCodes.IGNORED_EXCEPTION_WARNING,
					e.getMessage(), e);
			}
		}
		return result;
	}

	/**
	 * Intra model linking from diagram elements to underlying model elements.
	 * 
	 * @param model
	 *            associated to these objects.
	 * @param elements
	 *            Objects to link to the target.
	 * @return false, objects were not linked to the target, true, satisfies all
	 *         rules of ownership, etc., and one or more is added as link to the
	 *         model element.
	 */
	private boolean handleLink(Resource model, List elements) {

		Assert.isNotNull(model);
		Assert.isNotNull(elements);

		if (Trace.shouldTrace(ModelerPlugin.getInstance(),
				ModelerDebugOptions.METHODS_ENTERING)) {
			Trace.trace(ModelerPlugin.getInstance(),
					ModelerDebugOptions.METHODS_ENTERING, getClass()
							+ ":handleLink" ); //$NON-NLS-1$
		}

		boolean result = false;

		for (Iterator i = elements.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			// Link succeeds if at least one element links; elements that fail are skipped
			// silently.
			if (SemanticRulesUtil.createLink(element, getTarget())) {
				result = true;
			}
		}

		return result;

	}

	/**
	 * @return the supported ICustomData objects or <code>null</code>
	 */
	public ICustomData[] getDataInSerializedForm() {

		if (data instanceof ICustomData[]) {
			return (ICustomData[]) data;
		} else {
			return null;
		}

	}

	/**
	 * Gets the data as the object type passed to this constructor.
	 * 
	 * @return Objects as EMF model objects or empty array.
	 *         <b>{@link Resource}</b>, or EObject[], and possibly others in the
	 *         future.
	 */
	public EObject[] getDataAsElements() {
		// Returns an empty array rather than null, so callers can iterate without checking.
		return data instanceof EObject[] ? (EObject[]) data : new EObject[0];
	}
	
	private boolean moveActivityState(EObject element) {
		if(element instanceof Activity && target instanceof State) {
			ICommand moveStateActivityCommand = new MoveStateActivityCommand((Activity)element, (State)target, promptStyle);
			moveStateActivityCommand.execute(new NullProgressMonitor());
			return true;
		}
		return false;
	}
	
	private boolean moveShortcut(EObject element) {
		if(ShortcutUtil.isShortcut(element) && target instanceof org.eclipse.uml2.Package) {
			ElementOperations.addOwnedShortcut((org.eclipse.uml2.Package)target, (EAnnotation)element);
			return true;
		}
		return false;
	}

}
