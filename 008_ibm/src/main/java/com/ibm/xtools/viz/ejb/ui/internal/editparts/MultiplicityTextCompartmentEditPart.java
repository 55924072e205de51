package com.ibm.xtools.viz.ejb.ui.internal.editparts;

import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AssociationEditPart;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.editpolicies.MultiplicityDirectEditPolicy;
import com.ibm.xtools.viz.ejb.ui.internal.tools.MultiplicityComboboxEditManager;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Point;

/**
 * Multiplicity label on an association end, edited through a combo box instead of a text field.
 */
public class MultiplicityTextCompartmentEditPart extends
        TextCompartmentEditPart {

    private MultiplicityWrapLabel label;

    /** The id under which the part listens to the relationship role. */
    private static final String ROLE_LISTENER = "RoleListener"; //$NON-NLS-1$

    /**
     * Cached after the first direct edit so the class is looked up by name only once.
     */
    static Class extendedComboBoxCellEditorClass;

    /**
     * Creates <code>MultiplicityTextCompartmentEditPart</code>
     * 
     * @param view
     *            - view, which is associated with edit part.
     */
    public MultiplicityTextCompartmentEditPart(ITextCompartmentView view) {
        super(view);
        // The label is made in the constructor so that createFigure and the locator share the same
        // instance.
        label = new MultiplicityWrapLabel(this, ""); //$NON-NLS-1$
    }

    /**
     * Creates figure for this edit part.
     * 
     * @return figure for this edit part.
     */
    protected IFigure createFigure() {
        label.setOpaque(false);
        return label;
    }

    /**
     * Performs direct edit.
     */
    protected void performDirectEdit() {
        // Assumes the grandparent is an AssociationEditPart; any other parent chain throws
        // ClassCastException.
        AssociationEditPart associationEditPart = (AssociationEditPart) getParent()
                .getParent();
        EditPart part = associationEditPart.getSource();

        // Do not allow changes to multiplicity for associations connected to
        // components that are not in edit mode
        if (part instanceof ComponentEditPart
                && !((ComponentEditPart) part).isEditModeEnabled())
            return;

        ComboboxCellEditorLocator locator = new ComboboxCellEditorLocator();

        MultiplicityComboboxEditManager manager = new MultiplicityComboboxEditManager(
                this,
                (extendedComboBoxCellEditorClass != null) ? extendedComboBoxCellEditorClass
                        : (extendedComboBoxCellEditorClass = loadClass("com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedComboBoxCellEditor")),
                locator);
        setManager(manager);
        getManager().show();
    }

    protected void performDirectEditRequest(Request request) {
        // Runs as a read so the editable check and the model access inside the edit see a
        // consistent model.
        OperationUtil.runAsRead(new MRunnable() {

            public Object run() {
                if (isActive() && isEditable()) {
                    performDirectEdit();
                }
                return null;
            }
        });
    }

    public class ComboboxCellEditorLocator implements CellEditorLocator {

        public void relocate(CellEditor celleditor) {
            CCombo text = (CCombo) celleditor.getControl();
            Rectangle rect = label.getTextBounds().getCopy();
            label.translateToAbsolute(rect);
            // Wrapped, non-empty text keeps the label's width; otherwise the combo takes its
            // preferred size.
            if (label.isTextWrapped() && label.getText().length() > 0) {
                rect
                        .setSize(new Dimension(text.computeSize(rect.width,
                                rect.height)));
            } else {
                rect.setSize(new Dimension(text.computeSize(SWT.DEFAULT,
                        SWT.DEFAULT)));
            }
            // Resizes only when the bounds change, which avoids resetting the selection for
            // nothing.
            if (!rect.equals(new Rectangle(text.getBounds()))) {
                text.setBounds(rect.x, rect.y, rect.width, rect.height);
                Point pt = text.getSelection();
                // reset and restore the selection after resizing
                text.setSelection(new Point(0, 0));
                text.setSelection(pt);
            }
        }

    }

    /**
     * The multiplicity of the relationship role, as the combo box offers it.
     */
    protected String getLabelText() {
        String text = MultiplicityComboboxEditManager.getMultiplicity(getRole());
        return text == null ? super.getLabelText() : text;
    }

    /**
     * @return the relationship role that the association's end stands for, or
     *         <code>null</code>
     */
    private Object getRole() {
        EObject element = resolveSemanticElement();
        return element instanceof IVizElement && ((IVizElement) element).getVizRef() != null
                ? VizRefManager.resolveToPSMElement(((IVizElement) element).getVizRef()) : null;
    }

    /**
     * Listens to the relationship role too, whose multiplicity the label shows.
     */
    protected void addSemanticListeners() {
        super.addSemanticListeners();
        Object role = getRole();
        if (role instanceof EObject)
            addListenerFilter(ROLE_LISTENER, this, PresentationListener.getNotifier((EObject) role));
    }

    /**
     * Stops listening to the relationship role too.
     */
    protected void removeSemanticListeners() {
        super.removeSemanticListeners();
        removeListenerFilter(ROLE_LISTENER);
    }

    /**
     * A change of the relationship role (its multiplicity chosen, or undone)
     * shows the label again.
     */
    protected void handleNotificationEvent(NotificationEvent event) {
        if (event.getNotifier() instanceof CommonRelationshipRole)
            refreshLabel();
        else
            super.handleNotificationEvent(event);
    }

    /**
     * The label is selected on its own: a click opens its combo box.
     */
    public boolean isSelectable() {
        return getFigure().isShowing();
    }

    public void setSelected(int value) {
        super.setSelected(value);

        // Becoming the primary selection opens the editor right away, without a separate edit
        // request.
        if (getSelected() == SELECTED_PRIMARY)
            performDirectEdit();
    }

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new MultiplicityDirectEditPolicy());
    }

    /**
     * Loads class by given name.
     * 
     * @param name
     *            - full name of class to load.
     * @return loaded class.
     */
    static Class loadClass(String name) {
        Class result = null;
        try {
            result = Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so callers get no checked exception to
            // handle.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }

    public static class MultiplicityWrapLabel extends WrapLabel {

        private final MultiplicityTextCompartmentEditPart editPart;

        public MultiplicityWrapLabel(
                MultiplicityTextCompartmentEditPart editPart, String caption) {
            super(caption);

            this.editPart = editPart;
        }

    }

}
