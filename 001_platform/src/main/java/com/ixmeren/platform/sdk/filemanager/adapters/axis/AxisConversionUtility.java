/*
 * Translates file-manager objects and exceptions between the SDK model and the Axis web-service
 * model, in both directions, using static methods. Each single-object converter builds a new
 * target object and copies fields across one setter at a time. Each array converter keeps the
 * input's length and positions, and leaves a slot null when its source is null or its conversion
 * throws. Folders convert recursively: a folder's contents go through the item array converter,
 * which sends each item back to the folder or file converter. Exceptions are mapped by loading,
 * through reflection, the class with the same simple name from the other package, and fall back to
 * the base exception type when that fails.
 */
package com.ixmeren.platform.sdk.filemanager.adapters.axis;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.filemanager.FileManagerFolder;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException;
import com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile;
import com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerItem;
import com.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty;

import java.lang.reflect.Constructor;

/**
 * Holds no instance state and every member is static, so callers use it without creating an
 * instance.
 */
public class AxisConversionUtility {

    /**
     * Target package used by getSOAPSDKException; the source exception's simple name, with its
     * leading dot, is appended to it.
     */
    public static final String SOAP_SDK_EXCEPTION_PACKAGE =
            "com.ixmeren.platform.sdk.filemanager.webservices.axis";
    /**
     * Target package used by getSDKException, combined with the simple name the same way.
     */
    public static final String SDK_EXCEPTION_PACKAGE =
            "com.ixmeren.platform.sdk.filemanager.exceptions";

    // BEGIN: methods to convert SDK object to SOAP object  

    public static FileManagerFile getSOAPFileManagerFile(
                                         com.ixmeren.platform.sdk.filemanager.FileManagerFile sdkObject) {
        // A null source yields null rather than an empty object, and every converter here follows
        // that rule, so callers must check results for null.
        if (sdkObject == null)
            return null;

        FileManagerFile soapObject = new FileManagerFile();

        // Properties go through the array converter, so a null property array stays null and a
        // property that fails to convert becomes a null slot.
        soapObject.setProperties(getSOAPFilePropertyArray(sdkObject.getProperties()));
        soapObject.setContentSize(sdkObject.getContentSize());
        soapObject.setName(sdkObject.getName());
        soapObject.setLastModified(sdkObject.getLastModified());
        soapObject.setCreated(sdkObject.getCreated());
        soapObject.setId(sdkObject.getId());
        soapObject.setOwner(sdkObject.getOwner());
        soapObject.setPrivateItem(sdkObject.isPrivateItem());
        soapObject.setType(sdkObject.getType());
        soapObject.setPath(sdkObject.getPath());
        soapObject.setContainingFolderId(sdkObject.getContainingFolderId());

        return soapObject;
    }

    public static FileManagerFile[] getSOAPFileManagerFileArray(
            com.ixmeren.platform.sdk.filemanager.FileManagerFile[] sdkObjects) {
        if (sdkObjects == null)
            return null;
        FileManagerFile[] soapObjects = new FileManagerFile[sdkObjects.length];
        // The output has the same length as the input, and index i pairs each result with its
        // source. A null element, or a conversion that throws, leaves that slot null instead of
        // shortening the array or stopping the batch.
        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPFileManagerFile(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    public static FileManagerItem getSOAPFileManagerItem(
            com.ixmeren.platform.sdk.filemanager.FileManagerItem sdkObject) {
        if (sdkObject == null)
            return null;

        // The folder test runs first, so a folder goes to the folder converter, which carries its
        // contents and folder flags. Anything that is neither type converts to null.
        if (sdkObject instanceof FileManagerFolder)
            return getSOAPFileManagerFolder((FileManagerFolder) sdkObject);
        else if (sdkObject instanceof com.ixmeren.platform.sdk.filemanager.FileManagerFile) {
            return getSOAPFileManagerFile((com.ixmeren.platform.sdk.filemanager.FileManagerFile) sdkObject);
        } else {
            return null;
        }
    }

    /**
     * Called by getSOAPFileManagerFolder for a folder's contents, which makes the conversion
     * recursive: nested folders are walked until each branch ends in files or in a folder with
     * null contents.
     */
    public static FileManagerItem[] getSOAPFileManagerItemArray(
            com.ixmeren.platform.sdk.filemanager.FileManagerItem[] sdkObjects) {
        if (sdkObjects == null)
            return null;

        FileManagerItem[] soapObjects = new FileManagerItem[sdkObjects.length];
        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPFileManagerItem(sdkObjects[i]);
            } catch (Exception ignore) {
            }            
        }

        return soapObjects;
    }

