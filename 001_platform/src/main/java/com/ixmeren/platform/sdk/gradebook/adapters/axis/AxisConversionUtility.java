package com.ixmeren.platform.sdk.gradebook.adapters.axis;

import com.ixmeren.platform.sdk.gradebook.MemberAttrDisplayValueVO;
import com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.ColumnValue;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.ExceptionDetails;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.GenericGradeBookException;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.SectionColumnVO;

import java.lang.reflect.Constructor;

/**
 * The <code>AxisConversionUtility</code> class provides functionality
 * for converting from SDK objects to Axis objects and
 * from Axis objects to SDK objects
 */
public class AxisConversionUtility {

    /**
     * Soap gradebook exception package name
     */
    public static final String
            SOAP_SDK_EXCEPTION_PACKAGE = "com.ixmeren.platform.sdk.gradebook.webservices.axis";
    /**
     * SDK gradebook exceptions package name
     */
    public static final String
            SDK_EXCEPTION_PACKAGE = "com.ixmeren.platform.sdk.gradebook.exceptions";


    /**
     * Returns the SOAP/VITAL version of an SDK <code>MemberGradeBookException</code>.
     *
     * <p>The Axis exception class with the same simple name is instantiated; if that fails,
     * a GenericGradeBookException object is returned instead.</p>
     *
     * @param exception A <code>MemberGradeBookException</code> object
     * @return A Axis SDK <code>MemberGradeBookException</code> object
     */
    public static MemberGradeBookException getSOAPSDKException(
            com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException exception) {
        // Null in gives null out. No exception object is created.
        if (exception == null) {
            return null;
        }

        // Caches the Axis MemberGradeBookException class on first use. Its class loader is the one
        // that resolves the mapped class name built below.
        ClassLoader classLoader = (memberGradeBookExceptionSoapClass
                == null ? memberGradeBookExceptionSoapClass = classForName(
                        "com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException" ) : memberGradeBookExceptionSoapClass).getClassLoader();

        String exClass = exception.getClass().getName();

        // lastIndexOf returns the index of the final dot, and substring(pos) keeps that dot. For
        // an input class "a.b.FooException" this yields ".FooException", so the result is
        // SOAP_SDK_EXCEPTION_PACKAGE + ".FooException". Only the simple name carries over, so the
        // Axis package must hold a class with exactly that name.
        int pos = exClass.lastIndexOf('.');
        String sdkExClass = SOAP_SDK_EXCEPTION_PACKAGE + exClass.substring(pos);

        try {
            Class dynExceptionClass = classLoader.loadClass(sdkExClass);

            // The order must match the Axis exception's six-argument public constructor exactly:
            // String, String, String, ExceptionDetails[], String, String. getConstructor matches
            // on exact parameter types. The array type is looked up by its JVM descriptor
            // "[L...;", which Class.forName accepts for array classes. If classForName fails here
            // it throws NoClassDefFoundError, an Error. The catch (Exception) below does not catch
            // it, so it propagates instead of falling back.
            Class[] argTypes = new Class[]{(stringClass
                    == null ? stringClass = classForName( "java.lang.String") : stringClass),
                    (stringClass == null ? stringClass = classForName( "java.lang.String") : stringClass),
                    (stringClass == null ? stringClass = classForName( "java.lang.String") : stringClass),
                    (exceptionDetailsArrayClass == null ? exceptionDetailsArrayClass = classForName(
                            "[Lcom.ixmeren.platform.sdk.gradebook.webservices.axis.ExceptionDetails;" ) : exceptionDetailsArrayClass),
                    (stringClass == null ? stringClass = classForName("java.lang.String" ) : stringClass),
                    (stringClass == null ? stringClass = classForName( "java.lang.String" ) : stringClass)};

            // Values are positional and line up with argTypes. The sixth String argument is always
            // passed as null.
            Object[] arguments = new Object[]{exception.getExceptionClass(),
                    exception.getMessageID(),
                    exception.getArgInfo(),
                    getSOAPSDKExceptionDetails(exception.getNestedExceptionsDetails()),
                    exception.getMessage(),
                    null
            };

            // A missing public constructor with these parameter types throws
            // NoSuchMethodException. That, like a ClassNotFoundException from loadClass, sends the
            // call to the generic fallback.
            Constructor constructor = dynExceptionClass.getConstructor(argTypes);

            // Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException. A class that is not a MemberGradeBookException fails the
            // cast with ClassCastException. Both are handled by the fallback below.
            Object object = constructor.newInstance(arguments);
            MemberGradeBookException sdkException = (MemberGradeBookException) object;
            return sdkException;
        } catch (Exception ex) {
            // The nested details are converted again for the fallback. If that conversion fails,
            // the details stay null, so the message fields are still returned rather than nothing.
            ExceptionDetails[] exceptionDetails = null;
            try {
                exceptionDetails = getSOAPSDKExceptionDetails(exception.getNestedExceptionsDetails());
            } catch (Exception e) {
                //ignore
            }
            // The fallback keeps the exception class name, message ID, arg info and message. Only
            // the concrete Java type is lost.
            GenericGradeBookException sdkException = new GenericGradeBookException(
                    exception.getExceptionClass(),
                    exception.getMessageID(),
                    exception.getArgInfo(),
                    exceptionDetails,
                    exception.getMessage(),
                    null);
            return sdkException;
        }
    }

