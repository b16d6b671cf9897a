package com.symetor.framework.transaction.facerecognition;

import com.symetor.framework.transaction.securityserver.SecurityServerTxRouteResponse;

/**
 * A face recognition response: its result comes encrypted.
 */
public class FaceRecognitionBaseResponse extends SecurityServerTxRouteResponse {

    /** The encrypted result info, JSON key Enc_Rslt_Info (Constants.Request_Param_Rslt). */
    private String Enc_Rslt_Info;

    public String getResultEncodeInfo() {
        return Enc_Rslt_Info;
    }
}