    public static FileProperty getSOAPFileProperty(com.ixmeren.platform.sdk.filemanager.FileProperty sdkObject) {
        if (sdkObject == null)
            return null;

        FileProperty soapObject = new FileProperty();
        soapObject.setName(sdkObject.getName());
        soapObject.setValue(sdkObject.getValue());
        return soapObject;
    }

    public static FileProperty[] getSOAPFilePropertyArray(com.ixmeren.platform.sdk.filemanager.FileProperty[] sdkObjects) {
        if (sdkObjects == null)
            return null;
        FileProperty[] soapObjects = new FileProperty[sdkObjects.length];
        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPFileProperty(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Copies the folder flags plus the same shared item fields as the file converter; content size
     * and properties are not copied for folders.
     */
    public static com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder getSOAPFileManagerFolder(FileManagerFolder sdkObject) {
        if (sdkObject == null)
            return null;

        com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder soapObject = new com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder();


        // Contents are converted first, so the whole subtree is built before this folder's own
        // fields are set; a null contents array stays null.
        soapObject.setContents(getSOAPFileManagerItemArray(sdkObject.getContents()));
        soapObject.setHomeFolder(sdkObject.isHomeFolder());
        soapObject.setModifiable(sdkObject.isModifiable());
        soapObject.setTopLevel(sdkObject.isTopLevel());
        soapObject.setName(sdkObject.getName());
        soapObject.setLastModified(sdkObject.getLastModified());
        soapObject.setCreated(sdkObject.getCreated());
        soapObject.setId(sdkObject.getId());
        soapObject.setOwner(sdkObject.getOwner());
        soapObject.setPrivateItem(sdkObject.isPrivateItem());
        soapObject.setType(sdkObject.getType());
        soapObject.setPath(sdkObject.getPath());
        soapObject.setContainingFolderId(sdkObject.getContainingFolderId());
        return soapObject;
    }

    public static com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder[] getSOAPFileManagerFolderArray(FileManagerFolder[] sdkObjects) {
        if (sdkObjects == null)
            return null;

        com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder[] soapObjects =
                new com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder[sdkObjects.length];
        for (int i = 0; i < sdkObjects.length; i++)
            try {
                soapObjects[i] = getSOAPFileManagerFolder(sdkObjects[i]);
            } catch (Exception ignore) {
            }

        return soapObjects;
    }


    // END: methods to convert SDK object to SOAP object


    // BEGIN: methods to convert SOAP object to SDK object

    public static com.ixmeren.platform.sdk.filemanager.FileManagerFile getSDKFileManagerFile(FileManagerFile soapObject) {
        // Mirror of getSOAPFileManagerFile in the opposite direction, copying the same fields in
        // the same order, with properties again going through the array converter.
        if (soapObject == null)
            return null;

        com.ixmeren.platform.sdk.filemanager.FileManagerFile sdkObject = new com.ixmeren.platform.sdk.filemanager.FileManagerFile();

        sdkObject.setProperties(getSDKFilePropertyArray(soapObject.getProperties()));
        sdkObject.setContentSize(soapObject.getContentSize());
        sdkObject.setName(soapObject.getName());
        sdkObject.setLastModified(soapObject.getLastModified());
        sdkObject.setCreated(soapObject.getCreated());
        sdkObject.setId(soapObject.getId());
        sdkObject.setOwner(soapObject.getOwner());
        sdkObject.setPrivateItem(soapObject.isPrivateItem());
        sdkObject.setType(soapObject.getType());
        sdkObject.setPath(soapObject.getPath());
        sdkObject.setContainingFolderId(soapObject.getContainingFolderId());

        return sdkObject;
    }

    public static com.ixmeren.platform.sdk.filemanager.FileManagerFile[] getSDKFileManagerFileArray(FileManagerFile[] soapObjects) {
        if (soapObjects == null)
            return null;

        com.ixmeren.platform.sdk.filemanager.FileManagerFile[] sdkObjects =
                new com.ixmeren.platform.sdk.filemanager.FileManagerFile[soapObjects.length];
        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKFileManagerFile(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    public static com.ixmeren.platform.sdk.filemanager.FileManagerItem getSDKFileManagerItem(FileManagerItem soapObject) {
        if (soapObject == null)
            return null;

        // Same dispatch as getSOAPFileManagerItem, folder first, here on the Axis types; other
        // item subtypes return null.
        if (soapObject instanceof com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder)
            return getSDKFileManagerFolder((com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder) soapObject);
        else if (soapObject instanceof FileManagerFile) {
            return getSDKFileManagerFile((FileManagerFile) soapObject);
        } else
            return null;
    }

    /**
     * Used by getSDKFileManagerFolder for folder contents, giving the SOAP-to-SDK side the same
     * recursive walk.
     */
    public static com.ixmeren.platform.sdk.filemanager.FileManagerItem[] getSDKFileManagerItemArray(FileManagerItem[] soapObjects) {
        if (soapObjects == null)
            return null;

        com.ixmeren.platform.sdk.filemanager.FileManagerItem[] sdkObjects =
                new com.ixmeren.platform.sdk.filemanager.FileManagerItem[soapObjects.length];
        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKFileManagerItem(soapObjects[i]);
            } catch (Exception ignore) {
            }

        }

        return sdkObjects;
    }

    public static com.ixmeren.platform.sdk.filemanager.FileProperty getSDKFileProperty(FileProperty soapObject) {
        if (soapObject == null)
            return null;
        com.ixmeren.platform.sdk.filemanager.FileProperty sdkObject = new com.ixmeren.platform.sdk.filemanager.FileProperty();
        sdkObject.setName(soapObject.getName());
        sdkObject.setValue(soapObject.getValue());
        return sdkObject;
    }

    public static com.ixmeren.platform.sdk.filemanager.FileProperty[] getSDKFilePropertyArray(FileProperty[] soapObjects) {
        if (soapObjects == null)
            return null;
        com.ixmeren.platform.sdk.filemanager.FileProperty[] sdkObjects =
                new com.ixmeren.platform.sdk.filemanager.FileProperty[soapObjects.length];
        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKFileProperty(soapObjects[i]);
            } catch (Exception ignore) {
            }

        }

        return sdkObjects;
    }