    /**
     * Returns the SDK/IxmeRen version of an Axis SDK <code>MemberGradeBookException</code>.
     *
     * <p>The SDK exception class with the same simple name is instantiated; if that fails,
     * a GenericGradeBookException object is returned instead.</p>
     *
     * @param exception An Axis SDK <code>MemberGradeBookException</code> object
     * @return A <code>MemberGradeBookException</code> object
     */
    public static com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException getSDKException(
            MemberGradeBookException exception) {


        // Null in gives null out.
        if (exception == null) {
            return null;
        }
        // The SDK exception class is resolved through the class loader of the Axis
        // MemberGradeBookException, not through this class's own loader.
        ClassLoader classLoader = (memberGradeBookExceptionSoapClass
                == null ? memberGradeBookExceptionSoapClass = classForName(
                        "com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException" ) : memberGradeBookExceptionSoapClass).getClassLoader();
        String exClass = exception.getClass().getName();

        int pos = exClass.lastIndexOf('.');
        // As in getSOAPSDKException, the leading dot from substring(pos) joins the package to the
        // simple name. For "a.b.FooException" the lookup is SDK_EXCEPTION_PACKAGE +
        // ".FooException".
        String sdkExClass = SDK_EXCEPTION_PACKAGE + exClass.substring(pos);
        try {
            Class dynExceptionClass = classLoader.loadClass(sdkExClass);

            // The SDK side needs a public no-argument constructor, because fields are filled
            // through setters afterwards rather than passed in.
            Constructor constructor = dynExceptionClass.getConstructor();

            Object object = constructor.newInstance();
            com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException sdkException =
                    (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException) object;
            // If any setter here throws, the partly built object is discarded. The catch then
            // builds a fresh GenericGradeBookException from the input.
            sdkException.setMessageID(exception.getMessageID());
            sdkException.setMessage(exception.getMessage());
            sdkException.setExceptionClass(exception.getExceptionClass());
            sdkException.setArgInfo(exception.getArgInfo());
            sdkException.setNestedExceptionsDetails(
                    getSDKExceptionDetails(exception.getNestedExceptionsDetails()));

            return sdkException;
        } catch (Exception ex) {
            com.ixmeren.platform.sdk.gradebook.exceptions.GenericGradeBookException sdkException
                    = new com.ixmeren.platform.sdk.gradebook.exceptions.GenericGradeBookException();
            sdkException.setMessageID(exception.getMessageID());
            sdkException.setMessage(exception.getMessage());
            sdkException.setExceptionClass(exception.getExceptionClass());
            sdkException.setArgInfo(exception.getArgInfo());
            // Nested details are guarded on their own, so a failure there still returns the
            // generic exception without details instead of throwing.
            try {
                sdkException.setNestedExceptionsDetails(
                        getSDKExceptionDetails(exception.getNestedExceptionsDetails()));
            } catch (Exception e) {
                //ignore
            }

            return sdkException;
        }

    }

