/*
 * Lays out property cells in a grid inside a scrolled composite, with optional labels, and gathers
 * cells into etched group boxes by group name. create builds the scroll and inner panel, and the
 * base class then adds each cell through addCell. Afterwards createComponent sets the scroll's
 * minimum size to the panel's preferred size, so scroll bars appear when the view is smaller.
 * Group boxes are made on first use and cached by name. The label and scroll flags take effect
 * only if set before createComponent, because they are read while the component is being built.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellFactory;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertySheet;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

public class PanelPropertySheet extends AbstractPropertySheet {

	public PanelPropertySheet() {
		htGroups = new HashMap();
	}

	public void setShowLabels(boolean bShowLabels) {
		this.bShowLabels = bShowLabels;
	}

	/**
	 * The child sheet starts with default options; this sheet's label and scroll settings are not
	 * carried over.
	 */
	public IPropertySheet createChildSheet() {
		PanelPropertySheet newSheet = new PanelPropertySheet();
		return newSheet;
	}

	public void setVerticalScroll(boolean b) {
		bVerticalScroll = b;
	}

	public void setHorizontalScroll(boolean b) {
		bHorizontalScroll = b;
	}

	protected Composite create(Composite parent) {
		// The style bits are combined with OR: both flags give V_SCROLL|H_SCROLL, and neither
		// gives 0, a scrolled composite without bars.
		int nScrollBars = 0;
		if (bVerticalScroll) {
			nScrollBars = nScrollBars | SWT.V_SCROLL;
		}
		if (bHorizontalScroll) {
			nScrollBars = nScrollBars | SWT.H_SCROLL;
		}

		scroll = new ScrolledComposite(parent, nScrollBars);
		// Letting the panel expand makes it fill the viewport whenever the viewport is larger than
		// the minimum size.
		scroll.setExpandHorizontal(true);
		scroll.setExpandVertical(true);
		panel = new Composite(scroll, SWT.NONE);
		scroll.setContent(panel);
		panel.setLayout(createLayout(false));
		return scroll;
	}

	public void createComponent(Composite parent, IPropertyModel model, IPropertyCellFactory cellFactory,
			ILabelLookup labelLookup) {
		super.createComponent(parent, model, cellFactory, labelLookup);
		// -1 is SWT.DEFAULT, so this is the panel's preferred size once all cells exist; calling
		// it earlier would measure an empty panel.
		scroll.setMinSize(panel.computeSize(-1, -1));
		panel.layout();
	}

	protected void addCell(Composite parent, IPropertyCell editor, IPropertyDescriptor pd, IPropertyModel model,
			String groupName) {
		// A label takes the first of two grid columns; a cell without one spans both columns, so
		// rows stay aligned.
		boolean bRequireLabel = bShowLabels && editor.requiresLabel();
		Composite realParent = getRealParent(parent, groupName);
		if (bRequireLabel) {
			Label oLabel = new Label(realParent, SWT.LEFT);
			oLabel.setText(getLabel(pd));
		}
		editor.createComponent(realParent, pd, model);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		if (!bRequireLabel) {
			gridData.horizontalSpan = 2;
		}
		editor.getComponent().setLayoutData(gridData);
	}

	protected Control[] getCellControls() {
		return panel.getChildren();
	}

	protected final void rebuild() {
		super.rebuild();
		panel.update();
	}

	private Composite getRealParent(Composite defParent, String groupName) {
		Composite realParent = null;
		// The group name "no_group" places the cell directly on the panel without a group box.
		if ("no_group".equals(groupName)) {
			realParent = panel;
		} else {
			// Each group box is created once and reused for later cells with the same name, so a
			// group's cells stay together in one box.
			Group oGroup = (Group) htGroups.get(groupName);
			if (oGroup == null) {
				oGroup = new Group(panel, SWT.SHADOW_ETCHED_IN);
				oGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
				oGroup.setLayout(createLayout(true));
				oGroup.setText(groupName);
				htGroups.put(groupName, oGroup);
			}
			realParent = oGroup;
		}
		return realParent;
	}

	/**
	 * Group boxes always use two columns (label, editor). The top panel uses one column when the
	 * layout has groups, so each box fills a row, and two columns otherwise, matching the
	 * label-plus-editor rows from addCell.
	 */
	private Layout createLayout(boolean bColsFree) {
		int nNumColumns = -1;
		if (bColsFree) {
			nNumColumns = 2;
		} else {
			nNumColumns = (getLayoutData().hasGroups() ? 1 : 2);
		}
		return new GridLayout(nNumColumns, false);
	}

	private boolean bShowLabels = true;
	private Map htGroups;
	private boolean bVerticalScroll = true;
	private boolean bHorizontalScroll = true;
	private Composite panel;
	private ScrolledComposite scroll;

}
