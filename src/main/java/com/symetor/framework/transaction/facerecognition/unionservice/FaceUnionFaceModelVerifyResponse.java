/*
 * Holds the union-service face verification reply, whose result sits in a sub JSON bean built by
 * the base class. The constructor registers SubBean as that bean's class. The getSubJsonBean
 * override then guarantees callers a non-null bean. SubBean exposes the comparison flag,
 * similarity score and encrypted result as strings, with typed views derived from them.
 */
package com.symetor.framework.transaction.facerecognition.unionservice;

import android.support.annotation.NonNull;

import com.symetor.common.log.MbsLogManager;
import com.symetor.framework.transaction.facerecognition.unionservice.base.FaceUnionServiceBaseResponse;
import com.symetor.framework.transaction.securityserver.SecurityServerTxRouteResponse;

/**
 * 融合认证的人脸验证结果解析类
 */

public class FaceUnionFaceModelVerifyResponse extends FaceUnionServiceBaseResponse {

    private final static String TAG = "FaceUnionFaceModelVerifyResponse";

    /**
     * Tells the base class to build the sub JSON as SubBean, which fromUnion relies on for its cast.
     */
    public FaceUnionFaceModelVerifyResponse() {
        //设置子项对应类
        setSubJsonBeanClass(SubBean.class);
    }

    /**
     * When the base class has no sub bean, a fresh empty SubBean is returned; it is not stored, so
     * each such call yields a new instance.
     */
    @Override
    @NonNull
    public SecurityServerTxRouteResponse.BaseEnCodeJsonBean getSubJsonBean() {
        SecurityServerTxRouteResponse.BaseEnCodeJsonBean subJsonBean = super.getSubJsonBean();
        //默认为空对象
        if (subJsonBean == null) subJsonBean = new SubBean();
        //返回一个非空的
        return subJsonBean;
    }

    //子项bean类型
    public static class SubBean extends SecurityServerTxRouteResponse.BaseEnCodeJsonBean {

        /**
         * Every field starts as an empty string, so the getters give "" rather than null while
         * nothing else has set them.
         */
        public String Cmp_Rslt_Ind = "";    // 比较结果对应值为true和false
        public String Rslt_Ret_Inf = "";    // 验证结果
        public String Smlr_Dgr_Cmnt = "";   // 相似度
        public String Enc_Rslt_Info = "";   // 加密的认证结果

        public String getAuthEncodeResult() {
            return Enc_Rslt_Info;
        }

        /**
         * The verdict comes from Cmp_Rslt_Ind, not Rslt_Ret_Inf, and matches "true"
         * case-sensitively.
         */
        public boolean getAuthResult() {
            return "true".equals(Cmp_Rslt_Ind);
        }

        public String getAuthResultStr() {
            return Cmp_Rslt_Ind;
        }

        /**
         * The default "" throws NumberFormatException and yields 0; "0.92" yields 0.92.
         */
        public double getAuthScore() {
            try {
                return Double.valueOf(Smlr_Dgr_Cmnt);
            } catch (NumberFormatException e) {
                MbsLogManager.logE(e.getMessage());
                return 0;
            }
        }

        public String getAuthScoreStr() {
            return Smlr_Dgr_Cmnt;
        }

        @Override
        public String toString() {
            return "SubBean{" +
                    "Cmp_Rslt_Ind='" + Cmp_Rslt_Ind + '\'' +
                    ", Rslt_Ret_Inf='" + Rslt_Ret_Inf + '\'' +
                    ", Smlr_Dgr_Cmnt='" + Smlr_Dgr_Cmnt + '\'' +
                    ", Enc_Rslt_Info='" + Enc_Rslt_Info + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Appends the sub bean's text after empty braces; the override above keeps that bean from
        // being null.
        return "FaceUnionFaceModelVerifyResponse{}" + getSubJsonBean();
    }
}
