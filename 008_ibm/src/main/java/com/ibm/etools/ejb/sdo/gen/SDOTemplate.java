package com.ibm.etools.ejb.sdo.gen;

import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import java.util.List;

public class SDOTemplate
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**" + NL + "* This is a derived file. In order to preserve any customizations to this file, mark the " + NL + "* file as 'underived' in the file properties. Failure to do so, will discard any modifications " + NL + "* if the project is cleaned." + NL + "* Note that the '@generated' annotation attribute should not be present to preserve any" + NL + "* changes to a generated or added method/property." + NL + "*/" + NL + "package ";
  protected final String TEXT_3 = ";" + NL + "" + NL + "import commonj.sdo.DataObject;" + NL + "" + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * This is a generated SDO for use by EJB Session facades.  The meta data for this" + NL + " * object was provided by the \"ws.sdo.value-object\" annotations in the bean implementation" + NL + " * class {@link ";
  protected final String TEXT_4 = "}" + NL + " * @see ";
  protected final String TEXT_5 = NL + " * <!-- end-user-doc -->" + NL + " * @generated" + NL + " * @model" + NL + " */" + NL + "public interface ";
  protected final String TEXT_6 = " extends DataObject {" + NL + "" + NL + "\t";
  protected final String TEXT_7 = "\t" + NL + "\t/**" + NL + "     * <!-- begin-user-doc -->" + NL + "     * <!-- end-user-doc -->\t" + NL + "\t * @generated" + NL + "\t * @model ";
  protected final String TEXT_8 = NL + "\t *\ttype=\"";
  protected final String TEXT_9 = "\"";
  protected final String TEXT_10 = NL + "\t *\tcontainment=\"";
  protected final String TEXT_11 = "\"";
  protected final String TEXT_12 = NL + "\t *  opposite=\"";
  protected final String TEXT_13 = "\"\t  ";
  protected final String TEXT_14 = "\t";
  protected final String TEXT_15 = "\t" + NL + "\t * @return" + NL + "\t */" + NL + "\t public ";
  protected final String TEXT_16 = " ";
  protected final String TEXT_17 = "();" + NL + "\t ";
  protected final String TEXT_18 = NL + "\t" + NL + "}";
  protected final String TEXT_19 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append( TEXT_1 );
    
SDOModel m = (SDOModel) argument;

    stringBuffer.append( TEXT_2 );
    stringBuffer.append(m.getPackageName());
    stringBuffer.append( TEXT_3 );
    stringBuffer.append(m.getAnnotatedClassName());
    stringBuffer.append( TEXT_4 );
    stringBuffer.append(m.getAnnotatedClassName());
    stringBuffer.append( TEXT_5 );
    stringBuffer.append(m.getSdoName());
    stringBuffer.append( TEXT_6 );
    
for (int i = 0; i < m.getFieldDescriptors().size(); i++){
	FieldDescriptor proxy = (FieldDescriptor) m.getFieldDescriptors().get(i);
	String typeName = proxy.getTypeName();
	if (typeName != null){
		SDOModel targetModel = proxy.getTargetSDOModel();
		String oppositeName = null;
		stringBuffer.append( TEXT_7 );
		if (targetModel != null){
			if ("java.util.List".equals(typeName)){
			
    stringBuffer.append( TEXT_8 );
    stringBuffer.append(targetModel.getSdoClassName());
    stringBuffer.append( TEXT_9 );
    }
			
    stringBuffer.append( TEXT_10 );
    stringBuffer.append((proxy.isContained()));
    stringBuffer.append( TEXT_11 );
    
			oppositeName = proxy.getOppositeName();
			if (oppositeName != null)
			{
			
    stringBuffer.append( TEXT_12 );
    stringBuffer.append(oppositeName);
    stringBuffer.append( TEXT_13 );
    
			}
			
    stringBuffer.append( TEXT_14 );
    
		}
		
    stringBuffer.append( TEXT_15 );
    stringBuffer.append(proxy.getTypeName());
    stringBuffer.append( TEXT_16 );
    stringBuffer.append(proxy.getGetterName());
    stringBuffer.append( TEXT_17 );
    
   	}
}

    stringBuffer.append( TEXT_18 );
    stringBuffer.append( TEXT_19 );
    return stringBuffer.toString();
  }
}
