/*
 * Parses a face verification reply whose encrypted payload, once decrypted, holds JSON nested four
 * levels deep. parseResult lets the base class parse the outer message first. If that yields this
 * type, it decrypts the encoded info and unwraps each level with Gson: the second level gives the
 * auth result and the third level as a string, the third level's RESULT gives the fourth level as
 * a string, and the fourth level is the detail bean. The auth result string and the detail are
 * stored on the object the base parse returned. Each step returns early on a missing or empty
 * value, keeping whatever was already stored.
 */
package com.symetor.framework.transaction.facerecognition;

import android.text.TextUtils;

import com.symetor.common.log.MbsLogManager;
import com.symetor.common.safe.EbsSafeManager;
import com.google.gson.Gson;

/**
 * 人脸验证返回结果。外层返回中的加密信息解密后为多层嵌套的 JSON：
 * 第二层保存认证结果与第三层，第三层的 RESULT 中保存第四层（认证详情）。
 */
public class SsrFaceModelVerifyResponse extends FaceRecognitionBaseResponse {

    @Override
    public Object parseResult(String result){
        // The base class builds the response object; the inner unwrapping below runs only when
        // that object is this type, otherwise it is returned untouched.
        Object response = super.parseResult(result);

        if(response instanceof SsrFaceModelVerifyResponse) {
            //内层报文解析与匹配
            SsrFaceModelVerifyResponse ssrFaceModelVerifyResponse = (SsrFaceModelVerifyResponse) response;

            String resultEncode = ssrFaceModelVerifyResponse.getResultEncodeInfo();
            String resultDecode = EbsSafeManager.getDecryptString(resultEncode);
            // A failed decryption returns the response with neither the auth result nor the detail
            // set, so getAuthResult reports false.
            if (null == resultDecode) {
                //解密失败
                return response;
            }
            MbsLogManager.logI("返回内层报文明文长度 = " + resultDecode.length() + ".");

            //转换为Bean对象
            SecondLevelResponse secondLevelResponse;
            Gson gson = new Gson();
            // Gson throws JsonSyntaxException on malformed text, and nothing in this method
            // catches it, so it reaches the caller.
            secondLevelResponse = gson.fromJson(resultDecode, SecondLevelResponse.class);

            //解析各个字段存储数据
            if (secondLevelResponse == null ||
                    TextUtils.isEmpty(secondLevelResponse.getAuthResult())) {
                return response;
            }
            String jsonStr = secondLevelResponse.getThirdLevelResponse();
            // Both this check and the one above run before the auth result is stored, so a reply
            // that carries a result but no third-level JSON still leaves Rslt_Ret_Inf null.
            if (TextUtils.isEmpty(jsonStr)) {
                return response;
            }

            ssrFaceModelVerifyResponse.setRslt_Ret_Inf(secondLevelResponse.getAuthResult());

            // From here on the auth result is already stored; an empty RESULT keeps it but leaves
            // the detail null.
            ThirdLevelResponse thirdLevelResponse = gson.fromJson(jsonStr, ThirdLevelResponse.class);
            if (thirdLevelResponse == null || TextUtils.isEmpty(thirdLevelResponse.getRESULT())) {
                return response;
            }
            String fourthJsonStr = thirdLevelResponse.getRESULT();
            FourthLevelResponse fourthLevelResponse = gson.fromJson(fourthJsonStr, FourthLevelResponse.class);

            // The detail bean is stored as Gson returns it, so callers of getAuthDetailInfo must
            // handle null.
            ssrFaceModelVerifyResponse.setFourthLevelResponse(fourthLevelResponse);
        }

        return response;
    }


    /**
     * Set only by parseResult or setRslt_Ret_Inf; it stays null when parsing stops before the
     * second level is fully present.
     */
    private String Rslt_Ret_Inf;//结果返回信息，“true”表示验证成功

    /**
     * Stays null unless parsing reaches the fourth level.
     */
    private FourthLevelResponse fourthLevelResponse;

    /**
     * Fourth-level authentication detail; Gson fills it by matching these field names to the JSON
     * keys.
     */
    public static class FourthLevelResponse {

        private final static String TAG = "SsrFaceModelVerifyResponse$FourthLevelResponse";

        private String Cst_Nm;// 客户姓名
        private String CrdTp_Cd;// 证件类型
        private String Crdt_No;// 证件号码
        private String Cst_ID;// 客户号
        private String Rslt_Ret_Inf1;// 认证分数
        private String Enc_Rslt_Info;// 加密的认证结果
        private String base64_Ecrp_Txn_Inf;
        private String base64_ECD_Txn_Inf;
        private String Rmrk_1_Rcrd_Cntnt;// 备注


