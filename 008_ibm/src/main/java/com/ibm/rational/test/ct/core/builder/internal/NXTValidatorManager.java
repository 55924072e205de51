package com.ibm.rational.test.ct.core.builder.internal;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.INXTScriptValidator;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Collects the validators contributed to the ".validator" extension point of the core bundle and
 * dispatches each request to all of them.
 */
public class NXTValidatorManager 
{
  private List validators;

  /**
   * Initiates a new manager for all {@link INXTScriptValidator validators} provided as Eclipse 
   * extensions.
   */
  public NXTValidatorManager()
  {
    computeValidators();
  }
	
  /**
   * Initializes the list of validators
   */
	private void computeValidators()
	{
	  validators=new LinkedList();
	  // The extension point id is the bundle's symbolic name plus ".validator"; if it is not
	  // declared the list stays empty and every call does nothing.
	  IExtensionPoint ept=Platform.getExtensionRegistry().getExtensionPoint(NXTCore.getDefault().getBundle().getSymbolicName()+".validator");
	  if (ept != null)
	  {
			IConfigurationElement[] elements = ept.getConfigurationElements();
			for (int i = 0; i < elements.length; i++)
      {
        INXTScriptValidator validator;
        try
        {
          // Any failure, including a class that is not an INXTScriptValidator, is logged and that
          // extension is skipped so the rest still load.
          validator=(INXTScriptValidator)elements[i].createExecutableExtension("class");
        }
        catch (Throwable e)
        {
          Log.error(NXTCore.getDefault(), 80, "Unable to load extension "+elements[i].getName(), e);
          validator=null;
        }
        if(validator!=null)
          validators.add(validator);
      }
	  }
	}
	
	/**
	 * Requests all registered validators to <b>validate</b> the given model. In this method, all
	 * validators are guarantied to be given a proper handling of the {@link NXTTestSuiteBehavior} instance.
	 * @param behavior the behavior instance for which validation must be performed.
	 * @param validateInsteadOfInvalidate when <code>true</code>, only the validation status is updated
	 * @param updateStatus the status value passed to the validators when only the status is updated
	 */
	public void validate(NXTTestSuiteBehavior behavior, boolean validateInsteadOfInvalidate, boolean updateStatus)
	{
	  // Each validator runs in its own try so one throwing validator does not stop the others
	  // being called.
	  for(Iterator i=validators.iterator();i.hasNext();)
    {
	    INXTScriptValidator validator=(INXTScriptValidator)i.next();
      try
	    {
        // True only updates the stored status with updateStatus; false runs a full validation and
        // updateStatus is ignored.
        if(validateInsteadOfInvalidate)
        {
            validator.updateTestSuiteBehaviorValidationStatus(behavior, updateStatus);
        }
        else
        {
	        validator.validateTestSuiteBehavior(behavior);
        }
      }
      catch (Throwable e)
      {
        Log.error(NXTCore.getDefault(), 84, "Unhandled exception in validator "+validator.getClass().getName(), e);
      }
    }
	}
  /**
   * Requests all registered validators to <b>validate</b> the given model. In this method, all
   * validators are guarantied to be given a proper handling of the {@link NXTStubFile} instance.
   * @param stubFile the stub file instance for which validation must be performed.
   * @param validateInsteadOfInvalidate when <code>true</code>, only the validation status is updated
   * @param updateStatus the status value passed to the validators when only the status is updated
   */
  public void validate(NXTStubFile stubFile, boolean validateInsteadOfInvalidate, boolean updateStatus)
  {
    for(Iterator i=validators.iterator();i.hasNext();)
    {
      INXTScriptValidator validator=(INXTScriptValidator)i.next();
      try
      {
        // Same rule as for behaviors: true updates the status only, false does a full stub
        // validation.
        if(validateInsteadOfInvalidate)
        {
          validator.updateStubFileValidationStatus(stubFile, updateStatus);
        }
        else
        {
          validator.validateStubFile(stubFile);
        }
      }
      catch (Throwable e)
      {
        Log.error(NXTCore.getDefault(), 83, "Unhandled exception in validator "+validator.getClass().getName(), e);
      }
    }
  }

	/**
	 * Requests all registered validators to <b>validate</b> the given data. In this method, all
	 * validators are guarantied to be given a proper handling of the {@link NXTData} instance.
	 * @param data the data instance for which validation must be performed.
	 */
	public void validate(NXTData data)
	{
    // Validators are called in extension registry order; a failure is logged and the next one
    // still runs.
    for(Iterator i=validators.iterator();i.hasNext();)
    {
      INXTScriptValidator validator=(INXTScriptValidator)i.next();
      try
      {
	      validator.validateData(data);
      }
      catch (Throwable e)
      {
        Log.error(NXTCore.getDefault(), 82, "Unhandled exception in validator "+validator.getClass().getName(), e);
      }
    }
	}
	
	/**
	 * Requests all registered validators to <b>discard</b> any information they know about
	 * the given data. In this method, all validators are guarantied to be given a proper 
	 * handling of the {@link NXTData} instance.
	 * @param data the data instance that has been destroyed.
	 */
	public void discard(NXTData data)
	{
    // Every validator is asked to discard, even after an earlier one threw.
    for(Iterator i=validators.iterator();i.hasNext();)
    {
      INXTScriptValidator validator=(INXTScriptValidator)i.next();
      try
      {
	      validator.discardData(data);
      }
      catch (Throwable e)
      {
        Log.error(NXTCore.getDefault(), 81, "Unhandled exception in validator "+validator.getClass().getName(), e);
      }
    }
	}
}
