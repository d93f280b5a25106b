package com.velnelor.winworksshared.repository;

import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.concurrent.ExecutorService;

/**
 * Base repository class that provides common functionality for all repositories.
 * This class handles common operations like executing network requests and
 * context initialization checks.
 */
public abstract class BaseRepository {
    
    protected ExecutorService executor = HttpsAsyncComm.THREAD_POOL_EXECUTOR;
    
    /**
     * Executes a network request on the thread pool.
     * Does nothing if the context is not initialized.
     *
     * @param request The HttpsAsyncComm request to execute
     */
    public void executeRequest(final HttpsAsyncComm request) {
        if (!isContextInitialized()) {
            return;
        }
        request.executeOnExecutor(executor);
    }
    
    /**
     * Checks if the ContextHolder is properly initialized.
     * Should be called before making any network requests.
     *
     * @return true if context is initialized, false otherwise
     */
    public boolean isContextInitialized() {
        return ContextHolder.isInitialized();
    }
}
