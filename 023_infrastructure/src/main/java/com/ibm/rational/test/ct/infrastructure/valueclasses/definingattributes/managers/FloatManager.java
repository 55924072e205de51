/*
 * Handles java.lang.Float values for the defining-attributes framework. It matches the class by
 * exact name and describes it as one attribute set with a single float-typed attribute. convert
 * fills that attribute with the Float's string form. getCode emits source that rebuilds the value
 * through CodeFactoryHelper. convert builds its result through getDefiningAttributes, so both use
 * the same one-attribute layout. getCode accepts only attributes whose manager is an instance of
 * this class, and it shares a global declaration counter with the other managers through
 * RegisteredConverters.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;

public class FloatManager implements IDefiningAttributesManager, IDefiningAttributesCodeFactory, IDefiningAttributesConverter {

    /**
     * Matched by exact string equality, so only the wrapper class name is accepted and the
     * primitive name float is not.
     */
    private static final String CLASSNAME = "java.lang.Float";  //$NON-NLS-1$
    private static final String DISPLAY = ValueclassesPlugin.getString("FLOAT_MGR_DISPLAY_TXT");  //$NON-NLS-1$
    private static final String VALUE = ValueclassesPlugin.getString("FLOAT_MGR_VALUE_TXT");  //$NON-NLS-1$
    /**
     * Type name of the single attribute, which getCode and convert expect at index 0.
     */
    private static final String FLOAT = "float"; //$NON-NLS-1$

	@Override
	public boolean canSupportClass( IJavaProject javaProject, String className )
    {
        // className must be non-null because equals is called on it; the project is not used.
        if ( className.equals(CLASSNAME))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

	@Override
	public IDefiningAttributesSet getDefiningAttributes( IJavaProject javaProject, String javaClass )
    {
        DefiningAttributesSet set = new DefiningAttributesSet();
        // A new set is created per call with this manager attached, which is what isValid later
        // checks through getManager.
        DefiningAttributes av = new DefiningAttributes(javaClass, 1, DISPLAY, this);
        av.addAttribute(new Attribute(FLOAT, VALUE, 0));
        set.add( av );
        return set;
    }

	@Override
	public String[] getCode(IDefiningAttributes definingAttributes, String path, String variableName) {

        // Yields null rather than code when the attributes belong to a different manager.
        if ( !isValid( definingAttributes ) )
        {
            return null;
        }

        String[] codeBuffer = null;
        ArrayList attributes = definingAttributes.getAttributes();
        String rootGeneration = RegisteredConverters.getRootGeneration();

        String[] values = new String[attributes.size()];
        for ( int i=0; i<attributes.size(); i++ )
        {
        	Attribute attribute = (Attribute)attributes.get( i );
        	String value = attribute.getName();
        	// With a root prefix set, each name becomes prefix plus counter plus underscore plus
        	// old name, and the shared counter increases once per attribute. For example, prefix
        	// gen, counter 7 and name y give gen7_y and store 8. The renamed attribute is saved,
        	// so generating twice from the same object stacks prefixes, as in gen8_gen7_y.
        	if(rootGeneration != null)
        	{
        		int compteur = RegisteredConverters.getGloblalCptDeclaration();
        		value = new StringBuffer().append(rootGeneration).append(compteur).append("_").append(value).toString();
        		RegisteredConverters.setGloblalCptDeclaration(++compteur);
        		attribute.setName(value);
        	}
        	values[i] = value;
        }

        String[] toAdd = new String[1];
        // Attribute names, not values, become the constructor arguments; addWrapperCode then wraps
        // that single line.
        toAdd[0] = CodeFactoryHelper.getConstructorCall( definingAttributes.getClassName(), variableName, path, values );
        codeBuffer = CodeFactoryHelper.addWrapperCode(variableName, path, definingAttributes, toAdd);
        return codeBuffer;
    }

	@Override
	public boolean canConvertObject( Object toConvert )
    {
        // Throws on a null argument; the exact runtime class name is compared.
        if(toConvert.getClass().getName().equals(CLASSNAME) )
        {
            return true;
        }
        return false;
    }

	@Override
	public IDefiningAttributes convert( Object toConvert, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException
    {
        Float value = (Float)toConvert;
        // Passing null for the project is fine because getDefiningAttributes does not read it; the
        // returned attributes are freshly built.
        IDefiningAttributesSet set = getDefiningAttributes( null, CLASSNAME );
        IDefiningAttributes av = (IDefiningAttributes)set.first();
        ArrayList attributes = av.getAttributes();

        Attribute a = (Attribute)attributes.get( 0 );
        // Stores the Float's string form, so 1.5f is stored as 1.5.
        a.setValue( value.toString() );
        return av;
    }

    private boolean isValid( IDefiningAttributes definingAttributes )
   {
       // A null manager fails isInstance, so it is rejected like a manager of another class.
       if (getClass().isInstance(definingAttributes.getManager()) )
       {
           return true;
       }
       else
       {
           return false;
       }
   }
}
