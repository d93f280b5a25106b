package com.velnelor.winworksshared.custom_shared;

public interface IHttpsCommDelegate {

    void finishedComm(HttpsAsyncComm httpsComm);    //When we complete a comm, do something with the result
    void commFailed(HttpsAsyncComm httpsAsyncComm, String errorCode);

}