    public static FileManagerFolder getSDKFileManagerFolder(com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder soapObject) {
        if (soapObject == null)
            return null;

        FileManagerFolder sdkObject = new FileManagerFolder();

        // Recurses through getSDKFileManagerItemArray, so nested Axis folders become nested SDK
        // folders with their own contents.
        sdkObject.setContents(getSDKFileManagerItemArray(soapObject.getContents()));
        sdkObject.setHomeFolder(soapObject.isHomeFolder());
        sdkObject.setModifiable(soapObject.isModifiable());
        sdkObject.setTopLevel(soapObject.isTopLevel());
        sdkObject.setName(soapObject.getName());
        sdkObject.setLastModified(soapObject.getLastModified());
        sdkObject.setCreated(soapObject.getCreated());
        sdkObject.setId(soapObject.getId());
        sdkObject.setOwner(soapObject.getOwner());
        sdkObject.setPrivateItem(soapObject.isPrivateItem());
        sdkObject.setType(soapObject.getType());
        sdkObject.setPath(soapObject.getPath());
        sdkObject.setContainingFolderId(soapObject.getContainingFolderId());

        return sdkObject;
    }

    /**
     * Same slot-keeping rule as the other array converters: a failing or null folder leaves its
     * position null.
     */
    public static FileManagerFolder[] getSDKFileManagerFolderArray(com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder[] soapObjects) {
        if (soapObjects == null)
            return null;

        FileManagerFolder[] sdkObjects = new FileManagerFolder[soapObjects.length];
        for (int i = 0; i < soapObjects.length; i++)
            try {
                sdkObjects[i] = getSDKFileManagerFolder(soapObjects[i]);
            } catch (Exception ignore) {
            }

        return sdkObjects;
    }


