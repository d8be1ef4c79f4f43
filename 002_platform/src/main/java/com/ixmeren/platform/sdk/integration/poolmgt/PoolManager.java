package com.ixmeren.platform.sdk.integration.poolmgt;

import com.ixmeren.platform.framework.exception.ProgramException;
import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Base Vista Pool Manager.  Vendors should extend this to provide identity as well as integration specifics
 *
 */
public abstract class PoolManager {

    private static final SDKLogger SDK_LOG =
            SDKLogger.getInstance(PoolManager.class);

    // pool state
    private boolean isAvailable;

    /**
     * Log category used for the orphan messages written by orphans().
     */
    private static String PoolMonitoringCategory = "VistaPoolMonitoring";

    /**
     * List of all available pooled regions
     */
    protected ArrayList lstAvailablePoolobjects = new ArrayList();

    /**
     * List of all in use pooled regions
     */
    private List lstInusePoolobjects = new ArrayList();


    // Pool Parameters
    protected int iGrowthIncrement = 0;
    protected int iTimeToRelease = 0;
    /**
     * -1 means wait without limit; initBase leaves it at -1 when -1 is passed.
     */
    protected int iTimeToWait = -1;
    protected int iPoolCheckInterval = 0;
    private int iPoolItemMaxUsage = 0;
    protected int iInitialCount = 0;
    protected int iMaxAllocated = 0;
    protected int iSchedulerWakeup = 0;
    protected int iOrphanCheck = 0;
    protected int iPoolAverageCheck = 0;
    protected int iPoolOrphanObjectTime = 0;
    protected int iPoolDeadObjectTime = 0;
    protected Object[] oPoolObjectPrepInfo = null;

    // Logging
    private static final SDKLogger LOG =
            SDKLogger.getInstance(PoolManager.class);

    private Class cPoolObjectClass = null;

    // runtime recording fields
    private int iAllocatedHighBound = 0;
    /**
     * -1 means no allocation has been recorded yet; the first successful allocation sets it.
     */
    private int iAvailableLowBound = -1;

    private int iAverageAllocated = 0;
    /**
     * Timestamp stacks drained by averages(), each under its own lock rather than the pool lock.
     */
    private Stack allocData = new Stack();
    private int iAverageFree = 0;
    private Stack freeData = new Stack();

    /**
     * Set by startup() and cleared by shutdown().
     */
    PoolManagerPoller poolPoller = null;

    /**
     * The default constructor
     */
    protected PoolManager() {
    }


