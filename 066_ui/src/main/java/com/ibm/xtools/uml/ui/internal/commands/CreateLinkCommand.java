/*
 * Creates a link between two existing instance specifications; a link is an instance specification
 * typed by an association. It reuses CreateInstanceCommand's creation and naming but replaces the
 * prompt. The user picks an existing Association, AssociationClass or CommunicationPath, and a
 * cancel yields a cancelled result. For an association with at least two member ends, each
 * navigable end gets a matching slot on the opposite instance. The link itself gets two slots
 * whose InstanceValues point at the source and target instances.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.UML2Package;

public class CreateLinkCommand extends CreateInstanceCommand {

	private InstanceSpecification sourceInstance;
	
	private InstanceSpecification targetInstance;
	
	/**
	 * Passes null type descriptors because this doExecute replaces the inherited prompt and never
	 * reads them.
	 */
	public CreateLinkCommand(String label, EObject anElementContext, InstanceSpecification source, InstanceSpecification target) {
		super(label, anElementContext, null);
		sourceInstance = source;
		targetInstance = target;
	}

	/**
	 * Returns null on a missing or non-OK result, and also when the chosen element is not an
	 * Association. doExecute treats all of these cases as a cancel.
	 */
	private Association selectExistingAssociation(IProgressMonitor progressMonitor){
		List content = new ArrayList();
		content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
		CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(Display.getCurrent().getActiveShell(), content);
		List selectTypes = new ArrayList();
		selectTypes.add(UML2Package.eINSTANCE.getAssociation());
		selectTypes.add(UML2Package.eINSTANCE.getAssociationClass());
		selectTypes.add(UML2Package.eINSTANCE.getCommunicationPath());
		getElementCmd.setSelectElementDialog(new UMLSelectElementDialog(
				Display.getCurrent().getActiveShell(), selectTypes));
		getElementCmd.execute(progressMonitor);
		if (getElementCmd.getCommandResult() != null
				&& getElementCmd.getCommandResult().getStatus().isOK()) {
			Object getElementResult = getElementCmd.getCommandResult()
					.getReturnValue();
			if (getElementResult instanceof Association){
				return (Association) getElementResult;
			}
			return null;
		}
		else{
			Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING,
			"CreateStructuralFeatureCommand.doExecute Exiting"); //$NON-NLS-1$
			return null;
		}
	}
	
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_ENTERING,
			"CreateLinkCommand.doExecute Entering"); //$NON-NLS-1$
		
		Association assoc = selectExistingAssociation(progressMonitor);
		
		// With no association chosen, nothing has been created yet, so cancelling leaves the model
		// untouched.
		if (assoc == null)
			return newCancelledCommandResult();
		
		InstanceSpecification instanceSpec = (InstanceSpecification) 
			createInContainingPackageOrSubsystem(getElementKind());
		
		// The link is named from the association's name plus the instance suffix.
		setInstanceUniqueName(instanceSpec, assoc);
		
		instanceSpec.getClassifiers().add(assoc);

		EList members = assoc.getMemberEnds();
		
		// With fewer than two member ends, the link keeps its classifier but gets no slots.
		if (members.size() > 1){
			
			// Member end 1 is treated as the source end and end 0 as the target end. For ends [a,
			// b], sourceFeature is b and targetFeature is a.
			StructuralFeature sourceFeature = null;
			if (members.get(1) instanceof StructuralFeature)
				sourceFeature = (StructuralFeature) members.get(1);
			StructuralFeature targetFeature = null;
			if (members.get(0) instanceof StructuralFeature)
				targetFeature = (StructuralFeature) members.get(0);
			
			// An end counts as navigable when it is owned by something other than the association.
			// An end the association owns also counts if its aggregation is anything but none; the
			// cast assumes such an end is a Property.
			boolean targetNavigable = targetFeature.eContainer() != assoc;
			if (!targetNavigable){
				AggregationKind aggKind = ((Property) targetFeature).getAggregation();
				if (aggKind != AggregationKind.NONE_LITERAL)
					targetNavigable = true;
			}	
			
			boolean sourceNavigable = sourceFeature.eContainer() != assoc;
			if (!sourceNavigable){
				AggregationKind aggKind = ((Property) sourceFeature).getAggregation();
				if (aggKind != AggregationKind.NONE_LITERAL)
					sourceNavigable = true;
			}	
			

			// Reuses the source instance's existing slot for targetFeature if one exists,
			// otherwise creates one. This keeps one slot per feature across repeated links.
			if (targetNavigable){
				Slot sourceSlot = null;
				Collection existingSourceSlot = sourceInstance.getSlots();
				Iterator iter = existingSourceSlot.iterator();
				while (iter.hasNext()){
					Slot aSlot = (Slot) iter.next();
					if (aSlot != null && aSlot.getDefiningFeature() != null)
						if (aSlot.getDefiningFeature().equals(targetFeature)){
							sourceSlot = aSlot;
							break;
						}
				}
				if (sourceSlot == null)
					sourceSlot = 
						sourceInstance.createSlot(UML2Package.eINSTANCE.getSlot());
				sourceSlot.setDefiningFeature(targetFeature);
			}
			
			// Mirrors the step above on the target instance for sourceFeature.
			if (sourceNavigable){
				Slot targetSlot = null;
				Collection existingTargetSlot = targetInstance.getSlots();
				Iterator iter = existingTargetSlot.iterator();
				while (iter.hasNext()){
					Slot aSlot = (Slot) iter.next();
					if (aSlot != null && aSlot.getDefiningFeature() != null)
						if (aSlot.getDefiningFeature().equals(sourceFeature)){
							targetSlot = aSlot;
							break;
						}
				}
				if (targetSlot == null)
					targetSlot = 
						targetInstance.createSlot(UML2Package.eINSTANCE.getSlot());
				targetSlot.setDefiningFeature(sourceFeature);
			}
			
			// Unlike the instance slots, the link's two slots are always new, one per member end.
			Slot linkSlotSource = instanceSpec.createSlot(UML2Package.eINSTANCE.getSlot());
			linkSlotSource.setDefiningFeature(sourceFeature);
			
			Slot linkSlotTarget = instanceSpec.createSlot(UML2Package.eINSTANCE.getSlot());
			linkSlotTarget.setDefiningFeature(targetFeature);
			
			// The source-end slot holds the source instance and the target-end slot holds the
			// target instance, which ties the link to both ends.
			InstanceValue sourceValue = (InstanceValue) linkSlotSource.createValue(UML2Package.eINSTANCE.getInstanceValue());
			sourceValue.setInstance(sourceInstance);
			
			InstanceValue targetValue = (InstanceValue) linkSlotTarget.createValue(UML2Package.eINSTANCE.getInstanceValue());
			targetValue.setInstance(targetInstance);
		}
		Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING,
				"CreateLinkCommand.doExecute Exiting"); //$NON-NLS-1$
		return newOKCommandResult(instanceSpec);
	}
}
