package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * This is abstract class for EJB Connector helper. The main job of this class
 * is to have knowledge about how to create and delete the connectors of some
 * type.
 */
public abstract class EjbConnectorHelper
{
	/**
	 * Null until setEditModel is called; subclasses that read it, such as the generalization
	 * helper after creation, need it set first.
	 */
	protected EJBEditModel editModel = null;

	protected EjbConnectorHelper()
	{

	}

	public void setEditModel(EJBEditModel anEditModel)
	{
		editModel = anEditModel;
	}

	public EJBEditModel getEditModel()
	{
		return editModel;
	}

	/**
	 * Analyze the input source EObject and target EObject and check if the
	 * connector of certain type can be created between two EJBs.
	 * 
	 * @param source
	 * @param target
	 * @param type
	 * @return IStatus
	 */
	abstract public IStatus canCreate(EObject source, EObject target,
			EJBDesignType type);

	/**
	 * Create a connector between two EJBs
	 * 
	 * @param source
	 *            and the target EJB EObject
	 * @return EObject.
	 */
	abstract public EObject create(EObject source, EObject target,
			EJBDesignType type);

	/**
	 * Delete a connector between two EJBs
	 * 
	 * @param relationship
	 *            EObject
	 * @return true if the relationship is successfully deleted.
	 */
	abstract public boolean delete(EObject relationship);

}
