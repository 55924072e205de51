/*
 * A property-sheet section with one checkbox that shows and sets the use-alias-name flag on the
 * UML diagram style of the selected diagrams. createControls builds the checkbox and routes each
 * click to setUseAlias, which builds one command per qualifying diagram and runs them together as
 * a composite command. refresh reads the flag back from the section's EObject inside a read
 * action. unwrap keeps out anything that is not a diagram carrying that style, and
 * isCurrentSelection decides which model notifications concern the current selection.
 */
package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Style;
import com.ibm.xtools.presentation.internal.properties.ui.sections.DiagramGeneralSection;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Section on page 'Appearance' for selection of use-alias option. This is valid
 * for diagrams that are based on UMLElements.
 * 
 * 
 */
public class UseAliasPropertySection extends AbstractModelerPropertySection {

	/**
	 * Style class looked up on each diagram, both to read and write the flag and to filter inputs
	 * in unwrap.
	 */
	protected static final EClass styleEClass = UmlnotationPackage.eINSTANCE
		.getUMLDiagramStyle();

	private Button useAliasCheckbox;

	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		Composite cmp = getWidgetFactory().createFlatFormComposite(parent);
		useAliasCheckbox = getWidgetFactory().createButton(cmp,
			UMLDiagramResourceManager.getI18NString("UseAlias.nameLabel"), //$NON-NLS-1$
			SWT.CHECK);
		FormData data = new FormData();
		// The left offset is the standard label width of the general diagram labels, as computed
		// by getLeftPosition.
		data.left = new FormAttachment(0, getLeftPosition(cmp));
		data.top = new FormAttachment(0, 0);
		useAliasCheckbox.setLayoutData(data);
		useAliasCheckbox.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				setUseAlias();
			}
		});
	}

	/**
	 * Objects that are not diagrams, or whose style is not a UMLDiagramStyle, are skipped; for
	 * example three selected diagrams where one lacks the style yield two commands, executed
	 * together under the same localized name.
	 */
	final synchronized void setUseAlias() {
		// Captured once as a final so every Runnable applies the same state, whatever the checkbox
		// shows when the commands run.
		final boolean value = useAliasCheckbox.getSelection();
		List commands = new ArrayList();
		String cmdName = UMLDiagramResourceManager
			.getI18NString("UseAlias.commandText");//$NON-NLS-1$
		for (Iterator it = getEObjectList().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (Diagram.class.isInstance(obj)) {
				final Style style = ((Diagram) obj).getStyle(styleEClass);
				if (UMLDiagramStyle.class.isInstance(style)) {
					// The command is created against getEObject(), while the Runnable closes over
					// the style of the diagram being iterated.
					commands.add(createCommand(cmdName, getEObject(),
						new Runnable() {

							public void run() {
								((UMLDiagramStyle) style).setUseAliasName(value);
							}
						}));
				}
			}
		}

		executeAsCompositeCommand(cmdName, commands);
	}

	protected int getLeftPosition(Composite composite) {
		return getStandardLabelWidth(composite,
			DiagramGeneralSection.GENERAL_DIAGRAM_LABELS);
	}

	public void refresh() {
		executeAsReadAction(new Runnable() {

			public void run() {
				// The cast relies on unwrap having admitted only diagrams; the instanceof check
				// still guards against a style of another type, which shows as unchecked.
				final Style style = ((Diagram) getEObject())
					.getStyle(styleEClass);
				if (UMLDiagramStyle.class.isInstance(style)) {
					useAliasCheckbox
						.setSelection(((UMLDiagramStyle) style).isUseAliasName());

				} else {
					useAliasCheckbox.setSelection(false);
				}

			}
		});

	}

	protected boolean isCurrentSelection(Notification notification,
			EObject element) {
		// An empty selection list always yields false.
		if (getEObjectList().size() > 0) {
			EObject eventObject = element;
			// Changes to an annotation or a style are mapped to their container before the
			// lookup.
			if (element instanceof EAnnotation
				|| (element instanceof Style)) {
				eventObject = element.eContainer();
			}
			// A null container means the element was detached, so the notification's old value is
			// matched instead, and only if it is an EObject.
			if (eventObject == null) {
				// this was a delete of an eObject so look for just the old
				// value
				Object tmpObj = notification.getOldValue();
				if (tmpObj == null || !(tmpObj instanceof EObject))
					return false;
				else
					eventObject = (EObject) tmpObj;
			}
			return getEObjectList().contains(eventObject);
		}
		return false;
	}

	/**
	 * Returns null for non-diagrams and for diagrams without the UML diagram style.
	 */
	protected EObject unwrap(Object object) {
		EObject obj = super.unwrap(object);
		if (obj instanceof Diagram
			&& ((Diagram) obj).getStyle(styleEClass) != null) {
			return obj;
		} else {
			return null;
		}
	}

}