    /**
     * Initialize the pool manager.
     * Note the following relationship:
     * <pre>
     * initialCount <= growthIncrement <= (maxObjects & iMaxAllocated)
     * Waking up too often may cause too many connections to be ceated, up to the
     * pool's minimum/min waits may cause could_not_get_for_from_pool type errors.
     * </pre>
     *
     * @param iPInitialCount Initial and idle count, minimum pool entries
     * @param iPGrowth Size to grow pool by at one time
     * @param iPMaxAllocated Maximum Allocated objects allowed by pool. Request for allocating
     * more than this will generate exception
     * @param iPPoolCheckInterval Time in seconds check the pool manager will perform maintainence work
     * @param iPTimeToRelease Time in seconds to release allocated objects
     * @param iPWaitInterval Time in seconds to wait for object allocation, -1 = indefinatly amount of time), 0 = don't wait
     * @param iPSchedulerWakeup Time in seconds Scheduler wakes up to check pool
     * @param iPOrphanCheck Time in seconds to check for orphans
     * @param iPPoolAverageCheck Time in seconds
     * @param iPPoolOrphanObjectTime Time in seconds
     * @param iPPoolDeadObjectTime  Time in seconds
     * @param cPPoolObjectClass Class of PoolObject to maintain
     * @param PPoolObjectPrepInfo Initialization array for PoolObject
     * @param poolItemMaxUsage Maximum number of times each unique PoolObject can be used
     */
    protected void initBase(
            int iPInitialCount,                      // Initial and idle count, minimum pool entries
            int iPGrowth,                           // Size to grow pool by at one time
            int iPMaxAllocated,                      // Maximum Allocated objects allowed by pool. Request
            // for allocating more than this will generate exception
            int iPPoolCheckInterval,                // Time in seconds check the pool manager will perform maintainence work
            int iPTimeToRelease,                    // Time in seconds to release allocated objects
            int iPWaitInterval,                     // Time in seconds to wait for object allocation
            int iPSchedulerWakeup,                  // Time in seconds Scheduler wakes up to check pool
            int iPOrphanCheck,                      // Time in seconds to check for orphans
            int iPPoolAverageCheck,                 // Time in seconds
            int iPPoolOrphanObjectTime,             // Time in seconds
            int iPPoolDeadObjectTime,               // Time in seconds
            Class cPPoolObjectClass,                // Class of PoolObject to maintain
            Object[] PPoolObjectPrepInfo,           // Initialization array for PoolObject
            int poolItemMaxUsage) {                 // Maximum number of times each unique PoolObject can be used


        String methodSignature = "(\t\tint iPInitialCount,\t\t\t\t\t// Initial and idle count)";

        iInitialCount = iPInitialCount;
        iMaxAllocated = iPMaxAllocated;

        cPoolObjectClass = cPPoolObjectClass;
        // The two counts above are already assigned when this throws.
        if (cPoolObjectClass == null)
            throw new ProgramException("Pool Object Class Instance cannot be null");

        iGrowthIncrement = iPGrowth;

        oPoolObjectPrepInfo = PPoolObjectPrepInfo;

        // Seconds become milliseconds, e.g. 30 becomes 30000; inputs above 2147483 seconds
        // overflow int.
        iPoolCheckInterval = iPPoolCheckInterval * 1000;
        iTimeToRelease = iPTimeToRelease * 1000;
        // allow the -1 for indefinately wait to fall through
        if (iPWaitInterval != -1)
            iTimeToWait = iPWaitInterval * 1000;

        iSchedulerWakeup = iPSchedulerWakeup * 1000;
        iOrphanCheck = iPOrphanCheck * 1000;
        iPoolAverageCheck = iPPoolAverageCheck * 1000;
        iPoolOrphanObjectTime = iPPoolOrphanObjectTime * 1000;
        iPoolDeadObjectTime = iPPoolDeadObjectTime * 1000;

        iPoolItemMaxUsage = poolItemMaxUsage;
    }


    /**
     * Registration is keyed by getQualifier(), so a second manager with the same qualifier
     * replaces the first in the poller.
     */
    protected void startup() {
        String methodSignature = "startup()";
        poolPoller = PoolManagerPoller.get();
        poolPoller.registerPoolManager(this);
    }


    /**
     * Shutdown pool and all of its entries
     */
    public void shutdown() {
        // sweep(true) frees every available and in-use object outside the lock before the lists
        // are cleared.
        sweep(true);
        synchronized (this) {
            lstInusePoolobjects.clear();
        }
        if (poolPoller != null) {
            // The poller is shared by all managers, so this stops maintenance for every registered
            // pool.
            poolPoller.shutdown();
            poolPoller = null;
        }
    }


    /**
     * Reset the pool entries if any are allocated, free them up.  Other
     * used to reset the pools when they are no longer available.  this
     * will allow for them to be initialized again.
     */
    public void reset() {
        List poolObjectsToFree = new ArrayList();
        synchronized (this) {
            // When nothing is in use, the available objects are kept as they are.
            if (getAllocatedObjects() > 0) {
                poolObjectsToFree.addAll(lstInusePoolobjects);
                lstInusePoolobjects.clear();
                poolObjectsToFree.addAll(lstAvailablePoolobjects);
                lstAvailablePoolobjects.clear();
            }
        }
        // Freed outside the lock so slow free() calls do not block other pool users.
        Iterator it = poolObjectsToFree.iterator();
        while (it.hasNext()) {
            PoolObject poolObject = (PoolObject) it.next();
            poolObject.free();
        }
    }