    // BEGIN: Exception Conversion Methods



    public static FileManagerException getSDKException(com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
        // Null input gives null. Otherwise the result is an instance of the matching SDK subclass
        // when one can be created, or else the base FileManagerException carrying the same fields.
        if (ex == null)
            return null;

        // The Axis FileManagerException class is loaded once and cached in a static field, and
        // only its class loader is used. This call sits outside the try, so a missing class
        // reaches the caller as NoClassDefFoundError.
        if (fileManagerExceptionClass == null)
            fileManagerExceptionClass = classForName("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException");

        ClassLoader classLoader = fileManagerExceptionClass.getClassLoader();

        String exClass = ex.getClass().getName();
        int pos = exClass.lastIndexOf('.');
        // The substring keeps the last dot, so no separator is added. For example, class name
        // pkg.Sample has its last dot at index 3, so substring(3) gives ".Sample" and the SDK name
        // becomes com.ixmeren.platform.sdk.filemanager.exceptions.Sample.
        String sdkExClass = SDK_EXCEPTION_PACKAGE + exClass.substring(pos);

        try {
            // Loading the class, looking up the public no-argument constructor and creating the
            // instance each throw an Exception subclass on failure, which sends control to the
            // fallback branch.
            Class dynExceptionClass = classLoader.loadClass(sdkExClass);
            Constructor constructor = dynExceptionClass.getConstructor();
            Object object = constructor.newInstance();

            // If the loaded class is not an SDK FileManagerException, the cast throws
            // ClassCastException, which also leads to the fallback.
            FileManagerException sdkException = (FileManagerException) object;

            // Copies four scalar fields plus the converted nested details. An exception from the
            // details conversion also lands in the fallback, which retries that step under its own
            // guard.
            sdkException.setMessageID(ex.getMessageID());
            sdkException.setMessage(ex.getMessage());
            sdkException.setExceptionClass(ex.getExceptionClass());
            sdkException.setArgInfo(ex.getArgInfo());
            sdkException.setNestedExceptionsDetails(getSDKExceptionDetails(ex.getNestedExceptionsDetails()));

            return sdkException;
        } catch (Exception e) {
            // Fallback: the base type with the same fields, so the caller still gets the message
            // ID, message, class name and argument info when no subclass matches.
            FileManagerException sdkException = new FileManagerException();

            sdkException.setMessageID(ex.getMessageID());
            sdkException.setMessage(ex.getMessage());
            sdkException.setExceptionClass(ex.getExceptionClass());
            sdkException.setArgInfo(ex.getArgInfo());
            // Guarded on its own so that a failing details conversion leaves the nested details
            // unset instead of losing the whole exception.
            try {
            sdkException.setNestedExceptionsDetails(getSDKExceptionDetails(ex.getNestedExceptionsDetails()));
            } catch (Exception ignore) {
            }
            return sdkException;

        }
    }

    /**
     * Copies each detail entry field by field into the SDK type; output length and positions match
     * the input.
     */
    public static ExceptionDetails[] getSDKExceptionDetails(com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails[] exceptionDetails) {
        if (exceptionDetails == null)
            return null;

        ExceptionDetails[] result = new ExceptionDetails[exceptionDetails.length];
        // Declared outside the loop, but reassigned to a new object for each non-null entry, so no
        // two slots share an instance.
        ExceptionDetails exception = null;

        for (int i = 0; i < exceptionDetails.length; i++) {
            try {
                // Null entries are skipped and stay null; an entry whose getters throw also leaves
                // its slot null.
                if (exceptionDetails[i] != null) {
                    exception = new ExceptionDetails();
                    exception.setArgInfo(exceptionDetails[i].getArgInfo());
                    exception.setExceptionClass(exceptionDetails[i].getExceptionClass());
                    exception.setMessage(exceptionDetails[i].getMessage());
                    exception.setMessageID(exceptionDetails[i].getMessageID());
                    exception.setStringRepresentation(exceptionDetails[i].getStringRepresentation());
                    result[i] = exception;
                }
            } catch (Exception ignore) {
            }
        }

        return result;
    }

    /**
     * Lazily cached Axis FileManagerException class, shared by both exception converters and used
     * only for its class loader.
     */
    static Class fileManagerExceptionClass;

