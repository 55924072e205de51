/*
 * Stands in for the outside J2EE tooling API (its operation framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.operation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * The named properties an operation runs on. Subclasses declare their properties in
 * {@link #initValidBaseProperties()}, give defaults in {@link #getDefaultProperty(String)}, check them in
 * {@link #doValidateProperty(String)} and name their operation in {@link #getDefaultOperation()}. Nested
 * models lend their properties to this one; listeners hear every change.
 */
public abstract class WTPOperationDataModel implements WTPOperationDataModelListener {

	public static final IStatus OK_STATUS = Status.OK_STATUS;

	/** Boolean property: whether a wizard on this model runs its operation when it finishes (true). */
	public static final String RUN_OPERATION = "WTPOperationDataModel.RUN_OPERATION"; //$NON-NLS-1$

	/** Property: an operation to run later, instead of now. */
	public static final String CACHED_DELAYED_OPERATION = "WTPOperationDataModel.CACHED_DELAYED_OPERATION"; //$NON-NLS-1$

	private final Set validProperties = new HashSet();

	private final Map properties = new HashMap();

	private final Map nestedModels = new HashMap();

	private final List listeners = new ArrayList();

	private boolean operationValidationEnabled = true;

	protected WTPOperationDataModel() {
		initValidBaseProperties();
	}

	/** Declares the properties of the model, with {@link #addValidBaseProperty(String)}. */
	protected void initValidBaseProperties() {
		addValidBaseProperty(RUN_OPERATION);
		addValidBaseProperty(CACHED_DELAYED_OPERATION);
	}

	protected void addValidBaseProperty(String propertyName) {
		validProperties.add(propertyName);
	}

	/** The operation that runs on this model. */
	public abstract WTPOperation getDefaultOperation();

	public boolean isProperty(String propertyName) {
		if (validProperties.contains(propertyName))
			return true;
		return ownerOf(propertyName) != null;
	}

	/** The nested model that has the property, or <code>null</code>. */
	private WTPOperationDataModel ownerOf(String propertyName) {
		for (Iterator it = nestedModels.values().iterator(); it.hasNext();) {
			WTPOperationDataModel nested = (WTPOperationDataModel) it.next();
			if (nested.isProperty(propertyName))
				return nested;
		}
		return null;
	}

	private void checkValid(String propertyName) {
		if (!validProperties.contains(propertyName) && ownerOf(propertyName) == null)
			throw new IllegalArgumentException("No such property: " + propertyName); //$NON-NLS-1$
	}

	/** The value of a property: the value set, else its default. */
	public Object getProperty(String propertyName) {
		if (!validProperties.contains(propertyName)) {
			WTPOperationDataModel owner = ownerOf(propertyName);
			if (owner == null)
				checkValid(propertyName);
			return owner.getProperty(propertyName);
		}
		if (properties.containsKey(propertyName))
			return properties.get(propertyName);
		return getDefaultProperty(propertyName);
	}

	/** The default of a property that was not set: true for {@link #RUN_OPERATION}, else <code>null</code>. */
	protected Object getDefaultProperty(String propertyName) {
		return RUN_OPERATION.equals(propertyName) ? Boolean.TRUE : null;
	}

	public boolean isSet(String propertyName) {
		return properties.containsKey(propertyName);
	}

