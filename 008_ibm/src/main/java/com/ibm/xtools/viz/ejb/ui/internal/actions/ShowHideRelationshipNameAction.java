/*
 * Shows or hides the name labels of selected visualization shapes. The constructor binds the
 * inherited boolean-property behaviour to Properties.ID_ISVISIBLE. createOperationSet supplies the
 * edit parts it works on: for each selected edit part whose view's semantic element is a
 * visualization viz element, it takes the first child whose model is a label view with semantic
 * type "NameLabel". Selections that are not edit parts, that lack an IView model, or that have no
 * such label child add nothing.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.ui.actions.BooleanPropertyAction;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Action for menu command Show/Hide Relationship Name
 * 
 */
public class ShowHideRelationshipNameAction
        extends BooleanPropertyAction
{

	public ShowHideRelationshipNameAction(IWorkbenchPage page)
	{
		// The property id given to the superclass decides which view property this action reads
		// and sets on the collected label edit parts.
		super(page, Properties.ID_ISVISIBLE, EJBResourceManager
			.getI18NString("ShowHideRelationshipNameAction.PropertyName")); //$NON-NLS-1$
		setId("relationshipNameFilterAction"); //$NON-NLS-1$
		setText(EJBResourceManager.getI18NString("ShowHideRelationshipNameAction.ActionLabelText")); //$NON-NLS-1$
		setToolTipText(EJBResourceManager
			.getI18NString("ShowHideRelationshipNameAction.ActionToolTipText")); //$NON-NLS-1$
		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
			"elcl16/show_reltnshipname.gif")); //$NON-NLS-1$		
	}

	protected List createOperationSet()
	{
		List editparts = getSelectedObjects();
		// An empty selection returns the shared empty list at once, without allocating a result
		// list.
		if (editparts.isEmpty())
		{
			return Collections.EMPTY_LIST;
		}

		List result = new ArrayList();
		for (Iterator iter = editparts.iterator(); iter.hasNext();)
		{

			Object obj = iter.next();
			if (obj instanceof EditPart)
			{
				EditPart part = (EditPart) obj;
				Object model = part.getModel();
				if (model instanceof IView)
				{
					IView view = (IView) model;
					EObject objectResource = view.getSemanticElement();
					if (objectResource != null
						&& (EObjectUtil.getType(objectResource)).equals(VizObjectType.VISUALIZATION))
					{

						if (objectResource instanceof IVizElement)
						{
							List children = part.getChildren();
							Iterator iterator = children.iterator();
							boolean done = false;
							// The loop stops at the first "NameLabel" child, so each shape adds at
							// most one label. Every child is cast to GraphicalEditPart without a
							// check.
							while (iterator.hasNext() && !done)
							{
								GraphicalEditPart childEditPart = (GraphicalEditPart) iterator.next();
								Object childModel = childEditPart.getModel();
								if (childModel instanceof ILabelView)
								{
									IView childView = childEditPart.getView();
									if (childView.getSemanticType().equals("NameLabel")) //$NON-NLS-1$
									{
										result.add(childEditPart);
										done = true;
									}
								}

							}
						}
					}
				}
			}
		}
		// When no label matched, the shared empty list is returned instead of the new empty
		// ArrayList, so both empty cases give the same value.
		return result.isEmpty()
			? Collections.EMPTY_LIST
			: result;
	}
}