    /**
     * Lazily cached parameter types for the Axis exception's six-argument constructor, filled on
     * the first call to getSOAPSDKException.
     */
    static Class stringClass;
    static Class exceptionDetailsArrayClass;

    /**
     * Inverse of getSDKException: the Axis subclass is found by simple name in
     * SOAP_SDK_EXCEPTION_PACKAGE and built through its six-argument constructor instead of
     * setters.
     */
    public static com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException getSOAPSDKException(FileManagerException ex) {
        if (ex == null)
            return null;

        if (fileManagerExceptionClass == null)
            fileManagerExceptionClass = classForName("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException");

        ClassLoader classLoader = fileManagerExceptionClass.getClassLoader();
        String exClass = ex.getClass().getName();
        int pos = exClass.lastIndexOf('.');
        // Same dot-keeping substring rule as in getSDKException, here producing the Axis class
        // name.
        String sdkExClass = SOAP_SDK_EXCEPTION_PACKAGE + exClass.substring(pos);

        try {
            Class dynExceptionClass = classLoader.loadClass(sdkExClass);

             // Each ternary loads and caches its class on first use, then reuses the cached value.
             // The array type is named in JVM descriptor form, which Class.forName accepts for
             // array classes. A load failure here is NoClassDefFoundError, an Error, so it passes
             // through the catch below to the caller.
             Class[] argTypes = new Class[]{
                (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                (exceptionDetailsArrayClass == null) ? (exceptionDetailsArrayClass = classForName("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails;")) : exceptionDetailsArrayClass,
                (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass,
                (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
                 };
             // Arguments must match argTypes position by position: exception class, message ID,
             // argument info, converted nested details, message, and null for the final String
             // parameter.
             Object[] arguments = new Object[]{ex.getExceptionClass(),ex.getMessageID(),ex.getArgInfo(),getSOAPSDKExceptionDetails(ex.getNestedExceptionsDetails()),ex.getMessage(),null};
            // getConstructor needs a public constructor with exactly these six parameter types; a
            // subclass without one raises NoSuchMethodException and falls back.
            Constructor constructor = dynExceptionClass.getConstructor(argTypes);
            Object object = constructor.newInstance(arguments);

            return (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException) object;
                  
        } catch (Exception e) {
            // Details are converted again under their own guard, so a failure here passes null
            // details instead of stopping the fallback.
            com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails[] exceptionDetails=null;
            try
            {
                exceptionDetails=getSOAPSDKExceptionDetails(ex.getNestedExceptionsDetails());

            }catch (Exception ignore){
            }

            // Fallback: the base Axis exception built with the same six arguments, losing only the
            // specific subclass.
            com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException sdkException = new com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException(ex.getExceptionClass(),
                    ex.getMessageID(), ex.getArgInfo(), exceptionDetails,
                    ex.getMessage(), null);

         

            return sdkException;
        }
    }

    /**
     * Mirror of getSDKExceptionDetails: copies the same five fields into the Axis type, with the
     * same null-slot rule for null or failing entries.
     */
    public static com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails[] getSOAPSDKExceptionDetails(
                                 ExceptionDetails[] exceptionDetails) {
        if (exceptionDetails == null)
            return null;

        com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails[] result =
                new com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails[exceptionDetails.length];
        com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails exception = null;

        for (int i = 0; i < exceptionDetails.length; i++) {
            try {
                if (exceptionDetails[i] != null) {
                    exception = new com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails();
                    exception.setArgInfo(exceptionDetails[i].getArgInfo());
                    exception.setExceptionClass(exceptionDetails[i].getExceptionClass());
                    exception.setMessage(exceptionDetails[i].getMessage());
                    exception.setMessageID(exceptionDetails[i].getMessageID());
                    exception.setStringRepresentation(exceptionDetails[i].getStringRepresentation());
                    result[i] = exception;
                }
            } catch (Exception ignore) {
            }
        }

        return result;

    }

    /**
     * Resolves a class with Class.forName and rethrows ClassNotFoundException as
     * NoClassDefFoundError, an unchecked Error that the callers' catch (Exception) blocks do not
     * catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