    /**
     * Allocate a PoolObject froma pool.  May grow pool if growDynamically
     * allows.
     *
     * @param growDynamically If true, dynamically grow pool if needed.  If false
     *            no pool growth is attempted.
     * @return PoolObject This should be type cast to real object
     */
    public PoolObject getPoolObject(boolean growDynamically) throws IntegrationException {
        String methodSignature = "getPoolObject()";

        PoolObject poolObject = null;
        int growth = 0;

        synchronized (this) {
            // First phase only decides how much to grow; the growth itself runs outside the lock
            // so preparing new objects does not hold up releases.
            if (lstAvailablePoolobjects.isEmpty()) {
                if (growDynamically) {
                    if ((iInitialCount != 0) || (iMaxAllocated != 0)) {
                        // Growth is capped by the room left under the maximum and by the
                        // increment, e.g. max 10, increment 2: 7 in use gives 2, 9 in use gives 1,
                        // 10 in use gives 0.
                        if (lstInusePoolobjects.size() <= iMaxAllocated) {
                            // Don't create more than the max, allow for times we can create
                            // more than the grow increment
                            growth = iMaxAllocated - lstInusePoolobjects.size();
                            if (growth > iGrowthIncrement) {
                                growth = iGrowthIncrement;
                            }
                        }
                    } else {
                        // Both counts zero means the pool was never meant to hold objects.
                        throw new ProgramException("Attempting to allocate when " +
                                "there are no objects ever expected in pool");
                    }
                } else {
                    // Callers passing false, such as the poller's tests, get this instead of
                    // growth or waiting.
                    throw new ProgramException("No objects available in " +
                            "available objects list and pool is not permitted " +
                            "to grow");
                }
            }
        }

        if (growth > 0) {
            grow(growth);
        }

        // Another thread may have taken the newly grown objects between the two locked phases, so
        // emptiness is checked again here.
        synchronized (this) {

            // Check for pool object in collection of available pooled objects
            // if none and not at max objects pool time, try to grow again and go
            if (lstAvailablePoolobjects.isEmpty()) {
                // If we created no new objects and we are allowed to grow the pool
                // try to grow the pool again.
                if (lstInusePoolobjects.size() <= iMaxAllocated) {
                    // Don't create more than the max, allow for times we can create
                    // more than the grow increment
                    growth = iMaxAllocated - lstInusePoolobjects.size();
                    if (growth > iGrowthIncrement) {
                        growth = iGrowthIncrement;
                    }
                    // Runs with the pool lock held; grow's own synchronized blocks re-enter it. A
                    // growth of 0 creates nothing.
                    grow(growth);
                }

                // If growth didn't create any poolObjects wait some time to see
                // if connections get released back into pool.
                if (lstAvailablePoolobjects.isEmpty()) {
                    // if we canot create more objects attempt to wait
                    // for objects to be available again.  throw an error
                    // that the Vista/CE server is down only if hasn't been
                    // able to create a connection.
                    if (!isAvailable()) {
                        // Not waiting here: an unavailable pool reports the server error at once.
                        throw new IntegrationException("SDKSDK0003",
                                "Unabled to get access to the Vista/CE server for " + getQualifier(), null, null);
                    } else {
                        // We are exhaused, wait for releases
                        try {
                            if (LOG.isDebugEnabled())
                                LOG.debug(methodSignature,
                                        "Waiting for pool object to be released - growth 1");
                            // wait for object to be available
                            if (iTimeToWait == 0) {
                                // Don't wait thread in any case
                                throw new PoolResourceTimeoutException(getClass().getName() + "Time to wait:" + iTimeToWait);
                            } else {
                                if (iTimeToWait == -1) {
                                    // Wait indefinately
                                    while (lstAvailablePoolobjects.isEmpty()) {
                                        // Looping guards against spurious wakeups and against
                                        // another woken thread taking the released object first.
                                        wait();
                                    }
                                } else {
                                    // Wait for the set up amount of time
                                    wait(iTimeToWait);
                                }

                                // we got notified
                                if (iTimeToWait == -1) {
                                    if (LOG.isDebugEnabled())
                                        LOG.debug(methodSignature,
                                                "Wakeup pool object - growth 2");
                                } else {
                                    // A timed wait returns on notify or timeout alike; an empty
                                    // list afterwards is treated as a timeout.
                                    if (lstAvailablePoolobjects.isEmpty()) {
                                        //   we expired out of time after notify
                                        throw new PoolResourceTimeoutException(getClass().getName() + "Time to wait point 2:" + iTimeToWait);
                                    } else {
                                        if (LOG.isDebugEnabled())
                                            LOG.debug(methodSignature,
                                                    "Wakeup pool object - growth 2");
                                    }
                                }
                            }
                        } catch (InterruptedException t) {
                            // We timed out on the wait.
                            throw new PoolResourceTimeoutException(getClass().getName() + "Interrupted 2:" + iTimeToWait);
                        }
                    }
                }
            }

            // Attempt to reinitialize pool objects in available list in order to allocate
            // one.  if we throw a ce error, remove from list
            for (Iterator it = lstAvailablePoolobjects.iterator(); it.hasNext();) {
                // Head-first scan, so recently released, less-used objects are tried first.
                poolObject = (PoolObject) it.next();
                // Objects that fail to allocate are deallocated and dropped from the pool instead
                // of retried.
                if (poolObject.allocate()) {
                    break;
                } else {
                    // Couldn't reinitilize entry due to ce server error
                    // will let the pool poller take care of re-established connection
                    poolObject.doDeallocate();
                    it.remove();
                }
                // set null incase we have remove all items comming out of the
                // loop
                poolObject = null;
            }

            // Null here means every available object failed to allocate, or none was left.
            if (poolObject != null) {
                // Extract one of the available pool entries, since
                // we were able to reinitialized.
                lstAvailablePoolobjects.remove(lstAvailablePoolobjects.indexOf(poolObject));

                // Move new entry into in use queue
                lstInusePoolobjects.add(poolObject);

                // Monitoring only: lowest available count and highest in-use count seen after an
                // allocation.
                if (iAvailableLowBound == -1
                        || lstAvailablePoolobjects.size() < iAvailableLowBound) {
                    iAvailableLowBound = lstAvailablePoolobjects.size();
                }
                if (iAllocatedHighBound == -1
                        || lstInusePoolobjects.size() > iAllocatedHighBound) {
                    iAllocatedHighBound = lstInusePoolobjects.size();
                }
            } else {
                //we were unable to create any item out of the available objects
                throw new ProgramException("All available pool objects fail on allocation");
            }
        }

        // pole object is already assigned to the thread, so no need to sync
        // remaining work.
        poolObject.prepareForEachUse();

        if (LOG.isDebugEnabled()) {
            LOG.debug(methodSignature, "Allocated object " + poolObject);
            LOG.debug(methodSignature, "poolObject returned");
        }
        return poolObject;
    }