    /**
     * Returns the SOAP/VITAL version of an SDK <code>ExceptionDetails</code> array.
     *
     * @param exceptionDetails SDK <code>ExceptionDetails</code> array
     * @return A Axis SDK <code>ExceptionDetails</code> array
     */
    public static ExceptionDetails[] getSOAPSDKExceptionDetails(
            com.ixmeren.platform.sdk.exceptions.ExceptionDetails[] exceptionDetails) {

        // Null gives null. An empty array gives a new empty array.
        if (exceptionDetails == null) {
            return null;
        }

        // The result has the same length as the input, and each slot keeps its input index. Null
        // input elements leave null slots.
        ExceptionDetails[] result = new ExceptionDetails[exceptionDetails.length];

        // One variable is reused, but a new ExceptionDetails is created on every non-null
        // iteration, so no two slots share an instance.
        ExceptionDetails exception = null;
        for (int i = 0; i < exceptionDetails.length; i++) {
            // A failure on one element leaves that slot null and the loop continues with the next
            // element.
            try {
                if (exceptionDetails[i] != null) {
                    exception = new ExceptionDetails();
                    exception.setArgInfo(exceptionDetails[i].getArgInfo());
                    exception.setExceptionClass(exceptionDetails[i].getExceptionClass());
                    exception.setMessage(exceptionDetails[i].getMessage());
                    exception.setMessageID(exceptionDetails[i].getMessageID());
                    exception.setStringRepresentation(exceptionDetails[i].getStringRepresentation());
                    result[i] = exception;
                }

            } catch (Exception e) {
                // ignore any errors with creating exception
            }
        }

        return result;
    }

    /**
     * Returns the SDK version of an Axis SDK <code>ExceptionDetails</code> array.
     *
     * @param exceptionDetails An Axis SDK <code>ExceptionDetails</code> array
     * @return A <code>ExceptionDetails</code> array
     */
    public static com.ixmeren.platform.sdk.exceptions.ExceptionDetails[] getSDKExceptionDetails(
            ExceptionDetails[] exceptionDetails) {

        // Null gives null. An empty array gives an empty array.
        if (exceptionDetails == null) {
            return null;
        }

        // Same length and index alignment as the input. Null or failed elements stay null.
        com.ixmeren.platform.sdk.exceptions.ExceptionDetails[] result = new com.ixmeren.platform.sdk.exceptions.ExceptionDetails[exceptionDetails.length];

        com.ixmeren.platform.sdk.exceptions.ExceptionDetails exception = null;
        for (int i = 0; i < exceptionDetails.length; i++) {
            // A failure on one element leaves that slot null and the loop continues.
            try {
                if (exceptionDetails[i] != null) {
                    exception = new com.ixmeren.platform.sdk.exceptions.ExceptionDetails();
                    exception.setArgInfo(exceptionDetails[i].getArgInfo());
                    exception.setExceptionClass(exceptionDetails[i].getExceptionClass());
                    exception.setMessage(exceptionDetails[i].getMessage());
                    exception.setMessageID(exceptionDetails[i].getMessageID());
                    exception.setStringRepresentation(exceptionDetails[i].getStringRepresentation());
                    result[i] = exception;
                }

            } catch (Exception e) {
                // ignore any errors with creating exception
            }
        }

        return result;
    }


    /**
     * Returns the SOAP/VITAL version of a <code>ColumnValue[]</code>
     * of an SDK ColumnValue[].
     *
     * @param values SDK <code>ColumnValue[]</code>
     * @return A Axis SDK <code>ColumnValue[]</code> object
     */
    public static ColumnValue[] getSOAPSDKColumnValues(
            com.ixmeren.platform.sdk.gradebook.ColumnValue[] values) {

        // Null gives null. An empty array gives an empty array.
        if (values == null) {
            return null;
        }

        // The index mapping is one to one. Slots for null input entries, or entries whose copy
        // throws, remain null.
        ColumnValue[] result = new ColumnValue[values.length];

        ColumnValue columnValue = null;
        for (int i = 0; i < values.length; i++) {
            try {
                if (values[i] != null) {
                    columnValue = new ColumnValue();
                    columnValue.setColumnId(values[i].getColumnId());
                    columnValue.setValue(values[i].getValue());
                    result[i] = columnValue;
                }

            } catch (Exception e) {
                // ignore any errors with creating column value
            }
        }

        return result;
    }

