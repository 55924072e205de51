/*
 * Wraps a test-profile execution event in an EMF object and writes details about the wrapper back
 * onto that event. Assigning the event through setExecutionEvent runs attachExecutionEvent. That
 * step stamps the subclass's event type on the event. For subclasses whose hasAdditionalInfo
 * returns true, it also serializes the wrapper to an XMI fragment and stores it as the event's
 * "info" property through ExecutionFacadeImpl. Equality and hashing follow the URI of the wrapped
 * event, so two wrappers of the same event compare equal. cachedParentEvent holds a parent wrapper
 * for subclasses to reuse.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.model.resource.NXTResourceSetImpl;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

/**
 * Abstract EMF wrapper around one TPFExecutionEvent. Its features are the wrapped event and the
 * verdict, and subclasses keep their IDs. Subclasses supply the verdict and the event type
 * written onto the event.
 */
public abstract class NXTExecutionEventInfoImpl extends EObjectImpl
		implements NXTExecutionEventInfo {

	protected static final TPFExecutionEvent EXECUTION_EVENT_EDEFAULT = null;

	/**
	 * Null until assigned; eIsSet reports this feature as set only when it is non-null.
	 */
	protected TPFExecutionEvent executionEvent = EXECUTION_EVENT_EDEFAULT;

	protected NXTExecutionEventInfoImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getNXTExecutionEventInfo();
	}

	public TPFExecutionEvent getExecutionEvent() {
		return executionEvent;
	}

	/**
	 * Attachment runs before listeners are notified, so a SET notification arrives after the event
	 * already carries its type and any serialized info. Setting null skips attachment and only
	 * notifies, while setting the same event again re-serializes and rewrites the type.
	 */
	public void setExecutionEvent(TPFExecutionEvent newExecutionEvent) {
		TPFExecutionEvent oldExecutionEvent = executionEvent;
		executionEvent = newExecutionEvent;
		if (executionEvent != null)
			attachExecutionEvent();
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.NXT_EXECUTION_EVENT_INFO__EXECUTION_EVENT,
					oldExecutionEvent, executionEvent));
	}

	protected static final TPFVerdict VERDICT_EDEFAULT = null;

	public abstract TPFVerdict getVerdict();

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXECUTION_EVENT_INFO__EXECUTION_EVENT:
			return getExecutionEvent();
		case ExecutionPackage.NXT_EXECUTION_EVENT_INFO__VERDICT:
			return getVerdict();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXECUTION_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent((TPFExecutionEvent)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXECUTION_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXECUTION_EVENT_INFO__EXECUTION_EVENT:
			return EXECUTION_EVENT_EDEFAULT == null ? this.executionEvent != null
					: !EXECUTION_EVENT_EDEFAULT.equals(this.executionEvent);
		case ExecutionPackage.NXT_EXECUTION_EVENT_INFO__VERDICT:
			// The verdict is derived by the subclass, so it counts as set whenever getVerdict
			// returns non-null; eSet and eUnset have no case for it and pass it to the dynamic
			// handlers.
			return VERDICT_EDEFAULT == null ? getVerdict() != null : !VERDICT_EDEFAULT
					.equals(getVerdict());
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		return result.toString();
	}

	/**
	 * Two distinct wrapper instances built for the same event are equal because their events share
	 * an EcoreUtil URI; a wrapper with no event falls back to the inherited equals.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof NXTExecutionEventInfo) {
			
			if (getExecutionEvent() != null) {
				URI uri = EcoreUtil.getURI(getExecutionEvent());
				return uri.equals(EcoreUtil.getURI(((NXTExecutionEventInfo)obj).getExecutionEvent()));
			}
			else {
				return super.equals(obj);
			}
		}

		return false;
	}
	
	/**
	 * Hashes the same URI that equals compares, so equal wrappers get equal hash codes.
	 */
	public int hashCode() {
		if (getExecutionEvent() != null)
			return EcoreUtil.getURI(getExecutionEvent()).hashCode();
		return super.hashCode();
	}

	/**
	 * Both property helpers read and write on the wrapped event, so they rely on setExecutionEvent
	 * having run first.
	 */
	protected void storeProperty(String name, String value) {
		ExecutionFacadeImpl.storeProperty(getExecutionEvent(),
				name,
				value);
	}
	
	protected String loadProperty(String name, String defaultValue) {
		return ExecutionFacadeImpl.loadProperty(getExecutionEvent(), 
				name, 
				defaultValue);
	}

	/**
	 * Produces the wrapper as compact XMI text with no XML declaration, formatting or schema
	 * location.
	 */
	protected String serialize() throws CoreException {
		Resource res = eResource();
		// A wrapper not yet in a resource is added to a new UTF-8 XMI resource so it can be saved;
		// it then stays in that resource, so later calls reuse it.
		if (res == null) {
			res = new XMIResourceImpl();
			res.getContents().add(this);
			((XMIResourceImpl)res).setEncoding("UTF-8");
		}
		// Copies the shared load options before adding save flags, so the shared map is left
		// unchanged.
		Map options = new HashMap(NXTResourceSetImpl.NXT_RESOURCES_LOAD_OPTIONS);
		options.put("DECLARE_XML", Boolean.FALSE);
		options.put("FORMATTED", Boolean.FALSE);
		options.put("USE_ENCODED_ATTRIBUTE_STYLE", Boolean.FALSE);
		options.put("SCHEMA_LOCATION", Boolean.FALSE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			res.save(baos, options);
		} catch (IOException e) {
			Log.throwException(NXTCore.getDefault(),
					"Unable to serialize ExecutionEventInfo into fragment", e);
		}
		try {
		return baos.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.throwException(NXTCore.getDefault(),
					"Unable to serialize with the specified encoding", e);
		}
		return null;
	}
	
	/**
	 * Serialization happens before the type is set, and only here, so changes made to the wrapper
	 * after setExecutionEvent are not in the stored info. A CoreException is logged rather than
	 * rethrown, so the event still gets its type.
	 */
	private void attachExecutionEvent() {
		if (hasAdditionalInfo()) {
			try {
				storeProperty("info", serialize());
			} catch (CoreException e) {
				Log.error(NXTCore.getDefault(), 
						50,
						"Exception caught when serializing ExecutionEventInfo",
						e);
			}
		}
		
		getExecutionEvent().setEventType(getEventType());
	}

	/**
	 * Subclasses that return true are serialized into the event's info property on each attach.
	 */
	protected boolean hasAdditionalInfo() {
		return false;
	}

	/**
	 * The returned string is written to the event as its event type on every attach.
	 */
	protected abstract String getEventType();
	
	/**
	 * Parent wrapper supplied by whoever built this wrapper; subclasses may also fill it lazily
	 * and then reuse it.
	 */
	protected NXTExecutionEventInfo cachedParentEvent = null;
	public void setCachedParentEvent(NXTExecutionEventInfo result)
	{
		cachedParentEvent = result;
	}
}