	public String getStringProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	public boolean getBooleanProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value instanceof Boolean && ((Boolean) value).booleanValue();
	}

	public int getIntProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value instanceof Integer ? ((Integer) value).intValue() : -1;
	}

	/** The workspace project of that name, or <code>null</code> when the name is empty. */
	public IProject getProjectHandleFromName(String name) {
		return name == null || name.length() == 0 ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/** The workspace project named by a string property, or <code>null</code> when it is empty. */
	public IProject getProjectHandle(String propertyName) {
		String name = getStringProperty(propertyName);
		return name.length() == 0 ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/** Sets a property and tells the listeners when its value changed. */
	public void setProperty(String propertyName, Object value) {
		if (!validProperties.contains(propertyName)) {
			WTPOperationDataModel owner = ownerOf(propertyName);
			if (owner == null)
				checkValid(propertyName);
			owner.setProperty(propertyName, value);
			return;
		}
		Object old = getProperty(propertyName);
		if (doSetProperty(propertyName, value) && (old == null ? value != null : !old.equals(value)))
			notifyListeners(propertyName, WTPOperationDataModelEvent.PROPERTY_CHG);
	}

	/** Stores the value; returns whether the listeners should hear of it. */
	protected boolean doSetProperty(String propertyName, Object value) {
		if (value == null)
			properties.remove(propertyName);
		else
			properties.put(propertyName, value);
		return true;
	}

	public void setBooleanProperty(String propertyName, boolean value) {
		setProperty(propertyName, Boolean.valueOf(value));
	}

	public void setIntProperty(String propertyName, int value) {
		setProperty(propertyName, Integer.valueOf(value));
	}

	public void addNestedModel(String id, WTPOperationDataModel model) {
		nestedModels.put(id, model);
		model.addListener(this);
	}

	public WTPOperationDataModel removeNestedModel(String id) {
		WTPOperationDataModel model = (WTPOperationDataModel) nestedModels.remove(id);
		if (model != null)
			model.removeListener(this);
		return model;
	}

	public WTPOperationDataModel getNestedModel(String id) {
		return (WTPOperationDataModel) nestedModels.get(id);
	}

	public void addListener(WTPOperationDataModelListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(WTPOperationDataModelListener listener) {
		listeners.remove(listener);
	}

	public void notifyListeners(String propertyName) {
		notifyListeners(propertyName, WTPOperationDataModelEvent.PROPERTY_CHG);
	}

	public void notifyListeners(String propertyName, int flag) {
		WTPOperationDataModelEvent event = new WTPOperationDataModelEvent(this, propertyName, getProperty(propertyName), flag);
		Object[] targets = listeners.toArray();
		for (int i = 0; i < targets.length; i++)
			((WTPOperationDataModelListener) targets[i]).propertyChanged(event);
	}

	/** A nested model's change is passed on to this model's listeners. */
	public void propertyChanged(WTPOperationDataModelEvent event) {
		Object[] targets = listeners.toArray();
		for (int i = 0; i < targets.length; i++)
			((WTPOperationDataModelListener) targets[i]).propertyChanged(event);
	}

	/** Checks one property. */
	public IStatus validateProperty(String propertyName) {
		if (!validProperties.contains(propertyName)) {
			WTPOperationDataModel owner = ownerOf(propertyName);
			return owner == null ? Status.OK_STATUS : owner.validateProperty(propertyName);
		}
		return doValidateProperty(propertyName);
	}

	/** Checks one property of this model; OK here. */
	protected IStatus doValidateProperty(String propertyName) {
		return Status.OK_STATUS;
	}

	/** The first failed check of the properties of this model and its nested models, else OK. */
	public IStatus validateDataModel() {
		return validateDataModel(true);
	}

	/**
	 * Checks the properties of this model and its nested models: the first failure, or (not stopping
	 * at it) all failures in one status; {@link #OK_STATUS} when all pass.
	 */
	public IStatus validateDataModel(boolean stopAtFirstFailure) {
		if (!operationValidationEnabled)
			return OK_STATUS;
		MultiStatus all = new MultiStatus("com.ibm.wtp.common", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator it = validProperties.iterator(); it.hasNext();) {
			IStatus status = doValidateProperty((String) it.next());
			if (status != null && !status.isOK()) {
				if (stopAtFirstFailure)
					return status;
				all.add(status);
			}
		}
		for (Iterator it = nestedModels.values().iterator(); it.hasNext();) {
			IStatus status = ((WTPOperationDataModel) it.next()).validateDataModel(stopAtFirstFailure);
			if (!status.isOK()) {
				if (stopAtFirstFailure)
					return status;
				all.add(status);
			}
		}
		return all.isOK() ? OK_STATUS : all;
	}

	/** Tells the listeners that the default of a property changed (when no value was set). */
	public void notifyDefaultChange(String propertyName) {
		if (!isSet(propertyName))
			notifyListeners(propertyName, WTPOperationDataModelEvent.PROPERTY_CHG);
	}

	public boolean isValid() {
		return validateDataModel().isOK();
	}

	public void setOperationValidationEnabled(boolean enabled) {
		operationValidationEnabled = enabled;
	}

	public boolean isOperationValidationEnabled() {
		return operationValidationEnabled;
	}

	public void dispose() {
		listeners.clear();
	}
}
