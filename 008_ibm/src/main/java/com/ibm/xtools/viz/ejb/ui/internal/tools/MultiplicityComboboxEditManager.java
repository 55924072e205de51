/*
 * Drives an in-place, read-only combo box for picking a relationship-role multiplicity on a
 * diagram. createCellEditorOn builds an empty combo, and initCellEditor styles it from the label
 * figure and then fills it. The offered strings are read once from the target bean's version
 * inside a read operation, numbered into comboMap and handed to the edit request as its values
 * map. They are then added to the combo in number order, with the role's current multiplicity
 * preselected. On commit the inherited request is sent and the label is rewritten from the model's
 * resolved role.
 */
package com.ibm.xtools.viz.ejb.ui.internal.tools;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.tools.TextDirectEditManager;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AssociationEditPart;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.ComboboxEditRequest;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.editparts.MultiplicityTextCompartmentEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Property;

/**
 * This is a special edit manager to edit multiplicity
 */
public class MultiplicityComboboxEditManager extends TextDirectEditManager {

	/**
	 * Each multiplicity string maps to itself; getMultiplicityMap builds it on first use and keeps
	 * it for the life of this manager.
	 */
	private Map multiplicityMap;
	/**
	 * Maps a combo position (an Integer from 0) to its multiplicity string; each initComboMap
	 * rebuilds it and also gives it to the edit request, so a chosen index can be turned back into
	 * a string.
	 */
	private java.util.Map comboMap = new HashMap();

	/**
	 * Constructs a new edit manager using the given source and locator.
	 * 
	 * @param source
	 *            the editpart that owns the Label being edited
	 * @param locator
	 *            the CellEditorLocator
	 * @see org.eclipse.gef.tools.DirectEditManager#DirectEditManager(GraphicalEditPart,Class,CellEditorLocator)
	 */
	public MultiplicityComboboxEditManager(final GraphicalEditPart source,
			final Class editorType, final CellEditorLocator locator) {
		super(source, editorType, locator);
	}

