package com.ibm.etools.ejb.sbf.WsSbfDoclet.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * <b>The resource factory.</b>
 */
public class WsSbfDocletResourceFactoryImpl extends XMLResourceFactoryImpl {
	protected ExtendedMetaData extendedMetaData;

	/**
	 * Constructor.
	 */
	public WsSbfDocletResourceFactoryImpl() {
		super();
		// One metadata instance is used for both load and save so that names map the same way in
		// each direction.
		extendedMetaData = ExtendedMetaData.INSTANCE;
	}

	/**
	 * Creates an instance of the resource of the appropriate type.
	 */
	public Resource createResource(URI uri) {
		XMLResource result = new WsSbfDocletResourceImpl(uri);
		//Set the extended metadata for loading and saving.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		// The load options must match the save options, or documents written with this factory
		// cannot be read back.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);

		//Save schema location by default.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

		//Use the encoded attribute style by default.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);

		//Use a lexical handler when loading.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);

		return result;
	}

} //WsSbfDocletResourceFactoryImpl
