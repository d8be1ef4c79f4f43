package com.ixmeren.platform.sdk.integration.poolmgt;

import com.ixmeren.platform.framework.logger.SDKLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared thread. Every iSchedulerWakeup ms it visits each registered manager, either fills the
 * pool to its initial count or tests it, then runs sweep, orphans and averages on each manager's
 * own intervals.
 */
class PoolManagerPoller extends Thread {
    private static final SDKLogger SDK_LOG =
            SDKLogger.getInstance(PoolManagerPoller.class);
    /**
     * Static and keyed by qualifier; the concurrent map lets managers register while the poller
     * iterates.
     */
    private static ConcurrentHashMap poolManagers =
            new ConcurrentHashMap();
    private static PoolManagerPoller instance = null;
    // last sweep, orphan and average run times per pool manager qualifier
    private final Map lastRuns = new ConcurrentHashMap();
    /**
     * Starts at 30 s and only ever drops to the smallest wakeup of any manager; a manager with 0
     * makes the poller loop without pausing.
     */
    int iSchedulerWakeup = 30000;
    boolean keepRunning = true;

    protected PoolManagerPoller() {
        super("VistaPoolManagerPoller for Integration EJB Pools");
    }

    /**
     * Synchronized so that only one poller thread is ever created and started.
     */
    synchronized public static PoolManagerPoller get() {
        if (instance == null) {
            instance = new PoolManagerPoller();
            instance.start();
        }

        return instance;
    }

    public void registerPoolManager(PoolManager mgr) {
        poolManagers.put(mgr.getQualifier(), mgr);
    }

    public void shutdown() {
        // The interrupt cuts the current sleep short; the loop still finishes one more pass before
        // checking the flag.
        keepRunning = false;
        // interuuupt waits joins during shutdown.
        interrupt();
    }

    public void run() {
        String methodName = "run";

        Iterator poolManagerIterator = null;
        PoolManager mgr = null;

        while (keepRunning) {
            try {
                sleep(iSchedulerWakeup);
            } catch (InterruptedException e) {
            }

            poolManagerIterator = poolManagers.entrySet().iterator();
            while (poolManagerIterator.hasNext()) {
                Map.Entry currentEntry = (Map.Entry) poolManagerIterator.next();

                mgr = (PoolManager) currentEntry.getValue();

                // sets type of pool and host currently managing
                super.setName("VistaPoolManagerPoller for Integration EJB Pools.  " +
                        "Currently maintaining: " + mgr.getQualifier());

                int iPoolCheckInterval = mgr.iPoolCheckInterval;
                int iOrphanCheck = mgr.iOrphanCheck;
                int iPoolAverageCheck = mgr.iPoolAverageCheck;
                // make sure scheduler wakes up often incase pool
                // managers assume it
                if (mgr.iSchedulerWakeup < iSchedulerWakeup) {
                    iSchedulerWakeup = mgr.iSchedulerWakeup;
                }

                // If we not yet at initialization item count
                // go ahead and try to grow up to the initial count

                if (mgr.getAllocatedObjects() + mgr.getAvailableObjects() <
                        mgr.iInitialCount) {
                    // Requests the full initial count; grow() caps creation at the pool maximum.
                    mgr.grow(mgr.iInitialCount);

                    if (!mgr.isAvailable()) {
                        // unable to initialze the pool
                        SDK_LOG.error(methodName, "Unable to initialize pool " +
                                mgr.getQualifier() + ". Pool is not available." +
                                "  Will try to initialze again in approximately " +
                                "" + iSchedulerWakeup / 1000 + " seconds.");
                        // make sure we free up any resources aquired while
                        // trying to initialize the pool
                        mgr.reset();
                    } else {
                        mgr.setAvailable(true);
                        SDK_LOG.info(methodName, "Pool " + mgr.getQualifier() +
                                " successfully initilazed!!");
                    }
                } else {
                    // if pool objects allocation has been previously successfull
                    // we should test a pool object.  Note - we need to test a bit
                    // more than 1 time to be "sure"

                    PoolObject pooledObject = null;
                    // Tests use getPoolObject(false), so they never grow the pool. An object that
                    // fails its test is not released and stays in use until orphans() removes it.
                    int failCount = 0;
                    int maxFailCount = 3;
                    for (int i = 0; i < maxFailCount; i++) {
                        try {
                            pooledObject = mgr.getPoolObject(false);
                            if (!pooledObject.test()) {
                                // failed test, increment count
                                failCount++;
                            } else {
                                // release object since test was successful
                                mgr.releasePoolObject(pooledObject);
                            }
                        } catch (Exception pex) {
                            // Can not even get a pooled object
                            // due to error
                            failCount++;
                        }
                        try {
                            // make sure sime is given to pool server to recuperate
                            sleep(100);
                        } catch (InterruptedException iex) {
                        }
                    }

                    // The pool is reset only when all three attempts fail; a single success keeps
                    // it.
                    if (failCount == maxFailCount) {
                        // pool no longer valid, kill it, and allow it
                        // to reinitialize with these parameters

                        SDK_LOG.error(methodName,
                                "Pool Objects from pool " + mgr.getQualifier() +
                                " failed testing. " + "Pool will be reset");
                        mgr.reset();
                        // With availability false, an empty pool makes getPoolObject throw
                        // SDKSDK0003 instead of waiting.
                        mgr.setAvailable(false);
                    }
                }


                // scheduler
                long[] last_ = (long[]) lastRuns.get(mgr.getQualifier());
                if (last_ == null) {
                    // Last-run times start at 0, so sweep, orphans and averages all run on a
                    // manager's first pass.
                    last_ = new long[3];
                    lastRuns.put(mgr.getQualifier(), last_);
                }
                long lostlast_ = 0;

                long curTime_ = System.currentTimeMillis();

                // An interval of 0 runs the task on every pass.
                if (last_[0] + iPoolCheckInterval < curTime_) {
                    last_[0] = curTime_;
                    mgr.sweep(false);
                }

                if (last_[1] + iOrphanCheck < curTime_) {
                    last_[1] = curTime_;
                    mgr.orphans();
                }

                if (last_[2] + iPoolAverageCheck < curTime_) {
                    last_[2] = curTime_;
                    mgr.averages();
                }
            }
            // clean up iterator so it can be GCed inbetween runs.
            poolManagerIterator = null;
        }
    }
}