        public String getCst_Nm() {
            return Cst_Nm;
        }

        public void setCst_Nm(String cst_Nm) {
            Cst_Nm = cst_Nm;
        }

        public String getCrdTp_Cd() {
            return CrdTp_Cd;
        }

        public void setCrdTp_Cd(String crdTp_Cd) {
            CrdTp_Cd = crdTp_Cd;
        }

        public String getCrdt_No() {
            return Crdt_No;
        }

        public void setCrdt_No(String crdt_No) {
            Crdt_No = crdt_No;
        }

        public String getCst_ID() {
            return Cst_ID;
        }

        public void setCst_ID(String cst_ID) {
            Cst_ID = cst_ID;
        }

        public String getRslt_Ret_Inf1() {
            return Rslt_Ret_Inf1;
        }

        public void setRslt_Ret_Inf1(String rslt_Ret_Inf1) {
            Rslt_Ret_Inf1 = rslt_Ret_Inf1;
        }

        public String getEnc_Rslt_Info() {
            return Enc_Rslt_Info;
        }

        public void setEnc_Rslt_Info(String enc_Rslt_Info) {
            Enc_Rslt_Info = enc_Rslt_Info;
        }

        public String getBase64_Ecrp_Txn_Inf() {
            return base64_Ecrp_Txn_Inf;
        }

        public void setBase64_Ecrp_Txn_Inf(String base64_Ecrp_Txn_Inf) {
            this.base64_Ecrp_Txn_Inf = base64_Ecrp_Txn_Inf;
        }

        public String getBase64_ECD_Txn_Inf() {
            return base64_ECD_Txn_Inf;
        }

        public void setBase64_ECD_Txn_Inf(String base64_ECD_Txn_Inf) {
            this.base64_ECD_Txn_Inf = base64_ECD_Txn_Inf;
        }

        public String getRmrk_1_Rcrd_Cntnt() {
            return Rmrk_1_Rcrd_Cntnt;
        }

        public void setRmrk_1_Rcrd_Cntnt(String rmrk_1_Rcrd_Cntnt) {
            Rmrk_1_Rcrd_Cntnt = rmrk_1_Rcrd_Cntnt;
        }

        /**
         * Alias kept so this bean offers the same accessors that FaceVerifyResultInfo copies from.
         */
        public String getAuthScoreStr() {
            return getRslt_Ret_Inf1();
        }

        /**
         * A null or non-numeric score gives 0; for example "0.87" gives 0.87, while "abc" is
         * logged and gives 0. A real score of zero therefore looks the same as a missing one.
         */
        public double getAuthScore() {
            if (getRslt_Ret_Inf1() == null) {
                return 0;
            }
            try {
                return Double.valueOf(getRslt_Ret_Inf1());
            } catch (NumberFormatException e) {
                MbsLogManager.logE(e.getMessage());
                return 0;
            }
        }

        public String getAuthEncodeResult() {
            return getEnc_Rslt_Info();
        }

    }

    /**
     * 第三层，RESULT 中保存第四层的 JSON
     */
    public static class ThirdLevelResponse {

        /**
         * Holds the fourth level as a JSON string that parseResult parses again, not as a nested
         * object.
         */
        private String RESULT;

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }
    }

    /**
     * 第二层，保存认证结果
     * <p>
     * Rslt_Ret_Inf：认证结果
     * MEDM_AU_SET：第三层的 JSON
     */
    public static class SecondLevelResponse {

        private String Rslt_Ret_Inf;
        private String MEDM_AU_SET;

        public String getThirdLevelResponse() {
            return MEDM_AU_SET;
        }

        public String getAuthResult() {
            return Rslt_Ret_Inf;
        }
    }

    public FourthLevelResponse getAuthDetailInfo() {
        return fourthLevelResponse;
    }

    /**
     * Exact, case-sensitive match, so null, "TRUE" or "1" all give false.
     */
    public boolean getAuthResult() {
        return "true".equals(Rslt_Ret_Inf);
    }

    public String getAuthResultStr() {
        return Rslt_Ret_Inf;
    }

    public void setFourthLevelResponse(FourthLevelResponse fourthLevelResponse) {
        this.fourthLevelResponse = fourthLevelResponse;
    }

    public void setRslt_Ret_Inf(String rslt_Ret_Inf) {
        Rslt_Ret_Inf = rslt_Ret_Inf;
    }

}