    /**
     * Returns the SDK version of a <code>ColumnValue[]</code>
     * of an Axis SDK Column Value[].
     *
     * @param values An Axis SDK <code>ColumnValue[]</code> object
     * @return A <code>ColumnValue[]</code> object
     */
    public static com.ixmeren.platform.sdk.gradebook.ColumnValue[] getSDKColumnValues(
            ColumnValue[] values) {

        // Null gives null. An empty array gives an empty array.
        if (values == null) {
            return null;
        }

        // The index mapping is one to one. Slots for null input entries, or entries whose copy
        // throws, remain null.
        com.ixmeren.platform.sdk.gradebook.ColumnValue[] result = new com.ixmeren.platform.sdk.gradebook.ColumnValue[values.length];

        com.ixmeren.platform.sdk.gradebook.ColumnValue columnValue = null;
        for (int i = 0; i < values.length; i++) {
            try {
                if (values[i] != null) {
                    columnValue = new com.ixmeren.platform.sdk.gradebook.ColumnValue();
                    columnValue.setColumnId(values[i].getColumnId());
                    columnValue.setValue(values[i].getValue());
                    result[i] = columnValue;
                }

            } catch (Exception e) {
                // ignore any errors with creating column value
            }
        }

        return result;
    }

    /**
     * Returns the SOAP/VITAL version of a <code>SectionColumnVO[]</code> of an SDK Section Column.
     *
     * @param sdkColumns SDK <code>SectionColumnVO[]</code>
     * @return A Axis SDK <code>SectionColumnVO[]</code> object
     */
    public static SectionColumnVO[] getSOAPSDKColumns(
            com.ixmeren.platform.sdk.gradebook.SectionColumnVO[] sdkColumns) {
        // Null gives null. An empty array gives an empty array.
        if (sdkColumns == null) {
            return null;
        }

        // getSOAPSDKColumn returns null for a null element, so the output keeps null positions as
        // well as failed ones.
        SectionColumnVO[] result = new SectionColumnVO[sdkColumns.length];
        for (int i = 0; i < sdkColumns.length; i++) {
            try {
                result[i] = getSOAPSDKColumn(sdkColumns[i]);
            } catch (Exception e) {
                // ignore any errors with creating column
            }
        }

        return result;
    }

    /**
     * Returns the SDK version of a <code>SectionColumnVO[]</code> of an Axis SDK Section Column.
     *
     * @param sdkColumns An Axis SDK <code>SectionColumnVO[]</code> object
     * @return A <code>SectionColumnVO[]</code> object
     */
    public static com.ixmeren.platform.sdk.gradebook.SectionColumnVO[] getSDKColumns(
            SectionColumnVO[] sdkColumns) {
        // Null gives null. An empty array gives an empty array.
        if (sdkColumns == null) {
            return null;
        }

        // getSDKColumn returns null for a null element, so null and failed elements both leave
        // null slots at the same index.
        com.ixmeren.platform.sdk.gradebook.SectionColumnVO[] result = new com.ixmeren.platform.sdk.gradebook.SectionColumnVO[sdkColumns.length];
        for (int i = 0; i < sdkColumns.length; i++) {
            try {
                result[i] = getSDKColumn(sdkColumns[i]);
            } catch (Exception e) {
                // ignore any errors with creating column
            }
        }

        return result;
    }