    /**
     * Return a PoolObject back to pool
     *
     * @param poolObject The PoolObject to release back to pool
     */
    public void releasePoolObject(PoolObject poolObject) {
        String methodSignature = "releasePoolObject(PoolObject poolObject)";

        // Must move item from inuse back to available queue.
        // lock for synchronization purpose
        synchronized (this) {
            // A second release, or a release of an object removed by orphans() or reset(), is
            // ignored. Membership uses equals().
            if ((lstInusePoolobjects.indexOf(poolObject)) == -1) {
                // we have already release this object, it
                // made it through this method before and return it quickly
                // return before we hit anything that can throw exceptions
                return;
            }
            lstInusePoolobjects.remove(lstInusePoolobjects.indexOf(poolObject));
        }

        // Deallocation runs outside the lock; on failure the object goes back to neither list, so
        // the pool shrinks by one.
        boolean deallocationResult = poolObject.doDeallocate();

        if (!deallocationResult) {
            // Besides error logging, no interruption of flow of execution as this
            // is only used for monitoring purposes
            LOG.error(methodSignature, "Pool object deallocation failure");
        } else {
            synchronized (this) {
                poolObject.stampPoolObjectTime();
                // Over-used objects go to the tail so the allocation scan reaches them last; with
                // a maximum of 0, any object with a usage count above 0 goes to the tail.
                if (poolObject.getUsageCount() > iPoolItemMaxUsage) {
                    // We don't want to misuse the pool items, hence
                    // we won't put this overly used pool item on the top of
                    // the pool.  This wont prevent it from being used.
                    lstAvailablePoolobjects.add(poolObject);
                } else {
                    lstAvailablePoolobjects.add(0, poolObject);
                }
                // signal others that a pool object is frre now
                notifyAll();
            }
        }
    }


    // helper methods for derived classes
    // Note set pool availability - this is set when grow is called
    protected void setAvailable(boolean isAvailable) {
        // Set by grow() and by the poller; while false, an exhausted getPoolObject throws instead
        // of waiting.
        this.isAvailable = isAvailable;
    }


    /**
     * Determines if pooled objects are currently available
     */
    public boolean isAvailable() {
        return isAvailable;
    }


    // Scheduler methods
    /**
     * Get the number of objects in the available queue
     */
    public int getAvailableObjects() {
        // Read without the pool lock; callers outside synchronized(this) may see a stale size.
        return lstAvailablePoolobjects.size();
    }

    /**
     * Get the number of objects in the inuse queue
     */
    public int getAllocatedObjects() {
        return lstInusePoolobjects.size();
    }

