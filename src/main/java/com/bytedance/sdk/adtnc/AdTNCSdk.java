/*
 * Holds the one TNC manager of the process. init picks the full TncManager or the TncClient from
 * the host's ITNCDepend and stores it in a volatile field, so getManager can read it without
 * taking the lock.
 */
package com.bytedance.sdk.adtnc;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

import unnamed.NetworkUtils2;
import unnamed.TncClient;
import unnamed.TncManager;
import unnamed.TncManager2;

/**
 * Entry of the TNC (network config) code: the main process runs the full manager (fetches config,
 * watches errors and probes), other processes a client that reads the stored config.
 */
public class AdTNCSdk {
    private static final AdTNCSdk INSTANCE = new AdTNCSdk();

    private volatile TncManager2 manager;

    public static AdTNCSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the TNC code up once; later calls return the manager already made.
     */
    public synchronized TncManager2 init(ITNCDepend depend) {
        if (manager == null && depend != null) {
            // Without multi-process support every process counts as the main one, so the process
            // check only runs when the host supports several processes.
            boolean main = !depend.isSupportMultiProcess() || NetworkUtils2.isMainProcess(depend.getContext());
            manager = main ? new TncManager().setDepend(depend) : new TncClient().setDepend(depend);
        }
        return manager;
    }

    /**
     * The manager, or null before init.
     */
    public TncManager2 getManager() {
        return manager;
    }
}
