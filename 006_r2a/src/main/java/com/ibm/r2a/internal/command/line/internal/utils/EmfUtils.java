package com.ibm.r2a.internal.command.line.internal.utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * <p>
 * Contains utilities methods for EMF, it allows to persist and reload any EMF EObject supported by the {@link Map} of options given in this class.
 * </p> 
 *
 */
public class EmfUtils {

	/**
	 * Shared, mutable map; anything added here changes every later save.
	 */
	public static final Map DEFAULT_SERIALIZATION_OPTIONS = new HashMap();
	
	
	static {
		DEFAULT_SERIALIZATION_OPTIONS.put(XMIResource.OPTION_DECLARE_XML, Boolean.TRUE);
		DEFAULT_SERIALIZATION_OPTIONS.put(XMLResource.OPTION_ENCODING, "UTF-8");		
	}
	
	/**
	 * Saves models in a xmi file.
	 */
	public static void saveAsXMI(EObject[] models, File outputFile) throws IOException {

		final XMIResource xmlResource = new XMIResourceImpl(URI.createFileURI(outputFile.getAbsolutePath()));
		for (int i = 0; i < models.length; i++) {
			// Adding an EObject to this resource's contents removes it from the resource it was in
			// before.
			xmlResource.getContents().add(models[i]);
		}

		// Written as UTF-8 with an XML declaration; an existing file at this path is overwritten.
		xmlResource.save(DEFAULT_SERIALIZATION_OPTIONS);
	}

	/**
	 * Saves a models in a xmi file.
	 */
	public static void saveAsXMI(EObject models, File outputFile) throws IOException {

		final XMIResource xmlResource = new XMIResourceImpl(URI.createFileURI(outputFile.getAbsolutePath()));
		xmlResource.getContents().add(models);
		xmlResource.save(DEFAULT_SERIALIZATION_OPTIONS);
	}
	
	
	/**
	 * Loads EObjects in a xmi file.
	 */
	public static EObject[] loadAsXMI(File inputFile){

		// The second argument asks EMF to load the resource on demand; a missing or unreadable
		// file makes this call throw instead of returning null.
		final Resource xmlResources = new ResourceSetImpl().getResource(URI.createFileURI(inputFile.getAbsolutePath()), true);
		EList elements = xmlResources.getContents();
		return (EObject[]) elements.toArray(new EObject[elements.size()]);

	}

	
}
