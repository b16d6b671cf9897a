/*
 * Turns either kind of face verification response into one flat result object for the client.
 * generalResultInfo checks the runtime type and hands off to fromSsr or fromUnion. Each of those
 * copies a result string, a score string and an encrypted result into a new instance. A null input
 * or any other type yields an instance whose fields are all null. The getters then derive a
 * boolean verdict and a numeric score from the stored strings.
 */
package com.symetor.framework.transaction.facerecognition.verifyinfo;

import com.symetor.common.log.MbsLogManager;
import com.symetor.framework.transaction.facerecognition.SsrFaceModelVerifyResponse;
import com.symetor.framework.transaction.facerecognition.unionservice.FaceUnionFaceModelVerifyResponse;
import com.symetor.framework.transaction.securityserver.SecurityServerTxRouteResponse;

/**
 * 返回给客户端上送的验证对象数据，统一返回对象
 */

public class FaceVerifyResultInfo {

    private final static String TAG = "FaceVerifyResultInfo";

    /**
     * 对返回数据做过处理，将其转换为适用于本SDK的统一格式
     *
     * @param result 当前应用获取的验证结果
     * @return 统一格式的验证结果，result 为空时返回空对象
     */
    public static FaceVerifyResultInfo generalResultInfo(SecurityServerTxRouteResponse result) {

        MbsLogManager.logI("generalResultInfo() : " + " result = " + result + ",");

        // This empty default is returned for null and also for any type matching neither branch
        // below.
        FaceVerifyResultInfo faceVerifyResultInfo = new FaceVerifyResultInfo();
        if (result == null) {
            MbsLogManager.logW("generalResultInfo() : "
                    + " source is null. return empty bean.");
            return faceVerifyResultInfo;
        }
        if (result instanceof SsrFaceModelVerifyResponse) {
            faceVerifyResultInfo = fromSsr((SsrFaceModelVerifyResponse) result);
        } else if (result instanceof FaceUnionFaceModelVerifyResponse) {
            faceVerifyResultInfo = fromUnion((FaceUnionFaceModelVerifyResponse) result);
        }

        MbsLogManager.logI("generalResultInfo() : "
                + " verifyResultInfo = " + faceVerifyResultInfo + ",");
        return faceVerifyResultInfo;
    }

    /**
     * 从 SsrFaceModelVerifyResponse 提取验证结果
     */
    private static FaceVerifyResultInfo fromSsr(SsrFaceModelVerifyResponse result) {
        FaceVerifyResultInfo faceVerifyResultInfo = new FaceVerifyResultInfo();

        MbsLogManager.logI("generalResultInfo() : instance of SsrFaceModelVerifyResponse");
        // The result string is copied even when the detail is absent; in that case the score and
        // encrypted result stay null.
        faceVerifyResultInfo.setAuthResultStr(result.getAuthResultStr());
        SsrFaceModelVerifyResponse.FourthLevelResponse fourthLevelResponse = result.getAuthDetailInfo();
        if (fourthLevelResponse != null) {
            faceVerifyResultInfo.setAuthScoreStr(fourthLevelResponse.getAuthScoreStr());
            faceVerifyResultInfo.setAuthEncodeResult(fourthLevelResponse.getAuthEncodeResult());
        }
        return faceVerifyResultInfo;
    }

    /**
     * 从融合认证的 FaceUnionFaceModelVerifyResponse 提取验证结果
     */
    private static FaceVerifyResultInfo fromUnion(FaceUnionFaceModelVerifyResponse result) {
        FaceVerifyResultInfo faceVerifyResultInfo = new FaceVerifyResultInfo();

        MbsLogManager.logI("generalResultInfo() : instance of FaceUnionFaceModelVerifyResponse");
        SecurityServerTxRouteResponse.BaseEnCodeJsonBean subBean = result.getSubJsonBean();
        // A sub bean that is not a SubBean gives the empty instance; the instanceof test also
        // rejects null.
        if (subBean == null || !(subBean instanceof FaceUnionFaceModelVerifyResponse.SubBean)) {
            return faceVerifyResultInfo;
        }

        FaceUnionFaceModelVerifyResponse.SubBean unionSubBean = (FaceUnionFaceModelVerifyResponse.SubBean) subBean;
        // SubBean's result string is Cmp_Rslt_Ind, so that comparison flag becomes mAuthResultStr.
        faceVerifyResultInfo.setAuthResultStr(unionSubBean.getAuthResultStr());
        faceVerifyResultInfo.setAuthScoreStr(unionSubBean.getAuthScoreStr());
        faceVerifyResultInfo.setAuthEncodeResult(unionSubBean.getAuthEncodeResult());
        return faceVerifyResultInfo;
    }


    private String mAuthResultStr;//认证返回结果
    private String mAuthScoreStr;//认证分数
    private String mAuthEncodeResult;//加密后的认证结果

    /**
     * The converters above never set this; it is filled only through setBase64VerifyImageStr.
     */
    private String mBase64VerifyImageStr;//验证图像的base64字符串

    public String getAuthEncodeResult() {
        return mAuthEncodeResult;
    }

    /**
     * Case-insensitive, so "TRUE" counts as success here, though
     * SsrFaceModelVerifyResponse.getAuthResult would reject it.
     */
    public boolean getAuthResult() {
        return "true".equalsIgnoreCase(mAuthResultStr);
    }

    public String getAuthResultStr() {
        return mAuthResultStr;
    }

    /**
     * Null gives 0 and unparsable text is logged and gives 0; "85.5" gives 85.5.
     */
    public double getAuthScore() {
        if (mAuthScoreStr == null) {
            return 0;
        }
        try {
            return Double.valueOf(mAuthScoreStr);
        } catch (NumberFormatException e) {
            MbsLogManager.logE(e.getMessage());
            return 0;
        }
    }

    public String getAuthScoreStr() {
        return mAuthScoreStr;
    }

    public String getBase64VerifyImageStr() {
        return mBase64VerifyImageStr;
    }

    public void setAuthEncodeResult(String authEncodeResult) {
        mAuthEncodeResult = authEncodeResult;
    }

    public void setAuthResultStr(String authResultStr) {
        mAuthResultStr = authResultStr;
    }

    public void setAuthScoreStr(String authScoreStr) {
        mAuthScoreStr = authScoreStr;
    }

    public void setBase64VerifyImageStr(String base64VerifyImageStr) {
        mBase64VerifyImageStr = base64VerifyImageStr;
    }

    @Override
    public String toString() {
        // The image string is printed only as its length, with null counted as 0, so the log line
        // stays short.
        return "FaceVerifyResultInfo{" +
                "mAuthResultStr='" + mAuthResultStr + '\'' +
                ", mAuthScoreStr='" + mAuthScoreStr + '\'' +
                ", mAuthEncodeResult='" + mAuthEncodeResult + '\'' +
                ", mBase64VerifyImageStr.length='" + (mBase64VerifyImageStr == null ? 0 : mBase64VerifyImageStr.length()) + '\'' +
                '}';
    }
}