    /**
     * Returns the SDK version of a <code>SectionColumnVO</code> of an Axis SDK Section Column.
     *
     * @param sdkColumn An Axis SDK <code>SectionColumnVO</code> object
     * @return A <code>SectionColumnVO</code> object
     */
    public static com.ixmeren.platform.sdk.gradebook.SectionColumnVO getSDKColumn(
            SectionColumnVO sdkColumn) {

        if (sdkColumn == null) {
            return null;
        }

        // This copies the same 25 fields as getSOAPSDKColumn, in a different order. A field added
        // to one direction must be added to the other, or it is lost on a round trip.
        com.ixmeren.platform.sdk.gradebook.SectionColumnVO ixmerenColumn = new com.ixmeren.platform.sdk.gradebook.SectionColumnVO();
        ixmerenColumn.setDecimalScale(sdkColumn.getDecimalScale());
        ixmerenColumn.setSelectionList(sdkColumn.getSelectionList());
        ixmerenColumn.setLetterGradeScheme(sdkColumn.getLetterGradeScheme());
        ixmerenColumn.setGradeFormula(sdkColumn.getGradeFormula());
        ixmerenColumn.setMaxValue(sdkColumn.getMaxValue());
        ixmerenColumn.setSourceColumnIdForLetterGrade(sdkColumn.getSourceColumnIdForLetterGrade());

        ixmerenColumn.setFormulaUpdateDate(sdkColumn.getFormulaUpdateDate());
        ixmerenColumn.setAlignment(sdkColumn.getAlignment());
        // The Axis type exposes its flags through "is" getters. The SDK type uses "get" getters
        // for the same flags (see getSOAPSDKColumn).
        ixmerenColumn.setEditable(sdkColumn.isEditable());
        ixmerenColumn.setGradeColumn(sdkColumn.isGradeColumn());
        ixmerenColumn.setHistogramReleased(sdkColumn.isHistogramReleased());
        ixmerenColumn.setId(sdkColumn.getId());
        ixmerenColumn.setInherited(sdkColumn.isInherited());
        ixmerenColumn.setIsAllowedForEdit(sdkColumn.isIsAllowedForEdit());
        ixmerenColumn.setLabel(sdkColumn.getLabel());
        ixmerenColumn.setLearningActivityId(sdkColumn.getLearningActivityId());
        ixmerenColumn.setMandatory(sdkColumn.isMandatory());
        ixmerenColumn.setMeanReleased(sdkColumn.isMeanReleased());
        ixmerenColumn.setOverridable(sdkColumn.isOverridable());
        ixmerenColumn.setReleased(sdkColumn.isReleased());
        ixmerenColumn.setSectionBookId(sdkColumn.getSectionBookId());
        ixmerenColumn.setSortAscending(sdkColumn.isSortAscending());
        ixmerenColumn.setSource(sdkColumn.getSource());
        ixmerenColumn.setSourceId(sdkColumn.getSourceId());
        ixmerenColumn.setType(sdkColumn.getType());

        return ixmerenColumn;
    }

    /**
     * Returns the Axis SDK version of a <code>SectionColumnVO</code> of an SDK Section Column.
     *
     * @param sdkColumn A <code>SectionColumnVO</code> object
     * @return An Axis SDK <code>SectionColumnVO</code> object
     */
    public static SectionColumnVO getSOAPSDKColumn(
            com.ixmeren.platform.sdk.gradebook.SectionColumnVO sdkColumn) {
        if (sdkColumn == null) {
            return null;
        }

        // This is the mirror of getSDKColumn and must copy the same field set.
        SectionColumnVO column = new SectionColumnVO();
        column.setDecimalScale(sdkColumn.getDecimalScale());
        column.setSelectionList(sdkColumn.getSelectionList());
        column.setLetterGradeScheme(sdkColumn.getLetterGradeScheme());
        column.setGradeFormula(sdkColumn.getGradeFormula());
        column.setMaxValue(sdkColumn.getMaxValue());
        column.setFormulaUpdateDate(sdkColumn.getFormulaUpdateDate());
        column.setSourceColumnIdForLetterGrade(sdkColumn.getSourceColumnIdForLetterGrade());

        column.setAlignment(sdkColumn.getAlignment());
        column.setEditable(sdkColumn.getEditable());
        column.setGradeColumn(sdkColumn.getGradeColumn());
        column.setHistogramReleased(sdkColumn.getHistogramReleased());
        column.setId(sdkColumn.getId());
        column.setInherited(sdkColumn.getInherited());
        column.setIsAllowedForEdit(sdkColumn.getIsAllowedForEdit());
        column.setLabel(sdkColumn.getLabel());
        column.setLearningActivityId(sdkColumn.getLearningActivityId());
        column.setMandatory(sdkColumn.getMandatory());
        column.setMeanReleased(sdkColumn.getMeanReleased());
        column.setOverridable(sdkColumn.getOverridable());
        column.setReleased(sdkColumn.getReleased());
        column.setSectionBookId(sdkColumn.getSectionBookId());
        column.setSortAscending(sdkColumn.getSortAscending());
        column.setSource(sdkColumn.getSource());
        column.setSourceId(sdkColumn.getSourceId());
        column.setType(sdkColumn.getType());

        return column;
    }

