/*
 * Supplies the popup action bar on a UML diagram and picks the element types it offers from the
 * diagram kind. Class, component, deployment and use case diagrams get fixed lists. A free-form
 * diagram instead mirrors the palette group that holds the last non-selection tool the user
 * picked, and falls back to the class list when that gives nothing. For this, activate registers
 * the policy as a palette listener so activeToolChanged can record the tool, and deactivate
 * unregisters it and forgets the tool.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.gef.internal.ui.palette.PaletteStack;
import com.ibm.xtools.gef.internal.ui.palette.PaletteToolEntry;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.StereotypedType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType.ConnectorType;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteListener;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;

public class UMLDiagramActionBarEditPolicy
		extends ActionBarEditPolicy
		implements PaletteListener {
	
	public UMLDiagramActionBarEditPolicy() {
		// Asks the base policy to place the bar where the mouse hovers.
		setIsDisplayAtMouseHoverLocation(true);
	}
	
	/**
	 * Last palette tool picked that is not the selection tool. It is recorded only while the
	 * policy listens on a free-form diagram, is null until a tool is picked, and is cleared by
	 * deactivate.
	 */
	private ToolEntry theLastTool = null;
	
	/**
	 * True only when the host's view is a diagram view whose semantic type equals the free-form
	 * kind's name; a null view or any other view gives false.
	 */
	private boolean isFreeForm() {
		IDiagramView dv;
		IView theView = ((IGraphicalEditPart)getHost()).getView();

		if(theView != null && theView instanceof IDiagramView) {
			dv = (IDiagramView) theView;

			if(UMLDiagramKind.FREEFORM_LITERAL.getName().equals(dv.getSemanticType())) {
				return true;
			}

			return false;
		}

		return false;
	}
	
	/**
	 * Uses the container that owns the last picked tool, so the bar offers that tool's siblings;
	 * with no tool picked yet, nothing is added.
	 */
	private void buildActivePaletteActionBar() {
		if(theLastTool == null) {
			return;
		}
		
		PaletteContainer palContainer = theLastTool.getParent();
		buildActivePaletteActionBarFromContainer(palContainer);
	}
	
	/**
	 * Walks the container's children and adds one descriptor for each creation tool's element
	 * type, with its icon from the icon service. It recurses into palette stacks so nested tools
	 * count too. A null container adds nothing.
	 */
	private void buildActivePaletteActionBarFromContainer(PaletteContainer palContainer) {
		if(palContainer != null) {
			PaletteEntry theEntry;
			PaletteToolEntry theXtoolsEntry;
			PaletteStack theStack;
			Tool tempTool;
			
			List theEntries = palContainer.getChildren();
			int i = 0;
			int isz = theEntries.size();

			for(; i < isz; i++) {
				theEntry = (PaletteEntry)theEntries.get(i);

				if(theEntry != null) {
					if(theEntry instanceof PaletteToolEntry) {
						theXtoolsEntry = (PaletteToolEntry)theEntry;
						// A tool is created from each entry only to read its element type.
						tempTool = theXtoolsEntry.createTool();
						CreationTool theXtoolsTool;

						if(tempTool != null && tempTool instanceof CreationTool) {
							theXtoolsTool = (CreationTool)tempTool;
							IElementType theToolType = theXtoolsTool.getElementType();

							// Connector types and tools without an element type are left out of
							// the bar.
							if(theToolType != null && !(theToolType instanceof ConnectorType)) {
								addActionBarDescriptor(theToolType, IconService.getInstance().getIcon(theToolType));
							}
						}
					} else if(theEntry instanceof PaletteStack) {
						theStack = (PaletteStack)theEntry;
						buildActivePaletteActionBarFromContainer(theStack);
					}
				}
			}

			return;
		}
	}
	
	/**
	 * Fixed list for class diagrams, also used as the free-form fallback; descriptors are added in
	 * call order.
	 */
	private void buildClassDgrmActionBar() {
		addActionBarDescriptor(UMLType.ARTIFACT,
			IconService.getInstance().getIcon(UMLType.ARTIFACT));
		addActionBarDescriptor(UMLType.CLASS,
			IconService.getInstance().getIcon(UMLType.CLASS));
		addActionBarDescriptor(StereotypedType.CLASS,
			IconService.getInstance().getIcon(StereotypedType.CLASS));
		addActionBarDescriptor(UMLType.ENUMERATION,
			IconService.getInstance().getIcon(UMLType.ENUMERATION));
		addActionBarDescriptor(UMLType.INTERFACE,
			IconService.getInstance().getIcon(UMLType.INTERFACE));
		addActionBarDescriptor(UMLType.PACKAGE,
			IconService.getInstance().getIcon(UMLType.PACKAGE));
		addActionBarDescriptor(UMLType.SIGNAL,
			IconService.getInstance().getIcon(UMLType.SIGNAL));
	}
	
	protected void fillActionDescriptors() {
		IDiagramView dv;
		// Looks up the diagram kind from the view's semantic type. A host view that is not a
		// diagram view, or a kind not listed below, adds no descriptors here.
		IView theView = ((IGraphicalEditPart)getHost()).getView();

		if(theView != null && theView instanceof IDiagramView) {
			dv = (IDiagramView) theView;
			
			UMLDiagramKind theType = UMLDiagramKind.get(dv.getSemanticType());
			
			if(UMLDiagramKind.FREEFORM_LITERAL == theType) {
				buildActivePaletteActionBar();
				
				// If the palette walk added nothing (no tool picked yet, or a group holding only
				// connectors or non-creation tools), the class list is used instead.
				if(getActionBarDescriptors().size() < 1) {
					buildClassDgrmActionBar();
				}
			} else if(UMLDiagramKind.CLASS_LITERAL == theType) {
				buildClassDgrmActionBar();
			} else if(UMLDiagramKind.COMPONENT_LITERAL == theType) {
				addActionBarDescriptor(UMLType.COMPONENT,
					IconService.getInstance().getIcon(UMLType.COMPONENT));
				addActionBarDescriptor(UMLType.COMPONENT_INSTANCE,
					IconService.getInstance().getIcon(UMLType.COMPONENT_INSTANCE));
				addActionBarDescriptor(StereotypedType.COMPONENT,
					IconService.getInstance().getIcon(StereotypedType.COMPONENT));
				addActionBarDescriptor(UMLType.PACKAGE,
					IconService.getInstance().getIcon(UMLType.PACKAGE));
				addActionBarDescriptor(UMLType.SUBSYSTEM,
					IconService.getInstance().getIcon(UMLType.SUBSYSTEM));
				addActionBarDescriptor(UMLType.INTERFACE,
					IconService.getInstance().getIcon(UMLType.INTERFACE));
			} else if(UMLDiagramKind.DEPLOYMENT_LITERAL == theType) {
				addActionBarDescriptor(UMLType.NODE,
					IconService.getInstance().getIcon(UMLType.NODE));
				addActionBarDescriptor(StereotypedType.NODE,
					IconService.getInstance().getIcon(StereotypedType.NODE));
				addActionBarDescriptor(UMLType.NODE_INSTANCE,
					IconService.getInstance().getIcon(UMLType.NODE_INSTANCE));
				addActionBarDescriptor(UMLType.ARTIFACT,
					IconService.getInstance().getIcon(UMLType.ARTIFACT));
			} else if(UMLDiagramKind.USECASE_LITERAL == theType) {
				addActionBarDescriptor(UMLType.PACKAGE,
					IconService.getInstance().getIcon(UMLType.PACKAGE));
				addActionBarDescriptor(UMLType.USE_CASE,
					IconService.getInstance().getIcon(UMLType.USE_CASE));
				addActionBarDescriptor(UMLType.SUBSYSTEM,
					IconService.getInstance().getIcon(UMLType.SUBSYSTEM));
				addActionBarDescriptor(UMLType.ACTOR,
					IconService.getInstance().getIcon(UMLType.ACTOR));
			}
		}
	}
	
	public void activeToolChanged(PaletteViewer palette, ToolEntry tool) {
		// Keeps the previous tool when the selection tool becomes active, so switching back to
		// selecting does not empty the free-form bar.
		if(!(tool instanceof SelectionToolEntry)) {
			theLastTool = tool;
		}
	}
	
	public void activate() {
		super.activate();
		
		// Only free-form diagrams listen, since only they read theLastTool.
		if(isFreeForm()) {
			PaletteViewer paletteViewer = getHost().getViewer().getEditDomain().getPaletteViewer();
			
			// Without a palette viewer no tool is ever recorded, so the free-form bar falls back
			// to the class list.
			if(paletteViewer != null) {
				paletteViewer.addPaletteListener(this);
			}
		}
	}
	
	public void deactivate() {
		super.deactivate();
		
		// Repeats the free-form check from activate to remove the same listener, and drops the
		// remembered tool so a later activation starts empty.
		if(isFreeForm()) {
			PaletteViewer paletteViewer = getHost().getViewer().getEditDomain().getPaletteViewer();
			
			if(paletteViewer != null) {
				paletteViewer.removePaletteListener(this);
			}
			
			theLastTool = null;
		}
	}
}
