package com.symetor.framework.transaction.facerecognition.unionservice.base;

import com.google.gson.Gson;
import com.symetor.common.safe.EbsSafeManager;
import com.symetor.framework.transaction.facerecognition.FaceRecognitionBaseResponse;

/**
 * A union-service response: its encrypted result info decrypts to the sub JSON, which becomes a
 * bean of the class the subclass sets.
 */
public class FaceUnionServiceBaseResponse extends FaceRecognitionBaseResponse {

    private transient Class<? extends BaseEnCodeJsonBean> subJsonBeanClass;
    private transient BaseEnCodeJsonBean subJsonBean;

    public void setSubJsonBeanClass(Class<? extends BaseEnCodeJsonBean> subJsonBeanClass) {
        this.subJsonBeanClass = subJsonBeanClass;
    }

    /** The sub bean, null when there is no sub JSON or it won't decrypt. */
    public BaseEnCodeJsonBean getSubJsonBean() {
        return subJsonBean;
    }

    @Override
    public Object parseResult(String result) {
        Object response = super.parseResult(result);
        if (response instanceof FaceUnionServiceBaseResponse) {
            FaceUnionServiceBaseResponse union = (FaceUnionServiceBaseResponse) response;
            String subJson = EbsSafeManager.getDecryptString(union.getResultEncodeInfo());
            if (subJson != null && union.subJsonBeanClass != null) {
                union.subJsonBean = new Gson().fromJson(subJson, union.subJsonBeanClass);
            }
        }
        return response;
    }
}
