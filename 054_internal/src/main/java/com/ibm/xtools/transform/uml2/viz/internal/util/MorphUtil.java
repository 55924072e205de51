package com.ibm.xtools.transform.uml2.viz.internal.util;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;
import com.ibm.xtools.transform.uml2.viz.internal.MorphPlugin;
import com.ibm.xtools.transform.uml2.viz.internal.MorphPluginDebugOptions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;
import com.ibm.xtools.transform.uml2.viz.internal.MorphPluginStatusCodes;

public class MorphUtil
{

	/**
	 * The ID for the Morph Transform
	 */
	public static final String MORPH_TRANSFORM_ID = "com.ibm.xtools.transform.MorphTransform"; //$NON-NLS-1$

	/**
	 * String representing the Morph Trasfrom Property MorphMap
	 */
	public static final String MORPH_MAP = "MorphMap"; //$NON-NLS-1$

	/**
	 * String representing the Morph Transform Property MorphList
	 * 
	 */
	public static final String MORPH_LIST = "MorphList"; //$NON-NLS-1$

	/**
	 * String representing the Morph Transform Property replaceUML;
	 */
	public static final String MORPH_PROPERTY = "replaceUML"; //$NON-NLS-1$

	/**
	 * String representing the Morph Transform Property AssociationsToDelete;
	 */
	public static final String MORPH_ASSOCIATION = "AssociationsToDelete"; //$NON-NLS-1$

	/**
	 * Adds the given UML/visualization pair to the Morph Transform Property
	 * Map, creating the map in the context if it does not exist yet.
	 * 
	 * @param context
	 * @param umlEobj
	 * @param vizEobj
	 * @throws NullPointerException if either object is null
	 */
	public static void addToMap(ITransformContext context, EObject umlEobj, EObject vizEobj) throws NullPointerException
	{
		HashMap morphMap = (HashMap) context.getPropertyValue(MORPH_MAP);

		// The map is created lazily and stored in the context, so every later call in the same
		// transform run adds to the same instance.
		if (morphMap == null)
		{
			morphMap = new HashMap();
			context.setPropertyValue(MORPH_MAP, morphMap);
		}
		// The context gets its map even when the pair is rejected, so a failed call still leaves
		// an empty MorphMap behind.
		if (umlEobj != null && vizEobj != null)
		{
			// Keys are the UML objects, so adding the same UML object again replaces its earlier
			// visualization.
			morphMap.put(umlEobj, vizEobj);
		}
		else
		{
			throw new NullPointerException();
		}
	}

	/**
	 * A method to quickly check if a Vizualization is going to be created
	 * (By checking for the Morph Transform property)
	 * @param context
	 * @return true if the replaceUML property is set to true
	 */
	public static boolean shouldMorph(ITransformContext context)
	{
	        // don't do this when writing the IMM
	        if (MappingMode.isAMappingModelWritingMode(context))
	                return false;
		Object o = context.getPropertyValue(MORPH_PROPERTY);
		// Only a Boolean value counts; a String such as "true" is treated as false.
		if (o != null && o instanceof Boolean)
			return (Boolean) o;
		else
		{
			// A missing property means no visualization is created.
			return false;
		}
	}

	/**
	 * Loads the requirement linkage command reflectively; returns null when
	 * it cannot be created.
	 */
	public static ICommand getMorphRequirementLinkageCommand(String label, EObject uml, EObject viz)
         {
           ICommand command = null;

           Bundle bundle = MorphPlugin.getInstance().getBundle();
               try
               {
                   // The class is loaded by name through this plugin's bundle, so a missing
                   // optional requirement component shows up as ClassNotFoundException and yields
                   // null rather than a link-time failure.
                   Class c = bundle.loadClass("com.ibm.xtools.transform.uml2.viz.reqpro.internal.commands.MorphRequirementLinkageCommand");
                   // The constructor is looked up by the runtime class of label, which is always
                   // String; a null label throws NullPointerException here before any catch
                   // applies.
                   Class idClass = label.getClass();

                   Class[] args = {idClass, EObject.class, EObject.class};
                   Constructor constructor = c.getConstructor(args);
                   // The cast applies to the result of newInstance, so an object that is not an
                   // ICommand throws ClassCastException, which no catch here handles; the
                   // instanceof test below never sees such an object.
                   Object newInstance = (ICommand) constructor.newInstance(new Object[]{label, uml, viz});

                  if ( newInstance instanceof ICommand ) {
                 		 		command = (ICommand)newInstance;
				  }

               }
               catch (ClassNotFoundException e)
               {
                  // nothing
               }
               catch (SecurityException e)
               {
                  // nothing
               }
               catch (NoSuchMethodException e)
               {
               	handleException(e);
               }
               catch (IllegalArgumentException e)
               {
               	handleException(e);
               }
               catch (InstantiationException e)
               {
                  // nothing
               }
               catch (IllegalAccessException e)
               {
                  // nothing
               }
               catch (InvocationTargetException e)
               {
               	handleException(e);
               }

           return command;
         }

	private static void handleException(Exception e)
	{
		// The same failure is both traced and logged as an error, so it appears even with tracing
		// turned off.
		Trace.catching(MorphPlugin.getInstance(), MorphPluginDebugOptions.EXCEPTIONS_CATCHING, 
				MorphUtil.class, "failed to load the MorphRequirementLinkageCommand", e);  //$NON-NLS-1$
		Log.error(MorphPlugin.getInstance(),
				MorphPluginStatusCodes.IGNORED_EXCEPTION_WARNING, 
				"failed to load the MorphRequirementLinkageCommand", 
				e);
		e.printStackTrace();
	}
}
