package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ITransformer;
import com.ibm.r2a.internal.command.line.internal.utils.ArgumentUtils;
import com.ibm.r2a.internal.command.line.internal.utils.ListUtils;
import com.ibm.r2a.internal.command.line.internal.utils.TransformerUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * Model object for a command-line execution client that holds transformer and persister reference
 * lists, each narrowed by a filter.
 */
public class ISimpleCommandLineExecutionClientImpl extends ICommandLineExecutionClientImpl implements ISimpleCommandLineExecutionClient {
	/**
	 * The cached value of the '{@link #getTransformerFilter() <em>Transformer Filter</em>}'
	 * containment reference.
	 * @see #getTransformerFilter()
	 */
	protected AbstractFilter transformerFilter = AlwaysTrueFilter.INSTANCE;

	/**
	 * The cached value of the '{@link #getPersisterFilter() <em>Persister Filter</em>}'
	 * containment reference.
	 * @see #getPersisterFilter()
	 */
	protected AbstractFilter persisterFilter = AlwaysTrueFilter.INSTANCE;

	/**
	 * Starts as the always-true filter like the other two, so every item passes until a subclass
	 * narrows it.
	 */
	protected AbstractFilter executionFilter = AlwaysTrueFilter.INSTANCE;

	/**
	 * The cached value of the '{@link #getITransformer() <em>ITransformer</em>}' reference list.
	 * @see #getITransformer()
	 */
	protected EList iTransformer = null;

	/**
	 * The cached value of the '{@link #getIPersister() <em>IPersister</em>}' reference list.
	 * @see #getIPersister()
	 */
	protected EList iPersister = null;

	private String[] args;

	protected ISimpleCommandLineExecutionClientImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getISimpleCommandLineExecutionClient();
	}

	/**
	 * Returns the value of the '<em><b>Transformer Filter</b></em>' containment reference.
	 * @return the value of the '<em>Transformer Filter</em>' containment reference.
	 * @see #setTransformerFilter(AbstractFilter)
	 */
	public AbstractFilter getTransformerFilter() {
		return transformerFilter;
	}

	/**
	 * Swaps the field and queues a SET notification for the transformer filter, but does not touch
	 * the inverse link. Callers must handle that themselves, as setTransformerFilter does.
	 */
	public NotificationChain basicSetTransformerFilter(AbstractFilter newTransformerFilter, NotificationChain msgs) {
		ENotificationImpl notification = null;
		AbstractFilter oldTransformerFilter = transformerFilter;
		transformerFilter = newTransformerFilter;
		if (eNotificationRequired()) {
			notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER, oldTransformerFilter, newTransformerFilter);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient#getTransformerFilter
	 * <em>Transformer Filter</em>}' containment reference.
	 * @param newTransformerFilter the new value of the '<em>Transformer Filter</em>' containment reference.
	 * @see #getTransformerFilter()
	 */
	public void setTransformerFilter(AbstractFilter newTransformerFilter) {
		if (newTransformerFilter != transformerFilter) {
			NotificationChain msgs = null;
			// The old filter is detached before the new one is attached, so a filter moved between
			// owners is released first. Without this, two clients could both claim the same
			// contained filter.
			if (transformerFilter != null)
				msgs = ((InternalEObject)transformerFilter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE -
						ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER, null, msgs);
			if (newTransformerFilter != null)
				msgs = ((InternalEObject)newTransformerFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE -
						ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER, null, msgs);
			msgs = basicSetTransformerFilter(newTransformerFilter, msgs);
			// Any listener notifications run only after both inverse updates and the field change
			// are done.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER, newTransformerFilter,
					newTransformerFilter));
	}

	/**
	 * Returns the value of the '<em><b>Persister Filter</b></em>' containment reference.
	 * @return the value of the '<em>Persister Filter</em>' containment reference.
	 * @see #setPersisterFilter(AbstractFilter)
	 */
	public AbstractFilter getPersisterFilter() {
		return persisterFilter;
	}

	/**
	 * Same as basicSetTransformerFilter, but for the persister filter.
	 */
	public NotificationChain basicSetPersisterFilter(AbstractFilter newPersisterFilter, NotificationChain msgs) {
		ENotificationImpl notification = null;
		AbstractFilter oldPersisterFilter = persisterFilter;
		persisterFilter = newPersisterFilter;
		if (eNotificationRequired()) {
			notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER, oldPersisterFilter, newPersisterFilter);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient#getPersisterFilter
	 * <em>Persister Filter</em>}' containment reference.
	 * @param newPersisterFilter the new value of the '<em>Persister Filter</em>' containment reference.
	 * @see #getPersisterFilter()
	 */
	public void setPersisterFilter(AbstractFilter newPersisterFilter) {
		if (newPersisterFilter != persisterFilter) {
			NotificationChain msgs = null;
			if (persisterFilter != null)
				msgs = ((InternalEObject)persisterFilter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE -
						ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER, null, msgs);
			if (newPersisterFilter != null)
				msgs = ((InternalEObject)newPersisterFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE -
						ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER, null, msgs);
			msgs = basicSetPersisterFilter(newPersisterFilter, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER, newPersisterFilter,
					newPersisterFilter));
	}

	/**
	 * Returns the value of the '<em><b>ITransformer</b></em>' reference list.
	 * The list contents are of type
	 * {@link com.ibm.r2a.internal.command.line.execution.ITransformer}.
	 * @return the value of the '<em>ITransformer</em>' reference list.
	 */
	public EList getITransformer() {
		if (iTransformer == null) {
			// The list resolves proxies and does not own its members.
			iTransformer = new EObjectResolvingEList(ITransformer.class, this, ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__ITRANSFORMER);
		}
		return iTransformer;
	}

	/**
	 * Returns the value of the '<em><b>IPersister</b></em>' reference list.
	 * The list contents are of type
	 * {@link com.ibm.r2a.internal.command.line.execution.IPersister}.
	 * @return the value of the '<em>IPersister</em>' reference list.
	 */
	public EList getIPersister() {
		if (iPersister == null) {
			iPersister = new EObjectResolvingEList(IPersister.class, this, ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__IPERSISTER);
		}
		return iPersister;
	}

	/**
	 * When canCallExecution refuses, one unit is still reported. This keeps progress totals
	 * consistent with getEstimatedExecutionItems, which always returns 1.
	 */
	public final void execute(IExecutionListener monitor, IWorkspace workspace) {
		if(canCallExecution())
			delegateExecution(monitor,workspace);
		else
			monitor.worked(1);
	}

	/**
	 * The args must be stored before the filters are initialized, because subclass hooks and
	 * canCallExecution read them through getArgs.
	 */
	public void configure(File homeLocation, String[] args) {
		this.args = args;
		initializeFilters(args);
	}

	private void initializeFilters(String[]args){
		initializeTransformerFilter(args);
		initializePersisterFilter(args);
	}

	/**
	 * Hook for subclasses to replace the default always-true filter based on the arguments.
	 */
	protected void initializeTransformerFilter(String[]args){
		//nothing to do
	}

	protected void initializePersisterFilter(String[]args){
		//nothing to do
	}

	/**
	 * With a persistKind argument, execution happens only if at least one persister matches that
	 * kind. For example, persistKind with no matching persister returns false. Without the
	 * argument, it always returns true.
	 */
	protected boolean canCallExecution() {
		if(ArgumentUtils.hasValueStartingWithToken(getArgs(), "persistKind")){
			List iPersisters = ListUtils.getFilteredList(new TransformerUtils.PersisterTypeFilter(new String[]{ArgumentUtils.getValue(getArgs(), "persistKind")}), getIPersister());
			return iPersisters.size() > 0;
		} else {
			return true;
		}
	}

	protected final String[] getArgs() {
		return args;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__UNIQUE_NAME:
				return getUniqueName();
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER:
				return getTransformerFilter();
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER:
				return getPersisterFilter();
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__ITRANSFORMER:
				return getITransformer();
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__IPERSISTER:
				return getIPersister();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__UNIQUE_NAME:
				setUniqueName((String)newValue);
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER:
				setTransformerFilter((AbstractFilter)newValue);
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER:
				setPersisterFilter((AbstractFilter)newValue);
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__ITRANSFORMER:
				// Replace semantics: the old contents are cleared first, then the whole new
				// collection is added.
				getITransformer().clear();
				getITransformer().addAll((Collection)newValue);
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__IPERSISTER:
				getIPersister().clear();
				getIPersister().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__UNIQUE_NAME:
				setUniqueName(UNIQUE_NAME_EDEFAULT);
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER:
				// Unsetting stores null, not the always-true default. After that, eIsSet reports
				// false for this feature.
				setTransformerFilter((AbstractFilter)null);
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER:
				setPersisterFilter((AbstractFilter)null);
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__ITRANSFORMER:
				getITransformer().clear();
				return;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__IPERSISTER:
				getIPersister().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__UNIQUE_NAME:
				return (UNIQUE_NAME_EDEFAULT == null ? uniqueName != null : !UNIQUE_NAME_EDEFAULT.equals(uniqueName));
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER:
				return transformerFilter != null;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER:
				return persisterFilter != null;
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__ITRANSFORMER:
				return iTransformer != null && !iTransformer.isEmpty();
			case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__IPERSISTER:
				return iPersister != null && !iPersister.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A negative featureID means the link goes to the container rather than to one of this
		// class's own features.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER:
					// The filter is releasing itself. Only the field is cleared here; no inverse
					// call goes back to the filter.
					return basicSetTransformerFilter(null, msgs);
				case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER:
					return basicSetPersisterFilter(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public int getEstimatedExecutionItems(IWorkspace workspace) {
		return 1;
	}

	public final ITransformer[]getTransformers(IReport source){
		// The result is filtered through the current transformer filter. The source report is not
		// consulted.
		List filterediTransformers=ListUtils.getFilteredList(getTransformerFilter(), getITransformer());
		return (ITransformer[])filterediTransformers.toArray(new ITransformer[0]);
	}

	public final IPersister[] getPersisters(IReport source) {
		List filterediPersisters=ListUtils.getFilteredList(getPersisterFilter(), getIPersister());
		return (IPersister[])filterediPersisters.toArray(new IPersister[0]);
	}

	public void delegateExecution(IExecutionListener monitor, IWorkspace workspace) {
		monitor.worked(1);
	}
}
