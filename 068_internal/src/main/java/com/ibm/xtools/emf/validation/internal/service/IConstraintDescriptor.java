package com.ibm.xtools.emf.validation.internal.service;

import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.validation.internal.model.ConstraintSeverity;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;

/**
 * What is known of a constraint: its id and name, its severity and message,
 * when it is evaluated and on what.
 */
public interface IConstraintDescriptor {

	/**
	 * @return the id of the constraint, unique in the registry
	 */
	public String getId();

	/**
	 * @return the name as shown to the user
	 */
	public String getName();

	/**
	 * @return the id of the plug-in that declares it
	 */
	public String getPluginId();

	/**
	 * @return the description
	 */
	public String getDescription();

	/**
	 * @return the severity of a violation
	 */
	public ConstraintSeverity getSeverity();

	/**
	 * @return the code of its statuses
	 */
	public int getStatusCode();

	/**
	 * @return the pattern of the message of a violation (
	 *         {@link java.text.MessageFormat} arguments)
	 */
	public String getMessagePattern();

	/**
	 * @return when it is evaluated
	 */
	public EvaluationMode getEvaluationMode();

	/**
	 * @param eObject an element
	 * @return whether the constraint applies to it
	 */
	public boolean targetsTypeOf(EObject eObject);

	/**
	 * @param notification a change
	 * @return whether live evaluation applies to it
	 */
	public boolean targetsEvent(Notification notification);

	/**
	 * @return whether it is evaluated in batch validations
	 */
	public boolean isBatch();

	/**
	 * @return whether it is evaluated on changes
	 */
	public boolean isLive();

	/**
	 * @return whether it could not be made ready and is not evaluated
	 */
	public boolean isError();

	/**
	 * @return the categories it is in
	 */
	public Set getCategories();
}
