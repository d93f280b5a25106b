/*
 * Runs a two-step Carfax lookup for a weakly held delegate: first an authorization check, then, if
 * that allows it, the subclass's own request. The manager passes itself as the IHttpsCommDelegate
 * of both comms, so finishedComm tells them apart by identity; it either starts the second step or
 * reports success, and commFailed reports errors. Callers must start with
 * initAuthorizationRequest. Subclasses override initCarfaxRequest to create their lookup client
 * and store it in _carfaxLookupClient so that cancel can reach it.
 */
package com.velnelor.winworksmobile.carfax;

import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.ICancelable;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;

import java.lang.ref.WeakReference;

/**
 * Base class that handles basic communication throughout the carfax process. Handles cancellation.
 */

public class HttpsCommManager implements IHttpsCommDelegate, ICancelable
{

    /**
     * Held weakly so this manager does not keep the delegate alive; if the delegate has been
     * collected, results are dropped.
     */
    protected WeakReference<ICarfaxManagerDelegate> _delegate;
    /**
     * Both callbacks check this flag, so a result that arrives after cancel is never reported.
     */
    protected boolean _canceled = false;
    protected HttpsAsyncComm _carfaxLookupClient;
    protected AswAuthorizationChecker _aswAuthChecker;

    public HttpsCommManager(ICarfaxManagerDelegate delegate)
    {
        _delegate = new WeakReference<ICarfaxManagerDelegate>(delegate);
    }


    @Override
    public boolean cancel(boolean mayInterruptIfRunning)
    {
        _canceled = true;
        // Either comm may still be null if cancel comes before its step started.
        if (_aswAuthChecker != null)
        {
            _aswAuthChecker.cancel(true);
        }
        if (_carfaxLookupClient != null)
        {
            _carfaxLookupClient.cancel(true);
        }
        return true;
    }


    @Override
    public void commFailed(HttpsAsyncComm comm, String errorMessage)
    {
        ICarfaxManagerDelegate delegate = _delegate.get();
        if (delegate != null && !_canceled)
        {
            delegate.onCarfaxLookupError(errorMessage);
        }
    }


    public void finishCarfaxRequest(ICarfaxManagerDelegate delegate)
    {
        delegate.onCarfaxLookupSuccess();
    }


    @Override
    public void finishedComm(HttpsAsyncComm comm)
    {
        ICarfaxManagerDelegate delegate = _delegate.get();
        if (delegate != null && !_canceled)
        {
            // Identity comparison: the auth checker's result triggers the second step, and any
            // other comm is the lookup client finishing.
            if (comm == _aswAuthChecker)
            {
                if (_aswAuthChecker.canDownload)
                {
                    initCarfaxRequest();
                }
                else
                {
                    // Alert title and message, joined by "|"
                    delegate.onCarfaxLookupError(
                            ContextHolder.getVelnelorContext().getContext().getString(2131886129) +
                                    "|" +
                                    ContextHolder.getVelnelorContext().getContext().getString(2131886128));
                }
            }
            else
            {
                finishCarfaxRequest(delegate);
            }
        }
    }


    public void initAuthorizationRequest()
    {
        _aswAuthChecker = new AswAuthorizationChecker(this);
        _aswAuthChecker.getCanDownload();
    }


    public void initCarfaxRequest()
    {
        throw new UnsupportedOperationException("This method must be implemented in the subclass and must assign _carfaxLookupClient.");
    }

}
