/*
 * Keeps one table column in the header row in step with one lifeline edit part. The constructor
 * puts the lifeline's semantic name into the column title and records the column's x offset. It
 * also registers three listeners on the lifeline: a figure move asks the owning HeaderComposite to
 * refresh its headers, a name change retitles the column, and deactivation of the edit part
 * removes this header from its composite. previousLocation holds an x offset, set at construction,
 * in setColumn and through its setter.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.header;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ILifelineEditPartListener;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * 
 * UMLSequenceDiagram -> Header
 * 
 * Represents a Header in the UML2.0 SequenceDiagram SubComposite. There is a
 * lifeline mapped to a header.
 * 
 * When a new lifeline is added to the table, we create a new header and add it
 * to the upper tablecomposite. Also, when a lifeline is removed from the
 * table, we remove the header.
 * 
 */
public class Header {

	private TableColumn column; // -> Lifeline
	private LifelineEditPart editPart;
	private HeaderComposite parent;
	private String name;
	private ColumnListener columnListener = new ColumnListener();
	private int previousLocation = 0;

	public Header(final HeaderComposite parent, TableColumn column,
		LifelineEditPart editPart) {

		this.setEditPart(editPart);
		this.column = column;
		updateName();
		// The offset is taken only after the column is assigned, because getCurrentPosition walks
		// that column's table.
		setPreviousLocation(getCurrentPosition());
		setParent(parent);

		getEditPart().getFigure().addFigureListener(new LifelineFigureListener());
		getEditPart().addListener(
			new LifelineEditPartListener());
		getEditPart().addEditPartListener(new LifelineDeleteEditPartListener());
	}

	public TableColumn getColumn() {

		return column;
	}

	public LifelineEditPart getEditPart() {

		return editPart;
	}

	private void setEditPart(LifelineEditPart lifeLine) {

		this.editPart = lifeLine;
	}

	/**
	 * Moves the header onto another column. The selection listener comes off the old column before
	 * it goes onto the new one, so the old column stops reporting to this header. The title and
	 * stored offset are then refreshed for the new place.
	 */
	public void setColumn(TableColumn tableColumn) {

		if (getColumn() != null) {
			getColumn().removeSelectionListener(columnListener);
		}
		column = tableColumn;
		getColumn().addSelectionListener(columnListener);
		updateName();
		setPreviousLocation(getCurrentPosition());
	}

	private HeaderComposite getParent() {

		return parent;
	}

	private void setParent(HeaderComposite parent) {

		this.parent = parent;
	}

	public String getName() {

		return name;
	}

	public void updateName() {

		name = getEditPartName();
		getColumn().setText(name);
		getColumn().setAlignment(SWT.CENTER);
		getColumn().getParent().setCapture(true);
	}

	public void setWidth(int width) {

		getColumn().setWidth(width);
	}

	private String getEditPartName() {

		// A one-element array carries the name out of the anonymous Runnable, which cannot assign
		// a local of this method. The model is read inside OperationUtil.runAsRead. The method
		// returns null when the semantic element does not resolve, or when the read is abandoned,
		// which is logged as an error.
		final String[] nameHolder = new String[1];

		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {

					IView view = (IView) editPart.getModel();
					Object obj = view.resolveSemanticElement();
					if (obj != null) {
						EObject element = (EObject) obj;
						nameHolder[0] = EObjectUtil.getName(element);
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), IStatus.ERROR, e
				.getMessage(), e);
		}

		return nameHolder[0];
	}

	public int getPreviousLocation() {

		return previousLocation;
	}

	public void setPreviousLocation(int location) {

		previousLocation = location;
	}

	/**
	 * Sums the widths of the columns to the left of this one to get its x offset in the table.
	 * With columns 100 and 80 wide before it, the result is 180. If the column is not found in its
	 * table, the sum covers every column.
	 */
	public int getCurrentPosition() {

		Table table = getColumn().getParent();
		int startPoint = 0;
		for (int i = 0; i < table.getColumns().length; i++) {
			if (getColumn() == table.getColumn(i))
				break;
			startPoint = startPoint + table.getColumn(i).getWidth();
		}

		return startPoint;
	}

	class ColumnListener
		implements SelectionListener {

		public void widgetDefaultSelected(SelectionEvent e) {

		}

		public void widgetSelected(SelectionEvent e) {

		}
	}

	class LifelineEditPartListener
		implements ILifelineEditPartListener {

		public void lifelineNameChanged(String name) {

			// Only the cached name and the column text change here; the alignment and capture set
			// by updateName stay as they were.
			Header.this.setName(name);
			column.setText(name);
		}
	}

	class LifelineFigureListener
		implements FigureListener {

		public void figureMoved(IFigure source) {

			getParent().refreshHeaders();
		}
	}

	public void setName(String name) {

		this.name = name;
	}

	public void removeHeader() {

		// Clears the edit part reference and detaches the column listener before asking the parent
		// composite to drop this header.
		editPart = null;
		getColumn().removeSelectionListener(columnListener);
		getParent().remove(this);
	}

	class LifelineDeleteEditPartListener
		implements EditPartListener {

		public void childAdded(EditPart child, int index) {

		}

		public void partActivated(EditPart editpart) {

		}

		/**
		 * Deactivation of the lifeline edit part is the event that removes its header; the other
		 * edit part events are ignored.
		 */
		public void partDeactivated(EditPart editpart) {

			removeHeader();
		}

		public void removingChild(EditPart child, int index) {

		}

		public void selectedStateChanged(EditPart part) {

		}
	}
}
