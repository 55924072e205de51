package com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ResourceBundleLoader;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.RationalTestException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UByte;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UInt32;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UInt64;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.xsd.util.XSDParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Default implementation of a IPersistInNamed and IPersistOut.
 * This implementation uses an XSDParser to parse XML
 * streams into Objects.
 */
public
class XmlPersist
extends XSDParser
		implements		IPersistInNamed,
					 	IPersistOut,
					 	IAuxiliaryDataManager
{
	private	transient				String					xmlFileName				= null;
	
	/**
	 * 256 KiB (262144 bytes), used for the file buffers and as the initial size of the string
	 * output buffer.
	 */
	private static	final		int							FILECACHESIZE			= 256*1024;
	
	
	private	transient	XmlUtfSerializer					serializer				= null;
	private	transient	boolean								inTypeElement			= false;
	private	transient				String					typeName				= null;
	private	transient				String					typeTag					= null;
	private	transient				boolean					ignoreEndElement		= false;
	private	transient				String					cdata					= null;
	private transient				IAuxiliaryDataManager	auxData					= this;
	
	private	transient				Hashtable				canonicalNameToValueManagerMap
																					= null;
	private	transient				Hashtable				classNameToValueManagerMap
																					= null;
	
	//	Tags used for XML output
	private static	final			String					tagComposite			= "L";
	
	private static	final			String					tagBoolean				= "Z";
	private static	final			String					tagByte					= "B";
	private static	final			String					tagChar					= "C";
	private static	final			String					tagShort				= "S";
	private static	final			String					tagInt					= "I";
	private static	final			String					tagLong					= "J";
	private static	final			String					tagFloat				= "F";
	private static	final			String					tagDouble				= "D";
	private static	final			String					tagString				= "U";
	
	private static	final			String					tagType					= "Type";
	private static	final			String					tagTypeBrief			= "T";
	
	private static	final			String					tagUByte				= "U8";
	private static	final			String					tagUInt32				= "U32";
	private static	final			String					tagUInt64				= "U64";
	
	
	private static transient		Hashtable				fullToSimpleClassNames	= null;
	private static transient		Hashtable				simpleToFullClassNames	= null;
	
	
	/**
	 * Primitive names map to a tag in one direction only. The reverse lookup of a tag therefore
	 * always yields the wrapper class, which is the class that has a String constructor.
	 */
	private static
	void
	addClassName(
			final	String		full,
			final	String		simple,
			final	boolean		bidi
		)
	{
		fullToSimpleClassNames.put(full, simple);
		
		if(bidi)
		{
		simpleToFullClassNames.put(simple, full);
		}
	}
	
	private
	String
	getSimpleName(
			final	String		full
		)
	{
		return (String) fullToSimpleClassNames.get(full);
	}
	
	private
	String
	getFullName(
			final	String		simple
		)
	{
		return (String) simpleToFullClassNames.get(simple);
	}
	
	
	/**
	 * Builds the tag table shared by all instances. Every tag used by write and readable by
	 * startElement must be registered here.
	 */
	static
	{
		fullToSimpleClassNames = new Hashtable(20);
		simpleToFullClassNames = new Hashtable(20);

		addClassName("boolean",						tagBoolean,	false);
		addClassName("java.lang.Boolean",			tagBoolean,	true);
		addClassName("byte",						tagByte,	false);
		addClassName("java.lang.Byte",				tagByte,	true);
		addClassName("char",						tagChar,	false);
		addClassName("java.lang.Character",			tagChar,	true);
		addClassName("short",						tagShort,	false);
		addClassName("java.lang.Short",				tagShort,	true);
		addClassName("int",							tagInt,		false);
		addClassName("java.lang.Integer",			tagInt,		true);
		addClassName("long",						tagLong,	false);
		addClassName("java.lang.Long",				tagLong,	true);
		addClassName("float",						tagFloat,	false);
		addClassName("java.lang.Float",				tagFloat,	true);
		addClassName("double",						tagDouble,	false);
		addClassName("java.lang.Double",			tagDouble,	true);
		addClassName("java.lang.String",			tagString,	true);
		
		addClassName("com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UByte",	tagUByte,	true);
		addClassName("com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UInt32",	tagUInt32,	true);
		addClassName("com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UInt64",	tagUInt64,	true);
	}
		
	
	/**
	 * Holds the named children of a composite element while it is parsed.
	 */
	protected
	class		CompositeObject
	{
		/**
		 * names and children are parallel lists. Entry i of each always describes the same child.
		 */
		private Vector	names		= new Vector(20);
		private Vector	children	= new Vector(20);
		private String	name		= null;
		private String	canonicalName
									= null;
		
		protected CompositeObject(String nam,String cname)
		{
			super();
			name = nam;
			canonicalName = cname;
		}
		
		public String getName()
		{
			return name;
		}
		
		public String getCanonicalName()
		{
			return canonicalName;
		}
		
		public	void			addElement(
										final String			name,
										final Object			child)
		{
			names.addElement(name);
			children.addElement(child);
		}
		
		public	String	getName(int index)
		{
			return (String) names.elementAt(index);
		}
		public Object	getChild(int index)
		{
			return children.elementAt(index);		
		}

		public int	getSize()
		{
			return children.size();
		}
		
	}

	public				XmlPersist()
	{
		super();
	}
	
	/**
	 * Constructor for XmlPersist
	 */
	public				XmlPersist(
						final	IManageValueClass	[]	valueManagers
					)
	{
		super();
		
		if(valueManagers != null)
		{
		canonicalNameToValueManagerMap	=
					new Hashtable(20);
		classNameToValueManagerMap		=
					new Hashtable(20);
		
			for(int i = 0; i < valueManagers.length; i++)
			{
			final IManageValueClass		vmClass	=
					valueManagers[i];
			
				if(vmClass != null)
				{
				canonicalNameToValueManagerMap.put(
							vmClass.getCanonicalName(),
							vmClass
						);
				
				classNameToValueManagerMap.put(
							vmClass.getClassName(),
							vmClass
						);
				}
			}
		}
	}

	/** 
	 * Use this method to restore the saved object data from an XML file.
	 * @param fileName The name of the file that has the serialized representation of the saved object.
	 */			
	public	Object				persistIn(
						final	String					fileName,
						final	IAuxiliaryDataManager	auxData
					)
	{
		if(auxData != null)
		this.auxData = auxData;
	
		final File				inputFile		= new File(fileName);
		
		// A missing file also reports length 0, so it fails here as an empty file rather than as
		// an unopenable one.
		if(inputFile.length() <= 0)
        {
            throw new RationalTestXmlException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Empty_file_x"),//$NON-NLS-1$
				                new Object[]
							{
							fileName
							}
						)
					);
        }
		
		BufferedInputStream sourceFileStream	= null;

		try
		{
			final FileInputStream	fileInputStream	= 
				new FileInputStream(inputFile);
			sourceFileStream		=
					new BufferedInputStream(
							fileInputStream,
							FILECACHESIZE
						);
		}
		catch(final IOException	xIO)
		{
			throw new RationalTestXmlException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Unable_to_open_file_x"),//$NON-NLS-1$
                new Object[]
							{
							fileName
							}
						)
					);
		}
		
		if(sourceFileStream == null)
		{
		throw new RationalTestXmlFormatException(
						MessageFormat.format(
								ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Could_not_locate_file_x"),//$NON-NLS-1$
								new Object[]
							{
							fileName
							}
						)
					);

		}
		
		try
		{
			// A fresh stack and a synthetic root are made for each parse. The top-level object
			// ends up as the root's first child.
			compositeObjects = new Stack();
			current = new CompositeObject("#base","#baseClass");//$NON-NLS-1$
			InputSource		sourceXml		= 
					new InputSource(sourceFileStream);
			
			parse(sourceXml);
			
			sourceFileStream.close();
		}
		catch(final Exception	xParse)
		{
			throw new RationalTestXmlFormatException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_parsing_file_x"),//$NON-NLS-1$
                new Object[]
							{
							fileName
							}
						)
					);
		}
		
		
		// The parser can report problems as diagnostics without throwing, so a non-empty
		// diagnostics collection is also treated as a parse failure.
		Collection c = (Collection)getDiagnostics();
		if((c != null) && (c.size() > 0)){
			c.clear();
			  throw new RationalTestXmlFormatException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_parsing_file_x"),//$NON-NLS-1$
                new Object[]
							{
							fileName
							}
						)
					);
	
		}
		// An empty document yields null rather than an index error.
		return current.getSize()!=0? current.getChild(0) : null;
	}
	
	
	private transient Stack compositeObjects = null;
	private transient CompositeObject current = null;


	/** 
	 * Use this method to save the attributes of an object into an XML file.
	 * @param o The object whose attributes to store into the file.
	 * @param fullPath The name of the file into which the serialized data needs to be stored.
	 */			
	public	void			persistOut(
						final	Object							o,
						final	String							fullPath,
						final	IAuxiliaryDataManager			auxData
					)
	{
		persistOut(o, fullPath, auxData, true);
	}
		
	public	void			persistOut(
								final	Object					o,
								final	String					fullPath,
								final	IAuxiliaryDataManager	auxData,
								final	boolean					format
							)
	{
        // Remembered so that getAuxiliaryDataFileName can derive sibling file names. It is set
        // only by this method.
        this.xmlFileName = fullPath;
        if ( auxData != null )
        {
            this.auxData = auxData;
        }

		final File						outputFile		= new File(fullPath);

		BufferedOutputStream		sourceFileStream	= null;

		try
		{
			// Any existing file is deleted first, so a failed write leaves no old content behind.
			if(outputFile.exists())
				outputFile.delete();
			final FileOutputStream			fileOutputStream
							= new FileOutputStream(outputFile);
			
			sourceFileStream	= new BufferedOutputStream(
							fileOutputStream,
							FILECACHESIZE
						);
		}
		catch(final IOException	xIO)
		{
			throw new RationalTestXmlException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Unable_to_create_file_x"),//$NON-NLS-1$
							new Object[]
							{
							fullPath,
							xIO
							}
						)
					);
		}
		
		try
		{
		serializer = new XmlUtfSerializer(
							sourceFileStream,
							format
						);

		serializer.startDocument();
		
		// The root element is named after the object's simple class name, or "DATA" when the
		// object is null.
		if(o != null)
		write(FtReflection.ComputeSimpleClassName(o), o);
		else
		write("DATA", o);//$NON-NLS-1$
			
		serializer.endDocument();
		sourceFileStream.flush();
		sourceFileStream.close();
		}
		catch(final Exception	xPersist)
		{
			throw new RationalTestXmlException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Unable_to_generate_XML_x"),//$NON-NLS-1$
							new Object[]
							{
							fullPath,
							xPersist
							}
						)
					);
		}

	}
	
	/**
	 * Use this method to find how many objects make up the persisted data.
	 * @return Number of objects that were restored.
	 */
	public	int				getItemCount()
	{
		return current.getSize();
	}
	
	/**
	 * Use this method to retrieve the name of the object's element at the specified index position.
	 * @return			The object's element name at the specified index.
	 * @param	index	The index of the object element whose name we need.
	 */			
	public	String			getName(
						final	int				index
					)
	{
		return current.getName(index);
	}
	
	/**
	 * Use this method to retrieve the object's element at the specified index position.
	 * @return			The object's element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	Object			read(
						final	int				index
					)
	{
		// Exceptions of this package pass through unchanged. Others, such as an index out of
		// range, are wrapped as format errors.
		try{
			return current.getChild(index);
		}catch(RationalTestXmlException  rt){ 
			throw rt;
		}catch(final Exception	xExc)
		{
			throw new RationalTestXmlFormatException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_reading_XML_data_x"),//$NON-NLS-1$
							new Object[]
							{
							xExc.getMessage()
							}
						)
					);
		}
	}

	/**
	 * Use this method to retrieve the object's int element at the specified index position.
	 * @return			The object's int element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	int				readInt(
						final	int				index
					)
	{
		// A value written without its type comes back as a String and is parsed here. A typed
		// value comes back already boxed. A value of another type fails the cast with
		// ClassCastException.
		Object result = read(index);
		if(result instanceof java.lang.String)
			return Integer.parseInt((String)result);
		return (Integer)result;
	}

	/**
	 * Use this method to retrieve the object's long element at the specified index position.
	 * @return			The object's long element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	long			readLong(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return Long.parseLong((String)result);
		return (Long)result;
	}

	/**
	 * Use this method to retrieve the object's short element at the specified index position.
	 * @return			The object's short element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	short			readShort(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return Short.parseShort((String)result);
		return (Short)result;
	}

	/**
	 * Use this method to retrieve the object's byte element at the specified index position.
	 * @return			The object's byte element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	byte			readByte(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return Byte.parseByte((String)result);
		return (Byte)result;
	}

	/**
	 * Use this method to retrieve the object's char element at the specified index position.
	 * @return			The object's char element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	char			readChar(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String){

			String resultStr = (String)result;
			// An empty text gives a space, matching how startElement rebuilds chars.
			return resultStr!=null && resultStr.length()!= 0 ? resultStr.charAt(0) : ' ';
		}
		return (Character)result;
	}

	/**
	 * Use this method to retrieve the object's boolean element at the specified index position.
	 * @return			The object's boolean element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	boolean			readBoolean(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return getBoolean((String)result);
		return (Boolean)result;
	}

	/**
	 * Use this method to retrieve the object's float element at the specified index position.
	 * @return			The object's float element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	float			readFloat(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return Float.valueOf((String)result).floatValue();
		return (Float)result;
	}

	/**
	 * Use this method to retrieve the object's double element at the specified index position.
	 * @return			The object's double element at the specified index.
	 * @param	index	The index of the object element needed.
	 */			
	public	double			readDouble(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return Double.valueOf((String)result).doubleValue();
		return (Double)result;
	}
	
	public	UByte			readUByte(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return UByte.valueOf((String)result);
		return (UByte)result;
	}
	
	public	UInt32			readUInt32(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return UInt32.valueOf((String)result);
		return (UInt32)result;
	}
	
	public	UInt64			readUInt64(
						final	int				index
					)
	{
		Object result = read(index);
		if(result instanceof java.lang.String)
			return UInt64.valueOf((String)result);
		return (UInt64)result;
	}

	/**
	 * Use this method to retrieve the object's element with the specified name.
	 * @return							The object's element of the specified name, or null if there is none.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	Object			read(
						final	String			elementNameCaseSensitive
					)
	{
		// The match is exact and case-sensitive, and the first child with that name wins. An
		// absent name gives null.
		final int		count	= current.getSize();
	
		for(int i = 0; i < count; i++)
		{
			if(elementNameCaseSensitive.equals(current.getName(i)))
			{
				return	read(i);
			}
		}
		return null;
	}

	/**
	 * Use this method to retrieve the object's int element with the specified name.
	 * @return							The object's int element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	int				readInt(
						final	String			elementNameCaseSensitive
					)
	{
		// If the name is absent, null reaches the unboxing cast and throws NullPointerException.
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return Integer.parseInt((String)result);
		return (Integer)result;
	}

	/**
	 * Use this method to retrieve the object's long element with the specified name.
	 * @return							The object's long element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	long			readLong(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return Long.parseLong((String)result);
		return (Long)result;
	}

	/**
	 * Use this method to retrieve the object's short element with the specified name.
	 * @return							The object's short element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	short			readShort(
						final	String			elementNameCaseSensitive
					)
	{ 
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return Short.parseShort((String)result);
		return (Short)result;
	}

	/**
	 * Use this method to retrieve the object's byte element with the specified name.
	 * @return							The object's byte element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	byte			readByte(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return Byte.parseByte((String)result);
		return (Byte)result;
	}

	/**
	 * Use this method to retrieve the object's char element with the specified name.
	 * @return							The object's char element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	char			readChar(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String){

		String resultStr = (String)result;
		return resultStr!=null && resultStr.length()!= 0 ? resultStr.charAt(0) : ' ';
		}
		return (Character)result;
	}

	/**
	 * Use this method to retrieve the object's boolean element with the specified name.
	 * @return							The object's boolean element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	boolean			readBoolean(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
		{
			return getBoolean((String)result);
		}
		return (Boolean)result;
	}


	/**
	 * Use this method to retrieve the object's float element with the specified name.
	 * @return							The object's float element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	float			readFloat(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return Float.valueOf((String)result).floatValue();
		return (Float)result;
	}

	/**
	 * Use this method to retrieve the object's double element with the specified name.
	 * @return							The object's double element of the specified name.
	 * @param	elementNameCaseSensitive	The name of the object's element to retrieve.
	 */			
	public	double			readDouble(
						final	String			elementNameCaseSensitive
					)
	{
 		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return Double.valueOf((String)result).doubleValue();
		return (Double)result;
	}
	
	public	UByte			readUByte(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return UByte.valueOf((String)result);
		return (UByte)result;
	}
	
	public	UInt32			readUInt32(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return UInt32.valueOf((String)result);
		return (UInt32)result;
	}
	
	public	UInt64			readUInt64(
						final	String			elementNameCaseSensitive
					)
	{
		Object result = read(elementNameCaseSensitive);
		if(result instanceof java.lang.String)
			return UInt64.valueOf((String)result);
		return (UInt64)result;
	}


	/**
	 * Treats null or any text other than "true", ignoring case, as false.
	 */
	private boolean getBoolean(String bool)
	{
		return (bool != null && bool.toLowerCase().equals("true"));
	 }
	
	/**
	 * Use this method to add an object element to persistOut.
	 * @param	name			Name of object to persist.
	 * @param	o				Object to add
	 */
	public	void			write(
						final	String					name,
						final	Object					o
					)
	{
		write(name, o, false);
	}

	/**
	 * Use this method to add an object element specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	o				Object to add
	 * @param	writeType		Pass true to serialize the object in its native type, otherwise false.
	 */
	public	void			write(
						final	String			name,
						final	Object			o,
						final	boolean			writeType
					)
	{
		// A null value becomes either T="null", which is read back as a null child, or an empty
		// element with no text.
		if(o == null)
		{
			if(writeType)	writeValue(name, tagTypeBrief, "null", true);//$NON-NLS-1$
			else			writeValue(name, null, null, false);
			return;
		}

		final Class					clas		= o.getClass();
		final String				className	= clas.getName();
		IManageValueClass			manager		= null;
		
		// The manager path writes <name L="canonicalName"> and lets the manager write the fields
		// nested inside. On reading, this is the form that endElement hands back to the same
		// manager via managerForCanonicalName.
		if((manager = managerForClass(clas)) != null)
		{
		
			try
			{
			final String			spyClassName = manager.getCanonicalName();
			
				serializer.startElement(
							name,
							new String[] {
									tagComposite,
									spyClassName	},
							true
						);

				serializer.incrementNestingLevel();
				
				manager.persistOut(o, this, auxData);
				
				serializer.decrementNestingLevel();
				
				serializer.endElement(name);
			}
			catch(final Exception	xPersist)
			{
				throw new RationalTestXmlFormatException(
						MessageFormat.format(
								ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_persisting_data_x"),//$NON-NLS-1$
                				new Object[]
								{
								name,
								xPersist
								}
							)
						);
			}
		}
		else
		{
		// Anything without a manager must be a type in the static tag table. Any other class is
		// rejected.
		final String				tag	= getSimpleName(className);
		
			if(tag == null)
			{
				throw new RationalTestXmlFormatException(
							MessageFormat.format(
									ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Unsupported_type_value_class_required_x"),//$NON-NLS-1$
	                		new Object[]
									{
									className
									}
								)
							);
			}
			
			// When the type is written for a string, it is still emitted as inner text. A tag-less
			// element is read back as a string, so the "U" attribute would add nothing.
			if(writeType && !tag.equals(tagString))
			//Don't write out types for strings since we always expect them to be strings by default.
			{
				writeValue(name, tag, o.toString(), writeType);
			}
			else
			{
				try
				{
				serializer.startElement(
									name,
									null,
									true
								);
					
				serializer.cdata(o.toString());
				serializer.endElement(name);
				}
				catch(final Exception	xPersist)
				{
					throw new RationalTestXmlFormatException(
						MessageFormat.format(
								ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_writing_data_x"),//$NON-NLS-1$
                		new Object[]
								{
								name,
								xPersist
								}
							)
						);
				}
			}
		}
	}

		
	/**
	 * Use this method to add an int element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	integer			int to add
	 */
	public	void			write(
						final	String					name,
						final	int						integer
					)
	{
		write(name, integer, false);
	}
	
	/**
	 * Use this method to add an int element to the persistOut specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	integer			int to add
	 * @param	writeType		Pass true to serialize the int in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	int						integer,
						final	boolean					writeType
					)
	{
		writeValue(name, tagInt, Integer.toString(integer), writeType);
	}

	/**
	 * Use this method to add a long element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	longInteger		long to add
	 */
	public	void			write(
						final	String					name,
						final	long					longInteger
					)
	{
		write(name, longInteger, false);
	}

	/**
	 * Use this method to add a long element to the persistOut specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	longInteger		long to add
	 * @param	writeType		Pass true to serialize the long in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	long					longInteger,
						final	boolean					writeType
					)
	{
		writeValue(name, tagLong, Long.toString(longInteger), writeType);
	}

	/**
	 * Use this method to add a short element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	shortInt		short to add
	 */
	public	void			write(
						final	String					name,
						final	short					shortInt
					)
	{
		write(name, shortInt, false);
	}

	/**
	 * Use this method to add a short element to the persistOut specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	shortInt		short to add
	 * @param	writeType		Pass true to serialize the short in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	short					shortInt,
						final	boolean					writeType
					)
	{
		writeValue(name, tagShort, Short.toString(shortInt), writeType);
	}

	/**
	 * Use this method to add a byte element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	byteNumber		byte to add
	 */
	public	void			write(
						final	String					name,
						final	byte					byteNumber
					)
	{
		write(name, byteNumber, false);
	}
	
	/**
	 * Use this method to add a byte element to the persistOut, specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	byteNumber		byte to add
	 * @param	writeType		Pass true to serialize the byte in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	byte					byteNumber,
						final	boolean					writeType
					)
	{
		writeValue(name, tagByte, Byte.toString(byteNumber), writeType);
	}

	/**
	 * Use this method to add a char element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	charleton		char to add
	 */
	public	void			write(
						final	String					name,
						final	char					charleton
					)
	{
		write(name, charleton, false);
	}

	/**
	 * Use this method to add a char element to the persistOut specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	charleton		char to add
	 * @param	writeType		Pass true to serialize the char in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	char					charleton,
						final	boolean					writeType
					)
	{
		writeValue(name, tagChar, String.valueOf(charleton), writeType);
	}

	/**
	 * Use this method to add a boolean element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	booleanElement	boolean to add
	 */
	public	void			write(
						final	String					name,
						final	boolean					booleanElement
					)
	{
		write(name, booleanElement, false);
	}

	/**
	 * Use this method to add a boolean element to the persistOut specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	booleanElement	boolean to add
	 * @param	writeType		Pass true to serialize the boolean in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	boolean					booleanElement,
						final	boolean					writeType
					)
	{
		writeValue(name, tagBoolean, String.valueOf(booleanElement), writeType);
	}

	/**
	 * Use this method to add a float element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	floatElement	float to add
	 */
	public	void			write(
						final	String					name,
						final	float					floatElement
					)
	{
		write(name, floatElement, false);
	}

	/**
	 * Use this method to add a float element to the persistOut specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	floatElement	float to add
	 * @param	writeType		Pass true to serialize the float in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	float					floatElement,
						final	boolean					writeType
					)
	{
		writeValue(name, tagFloat, Float.toString(floatElement), writeType);
	}

	/**
	 * Use this method to add a double element to the persistOut 
	 * @param	name			Name of object to persist.
	 * @param	doubleElement	double to add
	 */
	public	void			write(
						final	String					name,
						final	double					doubleElement
					)
	{
		write(name, doubleElement, false);
	}

	/**
	 * Use this method to add a double element to the persistOut specifying if it should be saved in its true type or as a string.
	 * @param	name			Name of object to persist.
	 * @param	doubleElement	double to add
	 * @param	writeType		Pass true to serialize the double in its native type, otherwise false.
	 */
	public	void			write(
						final	String					name,
						final	double					doubleElement,
						final	boolean					writeType
					)
	{
		writeValue(name, tagDouble, Double.toString(doubleElement), writeType);
	}

	
	
	/**
	 * With writeType set, the result is an empty element such as <n I="5"/>, which startElement
	 * rebuilds by tag. Otherwise the value is written as inner text and is read back as a String,
	 * which the typed read methods parse. Any serializer exception here is swallowed, so a failed
	 * write leaves no error.
	 */
	private void writeValue(String name, String type, String value, boolean writeType)
	{
		try
		{
			if (writeType)
			{
				//The callee wants to "write the type" of the value, so the type
				//tag is written as the attribute name and the value as the
				//attribute value. We do not write the value as the inner data.
				serializer.startElement(
							name,
							new String[] {
									type,
									value	},
							false
						);
			}
			else
			{
				//Write out the data in the inner text.
				boolean hasTextData = (value != null);
				
				// A null value produces an element with no text content, and endElement is not
				// called for it here.
				serializer.startElement(
							name,
							null,
							hasTextData
						);
		
				if (hasTextData)
				{
				serializer.cdata(value);
				serializer.endElement(name);
				}
			}
		}
		catch(final Exception	xPersist)
		{
			// write failures are ignored
		}
	}


	
	/**
	 * Use this method to retrieve a path to an auxiliary data file in which the data can be written to.  
	 * @param	nameSuffix	Suffix added to the base name to generate a full pathname. This is usually a unique number or identifier, such as an integer, used to distinguish the blobbed data.
	 */	
	public String getAuxiliaryDataFileName( String nameSuffix ) 
	{
		// Replaces everything after the last dot, for example "dir/run.xml" with suffix "3" gives
		// "dir/run.3". The result is null when no file has been written yet, when the name has no
		// dot, or when the only dot is the first character.
		String fullPath = null;

        if ( xmlFileName != null )
        {
            int _c = xmlFileName.lastIndexOf( '.' );

            if ( _c > 0 )
            {
                fullPath = xmlFileName.substring( 0, _c + 1 ) + nameSuffix;
            }
        }
        
        return fullPath;
	}

	public void registerAuxiliaryData(String name) {
		// TODO register auxiliary data
		
	}
	
	/**
	 * Parser callback that decides, from the attributes alone, what kind of element has opened. An
	 * element may carry at most one attribute. With one attribute, its name is the type tag and
	 * its value is the payload, for example <count I="42"/>. With no attribute, the element is
	 * treated as if it carried T="U", a string whose value is in the inner text.
	 */
	public	void		startElement(
					final	String					namespaceURI,
					final	String					localName,
					final	String					qName,
					final	Attributes				atts
				) throws	SAXException
	{
	String				name	= localName;
	String				type	= null;
	String				value	= null;
	cdata=null;	

		if(atts.getLength() > 1)
			raiseInvalidFormat(MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_XML_Invalid_attributes_on_element_x"),//$NON-NLS-1$
					                new Object[]
											{
											localName
											}
										));

		else if(atts.getLength() == 1)
		{
			type	= atts.getLocalName(0);
			value	= atts.getValue(0);
		} else {
			type = tagTypeBrief;
			value = tagString;
		}
			
		try
		{
		Object				obj					= null;
			
			// An "L" attribute opens a composite. The enclosing composite is pushed so that
			// endElement can restore it once this one is rebuilt. The attribute value is the
			// canonical name later used to look up the value manager.
			if(type.equals(tagComposite))
			{ // composite started.
				// current changes here. Every read during a manager's persistIn depends on this
				// push and the pop in endElement staying in step.
				compositeObjects.push(current);
				current = new CompositeObject(name, value);
				inTypeElement = false;
				ignoreEndElement = false;
			}
			else if(type.equals(tagType) || type.equals(tagTypeBrief))
			{ // type for element.
			
				// T="null" or Type="null" records a null child right away. The matching end tag
				// must then add nothing, so ignoreEndElement is set.
				if(value.equals("null"))
				{ // null object
					current.addElement(name, null);
					ignoreEndElement = true;
				} else {
					// The child is stored under this element's name in endElement, not under the
					// name of the tag that closes it.
					typeTag = name;
					// The value may be a short tag or a full class name, and both resolve to the
					// wrapper class. "U" gives "java.lang.String" directly. "java.lang.Integer"
					// and "int" miss the first lookup, map to "I", and then resolve to
					// "java.lang.Integer". A value that is neither a tag nor a known class name is
					// rejected.
					typeName = getFullName(value);
					if (typeName == null) { 
						typeName = getSimpleName(value); // check if value is short hand name
						if (typeName == null) {
							throw new RationalTestXmlFormatException("Unknown Data Type[" + value + "]");//$NON-NLS-2$//$NON-NLS-1$
						} else {
							typeName = getFullName(typeName);
							
						}
					}
					inTypeElement = true;
					ignoreEndElement = false;
				}
			} else { // simple data element, value is in type
				// Any other attribute name must be a tag from the static table, such as "I" or
				// "U32". Its value is the whole payload, so the end tag is ignored.
				Class clazz = getClass(type);
				if (clazz == null) 
					throw new RationalTestXmlFormatException(
						MessageFormat.format(
													ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_XML_Unsupported_data_type_x"),//$NON-NLS-1$
							                new Object[]
													{
													name
													}
												)
											);
				
				if(value != null) { 
					
					if (type.equals(tagChar))
					{
					    // A char keeps only the first character of the value. An empty value
					    // becomes a space.
					    obj = new Character(value.length() > 0 ? value.charAt(0) : ' ');
					}
					else	
					{
						// Every other tagged type is rebuilt through a constructor that takes one
						// String argument, for example new Integer("42"). A null result means no
						// such constructor could be used.
						obj = FtReflection.invokeConstructor(clazz,  new Object[] { value }, new Class[] {  value.getClass() } );
						if (obj == null) 
							throw new RationalTestXmlFormatException(
								MessageFormat.format(
                										ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_XML_Cannot_reconstruct_object_from_data_x"),//$NON-NLS-1$
                				                new Object[]
												{
												type,
	                                            value.getClass().getName()
												}
											)
										);
						
					}
					current.addElement(name, obj);
					cdata=null;
					inTypeElement = false;
					ignoreEndElement = true;
					
				} else {
					inTypeElement = true;
					typeName = "java.lang.String";
					ignoreEndElement = false; 
				}
			}
	
		}
		catch(final	Exception	xParseInfo)
		{
			throw new RationalTestXmlFormatException(
								MessageFormat.format(
										ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_parsing_XML_x"),//$NON-NLS-1$
	                new Object[]
										{
										xParseInfo
										}
									)
								);
		}
	}
	
	private Class getClass(String value) {
		try { 
			return Class.forName(getFullName(value));
		} catch (Throwable e) {
			
			//ignore any exception 
		}
		return null;

	}
	
	private Class getClassFromName(String value) {
		try { 
			return Class.forName(value);
		} catch (Throwable e) {
			
			//ignore any exception 
		}
		return null;

	}
	
	
	/**
	 * Parser callback that finishes whatever startElement began. When ignoreEndElement is set, the
	 * value was already stored and nothing is added here.
	 */
	public	void		endElement(
					final	String					namespaceURI,
					final	String					localName,
					final	String					qname
				) throws	SAXException
	{	
		if(!ignoreEndElement) {
			// When the element is not a typed element, this end tag closes a composite. Its
			// registered manager rebuilds the object.
			if(!inTypeElement)   
			{	//Composite objects have to be predefined to previously registered
				//custom objects
					
			IManageValueClass		manager			= null;
			Object					element			= null;
			
				if((manager =
						managerForCanonicalName(
								current.getCanonicalName()
							)) != null)
				{
					try
					{
					// The manager reads its fields through this object's read methods, which all
					// look at current. It must therefore run before the pop, while current still
					// holds the composite's own children.
					element = manager.persistIn(this, auxData);
					}
					catch(final Exception	xParse)
					{
						throw new RationalTestXmlException(
										xParse.getClass().getName()+
										": "+
										xParse.getMessage()
									);
					}
					// The rebuilt object becomes a child of the enclosing composite, under the
					// closing tag's name.
					current = (CompositeObject) compositeObjects.pop();
					current.addElement(localName, element);
				}
				else
				{
					throw new RationalTestXmlFormatException(
										MessageFormat.format(
												ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Value_class_is_not_registered_x"),//$NON-NLS-1$
				                new Object[]
														{
														current.getCanonicalName()
														}
													)
												);
				}
			} else { 		    // typed data element, value is in the inner text
		
				if (typeName.equals("java.lang.String")) //$NON-NLS-1$
					current.addElement(localName, cdata!=null?cdata:"");//$NON-NLS-1$
				else
				{
					Object obj=null;
					// create an instance of the object from string value
					if (typeName.equals("java.lang.Character"))
				 		obj = new Character(cdata.length() > 0 ? cdata.charAt(0) : ' ');
				 	else
				 	{
						// Inner text spread over several character callbacks arrives here already
						// joined. The class is built through its single-String constructor, as in
						// startElement.
						obj = FtReflection.invokeConstructor(getClassFromName(typeName), new Object[] { cdata }, new Class[] { cdata.getClass() } );
				 		if (obj == null)
					 		throw new RationalTestXmlFormatException("xml.typemsimatch"
							        + typeName + cdata.getClass().getName());
				 	}
	        		
					// add object to current composite
					current.addElement(typeTag, obj);
				}
				typeTag = null;
				typeName = null;
			}
		}
		// All flags and buffered text are reset after every end tag, so that state never leaks
		// into the next sibling element.
		inTypeElement = false;
		ignoreEndElement = false;
		cdata = null;
    }

	private void raiseInvalidFormat(String message) throws RationalTestXmlFormatException {
		throw new RationalTestXmlFormatException(message);
	}
	
	public static class RationalTestXmlException
    	extends RationalTestException     
	{
		public RationalTestXmlException() {
			super();
		}
		public RationalTestXmlException(String message) {
			super(message);
		}
	}

	public static class RationalTestXmlFormatException
    	extends RationalTestXmlException     
	{
		public RationalTestXmlFormatException() {
			super();
		}
		public RationalTestXmlFormatException(String message) {
			super(message);
		}
	}
	
	public	void		characters(
					final	char					[]ch,
					final	int						start,
					final	int						length
				)	throws	SAXException
	{
		// A parser may split one text node into several calls, so the pieces are appended. cdata
		// is cleared at each start and end tag.
		if(cdata == null) {
			cdata = new String(ch, start, length);
		} else { 
			cdata = cdata + new String(ch, start, length);
		}
	}
	
	public	void	ignorableWhitespace(
					final	char					[]iw,
					final	int						index,
					final	int						length
				)	throws	SAXException
	{}
	
	/**
	 * Finds a value manager for a class that is not one of the built-in tagged types. Instance
	 * registrations are checked first, then RegisteredConverters, then the superclass,
	 * recursively. The search ends with null once getSuperclass returns null past Object. A
	 * built-in type such as Integer never gets a manager, so it is always written with its tag.
	 */
	private IManageValueClass managerForClass(Class clazz)
	{
		IManageValueClass	mngr		= null;
		final String				className	= clazz != null ? clazz.getName() : null;

		if (className != null)
		{
		if (!fullToSimpleClassNames.containsKey(className))
		{
			if (classNameToValueManagerMap != null)
			{
				mngr = (IManageValueClass) classNameToValueManagerMap.get(clazz.getName());
        		if (mngr != null)
        			return 	mngr;
			}

			mngr = RegisteredConverters.getValueManagerForClass(clazz.getName());
        		
   				if (mngr == null)
   					mngr = managerForClass(clazz.getSuperclass());
		}
		}
		return mngr;
	}
	
	/**
	 * Looks up the manager by the canonical name written in the "L" attribute. Managers passed to
	 * the constructor take precedence over globally registered ones.
	 */
	private IManageValueClass managerForCanonicalName(String canName)
	{
		IManageValueClass mngr = null;

		if(canonicalNameToValueManagerMap != null)
		{
			mngr = (IManageValueClass) canonicalNameToValueManagerMap.get(canName);
			if(mngr != null)
				return 	mngr;
		}
	
		return RegisteredConverters.getValueManagerForSpyValueClass(canName);
	}
	

	public	Object				persistInFromString(
						final	String					data,
						final	IAuxiliaryDataManager	auxData
					)
	{
		if(auxData != null)
		this.auxData = auxData;
		
		BufferedInputStream sourceFileStream	= null;

			// The string is turned into bytes with the platform default charset.
			ByteArrayInputStream fileInputStream	= 
				new ByteArrayInputStream(data.getBytes());
		 sourceFileStream = new BufferedInputStream(fileInputStream,FILECACHESIZE);
		
		
		if(sourceFileStream == null)
		{
		throw new RationalTestXmlFormatException(
						"Could not locate the data file[]");
		}
		
		
		try
		{
			compositeObjects = new Stack();
			current = new CompositeObject("#base","#baseClass");//$NON-NLS-1$
			InputSource		sourceXml		= 
					new InputSource(sourceFileStream);
			
			parse(sourceXml);
		}
		catch(final Exception	xParse)
		{
			throw new RationalTestXmlFormatException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_parsing_data_x"),//$NON-NLS-1$
                new Object[]
								{
									data
								}
						)
					);
		}
		
		Collection c = (Collection)getDiagnostics();

		if((c != null) && (c.size() > 0)){

			// The diagnostics are cleared so that a later parse on this instance does not fail
			// because of this one.
			c.clear();		
			throw new RationalTestXmlFormatException(
				MessageFormat.format(
						ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Exception_parsing_data_x"),//$NON-NLS-1$
    			         new Object[]
						{
							data
						}
					)
				);

		}
		
		// Unlike persistIn, an empty document raises an index error here instead of returning
		// null.
		return current.getChild(0);
	}

	
	
	public	String				persistOutToString(
						final	Object					o,
						final	IAuxiliaryDataManager	auxData,
						final	boolean					format
					)
	{
		String xmlSelectionData = null;
		
		if ( auxData != null )
    	{
        this.auxData = auxData;
    	}

		ByteArrayOutputStream baos = new ByteArrayOutputStream(FILECACHESIZE);

		
		try
		{
			serializer = new XmlUtfSerializer(baos, format);

		serializer.startDocument();
		
		if(o != null)
		write(FtReflection.ComputeSimpleClassName(o), o);
		else
		write("DATA", o);//$NON-NLS-1$
			
		serializer.endDocument();
		// The bytes are decoded with the platform default charset.
		xmlSelectionData = baos.toString();
		baos.flush();
		baos.close();
		return xmlSelectionData;
		}
		catch(final Exception	xPersist)
		{
			throw new RationalTestXmlException(
					MessageFormat.format(
							ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Unable_to_generate_XML_x"),//$NON-NLS-1$
							new Object[]
							{
							baos,
							xPersist
							}
						)
					);
		}


	}
	
}