    /**
     * Returns the SDK version of an Axis SDK <code>MemberAttrValueVO</code>.
     *
     * <p>The Axis SDK member value is passed to this method, information available from both classes
     * is parsed to return a MemberAttrValueVO object.</p>
     *
     * @param member An Axis SDK <code>MemberAttrValueVO</code> object
     * @return A <code>MemberAttrValueVO</code> object
     */
    public static MemberAttrValueVO getSDKMemberValue(
            com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO member) {

        if (member == null) {
            return null;
        }

        // Eight fields are copied. getSOAPSDKMemberValue copies the same eight, and both must
        // change together.
        MemberAttrValueVO sdkMember = new MemberAttrValueVO();
        sdkMember.setExportStatus(member.getExportStatus());
        sdkMember.setId(member.getId());
        sdkMember.setOverrideValue(member.getOverrideValue());
        sdkMember.setUpdateDate(member.getUpdateDate());
        sdkMember.setValue(member.getValue());
        sdkMember.setSectionColumnId(member.getSectionColumnId());
        sdkMember.setMemberId(member.getMemberId());
        sdkMember.setLabel(member.getLabel());
        return sdkMember;
    }

    /**
     * Returns the Axis SDK version of an SDK <code>MemberAttrValueVO</code>.
     *
     * <p>The SDK member value is passed to this method, information available from both classes
     * is parsed to return a MemberAttrValueVO object.</p>
     *
     * @param sdkMember A <code>MemberAttrValueVO</code> object
     * @return An Axis SDK <code>MemberAttrValueVO</code> object
     */
    public static com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO
    getSOAPSDKMemberValue(MemberAttrValueVO sdkMember) {

        if (sdkMember == null) {
            return null;
        }

        // This is the mirror of getSDKMemberValue and must copy the same eight fields.
        com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO ixmerenMember = new com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO();
        ixmerenMember.setExportStatus(sdkMember.getExportStatus());
        ixmerenMember.setId(sdkMember.getId());
        ixmerenMember.setOverrideValue(sdkMember.getOverrideValue());
        ixmerenMember.setUpdateDate(sdkMember.getUpdateDate());
        ixmerenMember.setValue(sdkMember.getValue());
        ixmerenMember.setSectionColumnId(sdkMember.getSectionColumnId());
        ixmerenMember.setMemberId(sdkMember.getMemberId());
        ixmerenMember.setLabel(sdkMember.getLabel());
        return ixmerenMember;
    }

    /**
     * Returns the Axis SDK version of an SDK <code>MemberAttrValueVO</code> array.
     *
     * <p>Each SDK member value is converted to an Axis SDK MemberAttrValueVO object.</p>
     *
     * @param memberValueVOs A <code>MemberAttrValueVO[]</code> object
     * @return A <code>com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO[]</code> object
     */
    public static com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO[] getSOAPSDKMemberValues(MemberAttrValueVO[] memberValueVOs) {

        if (memberValueVOs == null) {
            return null;
        }

        // The output has the input's length. Null input elements map to null through
        // getSOAPSDKMemberValue, and elements that throw leave null slots.
        com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO[] result = new com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO[memberValueVOs.length];
        for (int i = 0; i < memberValueVOs.length; i++) {
            try {
                result[i] = getSOAPSDKMemberValue(memberValueVOs[i]);
            } catch (Exception e) {
                // ignore any errors with creating member value
            }
        }

        return result;
    }

    /**
     * Returns the SDK version of an Axis SDK <code>MemberAttrValueVO</code> array.
     *
     * <p>Each Axis SDK member value is converted to an SDK MemberAttrValueVO object.</p>
     *
     * @param memberValueVOs A <code>com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO[]</code> object
     * @return A <code>MemberAttrValueVO[]</code> object
     */
    public static MemberAttrValueVO[] getSDKMemberValues(
            com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO[] memberValueVOs) {

        if (memberValueVOs == null) {
            return null;
        }

        // The output has the input's length. Null or failed elements leave null slots at the same
        // index.
        MemberAttrValueVO[] result = new MemberAttrValueVO[memberValueVOs.length];
        for (int i = 0; i < memberValueVOs.length; i++) {
            try {
                result[i] = getSDKMemberValue(memberValueVOs[i]);
            } catch (Exception e) {
                // ignore any errors with creating member value
            }
        }

        return result;
    }

