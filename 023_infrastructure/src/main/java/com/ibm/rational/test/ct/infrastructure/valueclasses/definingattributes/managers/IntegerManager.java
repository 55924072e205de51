/*
 * Handles java.lang.Integer values for the defining-attributes framework. It recognises the class
 * by its exact name and models it as one attribute set with a single int-typed attribute.
 * Converting a live Integer stores its decimal text in that attribute. Generating code produces a
 * constructor call wrapped by CodeFactoryHelper. convert obtains its layout from
 * getDefiningAttributes, so the two stay consistent. getCode refuses attributes owned by another
 * manager and consumes numbers from the declaration counter that RegisteredConverters holds for
 * all managers.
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

public class IntegerManager implements IDefiningAttributesManager, IDefiningAttributesCodeFactory, IDefiningAttributesConverter {

    /**
     * Exact string match only, so the primitive name int or any other numeric class is not
     * accepted.
     */
    private static final String CLASSNAME = "java.lang.Integer";  //$NON-NLS-1$
    private static final String DISPLAY = ValueclassesPlugin.getString("INTEGER_MGR_DISPLAY_TXT");  //$NON-NLS-1$
    private static final String VALUE = ValueclassesPlugin.getString("INTEGER_MGR_VALUE_TXT");  //$NON-NLS-1$
    /**
     * Type name of the sole attribute, found at index 0 by getCode and convert.
     */
    private static final String INT = "int"; //$NON-NLS-1$

	@Override
	public boolean canSupportClass( IJavaProject javaProject, String className )
    {
        // className must not be null since equals is invoked on it; javaProject plays no part.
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
        // Each call builds a new set and records this manager in it, which isValid relies on
        // through getManager.
        DefiningAttributes av = new DefiningAttributes(javaClass, 1, DISPLAY, this);
        av.addAttribute(new Attribute(INT, VALUE, 0));
        set.add( av );
        return set;
    }

	@Override
	public String[] getCode(IDefiningAttributes definingAttributes, String path, String variableName) {

        // Returns null instead of code if the attributes' manager is not an instance of this
        // class.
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
        	// If a root prefix exists, each name is rewritten as prefix, counter, underscore and
        	// name, and the shared counter moves up by one per attribute. For example, prefix gen,
        	// counter 0 and name v give gen0_v and store 1. The rename is stored on the attribute,
        	// so a repeated call on the same object yields gen1_gen0_v.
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
        // Passes the attribute names rather than their values as constructor arguments, then lets
        // addWrapperCode wrap the line.
        toAdd[0] = CodeFactoryHelper.getConstructorCall( definingAttributes.getClassName(), variableName, path, values );
        codeBuffer = CodeFactoryHelper.addWrapperCode(variableName, path, definingAttributes, toAdd);
        return codeBuffer;
    }

	@Override
	public boolean canConvertObject( Object toConvert )
    {
        // A null argument throws; the exact runtime class name is compared.
        if(toConvert.getClass().getName().equals(CLASSNAME) )
        {
            return true;
        }
        return false;
    }

	@Override
	public IDefiningAttributes convert( Object toConvert, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException
    {
        Integer value = (Integer)toConvert;
        // The project argument is ignored downstream, so null is passed; a fresh attribute object
        // is returned each time.
        IDefiningAttributesSet set = getDefiningAttributes( null, CLASSNAME );
        IDefiningAttributes av = (IDefiningAttributes)set.first();
        ArrayList attributes = av.getAttributes();

        Attribute a = (Attribute)attributes.get( 0 );
        // Stores the Integer's decimal text, so 42 becomes 42 and -7 becomes -7.
        a.setValue( value.toString() );
        return av;
    }

    private boolean isValid( IDefiningAttributes definingAttributes )
   {
       // isInstance is false for null, so attributes without a manager are also refused.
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
