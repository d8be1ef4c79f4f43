package com.ixmeren.platform.sdk.integration.poolmgt;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;

/**
 * PoolObject is an abstract class for all alloctable objects.
 *
 */
public abstract class PoolObject {
	
	// keep track of time when objects are pulled from and put back in the pool
    protected long timestamp = System.currentTimeMillis();
    
    /**
     * Public and also exposed through getFlags and setFlags; this class never reads the value
     * itself.
     */
    public int flags = 0;
    
    /**
     * Zero until the first stamp; refreshed by stampAllocatedOrphanTime and by every
     * stampPoolObjectTime.
     */
    private long allocatedOrphanCheck;
    
    /**
     * Counts every allocate call, including those where isAllocatable refuses; nothing here ever
     * decrements it.
     */
    private int usageCount = 0;
    
    // backtrace variables
    private String caller_ = null;
    /**
     * Raw stack captured at allocation; getCaller turns it into text lazily and caches the result
     * in caller_.
     */
    private Exception caller_e = null;
	
    protected PoolObject() {
    }
    
    /**
     * Accessor to get the object wrapped by the Pool object.
     * 
     * @return Object returns the object from the pool
     */
    public abstract Object getObject();

    /**
     * Performs a valid test to make sure the object can be put back in to the pool
     * 
     * @return boolean true if successful, false otherwise
     */
    protected abstract boolean test();
    
    public int getUsageCount() {
    	return usageCount;
    }

    /**
     * Performs preparatory work before an object is handed out
     * 
     * @param extraPrepArgs extra arguments used for the preparation
     * @throws RemoteException if the preparation fails
     */
    protected abstract void prep(Object[] extraPrepArgs) throws RemoteException;

    /**
     * Indicates whether the Pool object is still allocateable
     * 
     * @return boolean true if allocatable, false otherwise
     */
    protected abstract boolean isAllocatable();
    
    /**
     * Attemps to allocate a pool object if it allocatable
     * 
     * @return boolean true if successfully allocated, false otherwise
     */
    protected boolean allocate() {
    	usageCount++;
    	// The stack is captured before the allocatable check, so a refused allocation still
    	// records where it was requested.
    	setCallerStack();
        return isAllocatable();
    }

    /**
     * Prepare the object for each use
     */
    protected void prepareForEachUse() {
        // default does nothing
    }

    /**
     * Wraps the actual deallocation method call in order to handle the condition where
     * the caller stack information needs to be cleared regardless of the deallocation results
     * 
     * @return boolean the result of the deallocation
     */
    protected boolean doDeallocate() {
    	// The caller stack is cleared after deallocate whether it returned true or false.
    	boolean result = deallocate();
    	clearCallerStack();
    	return result;
    }
    
    /**
     * Performs the work necessary to free up an object and re-enable allocation
     * 
     * @return boolean true if deallocated true, false otherwise
     */
    protected abstract boolean deallocate();

    /**
     * Perform tasks before the object gets garbage collected
     * 
     *
     */
    protected abstract void free();

    /**
     * Returns flags used in validation and allocation.
     * 
     * @return int flags to be used when validating or allocating
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Sets flags that can be used to control validation and allocation.
     * 
     */
    public void setFlags(int Pflags) {
        flags = Pflags;
    }

    /**
     * Stamps the time the Pool object was either created or returned to the pool.
     *
     */
    void stampPoolObjectTime() {
        timestamp = System.currentTimeMillis();
        
        // Returning an object to the pool also restarts its orphan clock.
        stampAllocatedOrphanTime();
    }
    
    /**
     * Returns the time that the object was created or most recently returned to the pool.
     * 
     * @return long time
     */
    long getPoolObjectTime() {
    	return timestamp;
    }

    /**
     * Sets allocated orphan time to the current time
     * 
     *
     */
    public void stampAllocatedOrphanTime() {
        allocatedOrphanCheck = System.currentTimeMillis();
    }
    
    /**
     * Returns allocated Orphan time
     * 
     * @return long
     */
    public long getAllocatedOrphanTime() {
    	return allocatedOrphanCheck;
    }

    /**
     * Returns the callstack chain for where the object is being used from.  This is 
     * useful during debugging of a pool object.  Callstack information is useful for 
     * determining where the object is being used from.
     * 
     * @return String the call stack of where the object has been called from.
     */
    public String getCaller() {
        if (caller_ == null) {
            if (caller_e != null) {
                StringWriter s = new StringWriter();
                PrintWriter p = new PrintWriter(s, true);
                caller_e.printStackTrace(p);
                // Drops the exception class name and the characters after it so the text begins
                // inside the first stack frame; with "java.lang.Exception" (19 characters) the
                // first 25 characters are removed.
                caller_ = new StringBuffer().append("** caller **").append(s.toString().substring(Exception.class.getName().length() + 6)).toString();
                // Dropping the Exception makes later calls return the cached text without
                // rebuilding it.
                caller_e = null;
            } else {
                // The placeholder is cached as well and stays until clearCallerStack runs.
                caller_ = "** caller unknown **";
            }
        }
        return caller_;
    }

    /**
     * Release and free up resources on the pool object.
     * 
     * @throws Throwable if any errors occur while trying to free up resources
     */
    protected void finalize() throws Throwable {
        // Subclass cleanup runs before the superclass finalizer.
        free();
        super.finalize();
    }
    
    /**
     * Capture stack information where entities call from and set as 
     * an object variable.
     * 
     */
    private void setCallerStack() {
    	// Never thrown; constructing it records the current thread's stack.
    	caller_e = new Exception();
    }
    
    /**
     * Clear stack information from object.
     * 
     */
    private void clearCallerStack() {
    	caller_e = null;
    	caller_ = null;
    }
}