    /**
     * Get the highest number of allocated objects
     */
    public int getAllocatedHighBound() {
        return iAllocatedHighBound;
    }


    /**
     * Get the lowest number of available objects
     */
    public int getAvailableLowBound() {
        return iAvailableLowBound;
    }


    /**
     * Get per/hour average allocation rate of objects
     */
    public int getAverageAllocated() {
        return iAverageAllocated;
    }
    /**
     * get per/hour average free rate of objects
     */
    public int getAverageFree() {
        return iAverageFree;
    }

    /**
     * May be called with or without the pool lock held; prep runs under whatever lock the caller
     * holds.
     */
    protected void grow(int newentries) {
        String methodSignature = "grow(int newentries)";
        try {
            // Confirm that regardless of how many new requested,
            // we never exceed max allocatable
            int initialSize = lstInusePoolobjects.size() + lstAvailablePoolobjects.size();
            // The target is capped at the maximum, e.g. 3 in use, 2 available, 4 requested, max 6:
            // the target is 6, so creation stops after one object is added.
            int upperBoundCheck = initialSize + newentries;
            if (upperBoundCheck > iMaxAllocated) {
                upperBoundCheck = iMaxAllocated;
            }
            for (int i = 0; i < newentries; i++) {
                PoolObject poolObject =
                        (PoolObject) cPoolObjectClass.newInstance();
                try {
                    // call prep - intended for immediate use - may throw exception
                    // if it is down (ce server error)
                    poolObject.prep(oPoolObjectPrepInfo);
                } catch (RemoteException remoteex) {
                    // A RemoteException from prep marks the pool unavailable and stops creating;
                    // objects already added stay.
                    SDK_LOG.error("grow(int newentries)", "Failed trying to grow pool " + getQualifier() + " due to " + remoteex.toString());
                    // we are down, set availability false, and break out of
                    // while loop
                    setAvailable(false);
                    break;
                }

                synchronized (this) {
                    // only objects that can be allocated go into the pool list
                    if (poolObject.isAllocatable()) {
                        // note, rember that this is an available objects
                        // which means we reallocate as we need them.
                        lstAvailablePoolobjects.add(poolObject);
                        // Availability becomes true only once an allocatable object has been
                        // added.
                        setAvailable(true);
                    }

                    // stop creating once the upper bound is reached
                    if (lstInusePoolobjects.size() + lstAvailablePoolobjects.size() >= upperBoundCheck) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure, including instantiation of the pool object class, surfaces as a
            // ProgramException.
            throw new ProgramException(e);
        }
    }


    /**
     * Sweep POOL for Available Objects
     *
     * @param fShutdown Sweep list forced
     */
    protected void sweep(boolean fShutdown) {
        String methodSignature = "sweep(boolean fShutdown)";

        List poolObjectsToFree = null;
        synchronized (this) {
            // First step, remove from associates list any item that should be disposed of
            if (!fShutdown && iPoolItemMaxUsage > 0) {
                // itra while we can check for over used items and mark them for dispose
                for (Iterator it = lstAvailablePoolobjects.iterator(); it.hasNext();) {
                    PoolObject poolObject = (PoolObject) it.next();
                    if (poolObject != null && poolObject.getUsageCount() > iPoolItemMaxUsage) {
                        if (poolObjectsToFree == null) {
                            poolObjectsToFree = new ArrayList();
                        }
                        poolObjectsToFree.add(poolObject);
                        it.remove();
                    }
                }
            }

//        Second step, remove from associates pool list any items that have expired regardless of
//        orphan status

            int curSize = lstAvailablePoolobjects.size();
            // Have to maintain index because we could possibly be removing items from collection
            if ((iPoolCheckInterval > 0 && iTimeToRelease > 0 &&
                    curSize > iInitialCount) ||
                    fShutdown) {
                // itrate while we can dispose of, or we are not in shutdown
                // i.e. for shutdown, we shutdown regardless
                for (Iterator it = lstAvailablePoolobjects.iterator(); it.hasNext();) {
                    PoolObject poolObject = (PoolObject) it.next();
                    // Expiry is stamp plus release time, e.g. stamped at 1000000 with a 60000 ms
                    // release, it expires at 1060000.
                    if (poolObject.getPoolObjectTime() + iTimeToRelease <= System.currentTimeMillis() || fShutdown) {
                        if (poolObjectsToFree == null) {
                            poolObjectsToFree = new ArrayList();
                        }
                        poolObjectsToFree.add(poolObject);
                        curSize--;
                        it.remove();
                        // A normal sweep keeps at least the initial count of available objects.
                        if (!fShutdown && curSize <= iInitialCount) {
                            // Quit processing, when we have disposed of required amount
                            // of items
                            break;
                        }
                    }
                }
            }

            // On shutdown, in-use objects are freed even while callers still hold them.
            if (fShutdown && lstInusePoolobjects.size() > 0) {
                if (poolObjectsToFree == null) {
                    poolObjectsToFree = new ArrayList();
                }
                poolObjectsToFree.addAll(lstInusePoolobjects);
                // removing all in use entries, cause we are shuting
                // down.  Everything must go
                lstInusePoolobjects.clear();
            }
        }

        // Freed outside the lock so free() does not block allocation or release.
        if (poolObjectsToFree != null) {
            Iterator it = poolObjectsToFree.iterator();
            while (it.hasNext()) {
                PoolObject poolObject = (PoolObject) it.next();
                poolObject.free();
            }
        }
    }


    protected void orphans() {
        SDKLogger sharedLogger = SDKLogger.getInstance(PoolManager.class);
        List poolObjectsToFree = null;
        synchronized (this) {
            for (Iterator it = lstInusePoolobjects.iterator(); it.hasNext();) {
                PoolObject poolObject = (PoolObject) it.next();

                // Age in milliseconds since the object was last stamped.
                long l = System.currentTimeMillis() - poolObject.getPoolObjectTime();

                // With orphan time 300 s and dead time 900 s, an age of 600000 ms is only logged,
                // and an age of 1000000 ms is removed.
                if (l > iPoolDeadObjectTime) {
                    sharedLogger.info(
                            PoolMonitoringCategory,
                            "Orphan object REMOVED" + poolObject + " allocated " +
                                    "time " + poolObject.getPoolObjectTime() +
                                    " orphaned " + l + " millisecs " +
                                    " CALLER " + poolObject.getCaller());

                    if (poolObjectsToFree == null) {
                        poolObjectsToFree = new ArrayList();
                    }
                    poolObjectsToFree.add(poolObject);
                    // Once removed, a later releasePoolObject for this object is ignored.
                    it.remove();
                } else if (l > iPoolOrphanObjectTime) {
                    sharedLogger.
                            info(PoolMonitoringCategory,
                                    "Orphan allocated object detected " +
                                    poolObject + " allocated time " +
                                    poolObject.getPoolObjectTime() +
                                    " orphaned " + l + " millisecs " +
                                    " CALLER " + poolObject.getCaller());
                }
            }
        }
        if (poolObjectsToFree != null) {
            Iterator it = poolObjectsToFree.iterator();
            while (it.hasNext()) {
                PoolObject poolObject = (PoolObject) it.next();
                poolObject.free();
            }
        }
    }


    protected void averages() {
        synchronized (allocData) {
            iAverageAllocated = averages(allocData);
        }
        synchronized (freeData) {
            iAverageFree = averages(freeData);
        }
    }

    /**
     * Drains the stack, so each call covers only the entries pushed since the previous call.
     */
    private int averages(Stack stack) {
        int perConn_ = 0;
        long elapsed_ = 0;
        int count = 0;
        long prev_ = -1;

        while (!stack.empty()) {
            avgData data_ = (avgData) stack.pop();

            if (prev_ == -1) {
                prev_ = data_.time_;
            } else {
                // Entries pop newest first, so prev_ minus the current timestamp is positive.
                elapsed_ += prev_ - data_.time_;
                prev_ = data_.time_;
            }
            count++;
        }

        if (elapsed_ != 0 && count != 0) {
            // E.g. three entries 60 s apart: 120000 / 3 = 40000 ms per entry, giving 3600000 /
            // 40000 = 90 per hour. An empty stack or a single entry gives 0.
            perConn_ = (int) (elapsed_ / count);
        }

        if (perConn_ != 0) {
            return 3600000 / perConn_;
        } else {
            return 0;
        }
    }

    class avgData {
        /**
         * Records the time the entry was created.
         */
        public long time_ = System.currentTimeMillis();

        public avgData() {
        }
    }

    /**
     * Get qualifier identifying handler.  This may be as simple as the handler's
     * class name, or more specific, such as the handler/host name
     */
    public abstract String getQualifier();

}
