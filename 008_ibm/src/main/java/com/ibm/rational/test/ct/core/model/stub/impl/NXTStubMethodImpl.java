package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.impl.NXTDefinitionElementImpl;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;

/**
 * An implementation of the model object '<em><b>Stub Method</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#isExpanded <em>Expanded</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#isLookupTableUsed <em>Lookup Table Used</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getUniqueName <em>Unique Name</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getStub <em>Stub</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getThrowableExceptions <em>Throwable Exceptions</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getStates <em>States</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getThrownException <em>Thrown Exception</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getLookupCallPosition <em>Lookup Call Position</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getBreakpoint <em>Breakpoint</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl#getTrashedParameters <em>Trashed Parameters</em>}</li>
 * </ul>
 * </p>
 */
public class NXTStubMethodImpl extends NXTDefinitionElementImpl implements NXTStubMethod {
	/**
	 * The default value of the '{@link #isExpanded() <em>Expanded</em>}' attribute.
	 * @see #isExpanded()
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isExpanded() <em>Expanded</em>}' attribute.
	 * @see #isExpanded()
	 */
	protected boolean expanded = EXPANDED_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isLookupTableUsed() <em>Lookup Table Used</em>}' attribute.
	 * @see #isLookupTableUsed()
	 */
	protected static final boolean LOOKUP_TABLE_USED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLookupTableUsed() <em>Lookup Table Used</em>}' attribute.
	 * @see #isLookupTableUsed()
	 */
	protected boolean lookupTableUsed = LOOKUP_TABLE_USED_EDEFAULT;

	/**
	 * The default value of the '{@link #getUniqueName() <em>Unique Name</em>}' attribute.
	 * @see #getUniqueName()
	 */
	protected static final String UNIQUE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUniqueName() <em>Unique Name</em>}' attribute.
	 * @see #getUniqueName()
	 */
	protected String uniqueName = UNIQUE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
	 * @see #getParameters()
	 */
	protected EList parameters = null;

	/**
	 * The cached value of the '{@link #getThrowableExceptions() <em>Throwable Exceptions</em>}' containment reference list.
	 * @see #getThrowableExceptions()
	 */
	protected EList throwableExceptions = null;

	/**
	 * The cached value of the '{@link #getStates() <em>States</em>}' containment reference list.
	 * @see #getStates()
	 */
	protected EList states = null;

	/**
	 * The cached value of the '{@link #getThrownException() <em>Thrown Exception</em>}' containment reference.
	 * @see #getThrownException()
	 */
	protected NXTStubException thrownException = null;

	/**
	 * The cached value of the '{@link #getLookupCallPosition() <em>Lookup Call Position</em>}' containment reference.
	 * @see #getLookupCallPosition()
	 */
	protected NXTPosition lookupCallPosition = null;

	/**
	 * The cached value of the '{@link #getBreakpoint() <em>Breakpoint</em>}' containment reference.
	 * @see #getBreakpoint()
	 */
	protected NXTBreakpoint breakpoint = null;

	/**
	 * The cached value of the '{@link #getTrashedParameters() <em>Trashed Parameters</em>}' containment reference list.
	 * @see #getTrashedParameters()
	 */
	protected EList trashedParameters = null;

	/**
	 * Every new stub method starts with a thrown exception attached. updateDatas() dereferences it
	 * without a null check, so it must be non-null whenever that runs.
	 */
	protected NXTStubMethodImpl() {
		super();
		// When a stub method is created, its thrownException is created
		setThrownException(StubFactory.eINSTANCE.createNXTStubException());
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTStubMethod();
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * This setter sends no notification, so listeners are not told of Expanded changes.
	 */
	public void setExpanded(boolean newExpanded) {
		expanded = newExpanded;
	}

	public String getName() {
		return name;
	}

	// Feature IDs follow the order of the features listed in the class comment, the inherited unique ID being 0.
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB_METHOD__NAME, oldName,
				name));
	}

	public boolean isLookupTableUsed() {
		return lookupTableUsed;
	}

	public void setLookupTableUsed(boolean newLookupTableUsed) {
		boolean oldLookupTableUsed = lookupTableUsed;
		lookupTableUsed = newLookupTableUsed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB_METHOD__LOOKUP_TABLE_USED,
				oldLookupTableUsed, lookupTableUsed));
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String newUniqueName) {
		String oldUniqueName = uniqueName;
		uniqueName = newUniqueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB_METHOD__UNIQUE_NAME,
				oldUniqueName, uniqueName));
	}

	public NXTStub getStub() {
		// The stub is derived from the container. It is returned only when this object is held
		// through feature 5; any other container yields null.
		if (eContainerFeatureID != StubPackage.NXT_STUB_METHOD__STUB)
			return null;
		return (NXTStub) eContainer;
	}

	/**
	 * Rehoming is needed when the stub differs from the container, or when the same object holds
	 * this method through a feature other than 5. Otherwise only a SET with equal old and new
	 * value is sent. The old container is left first, the stub's methods list gets the inverse add,
	 * and then the container is set. All notifications go out in one dispatch at the end.
	 */
	public void setStub(NXTStub newStub) {
		if (newStub != eContainer
			|| (eContainerFeatureID != StubPackage.NXT_STUB_METHOD__STUB && newStub != null)) {
			// A stub that is itself inside this method would form a containment cycle.
			if (EcoreUtil.isAncestor(this, newStub))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newStub != null)
				msgs = ((InternalEObject) newStub).eInverseAdd(this, StubPackage.NXT_STUB__METHODS, NXTStub.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newStub, StubPackage.NXT_STUB_METHOD__STUB, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB_METHOD__STUB, newStub, newStub));
	}

	public EList getParameters() {
		if (parameters == null) {
			// Lazily created. Adding a parameter makes this method its container and sets the
			// parameter's opposite method feature. Throwable exceptions and states are linked to
			// their opposites the same way.
			parameters = new EObjectContainmentWithInverseEList(NXTStubParameter.class, this, StubPackage.NXT_STUB_METHOD__PARAMETERS,
				StubPackage.NXT_STUB_PARAMETER__METHOD);
		}
		return parameters;
	}

	public EList getThrowableExceptions() {
		if (throwableExceptions == null) {
			throwableExceptions = new EObjectContainmentWithInverseEList(NXTException.class, this, StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS,
				BehaviorPackage.NXT_EXCEPTION__METHOD);
		}
		return throwableExceptions;
	}

	public EList getStates() {
		if (states == null) {
			states = new EObjectContainmentWithInverseEList(NXTStubState.class, this, StubPackage.NXT_STUB_METHOD__STATES,
				StubPackage.NXT_STUB_STATE__METHOD);
		}
		return states;
	}

	public NXTStubException getThrownException() {
		return thrownException;
	}

	/**
	 * Assigns the field without touching the other end; callers handle the inverse. The
	 * notification either starts the chain or is appended to it, and the caller dispatches it.
	 */
	public NotificationChain basicSetThrownException(NXTStubException newThrownException, NotificationChain msgs) {
		NXTStubException oldThrownException = thrownException;
		thrownException = newThrownException;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION, oldThrownException, newThrownException);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old exception is unhooked through its method feature before the new one is hooked and the
	 * field assigned. Setting the same instance again still notifies, with identical old and new
	 * values.
	 */
	public void setThrownException(NXTStubException newThrownException) {
		if (newThrownException != thrownException) {
			NotificationChain msgs = null;
			if (thrownException != null)
				msgs = ((InternalEObject) thrownException).eInverseRemove(this,
					StubPackage.NXT_STUB_EXCEPTION__METHOD, NXTStubException.class, msgs);
			if (newThrownException != null)
				msgs = ((InternalEObject) newThrownException).eInverseAdd(this,
					StubPackage.NXT_STUB_EXCEPTION__METHOD, NXTStubException.class, msgs);
			msgs = basicSetThrownException(newThrownException, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION,
				newThrownException, newThrownException));
	}

	public NXTPosition getLookupCallPosition() {
		return lookupCallPosition;
	}

	public NotificationChain basicSetLookupCallPosition(NXTPosition newLookupCallPosition, NotificationChain msgs) {
		NXTPosition oldLookupCallPosition = lookupCallPosition;
		lookupCallPosition = newLookupCallPosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION, oldLookupCallPosition,
				newLookupCallPosition);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The position has no declared opposite, so the child records this containment under
	 * EOPPOSITE_FEATURE_BASE minus its feature ID. setBreakpoint does the same.
	 */
	public void setLookupCallPosition(NXTPosition newLookupCallPosition) {
		if (newLookupCallPosition != lookupCallPosition) {
			NotificationChain msgs = null;
			if (lookupCallPosition != null)
				msgs = ((InternalEObject) lookupCallPosition).eInverseRemove(this,
					EOPPOSITE_FEATURE_BASE - StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION, null,
					msgs);
			if (newLookupCallPosition != null)
				msgs = ((InternalEObject) newLookupCallPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION, null, msgs);
			msgs = basicSetLookupCallPosition(newLookupCallPosition, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION, newLookupCallPosition, newLookupCallPosition));
	}

	public NXTBreakpoint getBreakpoint() {
		return breakpoint;
	}

	public NotificationChain basicSetBreakpoint(NXTBreakpoint newBreakpoint, NotificationChain msgs) {
		NXTBreakpoint oldBreakpoint = breakpoint;
		breakpoint = newBreakpoint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				StubPackage.NXT_STUB_METHOD__BREAKPOINT, oldBreakpoint, newBreakpoint);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setBreakpoint(NXTBreakpoint newBreakpoint) {
		if (newBreakpoint != breakpoint) {
			NotificationChain msgs = null;
			if (breakpoint != null)
				msgs = ((InternalEObject) breakpoint).eInverseRemove(this,
					EOPPOSITE_FEATURE_BASE - StubPackage.NXT_STUB_METHOD__BREAKPOINT, null,
					msgs);
			if (newBreakpoint != null)
				msgs = ((InternalEObject) newBreakpoint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- StubPackage.NXT_STUB_METHOD__BREAKPOINT, null, msgs);
			msgs = basicSetBreakpoint(newBreakpoint, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_STUB_METHOD__BREAKPOINT,
				newBreakpoint, newBreakpoint));
	}

	public EList getTrashedParameters() {
		if (trashedParameters == null) {
			// Plain containment with no inverse feature. Because both lists contain parameters,
			// adding a parameter here takes it out of the parameters list, as with any EMF
			// containment move.
			trashedParameters = new EObjectContainmentEList(NXTStubParameter.class, this, StubPackage.NXT_STUB_METHOD__TRASHED_PARAMETERS);
		}
		return trashedParameters;
	}

	/**
	 * Called by the other end when a relation is made from that side. A non-negative featureID
	 * names a feature with a declared opposite and is mapped through eDerivedStructuralFeatureID.
	 * A negative one means this object is being contained without an opposite, so only the
	 * container is set.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXT_STUB_METHOD__STUB:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, StubPackage.NXT_STUB_METHOD__STUB, msgs);
				case StubPackage.NXT_STUB_METHOD__PARAMETERS:
					return ((InternalEList) getParameters()).basicAdd(otherEnd, msgs);
				case StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS:
					return ((InternalEList) getThrowableExceptions()).basicAdd(otherEnd, msgs);
				case StubPackage.NXT_STUB_METHOD__STATES:
					return ((InternalEList) getStates()).basicAdd(otherEnd, msgs);
				// Any current thrown exception is detached before the new one is stored, so an
				// exception is never referenced by two methods.
				case StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION:
					if (thrownException != null)
						msgs = ((InternalEObject) thrownException).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
							- StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION, null, msgs);
					return basicSetThrownException((NXTStubException) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * The lookup call position, breakpoint and trashed parameters cases are reached when a child
	 * held without an opposite leaves this method, because of the decoding in
	 * eBasicRemoveFromContainer. Each case clears only this side and adds its notification to msgs.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXT_STUB_METHOD__STUB:
					return eBasicSetContainer(null, StubPackage.NXT_STUB_METHOD__STUB, msgs);
				case StubPackage.NXT_STUB_METHOD__PARAMETERS:
					return ((InternalEList) getParameters()).basicRemove(otherEnd, msgs);
				case StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS:
					return ((InternalEList) getThrowableExceptions()).basicRemove(otherEnd, msgs);
				case StubPackage.NXT_STUB_METHOD__STATES:
					return ((InternalEList) getStates()).basicRemove(otherEnd, msgs);
				case StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION:
					return basicSetThrownException(null, msgs);
				case StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION:
					return basicSetLookupCallPosition(null, msgs);
				case StubPackage.NXT_STUB_METHOD__BREAKPOINT:
					return basicSetBreakpoint(null, msgs);
				case StubPackage.NXT_STUB_METHOD__TRASHED_PARAMETERS:
					return ((InternalEList) getTrashedParameters()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Leaves the current container. The stub case means the stub holds this method through its
	 * methods list.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case StubPackage.NXT_STUB_METHOD__STUB:
					return eContainer.eInverseRemove(this, StubPackage.NXT_STUB__METHODS, NXTStub.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature ID means the container holds this object through a feature
		// with no declared opposite, stored as EOPPOSITE_FEATURE_BASE minus the feature ID.
		// Subtracting again recovers that ID: a child stored with EOPPOSITE_FEATURE_BASE - 10
		// gives back 10 here.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_METHOD__UNIQUE_ID:
				// The unique ID is inherited and boxed on each call. Booleans use the shared
				// constants.
				return new Integer(getUniqueId());
			case StubPackage.NXT_STUB_METHOD__EXPANDED:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case StubPackage.NXT_STUB_METHOD__NAME:
				return getName();
			case StubPackage.NXT_STUB_METHOD__LOOKUP_TABLE_USED:
				return isLookupTableUsed() ? Boolean.TRUE : Boolean.FALSE;
			case StubPackage.NXT_STUB_METHOD__UNIQUE_NAME:
				return getUniqueName();
			case StubPackage.NXT_STUB_METHOD__STUB:
				return getStub();
			case StubPackage.NXT_STUB_METHOD__PARAMETERS:
				return getParameters();
			case StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS:
				return getThrowableExceptions();
			case StubPackage.NXT_STUB_METHOD__STATES:
				return getStates();
			case StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION:
				return getThrownException();
			case StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION:
				return getLookupCallPosition();
			case StubPackage.NXT_STUB_METHOD__BREAKPOINT:
				return getBreakpoint();
			case StubPackage.NXT_STUB_METHOD__TRASHED_PARAMETERS:
				return getTrashedParameters();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features are replaced by clear then addAll, so old members are detached before the new
	 * collection is added. newValue must be a Collection for those features. A null for a Boolean
	 * or Integer feature fails on unboxing.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_METHOD__UNIQUE_ID:
				setUniqueId(((Integer) newValue).intValue());
				return;
			case StubPackage.NXT_STUB_METHOD__EXPANDED:
				setExpanded(((Boolean) newValue).booleanValue());
				return;
			case StubPackage.NXT_STUB_METHOD__NAME:
				setName((String) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__LOOKUP_TABLE_USED:
				setLookupTableUsed(((Boolean) newValue).booleanValue());
				return;
			case StubPackage.NXT_STUB_METHOD__UNIQUE_NAME:
				setUniqueName((String) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__STUB:
				setStub((NXTStub) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__PARAMETERS:
				getParameters().clear();
				getParameters().addAll((Collection) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS:
				getThrowableExceptions().clear();
				getThrowableExceptions().addAll((Collection) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__STATES:
				getStates().clear();
				getStates().addAll((Collection) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION:
				setThrownException((NXTStubException) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION:
				setLookupCallPosition((NXTPosition) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__BREAKPOINT:
				setBreakpoint((NXTBreakpoint) newValue);
				return;
			case StubPackage.NXT_STUB_METHOD__TRASHED_PARAMETERS:
				getTrashedParameters().clear();
				getTrashedParameters().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores defaults: unique ID 0, expanded true, names null, lists emptied. The thrown
	 * exception becomes null and is not re-created as in the constructor.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_METHOD__UNIQUE_ID:
				setUniqueId(0);
				return;
			case StubPackage.NXT_STUB_METHOD__EXPANDED:
				setExpanded(EXPANDED_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_METHOD__NAME:
				setName(NAME_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_METHOD__LOOKUP_TABLE_USED:
				setLookupTableUsed(LOOKUP_TABLE_USED_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_METHOD__UNIQUE_NAME:
				setUniqueName(UNIQUE_NAME_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_METHOD__STUB:
				setStub((NXTStub) null);
				return;
			case StubPackage.NXT_STUB_METHOD__PARAMETERS:
				getParameters().clear();
				return;
			case StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS:
				getThrowableExceptions().clear();
				return;
			case StubPackage.NXT_STUB_METHOD__STATES:
				getStates().clear();
				return;
			case StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION:
				setThrownException((NXTStubException) null);
				return;
			case StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION:
				setLookupCallPosition((NXTPosition) null);
				return;
			case StubPackage.NXT_STUB_METHOD__BREAKPOINT:
				setBreakpoint((NXTBreakpoint) null);
				return;
			case StubPackage.NXT_STUB_METHOD__TRASHED_PARAMETERS:
				getTrashedParameters().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default. Expanded is set only when
	 * false, lists only when non-empty, and the stub only when held through feature 5.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_METHOD__UNIQUE_ID:
				return uniqueId != 0;
			case StubPackage.NXT_STUB_METHOD__EXPANDED:
				return expanded != EXPANDED_EDEFAULT;
			case StubPackage.NXT_STUB_METHOD__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case StubPackage.NXT_STUB_METHOD__LOOKUP_TABLE_USED:
				return lookupTableUsed != LOOKUP_TABLE_USED_EDEFAULT;
			case StubPackage.NXT_STUB_METHOD__UNIQUE_NAME:
				return UNIQUE_NAME_EDEFAULT == null ? uniqueName != null : !UNIQUE_NAME_EDEFAULT
					.equals(uniqueName);
			case StubPackage.NXT_STUB_METHOD__STUB:
				return getStub() != null;
			case StubPackage.NXT_STUB_METHOD__PARAMETERS:
				return parameters != null && !parameters.isEmpty();
			case StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS:
				return throwableExceptions != null && !throwableExceptions.isEmpty();
			case StubPackage.NXT_STUB_METHOD__STATES:
				return states != null && !states.isEmpty();
			case StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION:
				return thrownException != null;
			case StubPackage.NXT_STUB_METHOD__LOOKUP_CALL_POSITION:
				return lookupCallPosition != null;
			case StubPackage.NXT_STUB_METHOD__BREAKPOINT:
				return breakpoint != null;
			case StubPackage.NXT_STUB_METHOD__TRASHED_PARAMETERS:
				return trashedParameters != null && !trashedParameters.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// NXTExpandable declares one feature, 0, which is Expanded (1 here). Any other ID maps to
		// -1 for that interface.
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
				case 1:
					return 0;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		// Reverse mapping: base feature 0 of NXTExpandable becomes derived feature 1.
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
				case 0:
					return 1;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		// A proxy prints only the inherited form, without attribute values.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: ");
		result.append(expanded);
		result.append(", name: ");
		result.append(name);
		result.append(", lookupTableUsed: ");
		result.append(lookupTableUsed);
		result.append(", uniqueName: ");
		result.append(uniqueName);
		result.append(')');
		return result.toString();
	}

	/*
	 * Updates all the datas referenced by the method: the data of each parameter
	 * and of the thrown exception is populated again.
	 */
	public void updateDatas() {
		// Parameters are repopulated in list order, then the thrown exception, which must not be
		// null here.
		for (Iterator iterator = getParameters().iterator(); iterator.hasNext();) {
			NXTStubParameter parameter = (NXTStubParameter) iterator.next();
			parameter.populateWithData();
		}
		getThrownException().populateWithData();
	}

	public NXTStub getNXTStub() {
		return getStub();
	}

	public void setNXTStub(NXTStub stub) {
		setStub(stub);
	}

	/**
	 * Only states are visited; parameters and the thrown exception are not purged here.
	 */
	public void purgeOrphanedDatas() {
		for (Iterator iterator = getStates().iterator(); iterator.hasNext();) {
			NXTStubState state = (NXTStubState) iterator.next();
			state.purgeOrphanedDatas();
		}
	}

} //NXTStubMethodImpl