    /**
     * Returns the SDK version of an Axis SDK <code>MemberAttrDisplayValueVO</code>.
     *
     * <p>The Axis SDK member value is passed to this method, information available from both classes
     * is parsed to return a MemberAttrDisplayValueVO object.</p>
     *
     * @param member An Axis SDK <code>com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO</code> object
     * @return A <code>MemberAttrDisplayValueVO</code> object
     */
    public static MemberAttrDisplayValueVO getSDKMemberDisplayValue(
            com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO member) {
        if (member == null) {
            return null;
        }

        // Only the display value, label, member ID and section column ID exist on this type.
        // getSOAPSDKMemberDisplayValue copies the same four.
        MemberAttrDisplayValueVO sdkMember = new MemberAttrDisplayValueVO();
        sdkMember.setDisplayValue(member.getDisplayValue());
        sdkMember.setLabel(member.getLabel());
        sdkMember.setMemberId(member.getMemberId());
        sdkMember.setSectionColumnId(member.getSectionColumnId());
        return sdkMember;
    }

    /**
     * Returns the SDK version of an Axis SDK <code>MemberAttrDisplayValueVO</code> array.
     *
     * <p>Each Axis SDK member value is converted to an SDK MemberAttrDisplayValueVO object.</p>
     *
     * @param memberDisplayValueVOs An Axis SDK <code>com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO[]</code>
     *         object
     * @return A <code>MemberAttrDisplayValueVO[]</code> object
     */
    public static MemberAttrDisplayValueVO[] getSDKMemberDisplayValues(
            com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO[] memberDisplayValueVOs) {

        if (memberDisplayValueVOs == null) {
            return null;
        }

        // The output has the input's length. Null or failed elements leave null slots.
        MemberAttrDisplayValueVO[] result = new MemberAttrDisplayValueVO[memberDisplayValueVOs.length];
        for (int i = 0; i < memberDisplayValueVOs.length; i++) {
            try {
                result[i] = getSDKMemberDisplayValue(memberDisplayValueVOs[i]);
            } catch (Exception e) {
                // ignore any errors with creating member value
            }
        }

        return result;
    }

    /**
     * Returns the Axis SDK version of an SDK <code>MemberAttrDisplayValueVO</code>.
     *
     * <p>The SDK member value is passed to this method, information available from both classes
     * is parsed to return a MemberAttrDisplayValueVO object.</p>
     *
     * @param member A <code>MemberAttrDisplayValueVO</code> object
     * @return An Axis SDK <code>com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO</code> object
     */
    public static com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO getSOAPSDKMemberDisplayValue(
            MemberAttrDisplayValueVO member) {
        if (member == null) {
            return null;
        }

        // This is the mirror of getSDKMemberDisplayValue and must copy the same four fields.
        com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO ixmerenMember = new com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO();
        ixmerenMember.setDisplayValue(member.getDisplayValue());
        ixmerenMember.setLabel(member.getLabel());
        ixmerenMember.setMemberId(member.getMemberId());
        ixmerenMember.setSectionColumnId(member.getSectionColumnId());
        return ixmerenMember;
    }

    /**
     * Returns the Axis SDK version of an SDK <code>MemberAttrDisplayValueVO</code> array.
     *
     * <p>Each SDK member value is converted to an Axis SDK MemberAttrDisplayValueVO object.</p>
     *
     * @param memberDisplayValueVOs A <code>MemberAttrDisplayValueVO[]</code> object
     * @return An Axis SDK <code>com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO[]</code>
     *         object
     */
    public static com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO[] getSOAPSDKMemberDisplayValues(
            MemberAttrDisplayValueVO[] memberDisplayValueVOs) {

        if (memberDisplayValueVOs == null) {
            return null;
        }

        // The output has the input's length. Null or failed elements leave null slots.
        com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO[] result = new com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO[memberDisplayValueVOs.length];
        for (int i = 0; i < memberDisplayValueVOs.length; i++) {
            try {
                result[i] = getSOAPSDKMemberDisplayValue(memberDisplayValueVOs[i]);
            } catch (Exception e) {
                // ignore any errors with creating member value
            }
        }

        return result;
    }


    /**
     * These lazily filled caches are written without synchronization. A concurrent first call may
     * assign one twice, and both assignments come from Class.forName for the same name.
     */
    static Class memberGradeBookExceptionSoapClass;
    static Class stringClass;
    static Class exceptionDetailsArrayClass;

    /**
     * The checked ClassNotFoundException becomes NoClassDefFoundError, an Error. The catch
     * (Exception) blocks in this class therefore do not absorb it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