	// overriding the set edit text in order to ignore the text value
	public void setEditText(String text) {
		// do nothing...
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#initCellEditor()
	 */
	protected void initCellEditor() {
		final MultiplicityTextCompartmentEditPart editPart = (MultiplicityTextCompartmentEditPart) getEditPart();
		setEditText(editPart.getEditText());

		// update the control according to the figure
		final WrapLabel figure = (WrapLabel) editPart.getFigure();
		// The cast holds because createCellEditorOn makes a ComboBoxCellEditor, whose control is a
		// CCombo.
		final CCombo control = (CCombo) getCellEditor().getControl();

		Font scaledFont = FigureUtilities.getScaledFont(figure);
		
		control.setFont(scaledFont);
		// use the figure's background and foreground colors
		control.setBackground(figure.getBackgroundColor());
		control.setForeground(figure.getForegroundColor());
		
		// Typing is blocked so only a listed value can be chosen; the editor is also created
		// READ_ONLY.
		control.setEditable(false);
		initCCombo(control);
	}

	protected CellEditor createCellEditorOn(Composite composite) {
		// Starts with no items; initCCombo adds them with CCombo.add once the edit part's model
		// can be read.
		String[] list = new String[0];
		ComboBoxCellEditor cellEditor = new ComboBoxCellEditor(composite, list,
				SWT.FLAT | SWT.READ_ONLY);
		return cellEditor;
	}

	protected DirectEditRequest createDirectEditRequest() {
		ComboboxEditRequest request = new ComboboxEditRequest();
		// The request keeps this cell editor; initComboMap later attaches the index-to-string map
		// to this same request.
		request.setCellEditor(getCellEditor());
		return request;
	}

	final AssociationEditPart getAssociationEditPart() {
		// Assumes the edit part's grandparent is the association; any other parent chain fails the
		// cast with a ClassCastException.
		AssociationEditPart parent = (AssociationEditPart) getEditPart()
				.getParent().getParent();
		return parent;
	}

	private Map initializeMultiplicityMap() {

		// Model access happens inside OperationUtil.runAsRead, and the Map the runnable returns
		// becomes this method's result.
		return (Map) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				// stays empty unless the target bean offers multiplicities
				Map multiplicityMap = new HashMap();
				// Only a component target can supply choices; any other target yields the empty
				// map and so an empty combo.
				if (getAssociationEditPart().getTarget() instanceof ComponentEditPart) {
					ComponentEditPart targetEditPart = (ComponentEditPart) getAssociationEditPart()
							.getTarget();
					Component component = (Component) targetEditPart.getView()
							.resolveSemanticElement();

					if (EObjectUtil.getType(component).equals(
							VizObjectType.VISUALIZATION)
							&& component instanceof IVizElement) {
						ContainerManagedEntity containerManagedEntity = (ContainerManagedEntity) VizRefManager
								.resolveToPSMElement(((IVizElement) component)
										.getVizRef());
						// A visualized component with no bean behind it also ends with no choices.
						if (containerManagedEntity == null)
							return multiplicityMap;
						// UniqueEList drops repeated strings, so each multiplicity becomes one
						// key. For a 2.x bean the map ends as {"0..*"="0..*", "0..1"="0..1"}; a
						// bean of neither version gives an empty map.
						UniqueEList elements = new UniqueEList();
						if (containerManagedEntity.isVersion1_X()) {
							elements.add("0..1"); //$NON-NLS-1$
							elements.add("0..*"); //$NON-NLS-1$
							elements.add("1..*"); //$NON-NLS-1$
							elements.add("1..1"); //$NON-NLS-1$
						} else if (containerManagedEntity.isVersion2_X()) {
							elements.add("0..*"); //$NON-NLS-1$
							elements.add("0..1"); //$NON-NLS-1$
						}
						for (ListIterator k = elements.listIterator(); k
								.hasNext();) {
							String multiplicity = (String) k.next();
							multiplicityMap.put(multiplicity, multiplicity);
						}
					}

				}
				return multiplicityMap;
			}
		});

	}

	private Map getMultiplicityMap() {
		// The read operation runs only on the first call; later calls return the cached map even
		// if the model has changed since.
		if (null == multiplicityMap)
			setMultiplicityMap(initializeMultiplicityMap());
		return multiplicityMap;
	}

	private void setMultiplicityMap(Map multiplicityMap) {
		this.multiplicityMap = multiplicityMap;
	}

	private void initComboMap() {
		comboMap = new HashMap();
		Map multiplicityMap = getMultiplicityMap();
		Set keys = multiplicityMap.keySet();
		// Numbers follow the HashMap key-set order, which is unspecified; only the 0..n-1
		// numbering matters. For example, keys iterated as "0..1" then "0..*" give {0="0..1",
		// 1="0..*"}.
		int index = 0;
		for (Iterator i = keys.iterator(); i.hasNext();) {
			comboMap.put(new Integer(index++), i.next());
		}
		// The cast is valid because createDirectEditRequest makes a ComboboxEditRequest.
		ComboboxEditRequest request = (ComboboxEditRequest) getDirectEditRequest();
		request.setValuesMap(comboMap);
	}

	private void initCCombo(CCombo combo) {
		initComboMap();
		// May be null when the role can't be resolved or is neither known kind; then no item is
		// preselected.
		String currentMul = getCurrentMultiplicity();
		List keys = new ArrayList(comboMap.keySet());
		// Sorting the Integer keys restores 0,1,2… order, which the HashMap key set does not
		// promise; this keeps combo item i equal to comboMap's value for key i.
		Collections.sort(keys);

		for (ListIterator k = keys.listIterator(); k.hasNext();) {
			Object key = k.next();
			Object value = comboMap.get(key);
			if (value instanceof String) {
				combo.add((String) value);
				if (value.equals(currentMul)) {
					// A ComboBoxCellEditor's value is the Integer item index, so the key is set,
					// not the string. Example: current "0..*" stored at key 1 selects item 1.
					getCellEditor().setValue(key);
				}

			}
		}

	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#commit()
	 */
	protected void commit() {
		// Dirty is forced so the inherited commit goes ahead with the direct edit request even if
		// the cell editor reported no change; it is cleared once the label is updated.
		setDirty(true);
		super.commit();
		WrapLabel label = (WrapLabel) getEditPart().getFigure();
		// The label text is read back from the resolved role after the command has run, not taken
		// from the combo.
		label.setText(getCommonRelationshipRoleMultiplicity());
		setDirty(false);
	}

	private String getCommonRelationshipRoleMultiplicity() {
		Property relationshipRole = (Property) ((IView) getEditPart()
				.getModel()).resolveSemanticElement();
		// Unlike getCurrentMultiplicity, no null or type check comes before the IVizElement cast.
		return getMultiplicity(VizRefManager
				.resolveToPSMElement(((IVizElement) relationshipRole).getVizRef()));
	}

	/**
	 * @param commonRole
	 *            a relationship role
	 * @return its multiplicity as the combo box offers it ("0..1", "0..*"),
	 *         or null when it is of neither known kind
	 */
	public static String getMultiplicity(Object commonRole) {
		if (commonRole instanceof EjbRelationshipRole) {
			EjbRelationshipRole role = (EjbRelationshipRole) commonRole;
			// The extension role's multiplicity object supplies the string through toString().
			return role.getMultiplicity().toString();
		} else if (commonRole instanceof EJBRelationshipRole) {
			EJBRelationshipRole role = (EJBRelationshipRole) commonRole;
			// The core role only knows single or many, so it maps to "0..1" or "0..*"; the 1.x
			// choices starting with 1 never come from this branch.
			if (role.isMany()) {
				return "0..*"; //$NON-NLS-1$
			} else {
				return "0..1"; //$NON-NLS-1$
			}
		}
		return null;
	}
	

	private String getCurrentMultiplicity() {
		Property viewProperty = (Property) ((IView) getEditPart().getModel())
				.resolveSemanticElement();
		// Only a non-null, visualized property is resolved; anything else gives null.
		if (null != viewProperty
				&& EObjectUtil.getType(viewProperty).equals(
						VizObjectType.VISUALIZATION)) {

			CommonRelationshipRole commonRole = (CommonRelationshipRole) VizRefManager
					.resolveToPSMElement(((IVizElement) viewProperty)
							.getVizRef());
			// Same mapping as getMultiplicity, so the preselected string matches the label text
			// shown after commit.
			if (commonRole instanceof EjbRelationshipRole) {
				EjbRelationshipRole role = (EjbRelationshipRole) commonRole;
				return role.getMultiplicity().toString();
			} else if (commonRole instanceof EJBRelationshipRole) {
				EJBRelationshipRole role = (EJBRelationshipRole) commonRole;
				if (role.isMany()) {
					return "0..*"; //$NON-NLS-1$
				} else {
					return "0..1"; //$NON-NLS-1$
				}
			}
		}
		return null;
	}

}
